package common.base.app.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import common.base.app.core.AppContext;

public class WebUtils {
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The first address in a link binding such as "https://a.b/c btnname=1", or "". */
    public static String extractUrl(String binding) {
        for (String word : binding.trim().split("\\s+")) {
            if (word.contains("://")) {
                return word;
            }
        }
        return "";
    }

    /** True for a binding that links to an app store. */
    public static boolean isStoreLink(String binding) {
        return binding != null && binding.contains("market://");
    }
}
