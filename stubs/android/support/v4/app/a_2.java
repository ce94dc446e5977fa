/*
 * Stand-in for a support-library (android.support.v4.app) helper that the splash calls on resume.
 * What the real one does is not known here; this one only tells whether the activity still runs.
 */
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    public static boolean b(Activity activity) {
        return !activity.isFinishing();
    }
}
