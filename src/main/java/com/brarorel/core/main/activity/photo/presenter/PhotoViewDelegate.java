package com.brarorel.core.main.activity.photo.presenter;

import com.brarorel.core.main.activity.photo.LoaderView;
import com.brarorel.core.main.activity.photo.presenter.contract.ItemActionContract;
import com.brarorel.core.main.activity.photo.presenter.contract.ItemMenuContract;
import com.brarorel.core.main.activity.photo.presenter.contract.PhotoViewContract;
import com.brarorel.core.main.activity.photo.presenter.contract.ShareContract;
import com.brarorel.core.main.activity.photo.presenter.contract.ToolbarContract;
import com.brarorel.core.main.activity.photo.view.contract.PhotoViewListener;

import common.base.app.core.model.DataItem;

/**
 * Routes view calls to collaborators by type. The field tip holds the ToolbarContract and toolbar
 * holds the ItemMenuContract. All four public fields and loaderView must be set before their first
 * call.
 */
public class PhotoViewDelegate implements PhotoViewContract, PhotoViewListener
{
    public ToolbarContract tip;

    public ShareContract share;

    public ItemMenuContract toolbar;

    public ItemActionContract photoView;

    private LoaderView loaderView;

    @Override
    public void setLoaderView(LoaderView loaderView)
    {
        this.loaderView = loaderView;
    }

    @Override
    public void onMenuAction(Object o)
    {
        toolbar.onMenuClick(o);
    }

    @Override
    public void hideToolbar()
    {
        tip.hideToolbar();
    }

    @Override
    public void setZoom(double zoom)
    {
        tip.setZoom(zoom);
    }

    @Override
    public void setProgress(int progress)
    {
        photoView.setProgress(progress);
    }

    @Override
    public void showItemInfo(DataItem item)
    {
        toolbar.showItemInfo(item);
    }

    @Override
    public void showMenuItem(String label, DataItem item)
    {
        // The toolbar is updated after the menu item is placed, so it reflects the new entry.
        toolbar.showMenuItem(label, item);
        tip.updateToolbar();
    }

    @Override
    public void resume()
    {
        toolbar.resume();
        tip.resume();
    }

    @Override
    public void onShareAction(int id)
    {
        share.onMenuClick(id);
    }

    @Override
    public void showDetails(DataItem item)
    {
        tip.showItemDetail(item);
    }

    @Override
    public void reload()
    {
        // Reloads in this order: item menu, toolbar presenter, then the photo view's own load.
        toolbar.reload();

        tip.reload();

        photoView.reload();
    }

    @Override
    public void hideTip()
    {
        tip.hideTip();
    }

    @Override
    public void resetMenus()
    {
        toolbar.clearMenu();
        tip.finishAction();
    }

    @Override
    public void finishShare()
    {
        // Menus are reset before the share is finished on the toolbar presenter.
        resetMenus();
        tip.finishShare();
    }

    @Override
    public void sendToBack()
    {
        tip.sendToBack();
    }

    @Override
    public String getPathOfImageToBePosted()
    {
        return tip.getPathOfImageToBePosted();
    }

    @Override
    public void deleteItem()
    {
        tip.deleteItem();
    }

    @Override
    public void toggleFix()
    {
        tip.toggleFix();
    }

    @Override
    public void saveToGallery()
    {
        tip.saveToGallery();
    }

    @Override
    public void showItemDetails()
    {
        tip.showItemDetails();
    }

    @Override
    public void changeBrightness()
    {
        tip.changeBrightness();
    }

    @Override
    public void mirrorItem()
    {
        tip.mirrorItem();
    }

    @Override
    public void openLink(String binding)
    {
        tip.openLink(binding);
    }

    @Override
    public void hideSearchProgress()
    {
        loaderView.hideLoader();
    }

    @Override
    public void showRetryState()
    {
        resetMenus();
        photoView.showRetry();
    }

    @Override
    public void hideProgressBar()
    {
        photoView.hideProgressBar();
    }

    @Override
    public void destroy()
    {
        toolbar.destroy();
        tip.destroy();
    }

    @Override
    public void pause()
    {
        toolbar.pause();
        tip.pause();
    }

    @Override
    public void clearSearchUi()
    {
        loaderView.showLoader();
    }

    @Override
    public boolean isHidden()
    {
        // Inverts visibility. ToolbarPresenter acts only when this returns true.
        return !photoView.isViewVisible();
    }

    @Override
    public void start()
    {
        toolbar.start();
        tip.start();
    }

    @Override
    public void stop()
    {
        toolbar.stop();
        tip.stop();
    }

    @Override
    public void hideLoadingState()
    {
        photoView.hideLoading();
    }
}
