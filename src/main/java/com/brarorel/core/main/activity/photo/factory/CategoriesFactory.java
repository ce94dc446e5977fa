/*
 * Builds the categories presenter for a CategoriesView and links it both ways with the view. It
 * also gives the presenter a CategoriesModel that reports back to it, a TipPresenter and a
 * CategoriesActionsHandler bound to the activity. After create, both presenter and component refer
 * to the new presenter, and the caller reads it only after create has run.
 */
package com.brarorel.core.main.activity.photo.factory;

import android.app.Activity;

import com.brarorel.core.main.activity.PresenterFactory;
import com.brarorel.core.main.activity.photo.action.ActionsHandler;
import com.brarorel.core.main.activity.photo.action.CategoriesActionsHandler;
import com.brarorel.core.main.activity.photo.model.CategoriesModel;
import com.brarorel.core.main.activity.photo.presenter.CategoriesPresenter;
import com.brarorel.core.main.activity.photo.tip.TipPresenter;
import com.brarorel.core.main.activity.photo.view.CategoriesView;

public class CategoriesFactory extends PresenterFactory {
    /**
     * A protected hook that subclasses may override to supply a different model; create calls it
     * once per call.
     */
    protected CategoriesModel createModel() {
        return new CategoriesModel();
    }

    @Override
    public void create(Object obj, Activity activity) {
        // obj has to be a CategoriesView; any other object fails this cast with a
        // ClassCastException.
        CategoriesView categoriesView = (CategoriesView) obj;
        CategoriesPresenter categoriesPresenter = new CategoriesPresenter();

        categoriesView.presenter = categoriesPresenter;
        categoriesPresenter.attachView(categoriesView);

        CategoriesModel model = createModel();
        // The model reports to the presenter that also holds it, so the two refer to each other.
        model.setListener(categoriesPresenter);
        categoriesPresenter.model = model;
        categoriesPresenter.tipPresenter = new TipPresenter(activity);
        ActionsHandler actionsHandler = new CategoriesActionsHandler();
        actionsHandler.setActivity(activity);
        categoriesPresenter.setActionsHandler(actionsHandler);

        presenter = categoriesPresenter;
        component = categoriesPresenter;
    }
}
