/*
 * Declares the share presenter's requests: show progress, or show an error message.
 */
package com.brarorel.core.main.activity.photo.view.contract;

public interface ShareView {
    void showProgress();

    void showError(String message);
}
