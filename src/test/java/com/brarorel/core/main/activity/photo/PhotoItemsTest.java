/*
 * Drives an opened photo screen under Robolectric to check how picked store items become placed
 * photo items, and what the item popup, the options menu and the save, share and chat flows do.
 * The setup stores two items and then opens the screen, so tile 0 is a cap with price and link
 * texts and tile 1 is a hat in a hats category. Helpers select tiles, press popup buttons by tag,
 * and read the latest alert dialog and the items held by the shared PhotoCache singleton. Chat
 * tests start a local ChatServer only long enough to get a ready session.
 */
package com.brarorel.core.main.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import app.common.base.R;
import app.common.base.core.data.PhotoItem;
import chatlib.core.common.data.net.SessionManager;
import chatserver.ChatServer;
import com.brarorel.funchat.android.Server;
import com.brarorel.core.chat.activity.PrivateChatActivity;
import com.brarorel.core.chat.model.ChatContact;
import com.brarorel.core.main.activity.photo.presenter.ItemMenuPresenter;
import com.brarorel.core.main.activity.photo.presenter.PhotoPresenter;
import common.base.app.core.model.DataItem;
import common.base.app.net.chat.ChatManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoItemsTest extends PhotoTestBase {
    private PhotoActivity activity;

    @Before
    public void openWithItems() throws Exception {
        // The cap's link binding carries btnname=2, which the tests expect to label the popup link
        // button "Download game".
        item(folder(""), "cap", "label=Cap\ntext=Warm\nprice=5\nlink=https://shop.example/cap btnname=2");
        item(folder("hats"), "hat", "label=Hat\ntext=hat_text");
        // The hat's text=hat_text is a key into this file, so its popup text is expected to read
        // "A hat".
        Files.write(new File(folder(""), "texts.properties").toPath(), "hat_text=A hat".getBytes());
        activity = open(null);
    }

    /**
     * Each selection taps the photo first, then clicks the tile and idles so the placing work and
     * its dialogs finish before the caller asserts.
     */
    private void select(int tile) {
        activity.onSingleTap();
        tiles().getChildAt(tile).performClick();
        idle();
    }

    /**
     * Message text of the most recently shown alert dialog.
     */
    private String lastDialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Indexes into the list that PhotoCache holds, so the order changes when a popup button
     * reorders the items.
     */
    private PhotoItem placed(int index) {
        return PhotoCache.getInstance().getItems().get(index);
    }

    /**
     * Popup buttons are found by their view tag, a numeric string, inside the popup view.
     */
    private void press(String tag) {
        activity.findViewById(R.id.popupView).findViewWithTag(tag).performClick();
    }

    /**
     * Reaches the item-menu presenter through a cast, so these tests rely on photoPresenter being
     * a PhotoPresenter.
     */
    private ItemMenuPresenter itemMenu() {
        return ((PhotoPresenter) activity.photoPresenter).itemMenuPresenter;
    }

    @Test
    public void selectedItemsArePlacedWithTheirMenuAndEachTipShowsOnce() {
        // The first placement shows the scaling tip, and the popup shows the cap's label, text,
        // link button and a "Fix" button.
        select(0);
        assertEquals("Pinch an item to scale it", lastDialog());
        assertEquals(1, PhotoCache.getInstance().size());
        assertTrue(shown(R.id.popupView));
        assertEquals("Cap", text(R.id.popupLabel));
        assertEquals("Warm", text(R.id.popupText));
        assertEquals("Download game", text(R.id.popupLinkButton));
        assertEquals("Fix", text(R.id.popupFixButton));

        // The second placement shows the context-menu tip instead, and the hat has no link, so its
        // link button is hidden.
        select(1);
        assertEquals("Tap an item on the photo for its menu", lastDialog());
        assertEquals("A hat", text(R.id.popupText));
        assertFalse(shown(R.id.popupLinkButton));
        // Counting the shown dialogs before a third selection proves that neither tip shows again.
        int dialogs = ShadowAlertDialog.getShownDialogs().size();
        select(0);
        assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void fontDescriptionAppliesTheFontInsteadOfAnItem() throws Exception {
        File font = new File(folder(""), "font.ttf");
        // A DataItem whose sixth argument reads font|path|size counts as a font description: the
        // screen sets the categories text size to 12.5 and places nothing.
        activity.photoPresenter.onItemSelected(new DataItem(null, "", "", "", "", "font|" + font + "|12.5", "", ""));
        assertEquals(12.5f, ((TextView) activity.findViewById(R.id.categoriesText)).getTextSize(), 0.01f);
        assertEquals(0, PhotoCache.getInstance().size());
    }

    @Test
    public void popupButtonsActOnThePlacedItem() {
        select(0);
        select(1);
        // After tag 101 the hat is first in the cache; tag 102 fixes it and hides the popup, and
        // the action click brings the popup back with "Unfix".
        press("101");
        assertEquals("Hat", placed(0).getImage().getLabel());
        press("102");
        assertTrue(placed(0).fixed);
        assertFalse(shown(R.id.popupView));
        ((PhotoPresenter) activity.photoPresenter).photoMainPresenter.onActionClick();
        assertEquals("Unfix", text(R.id.popupFixButton));
        // Tag 103 followed by the brightness click gives brightness 2, tag 104 mirrors the item,
        // and tag 105 removes it, leaving only the cap.
        press("103");
        activity.btnOnBrightClick(null);
        assertEquals(2f, placed(0).brightness, 0);
        press("104");
        assertTrue(placed(0).mirrored);
        press("105");
        assertEquals(1, PhotoCache.getInstance().size());
        assertEquals("Cap", placed(0).getImage().getLabel());
    }

    @Test
    public void detailsDescribeTheItemAndOpenItsLink() {
        select(0);
        // Tag 100 opens a details dialog that joins the price line and the buy text; its positive
        // button opens the https address of the binding.
        press("100");
        assertEquals("Price: 5\nBuy here!", lastDialog().trim());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://shop.example/cap", opened.getDataString());
        assertTrue(opened.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));

        itemMenu().openLink("market://details?id=a btnname=1");
        assertTrue(shadowOf(activity).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MARKET));
        // An item without details is described only by an HTML link to the items page on the local
        // server.
        assertTrue(itemMenu().describeItem(new DataItem(null, "", "", "", "", "", "", ""))
                .equals("<a href=\"http://localhost:18642/items\">Item info</a><br>"));
    }

    @Test
    public void linkButtonIsLabelledByItsBtnname() {
        // Each case pairs a binding with its expected label: btnname=1 gives "Get discount",
        // "btnname= 3" with a space still gives "More info", and no btnname gives the lower-case
        // "buy".
        String[][] cases = {{"https://a.b btnname=1", "Get discount"}, {"btnname= 3", "More info"}, {"https://a.b", "buy"}};
        for (String[] link : cases) {
            itemMenu().showDetails(new DataItem(null, "", link[0], "", "", "", "", ""));
            assertEquals(link[1], text(R.id.popupLinkButton));
        }
    }

    /**
     * Files in the public Pictures folder; listFiles gives null when that folder doesn't exist,
     * which counts as none.
     */
    private List<File> saved() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? List.of() : List.of(files);
    }

    /**
     * Delivers an options-menu choice by id as the system would, then idles for the work it
     * starts.
     */
    private void menu(int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    @Test
    public void saveComposesThePhotoIntoPicturesOnceStorageIsGranted() {
        // The network is made offline to show that saving needs no connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu(R.id.save_to_gallery);
        // The first save only asks for storage permission, with request code 100, and writes
        // nothing yet.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(saved().isEmpty());
        // A denied result shows a toast; a granted one then saves one picture and confirms it in a
        // dialog.
        activity.onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission to save pictures denied", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(1, saved().size());
        assertEquals("The picture is saved", lastDialog());

        shadowOf(activity).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(R.id.save_to_gallery);
        activity = screen.recreate().recreate().get(); // the permission dialog outlives the screen, twice
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The granted result reaches an activity that has been recreated twice, and a second
        // picture still appears, so the pending save must survive recreation.
        activity.onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(2, saved().size());
    }

    @Test
    public void photoFromChatIsNotSaved() {
        closeScreen();
        // With photo_from_chat set, the save is refused by a dialog even though permission is
        // granted.
        activity = open(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("photo_from_chat", true));
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(R.id.save_to_gallery);
        assertEquals("A photo from the chat can't be saved", lastDialog());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void shareSendsTheComposedPhotoAndOfflineSharingShowsConnectionError() {
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sharing starts an ACTION_CHOOSER whose wrapped send intent streams a file ending in
        // photo_to_post.png.
        menu(R.id.share_to_others);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("photo_to_post.png"));

        // Sharing through the chat while offline shows the connection error and starts no screen.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu(R.id.via_chat);
        assertEquals("No connection to the server", lastDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Joins the short class name and the sender-name extra of the next started screen;
     * getShortClassName drops the app package and keeps the leading dot, so classes from other
     * packages show their full name.
     */
    private String sharedTo() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra(PrivateChatActivity.EXTRA_SENDER_NAME);
    }

    @Test
    public void viaChatGoesToTheContactElseTheJoinedChatElseToLogin() throws Exception {
        // Without a session, sharing through the chat goes to the splash screen with no sender
        // name.
        menu(R.id.via_chat);
        assertEquals(".SplashActivityFunChat null", sharedTo());
        // The server is stopped as soon as the session is ready, so the later menu choices rely
        // only on what the session already holds.
        ChatServer server = Server.start(1);
        try {
            SessionManager.getInstance().start();
            Server.waitFor(() -> SessionManager.getInstance().isReady());
        } finally {
            server.stop();
        }
        // With a ready session, the joined chat default_fun is the sender; once a contact is set,
        // its name is used instead.
        menu(R.id.via_chat);
        assertEquals("com.brarorel.core.chat.activity.PrivateChatActivity default_fun", sharedTo());
        ChatManager.getInstance().getSession().setContact(new ChatContact("7", "Ann"));
        menu(R.id.via_chat);
        // The contact is cleared before asserting, so the shared session holds no contact whatever
        // the assertion's outcome.
        ChatManager.getInstance().getSession().setContact(null);
        assertEquals("com.brarorel.core.chat.activity.PrivateChatActivity Ann", sharedTo());

        // The broom item is expected to show a progress dialog.
        menu(R.id.broom);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
    }
}
