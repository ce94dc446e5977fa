package com.brarorel.core.main.activity.photo;

import android.view.MenuItem;

/**
 * Replays a menu selection that was deferred until the storage permission was granted. controller
 * is read at grant time, not when the action was created.
 */
class PendingMenuAction implements PhotoActivity.PermissionCallback {
    final PhotoActivity activity;
    final MenuItem item;

    PendingMenuAction(PhotoActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onPermissionGranted() {
        activity.controller.onMenuItemSelected(item.getItemId());
    }
}
