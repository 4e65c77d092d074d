/*
 * Logs tagged messages to the Android log and, when writeToFile is set, appends them as text lines
 * to an app-private file. Each log method checks the static enabled flag, writes to the Android
 * log, then hands a LogEntry to writeEntry. writeEntry queues the file write on a single
 * background thread that is created on first use. The file name is fixed by the first queued write
 * and shared by all later writes in the process. Settings are static fields, so a change applies
 * to every caller.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logger2 {

    // Logger parameters
    public static boolean enabled = true;
    public static String logFilePrefix = "WeatherForecastLog";
    public static String tag = "ForecastSDK";
    public static boolean writeToFile = true;
    public static String logFileName = "";

    public static ExecutorService executor;

    public static void info(String message, Context context) {
        // Uses the class-wide tag rather than one given by the caller.
        logInfo(tag, message, context);
    }

    public static void debug(String tag, String message, Context context) {
        if (enabled) {
            Log.d(tag, message);
            if (writeToFile) {
                writeEntry(new LogEntry(tag, message), context);
            }
        }
    }

    public static void logInfo(String tag, String message, Context context) {
        if (enabled) {
            Log.i(tag, message);
            if (writeToFile) {
                writeEntry(new LogEntry(tag, message), context);
            }
        }
    }

    public static void error(String tag, String message, Context context) {
        if (enabled) {
            Log.e(tag, message);
            if (writeToFile) {
                writeEntry(new LogEntry(tag, message), context);
            }
        }
    }

    public static void writeEntry(LogEntry entry, Context context) {
        // Without a Context there is no file to open, so the entry is dropped; the caller has
        // already written it to the Android log.
        if (context == null) {
            return;
        }
        try {
            // Its single thread runs tasks in submission order, so entries reach the file in the
            // order they were queued.
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.execute(() -> {
                try {
                    // the log file name is created once and reused for the rest of the process
                    if (logFileName.isEmpty()) {
                        // Date.toString includes the time of day, so after whitespace is stripped
                        // the name reflects the moment of the first write, not just the day.
                        String today = new Date().toString().replaceAll("\\s+", "");
                        logFileName = logFilePrefix + today + ".txt";
                    }
                    try {
                        // MODE_APPEND adds to an existing file of that name instead of truncating
                        // it; a stream is opened and closed for every entry.
                        FileOutputStream fOut = context.openFileOutput(logFileName, Context.MODE_APPEND);
                        OutputStreamWriter writer = new OutputStreamWriter(fOut);
                        writer.write(entry.toString());
                        writer.flush();
                        writer.close();
                        fOut.close();
                    } catch (Exception e) {
                        Log.e(tag, "Write Entry To File EXCEP", e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            // Reached when queueing itself fails, for example a rejected task or an
            // OutOfMemoryError while creating the thread.
            e.printStackTrace();
        }
    }

    /**
     * POJO containing log entry information
     */
    public static class LogEntry {
        public final String tag;
        public final String message;
        /**
         * The only constructor sets this to null, so toString uses one of the tag branches.
         */
        public final Exception exception;
        public final Date timestamp;

        public LogEntry(String tag, String message) {
            this.tag = tag;
            this.message = message;
            this.exception = null;
            this.timestamp = new Date();
        }

        @Override
        public String toString() {
            String entry = "";
            if (exception != null) {
                entry += timestamp.toString() + ":  [" + tag + "] -  " + message + "... EXCEPTION: " + exception.getLocalizedMessage();
            } else {
                // Produces "timestamp:  [tag] -  message", or "timestamp: message" when the tag is
                // null; the trailing newline keeps one entry per line in the file.
                if (tag != null) {
                    entry += timestamp.toString() + ":  [" + tag + "] -  " + message;
                } else {
                    entry += timestamp.toString() + ": " + message;
                }
            }
            entry += "\n";
            return entry;
        }
    }
}
