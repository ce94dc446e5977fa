package com.brarorel.core.main.activity.photo;

/**
 * Shows that a search is running.
 */
public interface LoaderView {
    void showLoader();

    void hideLoader();
}
