package common.base.app.core.util;

import java.io.File;

import common.base.app.core.AppContext;

public class LocalStorage {
    /** The folder of the user's own items; its sub-folders are the store's categories. */
    public static String getLocalPath() {
        return new File(AppContext.get().getFilesDir(), "items").getPath();
    }
}
