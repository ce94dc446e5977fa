/*
 * At process start onCreate sets up the shared singletons in a fixed order, and showNotification
 * later posts one notification built from the subclass's channel, icon and tap intent.
 */
package chatlib.core.common.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;

import chatlib.core.common.app.service.BackgroundDataService;
import chatlib.core.common.data.net.SessionManager;
import common.base.app.core.AppContext;

/**
 * Keeps the application context, gives the session its app package and channel, and shows the
 * service messages that no screen listens to as notifications.
 */
public abstract class BaseApplication extends Application {
    protected abstract String getAppPackage();

    protected abstract String getDefaultChannel();

    public abstract PendingIntent getContentIntent();

    public abstract int getIconRes();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
        // SessionManager must exist before any load runs, since BackgroundDataService reads
        // SessionManager.getInstance() when it loads; AppContext is set first because the session
        // login and the update check both reach the context through it.
        SessionManager.init(getAppPackage(), getDefaultChannel());
        BackgroundDataService.init(this);
    }

    public void showNotification(String message) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // The channel id and its name are both the default channel string; creating it again with
        // the same id leaves the existing channel as it is, so this can run on every message.
        manager.createNotificationChannel(new NotificationChannel(getDefaultChannel(), getDefaultChannel(),
                NotificationManager.IMPORTANCE_DEFAULT));
        // Id 1 is reused, so a new message replaces the previous notification instead of adding
        // another, and auto-cancel removes it once tapped.
        manager.notify(1, new Notification.Builder(this, getDefaultChannel())
                .setSmallIcon(getIconRes())
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(message)
                .setContentIntent(getContentIntent())
                .setAutoCancel(true)
                .build());
    }
}
