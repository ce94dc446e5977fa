/*
 * What the screen needs from the items panel's presenter: linking it to the photo presenter, and
 * resume.
 */
package com.brarorel.core.main.activity.photo.presenter.api;

public interface ICategoriesPresenter {
    void setPhotoPresenter(IPhotoPresenter photoPresenter);

    void resume();
}
