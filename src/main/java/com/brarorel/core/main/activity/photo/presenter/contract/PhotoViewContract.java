/*
 * Declares what the photo presenters ask of the screen's view delegate. It covers the toolbar and
 * zoom, the item menu and details, and edits to the placed item. It also covers search and
 * progress state, and opening a link. The share presenter receives this delegate through
 * ShareContract.attachView.
 */
package com.brarorel.core.main.activity.photo.presenter.contract;

import common.base.app.core.model.DataItem;

/**
 * The view delegate as the presenters call it.
 */
public interface PhotoViewContract {
    void hideToolbar();

    void setZoom(double zoom);

    void setProgress(int progress);

    void showItemInfo(DataItem item);

    void showMenuItem(String label, DataItem item);

    void showDetails(DataItem item);

    void hideTip();

    void resetMenus();

    void finishShare();

    void sendToBack();

    /**
     * The path of a rendered image to post; PhotoMainView's matching method returns an empty
     * string when rendering or writing fails.
     */
    String getPathOfImageToBePosted();

    void deleteItem();

    void toggleFix();

    void saveToGallery();

    void showItemDetails();

    void changeBrightness();

    void mirrorItem();

    void hideSearchProgress();

    void clearSearchUi();

    boolean isHidden();

    void hideProgressBar();

    void openLink(String binding);
}
