/*
 * Deferred database operation that writes the captured string through DatabaseStore.writeValue
 * when given an SQLiteDatabase, always returning null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseWriteTask implements DbOperation {
	public final String value;

	public DatabaseWriteTask(DatabaseStore store, String value) {
		this.value = value;
	}

	@Override
	public final Object apply(Object database) {
		String value = this.value;
		DatabaseStore.writeValue((SQLiteDatabase) database, value);
		return null;
	}

}
