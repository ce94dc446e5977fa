package com.brarorel.core.main.activity.photo.presenter.api;

import com.brarorel.core.main.activity.photo.presenter.contract.ShareContract;

public interface ISharePresenter extends ShareContract {
    void setPhotoPresenter(IPhotoPresenter photoPresenter);

    /** A photo that came from the chat may not be saved. */
    void setSaveBlocked(boolean saveBlocked);
}
