/*
 * Two static helpers: one passes a message straight to MessagePopup, and the other writes a bitmap
 * as a PNG file into the shared pictures folder and returns that file.
 */
package app.common.base.core.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import common.base.app.core.util.MessagePopup;
import common.base.app.ui.MessageType;

public class CommonUtils {
    public static void showMessage(Activity activity, String text, MessageType type, DialogInterface.OnClickListener onOk) {
        MessagePopup.show(activity, text, type, onOk);
    }

    /** Saves the bitmap as a PNG into the device's pictures and returns its file. */
    public static File saveImage(Bitmap bitmap) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is only tried when the folder is missing, and a false result means it could not
        // be made, so the save stops before any file is opened.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("no folder " + folder);
        }
        // The name carries System.currentTimeMillis(), so each save normally gets a new file.
        File file = new File(folder, "Snapshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when it could not write, and that becomes an IOException
            // while try-with-resources still closes the stream; PNG is lossless, so the quality
            // 100 is ignored.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("not saved: " + file);
            }
        }
        return file;
    }
}
