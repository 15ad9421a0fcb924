// Stand-in for Room's RoomSQLiteQuery (android.arch.persistence.room): a query with long arguments
// (no pool: acquire makes a new one).
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.database.sqlite.SQLiteProgram;

public class RoomSQLiteQuery implements SupportSQLiteQuery {
    private final String sql;
    private final long[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new long[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    /** Binds the 1-based argument index. */
    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    /** Room returns the query to its pool here; the stand-in keeps none. */
    public void release() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            program.bindLong(i + 1, args[i]);
        }
    }
}
