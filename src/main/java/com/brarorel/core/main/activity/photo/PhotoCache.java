/*
 * A process-wide singleton that holds the photo items list and one separate bitmap, and acts as
 * the PhotoModel whose isCached looks up items by image path. getInstance creates it lazily under
 * a lock on the class. Recycling and clearing are separate steps: recycleAll recycles the bitmaps
 * but keeps the references, while reset drops the bitmap reference and empties the list without
 * recycling anything.
 */
package com.brarorel.core.main.activity.photo;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.common.base.core.data.PhotoItem;
import com.brarorel.core.main.activity.photo.model.contract.PhotoModel;

public class PhotoCache implements PhotoModel {
    private static PhotoCache instance;
    private List<PhotoItem> items;
    private Bitmap bitmap;

    private PhotoCache() {
        items = new ArrayList<PhotoItem>();
    }

    public static PhotoCache getInstance() {
        if (instance == null) {
            synchronized (PhotoCache.class) {
                if (instance == null) {
                    instance = new PhotoCache();
                }
            }
        }
        return instance;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The given list is stored as is, not copied, so clear and reset empty that same list for the
     * caller too.
     */
    public void setItems(List<PhotoItem> items) {
        this.items = items;
    }

    public void clear() {
        items.clear();
    }

    public List<PhotoItem> getItems() {
        return items;
    }

    @Override
    public boolean isCached(String path) {
        // This is a linear scan with exact string equality: the path "/a.jpg" matches only an item
        // whose image path is exactly "/a.jpg". An empty list gives false.
        for (PhotoItem item : items) {
            if (item.getImage().getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        return items.size();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleAll() {
        recycleItems();
        recycleBitmap();
    }

    public void recycleItems() {
        // The recycled bitmaps stay referenced by their items until the list is cleared.
        for (PhotoItem item : items) {
            Bitmap bmp = item.getImage().getBitmap();
            if (bmp != null) {
                bmp.recycle();
            }
        }
    }

    public void recycleBitmap() {
        Bitmap bmp = getBitmap();
        if (bmp != null) {
            bmp.recycle();
        }
    }

    public void reset( ) {
        setBitmap(null);
        clear();
    }
}
