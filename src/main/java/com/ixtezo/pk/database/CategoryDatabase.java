package com.ixtezo.pk.database;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * The categories last loaded from the site (categories.db), for the offline category list. The
 * fields column holds MetaConverter's JSON text.
 */
public class CategoryDatabase extends RoomDatabase {
    private static CategoryDatabase instance;
    private final Context context;
    private final CategoryDao categoryDao = new CategoryDao(this);

    private CategoryDatabase(Context context) {
        super(context, "categories.db", "CREATE TABLE `categories` (`id` INTEGER PRIMARY KEY NOT NULL, "
                + "`name` TEXT, `count` INTEGER NOT NULL, `fields` TEXT)");
        this.context = context;
    }

    /** The database of the given context's application (a new application gets a new instance). */
    public static synchronized CategoryDatabase getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CategoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }
}
