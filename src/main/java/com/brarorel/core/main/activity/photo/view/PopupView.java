/*
 * The menu of the placed item, with its label, text, link button and action buttons. showMenuItem
 * relabels the buttons from the presenter, sets the fix button's text, shows the panel and then
 * asks the presenter for the item's details. showItemInfo opens a dialog with the presenter's HTML
 * description, and the dialog has a link button only for items with a link.
 */
package com.brarorel.core.main.activity.photo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.base.R;

import com.brarorel.core.main.activity.photo.presenter.ItemMenuPresenter;
import com.brarorel.core.main.activity.photo.view.contract.ItemMenuView;

import common.base.app.core.model.DataItem;

/**
 * The placed item's menu: its label, text, link button (tag 100) and the action buttons
 * (tags 101-105), which call PhotoActivity.onPopupButtonPressed.
 */
public class PopupView extends LinearLayout implements ItemMenuView {
    /**
     * Used on every menu refresh and dialog, so it must be set before showMenuItem or
     * showItemInfo.
     */
    public ItemMenuPresenter presenter;

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView text(int id) {
        return findViewById(id);
    }

    /** Shows the item's description, with a button that opens its link when it has one. */
    @Override
    public void showItemInfo(final DataItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(item.getLabel())
                .setMessage(Html.fromHtml(presenter.describeItem(item), Html.FROM_HTML_MODE_LEGACY))
                .setNegativeButton(android.R.string.cancel, null);
        // Trimming means a link of only spaces counts as none, and the dialog then offers Cancel
        // alone.
        if (item.getLink().trim().length() != 0) {
            // The dialog's link button takes the text the panel's link button currently shows.
            builder.setPositiveButton(text(R.id.popupLinkButton).getText(), (dialog, which) -> presenter.openLink(item.getLink()));
        }
        // The message view exists only once the dialog is shown, so links in it can be made
        // clickable only after show.
        AlertDialog dialog = builder.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showMenuItem(String action, DataItem item) {
        // Relabels all buttons first, so the fix button's label set next is the one that stays.
        refreshMenu();
        text(R.id.popupFixButton).setText(action);
        setVisibility(VISIBLE);
        presenter.showDetails(item);
    }

    @Override
    public void showButton(String label) {
        text(R.id.popupLinkButton).setText(label);
        findViewById(R.id.popupLinkButton).setVisibility(VISIBLE);
    }

    @Override
    public void hideButton() {
        findViewById(R.id.popupLinkButton).setVisibility(GONE);
    }

    @Override
    public void showText(String text) {
        text(R.id.popupText).setText(text);
    }

    @Override
    public void showLabel(String label) {
        text(R.id.popupLabel).setText(label);
    }

    @Override
    public void clearMenu() {
        setVisibility(GONE);
    }

    /** Labels the action buttons by their tags. */
    @Override
    public void refreshMenu() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only direct children are checked. The tag must be a String of digits, or the cast or
            // parseInt throws.
            if (child instanceof Button && child.getTag() != null && child.getId() != R.id.popupLinkButton) {
                ((Button) child).setText(presenter.labelFor(Integer.parseInt((String) child.getTag())));
            }
        }
    }
}
