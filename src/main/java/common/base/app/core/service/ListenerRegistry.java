/*
 * Keeps the items store's listeners and delivers events to them on the main thread through a
 * Handler. register and unregister may be called from any thread, and notifySearchStarted may be
 * called from a worker thread.
 */
package common.base.app.core.service;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import common.base.app.core.listener.ItemsListener;

/**
 * The items store's listeners; events reach them on the main thread.
 */
public class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();

    private final List<ItemsListener> listeners = new ArrayList<ItemsListener>();
    /**
     * Bound to the main looper, so each posted event runs on the main thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public synchronized void register(ItemsListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregister(ItemsListener listener) {
        listeners.remove(listener);
    }

    public void notifySearchStarted(String query) {
        mainHandler.post(() -> {
            // Iterates over a snapshot, so a listener that registers or unregisters during its
            // callback does not disturb the loop.
            for (ItemsListener listener : copy()) {
                listener.onSearchStarted(query);
            }
        });
    }

    /**
     * Taken under the same lock as register and unregister, so the copy never sees the list in the
     * middle of a change.
     */
    private synchronized List<ItemsListener> copy() {
        return new ArrayList<ItemsListener>(listeners);
    }
}
