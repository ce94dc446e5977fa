/*
 * Checks the rooms screen: its action bar, the private chat opened from sender extras, the
 * settings and profile screens opened by home and buttons, and the background service starting on
 * window focus. launch builds the screen with optional sender extras; open takes the next started
 * intent, checks its class and builds that activity from it; shown reads an activity's text view.
 */
package com.brarorel.funchat.android;

import static com.brarorel.funchat.android.Server.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import chatlib.core.common.app.service.BackgroundDataService;
import chatlib.core.common.data.net.SessionManager;
import chatserver.ChatServer;
import com.brarorel.core.chat.activity.MyProfileActivity;
import com.brarorel.core.chat.activity.PrivateChatActivity;
import com.brarorel.core.chat.model.User;
import com.brarorel.core.main.activity.SettingsActivity;
import common.base.app.net.chat.ChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    private static RoomsActivityFunChat launch(String senderId, String senderName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomsActivityFunChat.class);
        // Extras are added only when a sender name is given, so a null name launches plainly.
        if (senderName != null) {
            intent.putExtra(PrivateChatActivity.EXTRA_SENDER_ID, senderId);
            intent.putExtra(PrivateChatActivity.EXTRA_SENDER_NAME, senderName);
        }
        return Robolectric.buildActivity(RoomsActivityFunChat.class, intent).setup().get();
    }

    private static Activity open(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    private static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void plainLaunchShowsTitleAndSettingsAsHome() {
        // An empty sender id with the name Ann is expected to behave like no extras: the title is
        // FunChat, home is shown as up, and no chat opens.
        for (String senderId : new String[]{null, ""}) {
            RoomsActivityFunChat rooms = launch(senderId, senderId == null ? null : "Ann");
            ActionBar bar = rooms.getActionBar();
            assertEquals("FunChat", bar.getTitle());
            assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertNull(shadowOf(rooms).getNextStartedActivity());
        }
    }

    @Test
    public void privateMessageOpensPrivateChatOnce() {
        RoomsActivityFunChat rooms = launch("7", "Ann");
        // The sender extras are removed once used, so the chat opens only once; it shows Ann and
        // stores contact 7 in ChatManager's session.
        assertFalse(rooms.getIntent().hasExtra(PrivateChatActivity.EXTRA_SENDER_ID));
        Activity chat = open(rooms, PrivateChatActivity.class);
        assertEquals("Ann", shown(chat));
        assertEquals("7", ChatManager.getInstance().getSession().getContact().id);
    }

    @Test
    public void homeAndButtonsOpenSettingsAndProfile() throws Exception {
        // The server serves only the login; the profile text later comes from the user that the
        // session holds.
        ChatServer server = Server.start(1);
        try {
            SessionManager.getInstance().start();
            waitFor(() -> SessionManager.getInstance().isReady());
        } finally {
            server.stop();
        }
        RoomsActivityFunChat rooms = launch(null, null);
        assertTrue(rooms.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The home item opens settings, which shows the local server's address; the settings
        // button does the same, and the profile button shows the user as "user1 (1)".
        assertEquals("http://localhost:18642/", shown(open(rooms, SettingsActivity.class)));
        rooms.findViewById(R.id.settingsButton).performClick();
        open(rooms, SettingsActivity.class);
        rooms.findViewById(R.id.myProfileButton).performClick();
        assertEquals("user1 (1)", shown(open(rooms, MyProfileActivity.class)));
    }

    @Test
    public void focusStartsServiceAndOtherItemsOpenTheirIntent() throws Exception {
        RoomsActivityFunChat rooms = launch(null, null);
        // A one-element array lets the anonymous listener set a flag that the lambda below can
        // read.
        boolean[] initRequired = {false};
        BackgroundDataService.getInstance().addListener(new BackgroundDataService.Listener() {
            public void onDismiss() {
            }

            public void onInitRequired() {
                initRequired[0] = true;
            }

            public void onMessage(String message) {
            }

            public void onUserLoaded(User user) {
            }
        });
        // Window focus starts the background data service, which is expected to call
        // onInitRequired on every listener.
        rooms.onWindowFocusChanged(true);
        waitFor(() -> initRequired[0]);

        RoboMenuItem item = new RoboMenuItem(42);
        // The item carries its own intent, which the screen is expected to start as is.
        item.setIntent(new Intent(rooms, MyProfileActivity.class));
        rooms.onOptionsItemSelected(item);
        open(rooms, MyProfileActivity.class);
    }
}
