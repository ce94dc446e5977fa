/*
 * Splash screen that animates a progress bar while the background data service loads the user,
 * then moves to the rooms screen. startAnimation animates to 80, and after splashDelay,
 * SplashDelayRunnable registers this activity as a listener, starts the service and stores an
 * OpenRoomsRunnable in pendingRunnable. The service callbacks drive the rest: onInitRequired
 * checks connectivity and starts the session, onMessage shows a retry dialog, and the first
 * onUserLoaded animates to 100 and posts pendingRunnable. The messageShown and navigated flags
 * keep the dialog and the navigation from repeating.
 */
package com.brarorel.funchat.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import chatlib.core.common.data.net.ConnectionChecker;
import chatlib.core.common.data.net.SessionManager;
import chatlib.core.common.app.util.DialogUtils;
import common.base.app.core.util.Logger;
import chatlib.core.common.app.service.UpdateManager;
import chatlib.core.common.app.service.BackgroundDataService;
import common.base.app.ui.MessageType;

import com.brarorel.core.chat.model.User;
import com.brarorel.core.main.activity.BaseSplashActivity;

public class SplashActivityFunChat extends BaseSplashActivity implements BackgroundDataService.Listener {

    Runnable pendingRunnable;
    /**
     * Package-visible so RetryClickListener can clear it; while it is true, further messages show
     * no dialog.
     */
    boolean messageShown;
    private boolean navigated;

    /**
     * Delay in milliseconds, used both before the service starts and before leaving for the rooms
     * screen.
     */
    private final int splashDelay = 1000;

    private void checkForUpdate() {
        UpdateManager.UpdateInfo updateInfo = UpdateManager.getInstance().getUpdateInfo();
        if (updateInfo == null) {
            return;
        }
        // Runs on every resume, so the prompt reappears whenever UpdateManager still holds update
        // info.
        DialogUtils.showDialog(this, updateInfo.message, MessageType.eInfo,
                null, false, new IntentLaunchClickListener(this, updateInfo));
    }

    final void openRooms() {
        startActivity(new Intent(this, RoomsActivityFunChat.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    private void showRetryDialog(String message) {
        if (messageShown) {
            return;
        }
        messageShown = true;

        DialogUtils.showDialog(this, message, MessageType.eInfo, null, false,
                new RetryClickListener(this));
    }

    @Override
    protected Intent createNextIntent() {
        return null;
    }

    @Override
    protected void startAnimation() {
        this.animateProgress(80, 1000);

        handler.postDelayed(new SplashDelayRunnable(this), splashDelay);
    }

    class ConnectivityTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Any exception from the check counts as no connection, and its message is logged.
            Boolean result = true;
            try {
                result = new ConnectionChecker().check();
            } catch (Exception e) {
                result = false;
                Logger.log(e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                showRetryDialog(getString(R.string.connection_error));
                return;
            }
            // onPostExecute runs on the main thread, so the dialog and the session start happen
            // there.
            SessionManager.getInstance().start();
        }
    }

    protected void checkAndLoad() {
        // The connectivity check runs only while the session is not ready.
        if (!SessionManager.getInstance().isReady()) {
            new ConnectivityTask().execute();
        } else {
            SessionManager.getInstance().start();
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        Intent theIntent = getIntent();

        if (theIntent != null) {
            // an existing task was brought to the front; close this extra splash
            if ((theIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
            }
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onInitRequired() {
        checkAndLoad();
    }

    @Override
    public void onMessage(String message) {
        showRetryDialog(message);
    }

    @Override
    public void onUserLoaded(User usr) {
        // Only the first loaded user triggers navigation; later callbacks return early.
        if (navigated) {
            return;
        }
        navigated = true;
        animateProgress(100, 1000);
        handler.postDelayed(pendingRunnable, splashDelay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton service so it no longer calls this finished activity.
        BackgroundDataService.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkForUpdate();

        android.support.v4.app.a_2.b(this);
    }

}
