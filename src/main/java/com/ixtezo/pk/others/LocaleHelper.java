package com.ixtezo.pk.others;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Turns a language_locale entry into a Locale and applies it to a context's resources in place.
 */
public class LocaleHelper {

    // "en", "ur" or "en_US"
    public static Locale parseLocale(String code) {
        return Locale.forLanguageTag(code.replace('_', '-'));
    }

    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
