/*
 * Checks how the photo screen opens, loads its items and handles store events under Robolectric,
 * using the store and screen helpers of PhotoTestBase. The intent extras choose the view:
 * selected_photo_uri and timeline_photo_uri each load a bitmap into PhotoCache and show their own
 * main view, while no extra shows the gallery view with no bitmap. Other tests cover one tile per
 * stored item, the empty state, ignoring a second load, the categories panel text, swipe searches,
 * store events held back while paused, bitmap recycling on destroy, and tap and menu-key handling.
 */
package com.brarorel.core.main.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brarorel.core.main.activity.photo.presenter.PhotoPresenter;
import common.base.app.core.listener.ItemsListener;
import common.base.app.core.service.store.ImageService;

import app.common.base.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest extends PhotoTestBase {
    /**
     * Intent for the photo screen carrying one string extra.
     */
    private Intent intent(String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra(key, value);
    }

    @Test
    public void opensTheViewOfItsExtras() throws Exception {
        // The photo is written with an empty texts file to the app cache folder, outside the
        // store.
        File photo = item(RuntimeEnvironment.getApplication().getCacheDir(), "me", "");
        PhotoActivity activity = open(intent("selected_photo_uri", Uri.fromFile(photo).toString()));
        assertTrue(shown(R.id.mainViewFromGallery));
        assertFalse(shown(R.id.mainViewFromTimeline));
        assertNotNull(PhotoCache.getInstance().getBitmap());
        assertEquals("Photo", activity.getActionBar().getTitle());
        closeScreen();

        // The timeline extra takes a plain file path rather than a uri string.
        open(intent("timeline_photo_uri", photo.getPath()));
        assertTrue(shown(R.id.mainViewFromTimeline));
        assertFalse(shown(R.id.mainViewFromGallery));
        assertNotNull(PhotoCache.getInstance().getBitmap());
        closeScreen();

        open(null);
        assertTrue(shown(R.id.mainViewFromGallery));
        // Without a photo extra, no bitmap is loaded.
        assertNull(PhotoCache.getInstance().getBitmap());
    }

    @Test
    public void loadsATileForEachItem() throws Exception {
        item(folder(""), "cap", "label=Cap");
        item(folder("hats"), "hat", "label=Hat");
        open(null);
        // Each item gives one tile, whether it is stored at the top level or in a category folder,
        // and the loading text is hidden afterwards.
        assertEquals(2, tiles().getChildCount());
        assertFalse(shown(R.id.loadingText));
    }

    @Test
    public void emptyStoreShowsEmptyState() {
        open(null);
        assertEquals(0, tiles().getChildCount());
        assertEquals("No items yet", text(R.id.statusText));
    }

    @Test
    public void secondLoadWhileOneRunsIsIgnored() throws Exception {
        item(folder(""), "cap", "label=Cap");
        PhotoActivity activity = open(null);
        // Two loads in a row still end with a single tile.
        activity.controller.load();
        activity.controller.load();
        idle();
        assertEquals(1, tiles().getChildCount());
        ((ItemsListener) ((PhotoPresenter) activity.photoPresenter).loader).onLoadingChanged(false);
        assertFalse(shown(R.id.loadingText));
        assertEquals(1, tiles().getChildCount());
    }

    @Test
    public void categoriesFillThePanelOnceUntilTheSearchIsCleared() throws Exception {
        folder("hats");
        folder("toys");
        open(null);
        // Category folder names fill the panel, joined by ", ".
        assertEquals("hats, toys", text(R.id.categoriesText));
        folder("zoo");
        View panel = screen.get().findViewById(R.id.categoriesView);
        // Hiding and showing the panel alone doesn't refresh it, so the new zoo folder is left
        // out.
        panel.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        assertEquals("hats, toys", text(R.id.categoriesText));
        // After the status text is clicked, showing the panel again lists the zoo folder too.
        screen.get().findViewById(R.id.statusText).performClick();
        panel.setVisibility(View.VISIBLE);
        assertEquals("hats, toys, zoo", text(R.id.categoriesText));
    }

    private void swipe(int tile) {
        // An ACTION_UP on a tile starts a search, and the progress view stays shown until idling
        // lets the search finish.
        tiles().getChildAt(tile).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(shown(R.id.searchProgress));
        idle();
        assertFalse(shown(R.id.searchProgress));
    }

    @Test
    public void swipeSearchesTheTilesFolder() throws Exception {
        item(folder(""), "cap", "label=Cap");
        File hat = item(folder("hats"), "hat", "label=Hat");
        open(null);
        swipe(1);
        // A hit reports the hat's folder path in the status text; once the hat file is deleted,
        // the same swipe reports no results.
        assertEquals(hat.getParent(), text(R.id.statusText));
        hat.delete();
        swipe(1);
        assertEquals("No results", text(R.id.statusText));
    }

    @Test
    public void steepSwipeUpSearchesTheTilesFolder() throws Exception {
        item(folder("hats"), "hat", "label=Hat");
        open(null);
        // The move batch runs from (5, 50) to (6, 0), one step right and 50 up, which the test
        // expects to start a search just as a swipe does.
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 50, 0);
        move.addBatch(10, 6, 0, 1, 1, 0);
        tiles().getChildAt(0).dispatchTouchEvent(move);
        assertTrue(shown(R.id.searchProgress));
    }

    @Test
    public void storeEventsReachOnlyTheResumedScreenWhichTellsOfNewItems() throws Exception {
        item(folder(""), "cap", "label=Cap");
        open(null);
        // While the screen is paused, a store search finds the new cup but adds no tile.
        screen.pause();
        item(folder(""), "cup", "label=Cup");
        ImageService.getInstance().search("Cap");
        idle();
        assertEquals(1, tiles().getChildCount());
        // Resuming shows a dialog that counts one new item, and a search made while resumed adds
        // its tile.
        screen.resume();
        assertEquals("New items downloaded: 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ImageService.getInstance().search("Cap");
        idle();
        assertEquals(2, tiles().getChildCount());

        Bitmap loaded = ((BitmapDrawable) ((ImageView) tiles().getChildAt(0)).getDrawable()).getBitmap();
        // The screen is cleared after being destroyed here, so closeScreen doesn't pause it again,
        // and the tile bitmap is then expected to be recycled.
        screen.pause().stop().destroy();
        screen = null;
        assertTrue(loaded.isRecycled());
    }

    @Test
    public void tapOnPhotoDismissesItemMenuAndMenuKeyOpensOptions() throws Exception {
        item(folder(""), "cap", "label=Cap");
        PhotoActivity activity = open(null);
        // Clicking a tile opens the item popup and hides the categories panel.
        tiles().getChildAt(0).performClick();
        assertTrue(shown(R.id.popupView));
        assertFalse(shown(R.id.categoriesView));
        // A tap, down then up 50 ms apart at the same point, hides the popup and shows the
        // categories panel again.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(shown(R.id.popupView));
        assertTrue(shown(R.id.categoriesView));

        // The menu key is handled and opens the options menu with the save item.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.save_to_gallery));
    }
}
