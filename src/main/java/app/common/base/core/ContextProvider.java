package app.common.base.core;

import common.base.app.core.AppContext;

/**
 * The same application context as AppContext, under the name the photo screen uses.
 */
public class ContextProvider {
    public static android.content.Context getContext() {
        return AppContext.get();
    }
}
