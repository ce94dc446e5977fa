package chatlib.core.common.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import common.base.app.ui.MessageType;

public class DialogUtils {
    /**
     * Shows a message with one OK button that runs onOk (when given). A tip gets the help icon,
     * any other type the information icon.
     */
    public static AlertDialog showDialog(Activity activity, String message, MessageType type, String title,
                                         boolean cancelable, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setIcon(type == MessageType.eTip ? android.R.drawable.ic_menu_help : android.R.drawable.ic_dialog_info)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onOk)
                .create();
        dialog.show();
        return dialog;
    }
}
