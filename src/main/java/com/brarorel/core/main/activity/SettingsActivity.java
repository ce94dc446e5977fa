package com.brarorel.core.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.common.base.R;
import common.base.app.core.service.ServerConfig;

/**
 * Shows the one setting the app has: the chat server's address.
 */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_layout);
        ((TextView) findViewById(R.id.text)).setText(ServerConfig.getInstance().getServerUrl());
    }
}
