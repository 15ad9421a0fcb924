/*
 * Stores a Content object as Gson JSON text and rebuilds it on read; a null string read back gives
 * null.
 */
package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.ixtezo.pk.wordpress.Content;

public class ContentConverter {

    @TypeConverter
    public static Content fromJson(String json) {
        return new Gson().fromJson(json, Content.class);
    }

    @TypeConverter
    public static String toJson(Content content) {
        return new Gson().toJson(content);
    }
}
