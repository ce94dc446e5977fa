/*
 * Writes messages to the Android log under one fixed tag at info, debug or error level;
 * String.valueOf logs a null message as the text "null", and logError simply forwards to error.
 */
package common.base.app.core.util;

import android.util.Log;

/**
 * The one logger of the app and its libraries.
 */
public class Logger {
    private static final String TAG = "FunChat";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        error(message);
    }
}
