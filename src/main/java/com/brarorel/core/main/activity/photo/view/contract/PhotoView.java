/*
 * Declares what the presenter asks of the items panel. It covers tiles, categories and font, the
 * loading, empty, search and retry states, the search progress bar, and whether the panel is
 * visible.
 */
package com.brarorel.core.main.activity.photo.view.contract;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The items panel.
 */
public interface PhotoView {
    void showProgress();

    void showLoadingView();

    void setProgress(int progress);

    void showItem(Bitmap bitmap, String name, String path);

    void showSearchResult(String query);

    void showNoResults();

    void setItems(List<String> items);

    void showFont(String path, float size);

    void showEmptyState();

    void hideProgressBar();

    void showRetry();

    void hideLoading();

    boolean isViewVisible();

    void showPanel();
}
