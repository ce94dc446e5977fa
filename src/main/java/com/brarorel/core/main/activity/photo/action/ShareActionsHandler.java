/*
 * Each share target becomes an activity start on the held activity: chats open PrivateChatActivity
 * with a sender id and name, and the other targets go to system screens.
 */
package com.brarorel.core.main.activity.photo.action;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brarorel.core.chat.activity.PrivateChatActivity;
import com.brarorel.core.chat.model.ChatContact;
import com.brarorel.core.main.activity.photo.model.contract.ShareModel;

import common.base.app.net.chat.ChatManager;

/**
 * Shares the photo: to a chat of the app, or to other apps.
 */
public class ShareActionsHandler extends ActionsHandler implements ShareModel {
    @Override
    public void shareToContact(ChatContact contact) {
        openChat(contact.id, contact.name);
    }

    @Override
    public void shareToChat() {
        // Sharing to the chat passes no id and uses the session's chat as the name shown.
        openChat(null, ChatManager.getInstance().getSession().getChat());
    }

    private void openChat(String id, String name) {
        Intent intent = new Intent(activity, PrivateChatActivity.class);
        intent.putExtra(PrivateChatActivity.EXTRA_SENDER_ID, id);
        intent.putExtra(PrivateChatActivity.EXTRA_SENDER_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    public void pickContact() {
        activity.startActivity(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
    }

    /** The app's start screen logs in. */
    @Override
    public void requestLogin() {
        // Launches this same package's entry screen through its launch intent.
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
    }

    @Override
    public void shareImage(Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // The type is fixed to PNG, matching the files that CommonUtils.saveImage writes.
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // A null title leaves the chooser its default title, and it lists the apps that accept
        // ACTION_SEND for PNG.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
