/*
 * Forwards tile selection, touches, visibility and search clearing to the photo presenter given
 * through setPhotoPresenter. On resume it asks the model whether new items arrived, and the model
 * calls back onNewItems.
 */
package com.brarorel.core.main.activity.photo.presenter;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.action.CategoriesActionsHandler;
import com.brarorel.core.main.activity.photo.model.CategoriesModel;
import com.brarorel.core.main.activity.photo.presenter.api.ICategoriesPresenter;
import com.brarorel.core.main.activity.photo.tip.TipHandler;
import com.brarorel.core.main.activity.photo.view.CategoriesView;

/**
 * The items panel's presenter: hands the panel's events to the photo presenter.
 */
public class CategoriesPresenter extends BasePresenter<CategoriesView, CategoriesModel>
        implements ICategoriesPresenter, CategoriesModel.Listener {
    public TipHandler tipPresenter;

    public void onTileSelected(Bitmap bitmap) {
        // The model maps the tile's bitmap back to its data item; photoPresenter and model must
        // both be set before a tile is picked.
        photoPresenter.onItemSelected(model.findItem(bitmap));
    }

    public void onTouch(MotionEvent event, String path, String currentPath) {
        photoPresenter.onTouch(event, path, currentPath);
    }

    public void onVisibilityChanged(boolean isVisible) {
        photoPresenter.onVisibilityChanged(isVisible);
    }

    public void clearSearch() {
        photoPresenter.clearSearch();
    }

    @Override
    public void reload() {
        photoPresenter.reload();
    }

    @Override
    public void resume() {
        // The model calls onNewItems only when the image service reports a new-item count above
        // zero, and only after this presenter was set as its listener.
        model.checkNewItems();
    }

    /**
     * Requires the actions handler set on this presenter to be a CategoriesActionsHandler; the
     * text comes from the photo presenter.
     */
    @Override
    public void onNewItems() {
        ((CategoriesActionsHandler) actionsHandler).showMessage(photoPresenter.getNewItemsMessage());
    }
}
