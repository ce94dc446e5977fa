/*
 * Main rooms screen built on the shared rooms activity, with a settings icon as the home button
 * and links to the profile and settings screens. On init, a non-empty sender id in the launch
 * intent's extras opens PrivateChatActivity with that id and name; otherwise the title becomes the
 * app name. Each time the window gains focus, the background data service is started again.
 */
package com.brarorel.funchat.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import chatlib.core.common.app.service.BackgroundDataService;

import com.brarorel.core.chat.activity.BaseRoomsActivity;
import com.brarorel.core.chat.activity.MyProfileActivity;
import com.brarorel.core.chat.activity.PrivateChatActivity;
import com.brarorel.core.main.activity.SettingsActivity;

public class RoomsActivityFunChat extends BaseRoomsActivity {

    /**
     * Replaces the up arrow with the settings icon; onOptionsItemSelected sends that home press to
     * the settings screen.
     */
    private void setupActionBar() {
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_settings);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void openPrivateChat(String senderId, String senderName) {
        Intent intent = new Intent(this, PrivateChatActivity.class);
        intent.putExtra(PrivateChatActivity.EXTRA_SENDER_ID, senderId);
        intent.putExtra(PrivateChatActivity.EXTRA_SENDER_NAME, senderName);
        startActivity(intent);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);

        setupActionBar();
        Intent intent = getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                String senderId = extras.getString(PrivateChatActivity.EXTRA_SENDER_ID);
                String senderName = extras.getString(PrivateChatActivity.EXTRA_SENDER_NAME);
                // Removing the sender id means a later read of this same intent finds no id and
                // does not open the chat a second time.
                intent.removeExtra(PrivateChatActivity.EXTRA_SENDER_ID);
                // A null or empty id falls through to setting the title; when the chat is opened,
                // the title is left unchanged and senderName is passed as is, even if null.
                if(senderId != null && senderId.length() > 0){
                    openPrivateChat(senderId, senderName);
                }
                else{
                    actionBar.setTitle(getString(R.string.fun_chat_app_name));
                }
            }
            else{
                actionBar.setTitle(getString(R.string.fun_chat_app_name));
            }
        }
        else{
            actionBar.setTitle(getString(R.string.fun_chat_app_name));
        }
    }

    @Override
    protected void handleMenuItem(MenuItem menuItem) {
        super.handleMenuItem(menuItem);
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does nothing; every gain of focus calls startAsync.
        if(!hasFocus){
            return;
        }
        BackgroundDataService.getInstance().startAsync();
    }

    public void onMyProfileClick(View view){
        startActivity(new Intent(this, MyProfileActivity.class));
        // Both shortcuts slide the new screen in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void onSettingsClick(View view){
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home button is handled here; it opens settings and returns true to mark the
        // event consumed.
        if(id != android.R.id.home){
            return super.onOptionsItemSelected(item);
        }
        else{
            onSettingsClick(null);
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu each time the screen comes back to the front.
        invalidateOptionsMenu();
    }

}
