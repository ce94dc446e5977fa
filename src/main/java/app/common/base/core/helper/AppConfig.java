package app.common.base.core.helper;

import app.common.base.R;
import app.common.base.core.ContextProvider;

/**
 * The kind of app this build is, from the app_type setting.
 */
public class AppConfig {
    public enum AppType {
        eChat,
        eFood
    }

    public static AppType getAppType() {
        return AppType.valueOf(ContextProvider.getContext().getString(R.string.app_type));
    }
}
