/*
 * Lets the photo view report a single tap to whoever listens.
 */
package com.brarorel.core.main.activity.photo.listener;

public interface PhotoActionsListener {
    void onSingleTap();
}
