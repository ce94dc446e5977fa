package com.brarorel.core.main.activity.photo.view.api;

/**
 * What the photo activity asks of its presenter.
 */
public interface PhotoController {
    void load();

    void pause();

    void resume();

    void start();

    void stop();

    void destroy();

    void onMenuItemSelected(int id);

    void onPopupButtonPressed(Object tag);

    void onBrightClick();
}
