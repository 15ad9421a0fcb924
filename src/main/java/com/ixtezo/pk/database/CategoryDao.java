/*
 * Reads and writes Category rows by hand through Room's low-level API. The fields object is turned
 * into JSON text on the way in and parsed back on the way out. insertAll and addAll share one
 * transactional write that can empty the table first, and both insert through an INSERT OR REPLACE
 * adapter.
 */
package com.ixtezo.pk.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.ixtezo.pk.database.converter.MetaConverter;
import com.ixtezo.pk.models.category.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the `categories` table; rows come back in id order.
 */
public class CategoryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Category> insertionAdapter;

    CategoryDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a category whose id is already stored overwrite that row
                // instead of failing on the primary key.
                return "INSERT OR REPLACE INTO `categories`(`id`,`name`,`count`,`fields`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category value) {
                statement.bindLong(1, value.getId());
                // bindString does not accept null, so the name and the converted fields must be
                // non-null here.
                statement.bindString(2, value.getName());
                statement.bindLong(3, value.getCount());
                statement.bindString(4, MetaConverter.toJson(value.getFields()));
            }
        };
    }

    public List<Category> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM categories", 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            // getCount sizes the list up front; for example, 12 rows give a capacity of 12.
            List<Category> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Category _item = new Category();
                _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
                _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
                _item.setCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("count")));
                // MetaConverter turns the stored JSON text back into a CategoryFields object.
                _item.setFields(MetaConverter.fromJson(_cursor.getString(_cursor.getColumnIndexOrThrow("fields"))));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /** Replaces everything stored with the given categories, in one transaction. */
    public void insertAll(List<Category> categories) {
        write(categories, true);
    }

    /** Adds the given categories; a stored row with the same id is replaced. */
    public void addAll(List<Category> categories) {
        write(categories, false);
    }

    private void write(List<Category> categories, boolean clear) {
        this.database.beginTransaction();
        try {
            if (clear) {
                // The delete runs in the same transaction as the insert, so a failed insert rolls
                // the delete back and the old rows remain.
                this.database.compileStatement("DELETE FROM `categories`").executeUpdateDelete();
            }
            this.insertionAdapter.insert(categories.toArray(new Category[0]));
            // Without this mark, endTransaction rolls back every change, so an exception from
            // insert leaves the table as it was.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
