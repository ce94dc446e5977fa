package com.brarorel.core.main.activity.photo.model.contract;

public interface PhotoModel {
    /** True when an item from this path is placed on the photo. */
    boolean isCached(String path);
}
