package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

/**
 * A photo of the timeline, stored on the device under photoUri.
 */
public class PhotoFromTimelineMainView extends PhotoMainView {
    public String photoUri;

    public PhotoFromTimelineMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Bitmap loadPhoto() {
        return photoUri == null ? null : BitmapFactory.decodeFile(photoUri);
    }
}
