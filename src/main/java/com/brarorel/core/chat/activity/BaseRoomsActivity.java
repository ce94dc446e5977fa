package com.brarorel.core.chat.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.common.base.R;

/**
 * The rooms screen: its layout's buttons call the subclass's onMyProfileClick and onSettingsClick.
 */
public abstract class BaseRoomsActivity extends Activity {
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
    }

    public void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.rooms_layout);
        actionBar = getActionBar();
    }

    /** A menu item that carries an intent opens it. */
    protected void handleMenuItem(MenuItem menuItem) {
        Intent intent = menuItem.getIntent();
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        handleMenuItem(item);
        return true;
    }
}
