/*
 * Adds an information popup on the held activity, with no action on OK.
 */
package com.brarorel.core.main.activity.photo.action;

import common.base.app.core.util.MessagePopup;
import common.base.app.ui.MessageType;

public class CategoriesActionsHandler extends ActionsHandler {
    public void showMessage(String message) {
        MessagePopup.show(activity, message, MessageType.eInfo, null);
    }
}
