/*
 * Operations of an item loader: subscription, search, visibility, cached bitmaps and loading
 * items.
 */
package com.brarorel.core.main.activity.photo.loader.contract;

public interface ItemLoaderContract {
    void subscribe();

    void unsubscribe();

    void onResume();

    void search(String what);

    void clearSearchResults();

    void onVisibilityChanged(boolean isVisible);

    int getCachedCount();

    void recycleBitmaps();

    void loadItems();
}
