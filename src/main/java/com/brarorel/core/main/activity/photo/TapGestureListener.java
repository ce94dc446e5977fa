/*
 * Adapts GestureDetector callbacks so that only a completed single tap reaches the
 * PhotoActionsListener; every other gesture is left alone.
 */
package com.brarorel.core.main.activity.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brarorel.core.main.activity.photo.listener.PhotoActionsListener;

public class TapGestureListener implements GestureDetector.OnGestureListener {
    private PhotoActionsListener listener;

    public TapGestureListener(PhotoActionsListener photoActionsListener) {
        listener = photoActionsListener;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {}

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Returning true marks the tap as handled; PhotoActivity.onTouchEvent passes the
        // detector's result on as its own return value.
        listener.onSingleTap();
        return true;
    }
}
