/*
 * Runs the splash and startup flow against a local ChatServer, started through Server with a given
 * newest version. Each test builds the splash with a Robolectric controller; tearDown destroys it
 * and stops the server. A successful login opens the rooms screen once at full progress, and a
 * refused or offline start shows a dialog whose button retries. A newer server version brings up
 * an update dialog on resume, a message with no listener becomes a notification, and a splash
 * brought to the front finishes at once.
 */
package com.brarorel.funchat.android;

import static com.brarorel.funchat.android.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import chatlib.core.common.app.service.BackgroundDataService;
import chatlib.core.common.data.net.SessionManager;
import chatserver.ChatServer;
import com.brarorel.core.chat.model.User;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Tests that stop the server themselves set this to null, so tearDown doesn't stop it twice.
     */
    private ChatServer server;
    private ActivityController<SplashActivityFunChat> splash;

    @After
    public void tearDown() {
        if (splash != null) {
            splash.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    private SplashActivityFunChat launch(Intent intent) {
        splash = Robolectric.buildActivity(SplashActivityFunChat.class, intent).setup();
        return splash.get();
    }

    private int progress() {
        return ((ProgressBar) splash.get().findViewById(R.id.splashProgress)).getProgress();
    }

    @Test
    public void startLogsInAndOpensRoomsOnce() throws Exception {
        server = Server.start(1);
        SplashActivityFunChat activity = launch(null);
        // The rooms screen starts once login succeeds, and by then the progress bar reads 100 and
        // the user id is "1".
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RoomsActivityFunChat.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, progress());
        User first = SessionManager.getInstance().getUser();
        assertEquals("1", first.id);
        SessionManager.getInstance().start(); // the kept id logs in as the same user again
        // The second start produces a new User object, which is what this wait compares against,
        // and that user keeps id 1 with the name user1.
        waitFor(() -> SessionManager.getInstance().getUser() != first);
        assertEquals("user1 1", SessionManager.getInstance().getUser().name + " " + SessionManager.getInstance().getUser().id);
        // Three more seconds of looper time check that no second rooms screen starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedLoginShowsOneDialogWhoseButtonRetries() throws Exception {
        server = Server.serving().start(); // no app is released, so the login is refused
        SplashActivityFunChat activity = launch(null);
        waitFor(() -> ShadowAlertDialog.getShownDialogs().size() == 1);
        // A further message while the dialog is up adds no second dialog.
        activity.onMessage("again");
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(activity.getString(R.string.connection_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The retry button sets the progress back to 20 and tries again, and the repeated refusal
        // shows a second dialog with no screen started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(20, progress());
        waitFor(() -> ShadowAlertDialog.getShownDialogs().size() == 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineStartShowsMessageWhoseButtonRetries() throws Exception {
        SplashActivityFunChat activity = launch(null); // no server runs
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server starts only after the dialog appears, so it is the retry click that logs in
        // and opens the next screen.
        server = Server.start(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void serverDownAfterLoginReportsMessage() throws Exception {
        server = Server.start(1);
        SplashActivityFunChat activity = launch(null);
        waitFor(() -> SessionManager.getInstance().isReady());
        // Once the server is stopped after login, the restarted background data service reports a
        // message that shows as a dialog.
        server.stop();
        server = null;
        BackgroundDataService.getInstance().startAsync();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** Starts against a server whose newest version is given, then comes back to the splash. */
    private SplashActivityFunChat loadThenResume(int version) throws Exception {
        server = Server.start(version);
        SplashActivityFunChat activity = launch(null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The rooms intent is taken here, so tests that follow see only what the pause and resume
        // bring up.
        shadowOf(activity).getNextStartedActivity();
        splash.pause().resume();
        return activity;
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensItsLink() throws Exception {
        // A newest version of 2 brings up an update dialog whose button opens that version's link
        // with ACTION_VIEW; a version of 1 shows no dialog.
        SplashActivityFunChat activity = loadThenResume(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/v2", opened.getDataString());
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        loadThenResume(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void messageWithoutListenerBecomesNotificationOpeningRooms() throws Exception {
        SessionManager.getInstance().start(); // no server runs
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The failing start's message has no listener, so one notification is posted on channel
        // default_fun with the app's small icon, and its content intent opens the rooms screen.
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default_fun", notification.getChannelId());
        assertEquals(R.drawable.ic_gcm_fc, notification.getSmallIcon().getResId());
        assertEquals(RoomsActivityFunChat.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void splashBroughtToFrontFinishesAtOnce() throws Exception {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT makes the splash finish during setup, and it starts
        // nothing even after three seconds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivityFunChat.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivityFunChat activity = launch(intent);
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
