/*
 * Declares a toolbar presenter. It repeats ToolbarView's edits to the selected item. It adds
 * lifecycle calls (resume, pause, start, stop, destroy, reload), onActionClick and a preview of an
 * item.
 */
package com.brarorel.core.main.activity.photo.presenter.contract;

import common.base.app.core.model.DataItem;

public interface ToolbarContract {
    void onActionClick();

    void hideToolbar();

    void setZoom(double zoom);

    void setProgress(int progress);

    void showItemPreview(DataItem item);

    void openLink(String binding);

    void resume();

    void showItemDetail(DataItem item);

    void hideTip();

    void destroy();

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

    void start();

    void stop();

    void finishShare();

    void reload();
}
