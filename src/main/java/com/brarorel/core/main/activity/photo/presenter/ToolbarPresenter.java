/*
 * Presents the toolbar for the selected placed item: most calls are forwarded straight to
 * ToolbarView, while menu entries, progress and previews go through viewRef (the delegate) to the
 * other presenters. performActions builds the fix or unfix menu entry for the current item, and
 * openLink chooses between opening a store and opening a URL. destroy drops both the view and the
 * model, so it must be the last call.
 */
package com.brarorel.core.main.activity.photo.presenter;

import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.model.contract.ToolbarModel;
import com.brarorel.core.main.activity.photo.presenter.contract.PhotoViewContract;
import com.brarorel.core.main.activity.photo.presenter.contract.ToolbarContract;
import com.brarorel.core.main.activity.photo.view.contract.ToolbarView;

import common.base.app.core.AppContext;
import common.base.app.core.model.DataItem;
import common.base.app.core.util.WebUtils;
import common.base.app.res.Strings;

import java.lang.ref.WeakReference;

public class ToolbarPresenter extends BasePresenter<ToolbarView, ToolbarModel> implements ToolbarContract {

    private WeakReference<PhotoViewContract> viewRef;

    private void performActions() {
        // Actions run only while the delegate reports the photo view as hidden; otherwise the
        // click is ignored.
        if (!viewRef.get().isHidden()) {
            return;
        }

        viewRef.get().hideProgressBar();
        DataItem item = view.get().getCurrentItem();

        String action;
        // The entry offers the opposite of the current state: a fixed item gets "unfix", any other
        // item gets "fix".
        if (view.get().isFixed()) {
            action = AppContext.get().getString(Strings.unfix);
        } else {
            action = AppContext.get().getString(Strings.fix);
        }
        viewRef.get().showMenuItem(action, item);
    }

    @Override
    public void onActionClick() {
        performActions();
    }

    @Override
    public void hideToolbar() {
        view.get().dismiss();
    }

    @Override
    public void setZoom(double zoom) {
        view.get().setZoom(zoom);
    }

    @Override
    public void setProgress(int progress) {
        viewRef.get().setProgress(progress);
    }

    @Override
    public void showItemPreview(DataItem item) {
        viewRef.get().showItemInfo(item);
    }

    public void attachView(PhotoViewContract view) {
        viewRef = new WeakReference<PhotoViewContract>(view);
    }

    @Override
    public void openLink(String binding) {
        // A null binding leaves the destination empty, but isStoreLink is still passed the null
        // binding.
        String dest = "";
        if (binding != null) {
            dest = WebUtils.extractUrl(binding);
        }

        boolean storeLink = WebUtils.isStoreLink(binding);
        if (storeLink) {
            model.openStore(dest);
        } else {
            model.openUrl(dest);
        }
    }

    @Override
    public void resume() {
        view.get().resume();
    }

    @Override
    public void showItemDetail(DataItem item) {
        view.get().showItemDetail(item);
    }

    @Override
    public void hideTip() {
        view.get().hideTip();
    }

    @Override
    public void destroy() {
        // Later calls that reach view.get() or the model would throw NullPointerException.
        view = null;
        model = null;
    }

    @Override
    public void sendToBack() {
        view.get().sendToBack();
    }

    @Override
    public String getPathOfImageToBePosted() {
        return view.get().getPathOfImageToBePosted();
    }

    @Override
    public void deleteItem() {
        view.get().deleteItem();
    }

    @Override
    public void toggleFix() {
        view.get().toggleFix();
    }

    @Override
    public void saveToGallery() {
        view.get().saveToGallery();
    }

    @Override
    public void showItemDetails() {
        view.get().showItemDetails();
    }

    @Override
    public void changeBrightness() {
        view.get().changeBrightness();
    }

    @Override
    public void mirrorItem() {
        view.get().mirrorItem();
    }

    @Override
    public void updateToolbar() {
        view.get().updateToolbar();
    }

    @Override
    public void pause() {
        view.get().pause();
    }

    @Override
    public void finishAction() {
        view.get().finishAction();
    }

    /**
     * Toolbar start and stop need no work; only resume and pause reach the view.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void finishShare() {
        view.get().finishShare();
    }
}
