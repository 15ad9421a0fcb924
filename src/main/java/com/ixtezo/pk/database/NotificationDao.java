/*
 * Stores models.Category objects as notification rows through Room's low-level API. insert adds or
 * replaces one row, delete removes one row by id, and getAll reads every row back. Each write runs
 * in its own transaction. Text columns that may be null go through bindText, while the integer
 * columns are bound straight from the getters.
 */
package com.ixtezo.pk.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.ixtezo.pk.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the `notifications` table; getAll returns the newest first.
 */
public class NotificationDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Category> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Category> deletionAdapter;

    NotificationDao(RoomDatabase database) {
        this.database = database;
        // An id of 0 becomes NULL, so SQLite assigns the next id.
        this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                // With a nonzero id, OR REPLACE overwrites the notification already stored under
                // that id instead of failing.
                return "INSERT OR REPLACE INTO `notifications`(`id`,`title`,`categoryName`,`viewCount`,`postCount`,"
                        + "`position`,`thumbnail`,`description`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category value) {
                // The raw id is bound as is, so 0 stays the marker that nullif turns into a fresh
                // id.
                statement.bindLong(1, value.getId());
                bindText(statement, 2, value.getTitle());
                bindText(statement, 3, value.getCategoryName());
                statement.bindLong(4, value.getViewCount());
                // postCount is a text column, unlike viewCount, so it goes through the null-aware
                // helper.
                bindText(statement, 5, value.getPostCount());
                statement.bindLong(6, value.getPosition());
                bindText(statement, 7, value.getThumbnail());
                bindText(statement, 8, value.getDescription());
                bindText(statement, 9, value.getUrl());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Category>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `notifications` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category value) {
                // Only the id is used, so the other fields of the object do not matter, and an id
                // with no row deletes nothing.
                statement.bindLong(1, value.getId());
            }
        };
    }

    /** Null strings are bound as SQL NULL. */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public List<Category> getAll() {
        // Descending id order works as newest-first because the AUTOINCREMENT key grows with each
        // new row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY id DESC", 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            List<Category> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Category _item = new Category();
                _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
                // getString returns null for NULL columns, so strings stored as NULL by bindText
                // come back as null.
                _item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
                _item.setCategoryName(_cursor.getString(_cursor.getColumnIndexOrThrow("categoryName")));
                // viewCount and position are NOT NULL integer columns, so they are read straight
                // into ints.
                _item.setViewCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("viewCount")));
                _item.setPostCount(_cursor.getString(_cursor.getColumnIndexOrThrow("postCount")));
                _item.setPosition(_cursor.getInt(_cursor.getColumnIndexOrThrow("position")));
                _item.setThumbnail(_cursor.getString(_cursor.getColumnIndexOrThrow("thumbnail")));
                _item.setDescription(_cursor.getString(_cursor.getColumnIndexOrThrow("description")));
                _item.setUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("url")));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The id SQLite assigns is not copied back into the passed object, so an object inserted with
     * id 0 still holds 0 afterwards.
     */
    public void insert(Category notification) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(notification);
            // The transaction commits only if insert did not throw; otherwise endTransaction rolls
            // it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void delete(Category notification) {
        this.database.beginTransaction();
        try {
            // handle binds the object's id into the DELETE statement and runs it.
            this.deletionAdapter.handle(notification);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
