/*
 * Transaction step that stores one record under a key, passing the writer, record and key captured
 * at construction to the writer along with the database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseWriteTask implements Transaction
{
    public final DatabaseWriter writer;
    public final Record record;
    public final String key;

    public DatabaseWriteTask(DatabaseWriter databasewriter, Record record1, String s)
    {
        writer = databasewriter;
        record = record1;
        key = s;
    }

    @Override
    public final Object execute(Object obj)
    {
        DatabaseWriter databasewriter = writer;
        Record record1 = record;
        String s = key;
        // The argument must be an SQLiteDatabase or the cast throws; execute always returns null.
        databasewriter.write((SQLiteDatabase)obj, record1, s);
        return null;
    }
}
