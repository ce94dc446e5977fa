/*
 * Share targets the share side can call, implemented by ShareActionsHandler on its held activity.
 */
package com.brarorel.core.main.activity.photo.model.contract;

import android.net.Uri;

import com.brarorel.core.chat.model.ChatContact;

public interface ShareModel {
    void shareToContact(ChatContact contact);

    void shareToChat();

    void pickContact();

    void requestLogin();

    void shareImage(Uri uri);
}
