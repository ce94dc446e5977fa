/*
 * Declares the share presenter: it gets the view delegate first, then menu clicks, then a
 * completion call.
 */
package com.brarorel.core.main.activity.photo.presenter.contract;

public interface ShareContract {
    void attachView(PhotoViewContract photoView);

    void onMenuClick(int id);

    void onShareComplete();
}
