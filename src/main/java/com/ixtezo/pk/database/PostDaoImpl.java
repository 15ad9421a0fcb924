/*
 * Maps WpPost objects to rows of the posts table and back, for Room. Writes go through two
 * adapters that the constructor builds once, and the caller wraps each write in a database
 * transaction. Reads run a pooled query, look up the column indexes by name, then rebuild each
 * WpPost through the converter classes. Nested values (title, categories, featured image, excerpt,
 * content, next and previous) are stored as text columns, so each converter's toJson and fromJson
 * must stay in step or stored rows stop decoding.
 */
package com.ixtezo.pk.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.ixtezo.pk.database.converter.CategoryListConverter;
import com.ixtezo.pk.database.converter.ContentConverter;
import com.ixtezo.pk.database.converter.ExcerptConverter;
import com.ixtezo.pk.database.converter.FeaturedImageConverter;
import com.ixtezo.pk.database.converter.NextConverter;
import com.ixtezo.pk.database.converter.PreviousConverter;
import com.ixtezo.pk.database.converter.TitleConverter;
import com.ixtezo.pk.wordpress.WpPost;

import java.util.ArrayList;
import java.util.List;

public class PostDaoImpl implements PostDao {
    /**
     * Shared by both adapters and both queries; every read, write and transaction in this class
     * runs against it.
     */
    private final RoomDatabase database;
    /**
     * Writes whole posts using the INSERT statement below, with bind filling its fifteen
     * placeholders from one WpPost.
     */
    private final EntityInsertionAdapter<WpPost> insertionAdapter;
    /**
     * Deletes by id only, so any other field of the post handed in has no effect on which row
     * goes.
     */
    private final EntityDeletionOrUpdateAdapter<WpPost> deletionAdapter;

    /**
     * Only builds the adapters against the given database; no SQL runs until a DAO method is
     * called.
     */
    public PostDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WpPost>(database) {
            @Override
            public String createQuery() {
                // The order of the column list fixes placeholder positions 1 to 15, which bind
                // must follow exactly. A new column needs a change here, a new placeholder, a new
                // bind step and a new read step in both getPost and getAll. OR REPLACE makes a
                // constraint conflict delete the old row and write the new one instead of
                // throwing.
                return "INSERT OR REPLACE INTO `posts`(`id`,`date`,`title`,`authorName`,`link`,`type`,`categories`,`better_featured_image`,`excerpt`,`comment_count`,`content`,`slug`,`next`,`previous`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WpPost value) {
                // The id and comment count are bound directly with no null check. Every other
                // value binds NULL when it is null: for example, a post with no slug gets NULL at
                // placeholder 12, and setSlug receives null when the post is read back.
                statement.bindLong(1, value.getId());
                if (value.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDate());
                }

                // The title is stored as its rendered text through TitleConverter, so a title
                // whose rendered text is null binds NULL here.
                String _tmp = TitleConverter.toJson(value.getTitle());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }

                String _tmp_1 = value.getAuthorName();
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }

                String _tmp_2 = value.getLink();
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }

                String _tmp_3 = value.getType();
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }

                // Gson writes a null object as the text "null" rather than returning Java null, so
                // these columns can hold that text, and fromJson turns it back into null on read.
                String _tmp_4 = CategoryListConverter.toJson(value.getCategoriesDetail());
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_4);
                }

                String _tmp_5 = FeaturedImageConverter.toJson(value.getBetterFeaturedImage());
                if (_tmp_5 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_5);
                }

                String _tmp_6 = ExcerptConverter.toJson(value.getExcerpt());
                if (_tmp_6 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_6);
                }

                statement.bindLong(10, value.getCommentCount());
                String _tmp_7 = ContentConverter.toJson(value.getContent());
                if (_tmp_7 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_7);
                }

                String _tmp_8 = value.getSlug();
                if (_tmp_8 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_8);
                }

                String _tmp_9 = NextConverter.toJson(value.getNext());
                if (_tmp_9 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_9);
                }

                String _tmp_10 = PreviousConverter.toJson(value.getPrevious());
                if (_tmp_10 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_10);
                }

                // The `tag` column is filled from getNote, and both readers put it back with
                // setNote.
                String _tmp_11 = value.getNote();
                if (_tmp_11 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_11);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WpPost>(database) {
            @Override
            public String createQuery() {
                // Only the id placeholder is bound, so the row is matched on id alone.
                return "DELETE FROM `posts` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WpPost value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public WpPost getPost(int id) {
        // Stays null when no row has the id, and that null is what the caller gets back.
        WpPost _result = null;
        String _sql = "SELECT * FROM posts where posts.id = ?";
        // The second argument is the number of placeholders. The query comes from Room's pool and
        // goes back there through release in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        Cursor _cursor = this.database.query(_statement);

        try {
            // Indexes are resolved by name once, before any row is read. getColumnIndexOrThrow
            // throws IllegalArgumentException when the table lacks a column, for example after a
            // column is renamed without updating these names.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
            int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfCategoriesDetail = _cursor.getColumnIndexOrThrow("categories");
            int _cursorIndexOfBetterFeaturedImage = _cursor.getColumnIndexOrThrow("better_featured_image");
            int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("excerpt");
            int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
            int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
            int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
            int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
            int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tag");
            // Only the first row is read; any further rows in the cursor are ignored.
            if (_cursor.moveToFirst()) {
                _result = new WpPost();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setDate(_cursor.getString(_cursorIndexOfDate));
                // TitleConverter.fromJson always returns a Title object, even for a NULL column,
                // so the title is never null after a read.
                _result.setTitle(TitleConverter.fromJson(_cursor.getString(_cursorIndexOfTitle)));
                _result.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setCategoriesDetail(CategoryListConverter.fromJson(_cursor.getString(_cursorIndexOfCategoriesDetail)));
                _result.setBetterFeaturedImage(FeaturedImageConverter.fromJson(_cursor.getString(_cursorIndexOfBetterFeaturedImage)));
                _result.setExcerpt(ExcerptConverter.fromJson(_cursor.getString(_cursorIndexOfExcerpt)));
                _result.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
                _result.setContent(ContentConverter.fromJson(_cursor.getString(_cursorIndexOfContent)));
                _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
                _result.setNext(NextConverter.fromJson(_cursor.getString(_cursorIndexOfNext)));
                _result.setPrevious(PreviousConverter.fromJson(_cursor.getString(_cursorIndexOfPrevious)));
                _result.setNote(_cursor.getString(_cursorIndexOfNote));
            }

        } finally {
            // The cursor is closed before the query is released. Because this runs in finally,
            // neither one leaks when a converter throws on badly stored text.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    // Removes the given post through the deletion adapter.
    @Override
    public void delete(WpPost post) {
        // endTransaction commits only when setTransactionSuccessful was reached first. If handle
        // throws, the delete is rolled back.
        this.database.beginTransaction();

        try {
            this.deletionAdapter.handle(post);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertPosts(WpPost... posts) {
        // All posts go in under one transaction, so one failed insert keeps none of them. An empty
        // array still opens and commits a transaction that writes nothing.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(posts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public List<WpPost> getAll() {
        // There is no WHERE or ORDER BY, so the list follows whatever row order SQLite returns.
        String _sql = "SELECT * FROM posts";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.database.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
            int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfCategoriesDetail = _cursor.getColumnIndexOrThrow("categories");
            int _cursorIndexOfBetterFeaturedImage = _cursor.getColumnIndexOrThrow("better_featured_image");
            int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("excerpt");
            int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
            int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
            int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
            int _cursorIndexOfPrevious = _cursor.getColumnIndexOrThrow("previous");
            int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tag");
            // Capacity comes from the row count. An empty table gives an empty list, never null.
            List<WpPost> _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while (_cursor.moveToNext()) {
                WpPost _item = new WpPost();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setTitle(TitleConverter.fromJson(_cursor.getString(_cursorIndexOfTitle)));
                _item.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setCategoriesDetail(CategoryListConverter.fromJson(_cursor.getString(_cursorIndexOfCategoriesDetail)));
                _item.setBetterFeaturedImage(FeaturedImageConverter.fromJson(_cursor.getString(_cursorIndexOfBetterFeaturedImage)));
                _item.setExcerpt(ExcerptConverter.fromJson(_cursor.getString(_cursorIndexOfExcerpt)));
                _item.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
                _item.setContent(ContentConverter.fromJson(_cursor.getString(_cursorIndexOfContent)));
                _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
                _item.setNext(NextConverter.fromJson(_cursor.getString(_cursorIndexOfNext)));
                _item.setPrevious(PreviousConverter.fromJson(_cursor.getString(_cursorIndexOfPrevious)));
                _item.setNote(_cursor.getString(_cursorIndexOfNote));
                _result.add(_item);
            }

            // Returning from inside try still runs the finally block, which closes the cursor and
            // releases the query before the list reaches the caller.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
