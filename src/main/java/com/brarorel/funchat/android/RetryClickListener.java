/*
 * Retry button handler for the splash error dialog that resets the splash state and starts the
 * background data load again.
 */
package com.brarorel.funchat.android;

import android.content.DialogInterface;

import chatlib.core.common.app.service.BackgroundDataService;

class RetryClickListener implements DialogInterface.OnClickListener {
    final SplashActivityFunChat activity;

    RetryClickListener(SplashActivityFunChat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing the flag lets showRetryDialog display a dialog for the next error.
        activity.messageShown = false;
        activity.progress = 0;
        activity.animateProgress(20, 1000);
        BackgroundDataService.getInstance().startAsync();
    }
}
