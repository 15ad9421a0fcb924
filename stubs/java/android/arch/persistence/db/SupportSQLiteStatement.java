// Stand-in for Room's SupportSQLiteStatement (android.arch.persistence.db): wraps an
// android.database.sqlite.SQLiteStatement.
package android.arch.persistence.db;

import android.database.sqlite.SQLiteStatement;

/**
 * A class that forwards to one SQLiteStatement; in Room this type is an interface.
 */
public class SupportSQLiteStatement {
    private final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
