/*
 * Shows text in a dialog of the given message type through DialogUtils, with onOk as the click
 * listener.
 */
package common.base.app.core.util;

import android.app.Activity;
import android.content.DialogInterface;

import chatlib.core.common.app.util.DialogUtils;
import common.base.app.ui.MessageType;

public class MessagePopup {
    public static void show(Activity activity, String text, MessageType type, DialogInterface.OnClickListener onOk) {
        DialogUtils.showDialog(activity, text, type, null, true, onOk);
    }
}
