package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** A simple wrapper of {@code DatabaseHelper} for running database functions. */
public final class DatabaseTransactionRunner {
  public final DatabaseHelper databaseHelper;
  public final DefaultSerializer schedulerService;

  /** Constructs a database transaction runner. */
  public DatabaseTransactionRunner(
      DatabaseHelper databaseHelper, DefaultSerializer schedulerService) {
    this.databaseHelper = databaseHelper;
    this.schedulerService = schedulerService;
  }

  /**
   * Runs a database function on the database of the helper. This method is asynchronous; by the
   * time it returns the call has been scheduled. No guarantee as to when it will be run is made.
   */
  public final void execute(DatabaseFunction<SQLiteDatabase, Void> databaseFunction) {
    // Opening the writable database is submitted to schedulerService. RunCallback gets the result,
    // and is dispatched on that same executor.
    FutureUtils.addCallback(
        schedulerService.submit(WritableDbCallable.create(databaseHelper)),
        new RunCallback(this, databaseFunction),
        schedulerService);
  }
}
