package common.base.app.core.listener;

/**
 * Hears the items store's events, on the main thread.
 */
public interface ItemsListener {
    void onSearchStarted(String query);

    void onLoadingChanged(boolean show);
}
