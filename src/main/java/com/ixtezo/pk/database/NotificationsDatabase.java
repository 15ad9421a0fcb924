/*
 * Keeps one database instance per application context, creates the notifications table with an
 * auto-increment key, and hands out the single DAO over it.
 */
package com.ixtezo.pk.database;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * Received push notifications (notifications.db), stored as models.Category rows.
 */
public class NotificationsDatabase extends RoomDatabase {
    private static NotificationsDatabase instance;
    private final Context context;
    /**
     * The DAO is created together with the database, so every caller of getNotificationDao shares
     * this one object.
     */
    private final NotificationDao notificationDao = new NotificationDao(this);

    private NotificationsDatabase(Context context) {
        // AUTOINCREMENT keeps ids from being reused after deletes, which NotificationDao's
        // newest-first ordering depends on.
        super(context, "notifications.db", "CREATE TABLE `notifications` (`id` INTEGER PRIMARY KEY "
                + "AUTOINCREMENT NOT NULL, `title` TEXT, `categoryName` TEXT, `viewCount` INTEGER NOT NULL, "
                + "`postCount` TEXT, `position` INTEGER NOT NULL, `thumbnail` TEXT, `description` TEXT, `url` TEXT)");
        this.context = context;
    }

    /** The database of the given context's application (a new application gets a new instance). */
    public static synchronized NotificationsDatabase getInstance(Context context) {
        // The check compares against the application context rather than the one passed in, so
        // activities and services get the same instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotificationsDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }
}
