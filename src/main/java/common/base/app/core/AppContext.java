package common.base.app.core;

import android.content.Context;

/**
 * The application context, kept by BaseApplication when the process starts.
 */
public class AppContext {
    private static Context context;

    public static void set(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }
}
