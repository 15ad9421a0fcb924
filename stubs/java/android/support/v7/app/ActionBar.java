// Stand-in for the support library's ActionBar: forwards to the activity's android.app.ActionBar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) { this.bar = bar; }

    public void a(CharSequence title) { bar.setTitle(title); } // setTitle
    public void a(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); } // setDisplayHomeAsUpEnabled
    public void b(Drawable indicator) { bar.setHomeAsUpIndicator(indicator); } // setHomeAsUpIndicator
}
