/*
 * Shows the scale tip and the context tip at most once each across app runs, keeping an "on" flag
 * per tip in the private "tip_shared_prefs" preferences. Each show method reloads its flag from
 * preferences before checking it, so the in-memory booleans only cache the last read. The flag is
 * saved before the popup appears.
 */
package com.brarorel.core.main.activity.photo.tip;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import common.base.app.core.AppContext;
import common.base.app.core.util.MessagePopup;
import common.base.app.res.Strings;
import common.base.app.ui.MessageType;

public class TipPresenter implements TipHandler
{
    private Activity activity;

    private boolean scaleTipShown = false;
    private boolean contextTipShown = false;


    public TipPresenter(Activity activity)
    {
        this.activity = activity;
    }

    private void saveContextTipShown()
    {
        SharedPreferences prefs = AppContext.get().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("context_once_appeared", "on");
        // commit writes synchronously, so the flag is on disk before the popup is shown.
        editor.commit();
    }

    private void saveScaleTipShown()
    {
        SharedPreferences prefs = AppContext.get().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("scale_once_done", "on");
        editor.commit();
    }

    @Override
    public void showContextTip()
    {
        loadContextTipState();

        if (!contextTipShown)
        {
            // Saved before showing, so a popup that fails is not shown again later.
            saveContextTipShown();

            String tip = AppContext.get().getString(Strings.tip_context_menu);
            MessagePopup.show(activity, tip, MessageType.eTip, null);
        }
    }

    @Override
    public void showScaleTip()
    {
        loadScaleTipState();

        if (!scaleTipShown)
        {
            saveScaleTipShown();

            String tip = AppContext.get().getString(Strings.tip_scale_item);
            MessagePopup.show(activity, tip, MessageType.eTip, null);
        }
    }

    public void loadContextTipState()
    {
        SharedPreferences prefs = AppContext.get().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
        String on = prefs.getString("context_once_appeared", "");

        // Only a stored "on", in any case, counts as shown; a missing key reads as "" and means
        // the tip has not appeared.
        if (on.length() != 0 && on.equalsIgnoreCase("on"))
            contextTipShown = true;
        else
            contextTipShown = false;
    }

    public void loadScaleTipState()
    {
        SharedPreferences prefs = AppContext.get().getSharedPreferences("tip_shared_prefs", Context.MODE_PRIVATE);
        String on = prefs.getString("scale_once_done", "");
        // Same rule as the context tip: only "on" counts, and a missing key or any other value
        // lets the scale tip show.
        if (on.length() != 0 && on.equalsIgnoreCase("on"))
            scaleTipShown = true;
        else
            scaleTipShown = false;
    }
}
