/*
 * Runs once the splash delay has passed: it registers the splash activity with the background data
 * service, starts the service, and leaves an OpenRoomsRunnable for onUserLoaded to post.
 */
package com.brarorel.funchat.android;

import chatlib.core.common.app.service.BackgroundDataService;

class SplashDelayRunnable implements Runnable {
    final SplashActivityFunChat activity;
    SplashDelayRunnable(SplashActivityFunChat activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BackgroundDataService.getInstance().addListener(activity);
        BackgroundDataService.getInstance().startAsync();
        activity.pendingRunnable = new OpenRoomsRunnable(this);
    }
}
