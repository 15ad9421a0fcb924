// Stand-in for Room's SupportSQLiteQuery (android.arch.persistence.db): SQL text plus its bind arguments.
package android.arch.persistence.db;

import android.database.sqlite.SQLiteProgram;

public interface SupportSQLiteQuery {
    String getSql();

    /** Binds the arguments to the compiled query. */
    void bindTo(SQLiteProgram program);
}
