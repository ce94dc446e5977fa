/*
 * Lets a screen be told to show and hide its progress indicator.
 */
package app.common.base.core.ui;

public interface ScreenCallbacks {
    void showProgress();

    void hideProgress();
}
