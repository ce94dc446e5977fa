/*
 * Carries the share presenter's requests to the photo activity: progress goes to host, and errors
 * appear as an info message popup over it.
 */
package com.brarorel.core.main.activity.photo.view;

import com.brarorel.core.main.activity.photo.PhotoActivity;
import com.brarorel.core.main.activity.photo.presenter.SharePresenter;

import common.base.app.core.util.MessagePopup;
import common.base.app.ui.MessageType;

/**
 * What the share presenter shows, through the photo activity.
 */
public class ShareView implements com.brarorel.core.main.activity.photo.view.contract.ShareView {
    public PhotoActivity host;
    public SharePresenter presenter;

    @Override
    public void showProgress() {
        host.showProgress();
    }

    @Override
    public void showError(String message) {
        // Errors use the info message type.
        MessagePopup.show(host, message, MessageType.eInfo, null);
    }
}
