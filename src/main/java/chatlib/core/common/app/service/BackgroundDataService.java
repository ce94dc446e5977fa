/*
 * A process-wide singleton made by BaseApplication.onCreate. startAsync loads session-dependent
 * data on a worker thread. Results and failures are posted to the main looper before any listener
 * sees them, and listeners are only read there. reportFailure makes its choice between listeners
 * and a notification only when the main thread runs the post.
 */
package chatlib.core.common.app.service;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import chatlib.core.common.app.BaseApplication;
import chatlib.core.common.data.net.SessionManager;
import com.brarorel.core.chat.model.User;
import common.base.app.core.util.Logger;
import common.base.app.res.Strings;

/**
 * Loads the session's data off the main thread and reports to its listeners on the main thread.
 * A message that no listener takes becomes a notification of the application.
 */
public class BackgroundDataService {
    /**
     * Every callback runs on the main thread, posted through mainHandler.
     */
    public interface Listener {
        void onDismiss();

        void onInitRequired();

        void onMessage(String message);

        void onUserLoaded(User user);
    }

    /**
     * Null until init runs; getInstance returns it as it is.
     */
    private static BackgroundDataService instance;

    private final BaseApplication application;
    /**
     * Registration order is the dispatch order, and addListener skips a listener already present
     * by equals.
     */
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BackgroundDataService(BaseApplication application) {
        this.application = application;
    }

    /** Called by the application when the process starts. */
    public static void init(BaseApplication application) {
        instance = new BackgroundDataService(application);
    }

    public static BackgroundDataService getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void startAsync() {
        // Each call starts its own thread, and calls are not merged, so two calls run two loads.
        new Thread(this::load).start();
    }

    private void load() {
        SessionManager session = SessionManager.getInstance();
        // Without a logged-in user, listeners get onInitRequired, and neither the update check nor
        // the user delivery happens.
        if (!session.isReady()) {
            deliver(Listener::onInitRequired);
            return;
        }
        try {
            // The update check runs before the user is delivered, so if it throws, onUserLoaded is
            // never called and the failure goes to reportFailure instead.
            UpdateManager.getInstance().load();
            User user = session.getUser();
            deliver(listener -> listener.onUserLoaded(user));
        } catch (IOException e) {
            reportFailure(e);
        }
    }

    /** Tells the listeners, or else the user through a notification, that the server failed. */
    public void reportFailure(Exception e) {
        Logger.error(e.getMessage());
        // The text is read on the calling thread, while the choice below is made later on the main
        // thread.
        String message = application.getString(Strings.connection_error);
        mainHandler.post(() -> {
            // With no listener registered at that moment, for example once every screen has
            // removed itself, the message becomes the application's notification.
            if (listeners.isEmpty()) {
                application.showNotification(message);
            } else {
                dispatch(listener -> listener.onMessage(message));
            }
        });
    }

    private void deliver(Consumer<Listener> call) {
        mainHandler.post(() -> dispatch(call));
    }

    private void dispatch(Consumer<Listener> call) {
        // Iterating over a copy lets a listener add or remove listeners while it is being called
        // without disturbing the loop.
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            call.accept(listener);
        }
    }
}
