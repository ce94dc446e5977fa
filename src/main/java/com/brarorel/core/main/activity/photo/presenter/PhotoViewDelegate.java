/*
 * Gives each sub-presenter one PhotoViewContract to call and gives PhotoPresenter one
 * PhotoViewListener. Some calls bundle steps: resetMenus clears the item menu and then finishes
 * the toolbar action, and finishShare, showRetryState and showMenuItem each add a step to a single
 * forward. reload refreshes the item menu, then the toolbar, then restarts the photo load.
 * Lifecycle calls (start, stop, resume, pause, destroy) reach only the item menu and the toolbar.
 */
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
 * Routes view calls to collaborators by type. All four public fields and loaderView must be set
 * before their first call.
 */
public class PhotoViewDelegate implements PhotoViewContract, PhotoViewListener
{
    public ToolbarContract toolbar;

    public ShareContract share;

    public ItemMenuContract itemMenu;

    /**
     * In setActivity this is PhotoPresenter itself, so progress, retry and reload calls come back
     * to it.
     */
    public ItemActionContract photoView;

    /**
     * Set to the categories panel, which shows and hides the search spinner.
     */
    private LoaderView loaderView;

    @Override
    public void setLoaderView(LoaderView loaderView)
    {
        this.loaderView = loaderView;
    }

    @Override
    public void onMenuAction(Object o)
    {
        itemMenu.onMenuClick(o);
    }

    @Override
    public void hideToolbar()
    {
        toolbar.hideToolbar();
    }

    @Override
    public void setZoom(double zoom)
    {
        toolbar.setZoom(zoom);
    }

    @Override
    public void setProgress(int progress)
    {
        photoView.setProgress(progress);
    }

    @Override
    public void showItemInfo(DataItem item)
    {
        itemMenu.showItemInfo(item);
    }

    @Override
    public void showMenuItem(String label, DataItem item)
    {
        itemMenu.showMenuItem(label, item);
        // The toolbar is refreshed after the menu entry is shown, so it reflects the new entry.
        toolbar.updateToolbar();
    }

    @Override
    public void resume()
    {
        itemMenu.resume();
        toolbar.resume();
    }

    @Override
    public void onShareAction(int id)
    {
        share.onMenuClick(id);
    }

    @Override
    public void showDetails(DataItem item)
    {
        toolbar.showItemDetail(item);
    }

    @Override
    public void reload()
    {
        itemMenu.reload();

        toolbar.reload();

        // PhotoPresenter.reload only starts a load when none is in flight.
        photoView.reload();
    }

    @Override
    public void hideTip()
    {
        toolbar.hideTip();
    }

    @Override
    public void resetMenus()
    {
        itemMenu.clearMenu();
        // Used after each menu click and by finishShare and showRetryState, so any open item menu
        // and toolbar action end together.
        toolbar.finishAction();
    }

    @Override
    public void finishShare()
    {
        resetMenus();
        toolbar.finishShare();
    }

    @Override
    public void sendToBack()
    {
        toolbar.sendToBack();
    }

    @Override
    public String getPathOfImageToBePosted()
    {
        return toolbar.getPathOfImageToBePosted();
    }

    @Override
    public void deleteItem()
    {
        toolbar.deleteItem();
    }

    @Override
    public void toggleFix()
    {
        toolbar.toggleFix();
    }

    @Override
    public void saveToGallery()
    {
        toolbar.saveToGallery();
    }

    @Override
    public void showItemDetails()
    {
        toolbar.showItemDetails();
    }

    @Override
    public void changeBrightness()
    {
        toolbar.changeBrightness();
    }

    @Override
    public void mirrorItem()
    {
        toolbar.mirrorItem();
    }

    @Override
    public void openLink(String binding)
    {
        toolbar.openLink(binding);
    }

    @Override
    public void hideSearchProgress()
    {
        // Pairs with clearSearchUi: the spinner is shown when a swipe search begins and hidden
        // when its result arrives.
        loaderView.hideLoader();
    }

    @Override
    public void showRetryState()
    {
        resetMenus();
        // Menus are reset before the retry state is shown.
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
        itemMenu.destroy();
        toolbar.destroy();
    }

    @Override
    public void pause()
    {
        itemMenu.pause();
        toolbar.pause();
    }

    @Override
    public void clearSearchUi()
    {
        loaderView.showLoader();
    }

    @Override
    public boolean isHidden()
    {
        // ToolbarPresenter acts only while this returns true, that is while the photo view reports
        // itself not visible.
        return !photoView.isViewVisible();
    }

    @Override
    public void start()
    {
        itemMenu.start();
        toolbar.start();
    }

    @Override
    public void stop()
    {
        itemMenu.stop();
        toolbar.stop();
    }

    @Override
    public void hideLoadingState()
    {
        photoView.hideLoading();
    }
}
