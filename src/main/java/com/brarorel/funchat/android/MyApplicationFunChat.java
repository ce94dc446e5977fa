/*
 * Application subclass that gives the shared base application this app's package name, default
 * channel, notification icon and a pending intent that opens the rooms screen.
 */
package com.brarorel.funchat.android;

import android.app.PendingIntent;
import android.content.Intent;

import chatlib.core.common.app.BaseApplication;

public class MyApplicationFunChat extends BaseApplication {

    private static String appPackage = "com.brarorel.funchat.android";
    private static String defaultChannel = "default_fun";

    @Override
    protected String getAppPackage() {
        return appPackage;
    }

    @Override
    protected String getDefaultChannel() {
        return defaultChannel;
    }

    @Override
    public PendingIntent getContentIntent() {
        Intent intent = new Intent(this, RoomsActivityFunChat.class);
        // Tapping the notification content opens RoomsActivityFunChat; request code and flags are
        // both 0.
        return PendingIntent.getActivity(this, 0, intent, 0);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_gcm_fc;
    }
}
