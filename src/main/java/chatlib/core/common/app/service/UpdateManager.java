package chatlib.core.common.app.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.IOException;

import chatlib.core.common.data.net.ConnectionChecker;
import common.base.app.core.AppContext;

/**
 * Asks the server for the newest version of this app and keeps its message and link when it is
 * newer than the installed one.
 */
public class UpdateManager {
    public static class UpdateInfo {
        public final String message;
        public final String link;

        UpdateInfo(String message, String link) {
            this.message = message;
            this.link = link;
        }
    }

    private static final UpdateManager instance = new UpdateManager();

    private volatile UpdateInfo updateInfo;

    public static UpdateManager getInstance() {
        return instance;
    }

    /** The newer version's message and link, or null when there is none. */
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    void load() throws IOException {
        Context context = AppContext.get();
        Uri answer = ConnectionChecker.request("version?app=" + Uri.encode(context.getPackageName()));
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        updateInfo = Long.parseLong(answer.getQueryParameter("version")) > installed
                ? new UpdateInfo(answer.getQueryParameter("message"), answer.getQueryParameter("link")) : null;
    }
}
