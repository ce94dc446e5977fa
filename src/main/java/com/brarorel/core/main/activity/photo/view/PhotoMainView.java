/*
 * Draws a photo with image items placed over it, and acts on the one selected item. The photo and
 * the item list live in the PhotoCache singleton, which the constructor empties. resume loads the
 * photo through the subclass only while the cache has none. onDraw stretches the photo to the view
 * and then draws the items in list order, so later items lie on top. Touches go first to
 * touchListener, and a move then drags the selected item unless it is fixed. compose renders the
 * whole view into a bitmap for posting and for saving to the gallery.
 */
package com.brarorel.core.main.activity.photo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.common.base.core.data.PhotoItem;

import com.brarorel.core.main.activity.photo.PhotoCache;
import com.brarorel.core.main.activity.photo.PhotoScreen;
import com.brarorel.core.main.activity.photo.SaveBitmapTask;
import com.brarorel.core.main.activity.photo.presenter.ToolbarPresenter;
import com.brarorel.core.main.activity.photo.view.contract.ToolbarView;

import common.base.app.core.model.DataItem;
import common.base.app.core.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The photo with the items placed on it. Photo and items are kept in PhotoCache; the selected item
 * is the one the item menu acts on, and an item that is not fixed follows the finger.
 */
public abstract class PhotoMainView extends View implements ToolbarView {
    /**
     * Called on every touch, so it must be set before the view gets touch events.
     */
    public PhotoScreen touchListener;
    /**
     * Told when an item is placed and asked to show a preview, so it must be set before
     * showItemDetail or showItemDetails.
     */
    public ToolbarPresenter presenter;

    /**
     * Null after dismiss, pause or delete; isFixed, setZoom, toggleFix, changeBrightness,
     * mirrorItem and sendToBack all need a selected item.
     */
    private PhotoItem selected;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint itemPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final ColorMatrix brightness = new ColorMatrix();
    /**
     * Reused in every onDraw, so drawing allocates no rectangle.
     */
    private final Rect photoBounds = new Rect();

    public PhotoMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new photo screen starts with no items on its photo.
        PhotoCache.getInstance().reset();
    }

    protected abstract Bitmap loadPhoto() throws IOException;

    private List<PhotoItem> items() {
        return PhotoCache.getInstance().getItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap photo = PhotoCache.getInstance().getBitmap();
        if (photo != null) {
            photoBounds.set(0, 0, getWidth(), getHeight());
            // The photo is stretched to the view's full size without keeping its aspect ratio.
            canvas.drawBitmap(photo, null, photoBounds, paint);
        }
        for (PhotoItem item : items()) {
            Bitmap bitmap = item.getImage().getBitmap();
            matrix.reset();
            // Moves the item's centre to the origin before scaling, so x and y are its centre. For
            // a 100 by 50 bitmap at scale 2 placed at (300, 400): shift by (-50, -25), scale to
            // 200 by 100 (negative x mirrors it about its centre), then shift to (300, 400).
            matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postScale(item.mirrored ? -item.scale : item.scale, item.scale);
            matrix.postTranslate(item.x, item.y);
            // Multiplies red, green and blue by the brightness and keeps alpha, so 1.5 lightens
            // and 0.5 darkens.
            brightness.setScale(item.brightness, item.brightness, item.brightness, 1);
            itemPaint.setColorFilter(new ColorMatrixColorFilter(brightness));
            canvas.drawBitmap(bitmap, matrix, itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchListener.onViewTouched(event);
        // Only moves drag, and the item's centre jumps to the finger rather than keeping its
        // offset from it.
        if (event.getAction() == MotionEvent.ACTION_MOVE && selected != null && !selected.fixed) {
            selected.x = event.getX();
            selected.y = event.getY();
            invalidate();
        }
        // Always claims the touch, so the rest of the gesture keeps arriving here.
        return true;
    }

    /** The photo with its items, as large as this view. */
    private Bitmap compose() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Draws this view, photo and items, onto the bitmap. A view with zero width or height
        // makes createBitmap throw IllegalArgumentException.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public DataItem getCurrentItem() {
        return selected == null ? null : selected.getImage();
    }

    @Override
    public boolean isFixed() {
        return selected.fixed;
    }

    @Override
    public void dismiss() {
        selected = null;
        invalidate();
    }

    @Override
    public void setZoom(double zoom) {
        selected.scale = (float) zoom;
        invalidate();
    }

    @Override
    public void resume() {
        // Loads the photo once per cache; later resumes reuse it.
        if (PhotoCache.getInstance().getBitmap() == null) {
            try {
                PhotoCache.getInstance().setBitmap(loadPhoto());
            } catch (IOException e) {
                Logger.error(e.getMessage());
            }
            invalidate();
        }
    }

    @Override
    public void pause() {
        dismiss();
    }

    /** Places the item in the middle of the photo and offers its menu. */
    @Override
    public void showItemDetail(DataItem item) {
        // A new item starts centred, becomes the selected one and is added last, so it is drawn on
        // top.
        selected = new PhotoItem(item, getWidth() / 2f, getHeight() / 2f);
        items().add(selected);
        invalidate();
        presenter.onActionClick();
    }

    @Override
    public void hideTip() {
        dismiss();
    }

    @Override
    public void sendToBack() {
        // Removing first and inserting at index 0 draws the item first, under all the others.
        items().remove(selected);
        items().add(0, selected);
        invalidate();
    }

    @Override
    public String getPathOfImageToBePosted() {
        // The same cache file is overwritten on every call.
        File file = new File(getContext().getCacheDir(), "photo_to_post.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            compose().compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            Logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public void deleteItem() {
        items().remove(selected);
        dismiss();
    }

    @Override
    public void toggleFix() {
        selected.fixed = !selected.fixed;
    }

    @Override
    public void saveToGallery() {
        // The context must be an Activity, or the cast throws ClassCastException.
        new SaveBitmapTask((Activity) getContext()).execute(compose());
    }

    @Override
    public void showItemDetails() {
        presenter.showItemPreview(getCurrentItem());
    }

    @Override
    public void changeBrightness() {
        // Steps up by 0.5 and wraps past 2: 0.5, 1, 1.5, 2, then back to 0.5.
        selected.brightness = selected.brightness >= 2 ? 0.5f : selected.brightness + 0.5f;
        invalidate();
    }

    @Override
    public void mirrorItem() {
        selected.mirrored = !selected.mirrored;
        invalidate();
    }

    @Override
    public void updateToolbar() {
        invalidate();
    }

    @Override
    public void finishAction() {
        invalidate();
    }

    @Override
    public void finishShare() {
        invalidate();
    }
}
