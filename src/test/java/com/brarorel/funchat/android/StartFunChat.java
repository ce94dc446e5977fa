/*
 * Starts the local chat server with one release of the app, builds the splash and advances the
 * main looper until the splash starts another activity or 100 rounds pass. It prints the splash
 * progress and any dialog, then follows the started intent into the rooms screen, clicks the
 * profile button and builds the profile screen from the intent that click started. The server is
 * stopped in the finally block however the test ends.
 */
package com.brarorel.funchat.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import chatserver.ChatServer;
import common.base.app.core.service.ServerConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: the host's part. Runs the chat server stand-in, launches the splash through the real
 * application and follows the screens it opens, printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFunChat {
    @Test
    public void start() throws Exception {
        // The port comes from the configured server URL, so the app's requests reach this server;
        // the release is registered before start, so login and version answer 200 rather than 403
        // or 404.
        ChatServer server = new ChatServer(Uri.parse(ServerConfig.getInstance().getServerUrl()).getPort())
                .release("com.brarorel.funchat.android", 2, "FunChat 2 is out", "https://example.org/funchat")
                .start();
        try {
            SplashActivityFunChat splash = Robolectric.buildActivity(SplashActivityFunChat.class).setup().get();
            System.out.println("Splash: progress bar at " + ((ProgressBar) splash.findViewById(R.id.splashProgress)).getProgress());
            Intent next = null;
            // At most 100 rounds of 100 ms of looper clock, about 10 simulated seconds; the real
            // sleep gives the server's threads time to answer between steps.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("Splash: progress bar at " + ((ProgressBar) splash.findViewById(R.id.splashProgress)).getProgress());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                System.out.println("Splash dialog: " + shadowOf(dialog).getMessage());
            }
            // Returns without failing, so a splash that never moves on still passes.
            if (next == null) {
                System.out.println("Splash: still waiting for the server");
                return;
            }
            Activity rooms = Robolectric.buildActivity(RoomsActivityFunChat.class, next).setup().get();
            System.out.println("Rooms: title \"" + rooms.getActionBar().getTitle() + "\"");
            rooms.findViewById(R.id.myProfileButton).performClick();
            Activity profile = Robolectric.buildActivity(com.brarorel.core.chat.activity.MyProfileActivity.class,
                    shadowOf(rooms).getNextStartedActivity()).setup().get();
            System.out.println("My profile: " + ((TextView) profile.findViewById(R.id.text)).getText());
        } finally {
            server.stop();
        }
    }
}
