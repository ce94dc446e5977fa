package com.brarorel.core.main.activity.photo.presenter.api;

import android.app.Activity;

import com.brarorel.core.main.activity.photo.presenter.contract.ItemActionContract;
import com.brarorel.core.main.activity.photo.view.api.PhotoController;

public interface IPhotoPresenter extends ItemActionContract, PhotoController {
    /** Links the screen's parts; called once, before load. */
    void setActivity(Activity activity);

    void handleSingleTap();

    /** The items panel was shown or hidden. */
    void onVisibilityChanged(boolean isVisible);
}
