/*
 * Builds a SharePresenter for a ShareView and links the two both ways. A ShareActionsHandler bound
 * to the activity serves as both the presenter's action handler and its model, and the presenter
 * is stored in presenter and component.
 */
package com.brarorel.core.main.activity.photo.factory;

import android.app.Activity;

import com.brarorel.core.main.activity.PresenterFactory;
import com.brarorel.core.main.activity.photo.action.ShareActionsHandler;
import com.brarorel.core.main.activity.photo.presenter.SharePresenter;
import com.brarorel.core.main.activity.photo.view.ShareView;

public class MainPresenterFactory extends PresenterFactory {
    @Override
    public void create(Object obj, Activity activity) {
        // obj has to be a ShareView, or this cast throws a ClassCastException.
        ShareView shareView = (ShareView) obj;
        SharePresenter sharePresenter = new SharePresenter();
        sharePresenter.attachView(shareView);
        shareView.presenter = sharePresenter;
        ShareActionsHandler actionsHandler = new ShareActionsHandler();
        actionsHandler.setActivity(activity);
        sharePresenter.setActionsHandler(actionsHandler);
        sharePresenter.model = actionsHandler;
        presenter = sharePresenter;
        component = sharePresenter;
    }
}
