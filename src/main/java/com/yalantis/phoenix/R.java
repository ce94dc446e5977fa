package com.yalantis.phoenix;

public final class R {
    public static final class drawable {
        /**
         * These three are assigned in the static block, so they are not constant expressions and are
         * read at run time.
         */
        public static final int buildings;
        public static final int sky;
        public static final int sun;
        /**
         * Constant expressions like these are copied into code that uses them when it is compiled.
         * Changing one means recompiling that code.
         */
        public static final int notification_action_background = 2131166250;
        public static final int notification_bg = 2131166251;
        public static final int notification_bg_low = 2131166252;
        public static final int notification_bg_low_normal = 2131166253;
        public static final int notification_bg_low_pressed = 2131166254;
        public static final int notification_bg_normal = 2131166255;
        public static final int notification_bg_normal_pressed = 2131166256;
        public static final int notification_icon_background = 2131166257;
        public static final int notification_template_icon_bg = 2131166258;
        public static final int notification_template_icon_low_bg = 2131166259;
        public static final int notification_tile_bg = 2131166260;
        public static final int notify_panel_notification_icon_bg = 2131166261;

        static {
            buildings = 2131165315;
            sky = 2131166314;
            sun = 2131166325;
        }
    }
}
