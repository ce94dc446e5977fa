package com.brarorel.core.main.activity;

import android.app.Activity;

/**
 * Builds a presenter for a view of the given activity.
 */
public abstract class PresenterFactory {
    protected Object presenter;
    protected Object component;

    public abstract void create(Object obj, Activity activity);

    public Object getPresenter() {
        return presenter;
    }
}
