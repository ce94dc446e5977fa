/*
 * Reads the user from the session once, when the screen is created, so a login that finishes later
 * does not change what is shown.
 */
package com.brarorel.core.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.common.base.R;
import chatlib.core.common.data.net.SessionManager;
import com.brarorel.core.chat.model.User;

/**
 * Shows the logged-in user's name and id.
 */
public class MyProfileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_layout);
        User user = SessionManager.getInstance().getUser();
        // Before login the session has no user, and the text view keeps whatever the layout gives
        // it.
        if (user != null) {
            ((TextView) findViewById(R.id.text)).setText(user.name + " (" + user.id + ")");
        }
    }
}
