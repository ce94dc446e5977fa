package com.brarorel.core.main.activity.photo;

import android.view.MotionEvent;

/**
 * The photo screen as its main view sees it: touches go back to it.
 */
public interface PhotoScreen {
    void onViewTouched(MotionEvent event);
}
