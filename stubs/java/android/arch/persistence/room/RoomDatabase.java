// Stand-in for Room's RoomDatabase (android.arch.persistence.room): one SQLite file opened through
// SQLiteOpenHelper, created with the subclass's CREATE statements.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;

public abstract class RoomDatabase {
    private final SQLiteOpenHelper helper;

    protected RoomDatabase(Context context, String name, final String... createStatements) {
        // The version is fixed at 1 and onUpgrade is empty, so unlike Room there are no
        // migrations.
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : createStatements) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Runs the query with its arguments bound to the compiled SQLiteQuery. */
    public Cursor query(final SupportSQLiteQuery query) {
        // There is no main-thread check here, unlike Room's query, which throws on the main thread
        // unless main-thread queries are allowed.
        return helper.getWritableDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqLiteQuery) {
                query.bindTo(sqLiteQuery);
                return new SQLiteCursor(driver, editTable, sqLiteQuery);
            }
        }, query.getSql(), null, null);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(helper.getWritableDatabase().compileStatement(sql));
    }

    public void beginTransaction() {
        helper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        helper.getWritableDatabase().endTransaction();
    }
}
