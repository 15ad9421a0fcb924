/*
 * Converts a category list to and from JSON text for Room, using a TypeToken because erasure would
 * otherwise stop Gson from building Category elements for the list.
 */
package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtezo.pk.wordpress.Category;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryListConverter {

    @TypeConverter
    public static String toJson(List<Category> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public static List<Category> fromJson(String json) {
        Type type = new TypeToken<ArrayList<Category>>(){}.getType();
        return new Gson().fromJson(json, type);
    }
}
