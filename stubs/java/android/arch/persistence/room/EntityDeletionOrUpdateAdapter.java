// Stand-in for Room's EntityDeletionOrUpdateAdapter (android.arch.persistence.room): compiles
// createQuery() and runs it for one entity.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> {
    private final RoomDatabase database;

    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** Returns the number of rows changed. */
    public final int handle(T entity) {
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        bind(statement, entity);
        return statement.executeUpdateDelete();
    }
}
