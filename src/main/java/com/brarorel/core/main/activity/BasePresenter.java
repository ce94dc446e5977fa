package com.brarorel.core.main.activity;

import com.brarorel.core.main.activity.photo.action.ActionsHandler;
import com.brarorel.core.main.activity.photo.presenter.api.IPhotoPresenter;

import java.lang.ref.WeakReference;

/**
 * A presenter of a view V with a model M. The lifecycle calls do nothing unless a subclass has
 * something to do then.
 */
public abstract class BasePresenter<V, M> {
    protected WeakReference<V> view;

    public M model;

    protected ActionsHandler actionsHandler;

    protected IPhotoPresenter photoPresenter;

    public void attachView(V view) {
        this.view = new WeakReference<V>(view);
    }

    public void setActionsHandler(ActionsHandler actionsHandler) {
        this.actionsHandler = actionsHandler;
    }

    public void setPhotoPresenter(IPhotoPresenter photoPresenter) {
        this.photoPresenter = photoPresenter;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void reload() {
    }

    public void destroy() {
    }
}
