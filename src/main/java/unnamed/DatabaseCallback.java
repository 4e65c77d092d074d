/*
 * Result listener that runs the stored function on the offline buffered ping database once that
 * database arrives. A failure to obtain the database, or an exception thrown by the function, is
 * logged and not rethrown.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCallback implements ResultListener {
  public final DatabaseFunction databaseFunction;

  /**
   * The ping database source is accepted but not stored.
   */
  public DatabaseCallback(
      PingDatabaseSource bufferedPingDatabase,
      DatabaseFunction databaseFunction) {
    this.databaseFunction = databaseFunction;
  }

  @Override
  public final void onSuccess(Object result) {
    // This cast sits outside the try, so a result that is not an SQLiteDatabase throws
    // ClassCastException to the caller instead of being logged.
    SQLiteDatabase database = (SQLiteDatabase) result;
    try {
      databaseFunction.apply(database);
    } catch (Exception e) {
      // String.valueOf turns a null message into "null", so only an empty message produces the
      // bare prefix.
      String valueOf = String.valueOf(e.getMessage());
      AdLogger.error(
          valueOf.length() != 0
              ? "Error executing function on offline buffered ping database: ".concat(valueOf)
              : new String("Error executing function on offline buffered ping database: "));
    }
  }

  @Override
  public final void onFailure(Throwable throwable) {
    // Builds its message the same way as onSuccess, with a different prefix.
    String valueOf = String.valueOf(throwable.getMessage());
    AdLogger.error(
        valueOf.length() != 0
            ? "Failed to get offline buffered ping database: ".concat(valueOf)
            : new String("Failed to get offline buffered ping database: "));
  }
}
