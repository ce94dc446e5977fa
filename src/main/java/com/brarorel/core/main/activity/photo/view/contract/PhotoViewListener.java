package com.brarorel.core.main.activity.photo.view.contract;

import com.brarorel.core.main.activity.photo.LoaderView;

/**
 * The view delegate as the photo presenter drives it: view events and the lifecycle.
 */
public interface PhotoViewListener {
    void setLoaderView(LoaderView loaderView);

    void onMenuAction(Object o);

    void onShareAction(int id);

    void resume();

    void reload();

    void destroy();

    void pause();

    void start();

    void stop();

    void showRetryState();

    void hideLoadingState();
}
