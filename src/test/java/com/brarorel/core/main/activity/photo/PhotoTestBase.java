/*
 * Shared base for the photo screen tests. folder and item build an items store under
 * LocalStorage's local path, a picture plus a properties file per item; open builds PhotoActivity
 * through a Robolectric controller kept in screen, and closeScreen runs after each test. idle must
 * follow any step that starts background work before its results are asserted, and the view
 * helpers read from the screen that was opened last.
 */
package com.brarorel.core.main.activity.photo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.base.R;
import common.base.app.core.util.LocalStorage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test help for the photo screen: an items store on the device and the opened screen. */
public abstract class PhotoTestBase {
    protected ActivityController<PhotoActivity> screen;

    @After
    public void closeScreen() {
        // Tests that never open the screen leave screen null.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** A folder of the store: "" for the user's own items, else a category. */
    protected static File folder(String name) {
        File folder = new File(LocalStorage.getLocalPath(), name);
        // mkdirs leaves an existing folder as it is, so asking for the same folder twice is
        // harmless.
        folder.mkdirs();
        return folder;
    }

    /** Stores an image with its texts ("key=value" lines) beside it. */
    protected static File item(File folder, String name, String texts) throws Exception {
        File image = new File(folder, name + ".png");
        // The picture is a 4x4 RGB PNG written by ImageIO, all black because a new BufferedImage
        // starts zeroed.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        Files.write(new File(folder, name + ".properties").toPath(), texts.getBytes(StandardCharsets.ISO_8859_1));
        return image;
    }

    protected PhotoActivity open(Intent intent) {
        // A null intent opens the screen with no extras.
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        }
        screen = Robolectric.buildActivity(PhotoActivity.class, intent).setup();
        idle();
        return screen.get();
    }

    /** Lets the background loads finish and their results arrive. */
    protected static void idle() {
        // Ten rounds each advance the main looper by 50 ms and sleep 20 ms of real time, so
        // results posted from other threads run in a later round; that is 500 ms of looper time in
        // all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected ViewGroup tiles() {
        return (ViewGroup) screen.get().findViewById(R.id.tiles);
    }

    protected String text(int id) {
        return String.valueOf(((TextView) screen.get().findViewById(id)).getText());
    }

    protected boolean shown(int id) {
        return screen.get().findViewById(id).getVisibility() == View.VISIBLE;
    }
}
