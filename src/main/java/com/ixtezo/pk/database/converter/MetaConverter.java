/*
 * Stores a CategoryFields object as Gson JSON text and rebuilds it on read; a null string read
 * back gives null.
 */
package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.ixtezo.pk.category.CategoryFields;

public class MetaConverter {

    @TypeConverter
    public static CategoryFields fromJson(String json) {
        return new Gson().fromJson(json, CategoryFields.class);
    }

    @TypeConverter
    public static String toJson(CategoryFields meta) {
        return new Gson().toJson(meta);
    }
}
