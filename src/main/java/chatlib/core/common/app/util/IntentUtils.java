/*
 * Wraps a link in a view intent, so the system opens whichever app handles it.
 */
package chatlib.core.common.app.util;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    public static Intent createIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }
}
