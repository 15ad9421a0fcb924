/*
 * Stores a PostImage object as Gson JSON text and rebuilds it on read; a null string read back
 * gives null.
 */
package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.ixtezo.pk.wordpress.PostImage;

public class FeaturedImageConverter {

    @TypeConverter
    public static PostImage fromJson(String json) {
        return new Gson().fromJson(json, PostImage.class);
    }

    @TypeConverter
    public static String toJson(PostImage image) {
        return new Gson().toJson(image);
    }
}
