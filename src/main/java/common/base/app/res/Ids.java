package common.base.app.res;

import app.common.base.R;

/**
 * The menu item ids of the photo screen.
 */
public class Ids {
    public static final int share_to_others = R.id.share_to_others;
    public static final int save_to_gallery = R.id.save_to_gallery;
    public static final int via_chat = R.id.via_chat;
    public static final int broom = R.id.broom;
    public static final int menu_share = R.id.menu_share;
}
