/*
 * Holds the activity given by setActivity and starts view intents on it; both link actions go
 * through open, which restricts the handler to a store app or a browser.
 */
package com.brarorel.core.main.activity.photo.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brarorel.core.main.activity.photo.model.contract.ToolbarModel;

/**
 * Carries out what the photo screen's presenters ask of the activity.
 */
public class ActionsHandler implements ToolbarModel {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openStore(String link) {
        open(link, Intent.CATEGORY_APP_MARKET);
    }

    @Override
    public void openUrl(String link) {
        open(link, Intent.CATEGORY_APP_BROWSER);
    }

    private void open(String link, String app) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The selector narrows resolution to apps in the given main category, for example a
        // browser for openUrl, while the link itself stays the intent's data.
        intent.setSelector(new Intent(Intent.ACTION_MAIN).addCategory(app));
        // setActivity must have run first, or activity is null here.
        activity.startActivity(intent);
    }
}
