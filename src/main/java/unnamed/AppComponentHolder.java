package unnamed;

import android.content.Context;

/**
 * Holds the application context for the classes that are not handed one.
 */
public final class AppComponentHolder {
    private static final AppComponentHolder INSTANCE = new AppComponentHolder();

    private Context context;

    public static AppComponentHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The application context is kept so that holding it keeps no activity alive.
     */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null until initialize is called.
     */
    public Context getContext() {
        return context;
    }
}
