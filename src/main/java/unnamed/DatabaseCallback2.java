/*
 * Wraps schema migration as a database function. apply casts its argument to SQLiteDatabase,
 * migrates it with the held helper, and returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCallback2 implements DatabaseFunction {

    public final DatabaseHelper helper;

    public DatabaseCallback2(DatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object sqLiteDatabase) {
        Schema.migrate(helper, (SQLiteDatabase) sqLiteDatabase);
        return null;
    }
}
