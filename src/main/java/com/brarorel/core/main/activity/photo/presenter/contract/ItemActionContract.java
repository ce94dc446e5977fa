/*
 * Gathers the progress, loading, touch, search, item-list and lifecycle calls into one contract,
 * so the loader and the view delegate depend only on this type and not on the presenter class.
 */
package com.brarorel.core.main.activity.photo.presenter.contract;

import android.view.MotionEvent;

import com.brarorel.core.main.activity.photo.presenter.PhotoItem;

import common.base.app.core.model.DataItem;

import java.util.List;

/**
 * The photo presenter as the loader and the view delegate call it.
 */
public interface ItemActionContract {
    void showProgress();

    void startLoading();

    void resetTouch();

    void setProgress(int progress);

    void onTouch(MotionEvent event, String path, String currentPath);

    void attachView(PhotoViewContract view);

    void addItem(PhotoItem item);

    void onSearchResult(String query, List<String> results);

    void setItems(List<String> items);

    void resume();

    void onZoomChanged(double zoom);

    void reload();

    void onItemSelected(DataItem item);

    void destroy();

    void showEmpty();

    void hideProgressBar();

    void pause();

    void showRetry();

    void hideLoading();

    boolean isViewVisible();

    /**
     * CategoriesPresenter shows this text in a popup when new items have arrived.
     */
    String getNewItemsMessage();

    void clearLoading();

    void clearSearch();
}
