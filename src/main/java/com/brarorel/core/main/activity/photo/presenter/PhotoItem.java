/*
 * A plain mutable holder for one tile of the items panel: its bitmap, display name and path, each
 * null until its setter runs, and nothing here checks the values.
 */
package com.brarorel.core.main.activity.photo.presenter;

import android.graphics.Bitmap;

/**
 * A tile of the items panel.
 */
public class PhotoItem {
    private Bitmap bitmap;
    private String name;
    private String path;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
