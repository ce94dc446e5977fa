package com.brarorel.core.main.activity.photo.model;

import android.graphics.Bitmap;

import common.base.app.core.model.DataItem;
import common.base.app.core.service.store.ImageService;

/**
 * The items panel's model: finds a tile's item and tells when the last load brought new items.
 */
public class CategoriesModel {
    public interface Listener {
        void onNewItems();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public DataItem findItem(Bitmap bitmap) {
        return ImageService.getInstance().findItem(bitmap);
    }

    public void checkNewItems() {
        if (ImageService.getInstance().getNewItemCount() > 0) {
            listener.onNewItems();
        }
    }
}
