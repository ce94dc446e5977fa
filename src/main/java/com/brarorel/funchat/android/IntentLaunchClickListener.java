/*
 * Dialog button handler for the update prompt: when pressed, it builds an intent from the stored
 * update info's link with IntentUtils and starts it from the splash activity.
 */
package com.brarorel.funchat.android;

import android.content.DialogInterface;
import android.content.Intent;

import chatlib.core.common.app.util.IntentUtils;
import chatlib.core.common.app.service.UpdateManager;

class IntentLaunchClickListener implements DialogInterface.OnClickListener {
    final SplashActivityFunChat activity;
    final UpdateManager.UpdateInfo updateInfo;

    IntentLaunchClickListener(SplashActivityFunChat activity, UpdateManager.UpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The link is read when the button is pressed, not when the listener is built.
        Intent appIntent = IntentUtils.createIntent(updateInfo.link);
        activity.startActivity(appIntent);
    }
}
