/*
 * Holds a menu item id whose handling waits for a permission grant, then passes that id to the
 * activity's controller.
 */
package com.brarorel.core.main.activity.photo;

class PendingMenuAction implements PhotoActivity.PermissionCallback {
    final PhotoActivity activity;
    final int itemId;

    PendingMenuAction(PhotoActivity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onPermissionGranted() {
        activity.controller.onMenuItemSelected(itemId);
    }
}
