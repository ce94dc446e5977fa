/*
 * When run, opens the rooms screen through the splash activity held by the parent
 * SplashDelayRunnable.
 */
package com.brarorel.funchat.android;

class OpenRoomsRunnable implements Runnable {
    final SplashDelayRunnable parent;

    OpenRoomsRunnable(SplashDelayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.openRooms();
    }
}
