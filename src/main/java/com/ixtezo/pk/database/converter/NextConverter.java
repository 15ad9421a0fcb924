/*
 * Stores a NextPage object as Gson JSON text and rebuilds it on read; a null string read back
 * gives null.
 */
package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.ixtezo.pk.wordpress.NextPage;

public class NextConverter {

    @TypeConverter
    public static NextPage fromJson(String json) {
        return new Gson().fromJson(json, NextPage.class);
    }

    @TypeConverter
    public static String toJson(NextPage page) {
        return new Gson().toJson(page);
    }
}
