// Stand-in for Room's EntityInsertionAdapter (android.arch.persistence.room): compiles createQuery()
// and runs it once per entity.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> {
    private final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    @SafeVarargs
    public final void insert(T... entities) {
        // Room reuses one shared statement that it acquires and releases; this stub compiles a new
        // one on every call.
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        for (T entity : entities) {
            bind(statement, entity);
            statement.executeInsert();
        }
    }
}
