/*
 * Central presenter for the photo screen: it wires the loader, tips and sub-presenters in
 * setActivity and then relays lifecycle and view events. It uses two views: view (the PhotoView
 * panel) for display, and viewRef (the PhotoViewDelegate) for menus, toolbar and search progress.
 * loadingInProgress keeps a second load from starting until the loader calls clearLoading.
 * touchSwiping blocks further swipe searches until onSearchResult, resetTouch or onItemSelected
 * clears it. setActivity reads photoMainPresenter, itemMenuPresenter and sharePresenter, so they
 * must be assigned first, and resume also needs categoriesPresenter.
 */
package com.brarorel.core.main.activity.photo.presenter;

import android.app.Activity;
import android.view.MotionEvent;

import app.common.base.R;

import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.PhotoCache;
import com.brarorel.core.main.activity.photo.loader.ItemLoaderPresenter;
import com.brarorel.core.main.activity.photo.loader.contract.ItemLoaderContract;
import com.brarorel.core.main.activity.photo.model.contract.PhotoModel;
import com.brarorel.core.main.activity.photo.presenter.api.ICategoriesPresenter;
import com.brarorel.core.main.activity.photo.presenter.api.IPhotoPresenter;
import com.brarorel.core.main.activity.photo.presenter.api.ISharePresenter;
import com.brarorel.core.main.activity.photo.presenter.contract.ItemActionContract;
import com.brarorel.core.main.activity.photo.presenter.contract.PhotoViewContract;
import com.brarorel.core.main.activity.photo.tip.TipHandler;
import com.brarorel.core.main.activity.photo.tip.TipPresenter;
import com.brarorel.core.main.activity.photo.view.CategoriesView;
import com.brarorel.core.main.activity.photo.view.contract.PhotoView;
import com.brarorel.core.main.activity.photo.view.contract.PhotoViewListener;

import common.base.app.core.AppContext;
import common.base.app.core.model.DataItem;
import common.base.app.core.util.Logger;
import common.base.app.res.Strings;

import java.lang.ref.WeakReference;
import java.util.List;

public class PhotoPresenter extends BasePresenter<PhotoView, PhotoModel> implements ItemActionContract, IPhotoPresenter {
    /**
     * Created in setActivity; showScaleTip and showContextTip use it.
     */
    public TipHandler tipPresenter;

    public ItemLoaderContract loader;

    private WeakReference<PhotoViewContract> viewRef;

    private boolean touchSwiping;

    private boolean loadingInProgress = false;

    /**
     * Assigned from outside; resume calls it, so it must be set before then.
     */
    public ICategoriesPresenter categoriesPresenter;

    /**
     * Must be set before setActivity, which attaches the delegate to it.
     */
    public ItemMenuPresenter itemMenuPresenter;

    public ToolbarPresenter photoMainPresenter;

    public ISharePresenter sharePresenter;

    /** The view delegate, as the controller side drives it. */
    private PhotoViewListener listener;

    /**
     * Links the parts that the activity does not: the loader, the tips, the items panel as this
     * presenter's view, the photo cache as its model, and one view delegate between the
     * presenters.
     */
    @Override
    public void setActivity(Activity activity) {
        ItemLoaderPresenter itemLoader = new ItemLoaderPresenter();
        // The loader reports its results back here through ItemActionContract.
        itemLoader.attachView(this);
        loader = itemLoader;
        tipPresenter = new TipPresenter(activity);
        CategoriesView panel = activity.findViewById(R.id.categoriesView);
        // Chosen by argument type, this attachView sets the inherited display view, while the one
        // at the end sets viewRef to the delegate.
        attachView(panel);
        model = PhotoCache.getInstance();

        PhotoViewDelegate delegate = new PhotoViewDelegate();
        delegate.toolbar = photoMainPresenter;
        delegate.share = sharePresenter;
        delegate.itemMenu = itemMenuPresenter;
        delegate.photoView = this;
        // The same panel shows and hides search progress through the delegate.
        delegate.setLoaderView(panel);
        attachView(delegate);
        photoMainPresenter.attachView(delegate);
        itemMenuPresenter.attachView(delegate);
        sharePresenter.attachView(delegate);
        listener = delegate;
    }

    @Override
    public void load() {
        // Starting the load first and then handling visibility also fetches the categories when
        // the view is already visible.
        startLoading();
        onVisibilityChanged(isViewVisible());
    }

    @Override
    public void start() {
        listener.start();
    }

    @Override
    public void stop() {
        listener.stop();
    }

    @Override
    public void onMenuItemSelected(int id) {
        listener.onShareAction(id);
    }

    @Override
    public void onPopupButtonPressed(Object tag) {
        listener.onMenuAction(tag);
    }

    @Override
    public void onBrightClick() {
        viewRef.get().changeBrightness();
    }

    /** A tap on the photo dismisses the placed item's menu and brings the items panel back. */
    @Override
    public void handleSingleTap() {
        viewRef.get().hideToolbar();
        viewRef.get().resetMenus();
        view.get().showPanel();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        loader.onVisibilityChanged(isVisible);
    }

    private void startSearch(String what) {
        loader.search(what);
    }

    @Override
    public void showProgress() {
        view.get().showProgress();
    }

    @Override
    public void startLoading() {
        // Stays true until clearLoading runs at the end of LoadItemsTask, so startLoading and
        // reload do nothing while a load is in flight.
        if (loadingInProgress) return;

        loadingInProgress = true;
        view.get().showLoadingView();
        loader.loadItems();
    }

    @Override
    public void resetTouch() {
        touchSwiping = false;
        view.get().showProgress();
    }

    public void showContextTip() {
        tipPresenter.showContextTip();
    }

    public void showScaleTip() {
        tipPresenter.showScaleTip();
    }

    @Override
    public void setProgress(int progress) {
        view.get().setProgress(progress);
    }

    @Override
    public void onTouch(MotionEvent event, String path, String currentPath) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger always tries a swipe search; a move tries it only when it is
                // steep.
                swipeSearch(path, currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getHistorySize() > 0) {
                    // The change is measured against the oldest historical sample in this event
                    // batch.
                    float deltaX = event.getX() - event.getHistoricalX(0);
                    float deltaY = event.getY() - event.getHistoricalY(0);
                    // a move steeper than 45 degrees counts as a swipe
                    double angle = Math.atan(deltaY / deltaX);
                    // For example, deltaX 3 and deltaY 4 give atan(1.33), about 0.93, which is
                    // above PI/4 (about 0.79), so it is a swipe. A deltaX of 0 gives plus or minus
                    // PI/2 and also counts, while 0/0 gives NaN and does not.
                    if (Math.abs(angle) > (Math.PI / 4)) {
                        swipeSearch(path, currentPath);
                    }
                }
                break;
        }
        Logger.debug(String.format("<<<<< Motion Event Action %d", event.getAction()));
    }

    @Override
    public void attachView(PhotoViewContract view) {
        viewRef = new WeakReference<PhotoViewContract>(view);
    }

    @Override
    public void addItem(PhotoItem item) {
        view.get().showItem(item.getBitmap(), item.getName(), item.getPath());
    }

    public void swipeSearch(String path, String currentPath) {
        // Only one swipe search runs at a time, and none runs when currentPath is already cached.
        if (touchSwiping) return;

        if (!isCached(currentPath)) {
            touchSwiping = true;
            view.get().showProgress();
            prepareSearch(path);
        }
    }

    @Override
    public void onSearchResult(String query, List<String> results) {
        // Clears the swipe guard and shows no results both for null results, which come from a
        // failed search, and for an empty list.
        viewRef.get().hideSearchProgress();
        touchSwiping = false;
        if (results != null && results.size() > 0)
            view.get().showSearchResult(query);
        else
            view.get().showNoResults();
    }

    @Override
    public void setItems(List<String> items) {
        viewRef.get().resetMenus();
        view.get().setItems(items);
    }

    @Override
    public void resume() {
        super.resume();
        loader.subscribe();
        listener.resume();
        categoriesPresenter.resume();
    }

    @Override
    public void onZoomChanged(double zoom) {
        viewRef.get().setZoom(zoom);
    }

    public void prepareSearch(String path) {
        viewRef.get().clearSearchUi();
        startSearch(path);
    }

    @Override
    public void reload() {
        startLoading();
    }

    @Override
    public void onItemSelected(DataItem item) {
        touchSwiping = false;
        if (item == null) return;

        view.get().showProgress();

        // The first placed item, with the cache empty, gets the scale tip and the second gets the
        // context tip; TipPresenter shows each of them at most once.
        if (PhotoCache.getInstance().size() == 0) {
            showScaleTip();
        } else if (1 == PhotoCache.getInstance().size()) {
            showContextTip();
        }

        String binding = item.getDescription();
        // bindings of the form font|<path>|<size> apply a font instead of an item
        if (binding != null && !binding.isEmpty() && binding.startsWith("font|")) {
            // For example, "font|/a.ttf|12.5" gives path "/a.ttf" and size 12.5. A missing part
            // throws ArrayIndexOutOfBoundsException, and a non-numeric size throws
            // NumberFormatException.
            String[] params = binding.split("\\|");

            String path = params[1];
            float size = Float.parseFloat(params[2]);

            view.get().showFont(path, size);
        } else {
            viewRef.get().showDetails(item);
        }
    }

    public boolean isCached(String path) {
        return model.isCached(path);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Bitmaps of the last loaded list are recycled on teardown, so items must not be drawn
        // after destroy.
        loader.recycleBitmaps();
        listener.destroy();
    }

    @Override
    public void showEmpty() {
        view.get().showEmptyState();
    }

    @Override
    public void hideProgressBar() {
        view.get().hideProgressBar();
    }

    @Override
    public void pause() {
        super.pause();
        loader.unsubscribe();
        listener.pause();
    }

    @Override
    public void showRetry() {
        view.get().showRetry();
    }

    @Override
    public void hideLoading() {
        view.get().hideLoading();
    }

    @Override
    public boolean isViewVisible() {
        return view.get().isViewVisible();
    }

    @Override
    public String getNewItemsMessage() {
        // The count is appended directly after the resource string, for example the string
        // followed by "5".
        return String.format("%s%d", AppContext.get().getString(Strings.new_items_downloaded), loader.getCachedCount());
    }

    @Override
    public void clearLoading() {
        // Re-enables startLoading; LoadItemsTask calls this after adding its items.
        loadingInProgress = false;
    }

    @Override
    public void clearSearch() {
        loader.clearSearchResults();
    }
}
