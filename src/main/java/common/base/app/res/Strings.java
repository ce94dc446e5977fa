/*
 * Gathers the string resource ids that the photo screen reads into public int constants. Each
 * constant is copied from the generated R.string class when this class is initialised, so screen
 * code can reach every id it needs through this one class. The photo tests expect some of these
 * strings, such as the fix and unfix labels, to appear as the visible text of popup buttons.
 */
package common.base.app.res;

import app.common.base.R;

/**
 * The string resource ids that the photo screen reads.
 */
public class Strings {
    public static final int tip_context_menu = R.string.tip_context_menu;
    public static final int tip_scale_item = R.string.tip_scale_item;
    public static final int buy_small = R.string.buy_small;
    public static final int get_discount = R.string.get_discount;
    public static final int download_game = R.string.download_game;
    public static final int more_info = R.string.more_info;
    public static final int send_to_back = R.string.send_to_back;
    public static final int fix = R.string.fix;
    public static final int unfix = R.string.unfix;
    public static final int change_brightness = R.string.change_brightness;
    public static final int mirror = R.string.mirror;
    public static final int delete = R.string.delete;
    public static final int item_price = R.string.item_price;
    public static final int item_discount = R.string.item_discount;
    public static final int here = R.string.here;
    public static final int buy = R.string.buy;
    public static final int item_info = R.string.item_info;
    public static final int saving_from_chat_denied = R.string.saving_from_chat_denied;
    public static final int connection_error = R.string.connection_error;
    public static final int new_items_downloaded = R.string.new_items_downloaded;
}
