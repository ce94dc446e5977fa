/*
 * Saves a bitmap off the main thread through CommonUtils.saveImage. On success it shows an info
 * message on the given activity. Any exception is logged and turns into false, and then nothing is
 * shown.
 */
package com.brarorel.core.main.activity.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.common.base.R;
import app.common.base.core.ContextProvider;
import app.common.base.core.helper.CommonUtils;
import common.base.app.core.util.Logger;
import common.base.app.ui.MessageType;

public class SaveBitmapTask extends AsyncTask<Bitmap, Void, Boolean> {
    private Activity activity;

    public SaveBitmapTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Bitmap... params) {
        boolean result = true;

        try {
            // Only the first bitmap passed to execute is saved. Calling execute with none throws
            // an index exception, which is caught and reported as false.
            Bitmap bitmap = params[0];
            CommonUtils.saveImage(bitmap);
        } catch (Exception ex) {
            Logger.logError(ex.getMessage());
            result = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            if (activity != null) {
                // The message text is read through the ContextProvider context, while the activity
                // is the message's host.
                CommonUtils.showMessage(activity, ContextProvider.getContext().getString(R.string.saving_success), MessageType.eInfo, null);
            }
        }
    }
}
