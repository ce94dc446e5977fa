/*
 * Decodes the photo the user picked, read through the content resolver from photoUri.
 * PhotoMainView.resume calls it when the shared cache holds no photo.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo the user picked from the gallery.
 */
public class PhotoFromGalleryMainView extends PhotoMainView {
    public Uri photoUri;

    public PhotoFromGalleryMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Bitmap loadPhoto() throws IOException {
        // With no Uri the cache gets a null photo, so onDraw draws only the items and the next
        // resume tries again.
        if (photoUri == null) {
            return null;
        }
        // A missing source throws FileNotFoundException, which resume logs. The stream is closed
        // whether or not decoding succeeds, and undecodable data gives a null bitmap.
        try (InputStream in = getContext().getContentResolver().openInputStream(photoUri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
