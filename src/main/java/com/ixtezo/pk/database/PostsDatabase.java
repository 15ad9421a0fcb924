package com.ixtezo.pk.database;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * Saved posts for offline reading (posts.db). Object columns hold the converters' JSON text.
 */
public class PostsDatabase extends RoomDatabase {
    private static PostsDatabase instance;
    private final Context context;
    private final PostDao postDao = new PostDaoImpl(this);

    private PostsDatabase(Context context) {
        super(context, "posts.db", "CREATE TABLE `posts` (`id` INTEGER PRIMARY KEY NOT NULL, `date` TEXT, "
                + "`title` TEXT, `authorName` TEXT, `link` TEXT, `type` TEXT, `categories` TEXT, "
                + "`better_featured_image` TEXT, `excerpt` TEXT, `comment_count` INTEGER NOT NULL, "
                + "`content` TEXT, `slug` TEXT, `next` TEXT, `previous` TEXT, `tag` TEXT)");
        this.context = context;
    }

    /** The database of the given context's application (a new application gets a new instance). */
    public static synchronized PostsDatabase getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PostsDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public PostDao getPostDao() {
        return postDao;
    }
}
