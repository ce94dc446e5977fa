/*
 * Declares what the presenters ask of the photo view. The calls act on the currently selected
 * item: zoom, fix, brightness, mirror, delete and send to back. Other calls place an item, give
 * the rendered image's path, save it to the gallery or follow the lifecycle.
 */
package com.brarorel.core.main.activity.photo.view.contract;

import common.base.app.core.model.DataItem;

/**
 * The photo with the items placed on it.
 */
public interface ToolbarView {
    DataItem getCurrentItem();

    boolean isFixed();

    void dismiss();

    void setZoom(double zoom);

    void resume();

    void showItemDetail(DataItem item);

    void hideTip();

    void sendToBack();

    String getPathOfImageToBePosted();

    void deleteItem();

    void toggleFix();

    void saveToGallery();

    void showItemDetails();

    void changeBrightness();

    void mirrorItem();

    void updateToolbar();

    void pause();

    void finishAction();

    void finishShare();
}
