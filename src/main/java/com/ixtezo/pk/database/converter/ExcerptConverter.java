/*
 * Stores an Excerpt object as Gson JSON text and rebuilds it on read; a null string read back
 * gives null.
 */
package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.ixtezo.pk.wordpress.Excerpt;

public class ExcerptConverter {

    @TypeConverter
    public static Excerpt fromJson(String json) {
        return new Gson().fromJson(json, Excerpt.class);
    }

    @TypeConverter
    public static String toJson(Excerpt excerpt) {
        return new Gson().toJson(excerpt);
    }
}
