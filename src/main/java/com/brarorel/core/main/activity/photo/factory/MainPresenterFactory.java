package com.brarorel.core.main.activity.photo.factory;

import android.app.Activity;

import com.brarorel.core.main.activity.PresenterFactory;
import com.brarorel.core.main.activity.photo.action.ActionsHandler;
import com.brarorel.core.main.activity.photo.action.ShareActionsHandler;
import com.brarorel.core.main.activity.photo.presenter.SharePresenter;
import com.brarorel.core.main.activity.photo.view.ShareView;

/**
 * Builds a SharePresenter for a ShareView with a ShareActionsHandler bound to the activity, and
 * exposes it as both presenter and component.
 */
public class MainPresenterFactory extends PresenterFactory {
    @Override
    public void create(Object obj, Activity activity) {
        // obj must be a ShareView, or the cast throws ClassCastException.
        ShareView photoMainView = (ShareView) obj;
        SharePresenter photoMainPresenter = new SharePresenter();
        photoMainPresenter.attachView(photoMainView);
        photoMainView.presenter = photoMainPresenter;
        ActionsHandler mainPresenterActionsListener = new ShareActionsHandler();
        mainPresenterActionsListener.setActivity(activity);
        photoMainPresenter.setActionsHandler(mainPresenterActionsListener);
        photoMainPresenter.model = (ShareActionsHandler) mainPresenterActionsListener;
        presenter = photoMainPresenter;
        component = photoMainPresenter;
    }
}
