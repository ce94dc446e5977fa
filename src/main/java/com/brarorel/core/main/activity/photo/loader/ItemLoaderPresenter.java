/*
 * Loads small-size image items and runs text searches off the main thread with AsyncTask, then
 * reports results to an ItemActionContract view held by a weak reference. loadItems starts a
 * LoadItemsTask. Its background step fills the shared items list from ImageService, and its
 * post-execute step turns every item that has a bitmap into a PhotoItem for the view and then
 * calls clearLoading. search runs a SearchTask that hands the query and its results, null on
 * failure, to onSearchResult. attachView must run before any call that reaches the view, and
 * recycleBitmaps works on whatever list the last load stored.
 */
package com.brarorel.core.main.activity.photo.loader;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brarorel.core.main.activity.photo.loader.contract.ItemLoaderContract;
import com.brarorel.core.main.activity.photo.presenter.PhotoItem;
import com.brarorel.core.main.activity.photo.presenter.contract.ItemActionContract;

import common.base.app.core.ImageSize;
import common.base.app.core.listener.ItemsListener;
import common.base.app.core.model.DataItem;
import common.base.app.core.service.ListenerRegistry;
import common.base.app.core.service.store.ImageService;
import common.base.app.core.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ItemLoaderPresenter implements ItemsListener, ItemLoaderContract
{
    /**
     * Written by the background step of LoadItemsTask and read in onPostExecute and
     * recycleBitmaps; it stays null until a load finishes.
     */
    private List<DataItem> items;

    /**
     * Cached category names: null means the next visible transition reads them again from
     * ImageService, which is what clearSearchResults forces.
     */
    private List<String> searchResults;

    private ImageService imageService = ImageService.getInstance();

    /**
     * A weak reference, so this presenter does not keep the view alive; get() returns null once
     * the view has been collected.
     */
    private WeakReference<ItemActionContract> viewRef;

    @Override
    public void subscribe()
    {
        // Registering with ListenerRegistry lets it call this presenter back as an ItemsListener
        // until unsubscribe removes it.
        ListenerRegistry.getInstance().register(this);
    }

    @Override
    public void unsubscribe()
    {
        ListenerRegistry.getInstance().unregister(this);
    }

    @Override
    public void onResume()
    {
    }

    public void attachView(ItemActionContract view)
    {
        viewRef = new WeakReference<ItemActionContract>(view);
    }

    @Override
    public void search(String what)
    {
        // A new task is made on every call because an AsyncTask instance can be executed only
        // once.
        new SearchTask(what).execute();
    }

    @Override
    public void clearSearchResults()
    {
        searchResults = null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible)
    {
        if (isVisible)
        {
            // Categories are fetched only on the first visible transition after construction or
            // after clearSearchResults; later ones reuse the cached list and do not call setItems.
            if (searchResults == null)
            {
                // The ArrayList constructor copies the category collection, so the view gets a
                // list apart from the service's own.
                searchResults = new ArrayList<String>(ImageService.getInstance().getCategories());
                viewRef.get().setItems(searchResults);
            }
        }
    }

    @Override
    public int getCachedCount()
    {
        return imageService.getNewItemCount();
    }


    @Override
    public void recycleBitmaps()
    {
        // Nothing has been loaded yet, so there is nothing to recycle.
        if (items == null)
            return;

        for (DataItem item : items)
        {
            Bitmap bm = item.getBitmap();
            if (bm != null)
            {
                // After recycle the pixel memory is freed and the bitmap must not be drawn again,
                // so this belongs only at teardown.
                bm.recycle();
            }
        }
    }

    @Override
    public void onSearchStarted(String query)
    {
        viewRef.get().startLoading();
    }

    @Override
    public void onLoadingChanged(boolean show)
    {
        if (show)
        {
            viewRef.get().startLoading();
        }
        else
        {
            viewRef.get().hideLoading();
        }
    }

    @Override
    public void loadItems()
    {
        new LoadItemsTask().execute();
    }

    public class LoadItemsTask extends AsyncTask<Void, Void, Void>
    {

        /**
         * Hook for a subclass to filter items by path; this default accepts every path.
         */
        protected boolean accept(String path)
        {
            return true;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Runs on a worker thread; the list replaces the outer field and is read back on the
            // main thread in onPostExecute.
            items = imageService.loadItems(ImageSize.eSmall);

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // An empty list shows the empty state, and the loop below then adds nothing before
            // clearLoading runs.
            if (items.size() == 0)
                viewRef.get().showEmpty();

            for (DataItem item : items)
            {
                // Items with no bitmap cannot be shown, so they are skipped along with null
                // entries.
                if (item == null )
                    continue;
                if (item.getBitmap() == null)
                    continue;

                if (accept(item.getPath())) {
                    Bitmap bitmap = item.getBitmap();
                    String path = item.getPath();
                    // The PhotoItem's name is taken from the item's link field.
                    String name = item.getLink();

                    PhotoItem photo = new PhotoItem();
                    photo.setBitmap(bitmap);
                    photo.setName(name);
                    photo.setPath(path);

                    viewRef.get().addItem(photo);
                }
            }
            // Runs after every item is added; in PhotoPresenter this resets loadingInProgress so
            // that the next startLoading is allowed.
            viewRef.get().clearLoading();
        }
    }

    final class SearchTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Stays null when the search throws, and the view then receives null results.
         */
        List<String> results = null;

        String query = "";

        public SearchTask(String query)
        {
            this.query = query;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // Any exception is logged by its message only, leaving results null.
                results = imageService.search(query);
            }
            catch (Exception e)
            {
                Logger.error(e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // onPostExecute runs on the main thread, so the view can be touched here.
            viewRef.get().onSearchResult(query, results);
        }

    }
}
