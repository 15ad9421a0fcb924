/*
 * Stores a PreviousPage object as Gson JSON text and rebuilds it on read; a null string read back
 * gives null.
 */
package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.ixtezo.pk.wordpress.PreviousPage;

public class PreviousConverter {

    @TypeConverter
    public static PreviousPage fromJson(String json) {
        return new Gson().fromJson(json, PreviousPage.class);
    }

    @TypeConverter
    public static String toJson(PreviousPage page) {
        return new Gson().toJson(page);
    }
}
