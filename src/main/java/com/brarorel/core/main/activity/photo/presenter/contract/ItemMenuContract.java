/*
 * Calls of an item's menu: showing, labelling and describing items, clearing and refreshing the
 * menu, plus the lifecycle calls a presenter gets.
 */
package com.brarorel.core.main.activity.photo.presenter.contract;

import common.base.app.core.model.DataItem;

public interface ItemMenuContract {
    void hideMenu();

    void showItemInfo(DataItem item);

    void showMenuItem(String action, DataItem item);

    void onMenuClick(Object o);

    String labelFor(int id);

    void showDetails(DataItem item);

    String describeItem(DataItem item);

    void clearMenu();

    void refreshMenu();

    void resume();

    void reload();

    void destroy();

    void pause();

    void start();

    void stop();
}
