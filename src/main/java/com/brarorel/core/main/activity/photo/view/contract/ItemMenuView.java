/*
 * Declares what the presenters ask of the placed item's menu: the item's dialog, the panel with a
 * fix label, the link button, texts and hiding.
 */
package com.brarorel.core.main.activity.photo.view.contract;

import common.base.app.core.model.DataItem;

/**
 * The placed item's menu.
 */
public interface ItemMenuView {
    void showItemInfo(DataItem item);

    void showMenuItem(String action, DataItem item);

    void showButton(String label);

    void hideButton();

    void showText(String text);

    void showLabel(String label);

    void clearMenu();

    void refreshMenu();
}
