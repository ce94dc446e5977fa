/*
 * Builds a contact from the two intent extras, makes it the chat session's contact for as long as
 * the screen lives, and shows its name; onDestroy clears that contact again.
 */
package com.brarorel.core.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.common.base.R;
import com.brarorel.core.chat.model.ChatContact;
import common.base.app.net.chat.ChatManager;

/**
 * A private chat with the sender named in the intent; while it is open, its sender is the
 * session's contact.
 */
public class PrivateChatActivity extends Activity {
    /**
     * Extra keys shared with callers such as ShareActionsHandler; an absent extra leaves that
     * field of the contact null.
     */
    public static final String EXTRA_SENDER_ID = "sender_id";
    public static final String EXTRA_SENDER_NAME = "sender_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_layout);
        ChatContact contact = new ChatContact(getIntent().getStringExtra(EXTRA_SENDER_ID),
                getIntent().getStringExtra(EXTRA_SENDER_NAME));
        ChatManager.getInstance().getSession().setContact(contact);
        ((TextView) findViewById(R.id.text)).setText(contact.name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The contact is reset to null whenever this screen is destroyed, including when the
        // system recreates it, where onCreate then sets it again.
        ChatManager.getInstance().getSession().setContact(null);
    }
}
