package com.ixtezo.pk.database.converter;

import android.arch.persistence.room.TypeConverter;

import com.ixtezo.pk.wordpress.Title;

public class TitleConverter {

    // The title is stored as its rendered text, not as JSON.
    @TypeConverter
    public static Title fromJson(String json) {
        Title title = new Title();
        title.setRendered(json);
        return title;
    }

    /**
     * The title must not be null, since getRendered() is called on it directly. A null rendered
     * text gives a null column.
     */
    @TypeConverter
    public static String toJson(Title title) {
        return title.getRendered();
    }
}
