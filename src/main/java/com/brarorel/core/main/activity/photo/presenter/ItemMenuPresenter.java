/*
 * Builds what is shown for a placed item (the buy button label, its text and an HTML description)
 * and turns item-menu choices into actions. It talks to two views: the inherited view
 * (ItemMenuView) receives display calls, and viewRef (a PhotoViewContract set by attachView)
 * receives actions such as toggleFix or deleteItem and the menu reset. Labels come from string
 * resources through AppContext, and item text not stored at the local path is resolved through
 * ImageService.
 */
package com.brarorel.core.main.activity.photo.presenter;

import android.content.Context;

import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.presenter.contract.ItemMenuContract;
import com.brarorel.core.main.activity.photo.presenter.contract.PhotoViewContract;
import com.brarorel.core.main.activity.photo.view.contract.ItemMenuView;

import common.base.app.core.AppContext;
import common.base.app.core.model.DataItem;
import common.base.app.core.service.ServerConfig;
import common.base.app.core.service.store.ImageService;
import common.base.app.core.util.LocalStorage;
import common.base.app.core.util.Logger;
import common.base.app.core.util.WebUtils;
import common.base.app.res.Strings;

import java.lang.ref.WeakReference;

public class ItemMenuPresenter extends BasePresenter<ItemMenuView, Object> implements ItemMenuContract {
    private WeakReference<PhotoViewContract> viewRef;

    /**
     * Finds "btnname", keeps the text from there on, splits on "=" and returns the trimmed second
     * part. For example "buy btnname= 2" gives parts ["btnname", " 2"] and returns "2". Text after
     * a further "=" is cut off, and "btnname=" or a link with no key returns null.
     */
    private String extractButtonName(String name) {
        String btnKey = "btnname";

        int pos = name.indexOf(btnKey);
        if (-1 != pos) {
            name = name.substring(pos);
            String[] parts = name.split("=");
            if (parts.length >= 2) {
                name = parts[1];
                name = name.trim();
                return name;
            }
        }
        return null;
    }

    /**
     * Codes "0" to "3" choose a label; null and any other code keep the buy_small default.
     */
    private String buttonLabel(String buttonName) {
        Context context = AppContext.get();

        String label = context.getString(Strings.buy_small);

        if (buttonName == null)
            return label;

        if (buttonName.equalsIgnoreCase("0")) {
            label = context.getString(Strings.buy_small);
        } else if (buttonName.equalsIgnoreCase("1")) {
            label = context.getString(Strings.get_discount);
        } else if (buttonName.equalsIgnoreCase("2")) {
            label = context.getString(Strings.download_game);
        } else if (buttonName.equalsIgnoreCase("3")) {
            label = context.getString(Strings.more_info);
        }

        return label;
    }

    private String itemText(DataItem item) {
        String itemText = "";

        // Items stored at the local path keep their raw text; others have their text resolved by
        // ImageService, and a failure there is logged and leaves the empty string.
        if (item.getPath().equalsIgnoreCase(LocalStorage.getLocalPath())) {
            itemText = item.getText();
        } else {
            try {
                itemText = ImageService.getInstance().resolveText(item.getText());
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        }
        return itemText;
    }

    @Override
    public void hideMenu() {
        viewRef.get().hideToolbar();
    }

    @Override
    public void showItemInfo(DataItem item) {
        // Display calls go to the inherited ItemMenuView, while actions go through viewRef to the
        // shared PhotoViewContract.
        view.get().showItemInfo(item);
    }

    public void attachView(PhotoViewContract view) {
        viewRef = new WeakReference<PhotoViewContract>(view);
    }

    @Override
    public void showMenuItem(String action, DataItem item) {
        view.get().showMenuItem(action, item);
    }

    @Override
    public void onMenuClick(Object o) {
        // The tag must be a String holding an integer: anything else throws ClassCastException,
        // and a non-number throws NumberFormatException from parseInt.
        String menuid = (String) o;

        int id = Integer.parseInt(menuid);
        switch (id) {
            case 100:
                viewRef.get().showItemDetails();
                break;
            case 101:
                viewRef.get().sendToBack();
                break;
            case 102:
                viewRef.get().toggleFix();
                break;
            case 103:
                viewRef.get().changeBrightness();
                break;
            case 104:
                viewRef.get().mirrorItem();
                break;
            case 105:
                viewRef.get().deleteItem();
                break;
        }
        // Runs after every click, including ids outside 100 to 105 that match no case.
        viewRef.get().resetMenus();
    }

    @Override
    public String labelFor(int id) {
        // Ids 101 to 105 have labels; 100 and any other id give the empty string.
        String label = "";

        Context context = AppContext.get();
        switch (id) {
            case 101:
                label = context.getResources().getString(Strings.send_to_back);
                break;
            case 102:
                label = context.getResources().getString(Strings.fix);
                break;
            case 103:
                label = context.getResources().getString(Strings.change_brightness);
                break;
            case 104:
                label = context.getResources().getString(Strings.mirror);
                break;
            case 105:
                label = context.getResources().getString(Strings.delete);
                break;
        }
        return label;
    }

    @Override
    public void showDetails(DataItem item) {
        // getLink must not be null here. A non-empty link shows a button whose label comes from
        // its btnname code, and an empty link hides the button.
        if (item.getLink().length() != 0) {
            String link = item.getLink();
            link = link.trim();

            try {
                String buttonName = extractButtonName(link);
                String buttonLabel = buttonLabel(buttonName);

                view.get().showButton(buttonLabel);
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        } else {
            view.get().hideButton();
        }

        // Text and label are shown whether or not there is a link.
        String text = itemText(item);
        view.get().showText(text);

        String label = item.getLabel();
        view.get().showLabel(label);
    }

    @Override
    public String describeItem(DataItem item) {
        Context context = AppContext.get();

        boolean jsonExists = false;
        StringBuilder descriptor = new StringBuilder();
        // The emptiness check trims the description but the untrimmed text is appended; "font|"
        // descriptions are left out because they carry a font binding, not text.
        if (item.getDescription().trim().length() != 0 && !item.getDescription().startsWith("font|")) {
            descriptor.append(String.format("%s<br>", item.getDescription()));
            jsonExists = true;
        }

        // For example, a price of "5" with the other fields blank gives the item_price string,
        // then "5<br>", and sets jsonExists.
        if (item.getPrice().trim().length() != 0) {
            descriptor.append(String.format("%s%s<br>", context.getString(Strings.item_price), item.getPrice()));
            jsonExists = true;
        }

        if (item.getDiscount().trim().length() != 0) {
            descriptor.append(String.format("%s%s<br>", context.getString(Strings.item_discount), item.getDiscount()));
            jsonExists = true;
        }

        if (item.getLink().trim().length() != 0) {
            // The anchor text is the "here" string followed by "!".
            String link = String.format("<a href=\"%s\">%s!</a>", WebUtils.extractUrl(item.getLink().trim()), context.getString(Strings.here));

            descriptor.append(
                    String.format("%s %s<br>", context.getString(Strings.buy), link));
            jsonExists = true;
        }

        // Only when description, price, discount and link are all blank does the result fall back
        // to a link to the server's item info URL.
        if (!jsonExists) {
            String link = ServerConfig.getInstance().getItemInfoUrl();
            descriptor.append(
                    String.format("%s<br>",
                            String.format("<a href=\"%s\">%s</a>", link,
                                    context.getString(Strings.item_info))
                    )
            );
        }
        return descriptor.toString();
    }

    public void openLink(String binding) {
        // Forwarded through the delegate to the toolbar, which decides between store and browser.
        viewRef.get().openLink(binding);
    }

    @Override
    public void clearMenu() {
        view.get().clearMenu();
    }

    @Override
    public void refreshMenu() {
        view.get().refreshMenu();
    }
}
