package com.ym.sdk;

public final class R {

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131034161;
        public static final int colorPrimary = 2131034166;
        public static final int colorPrimaryDark = 2131034167;
    }

    public static final class string {
        private string() {
        }

        public static final int APP_PROXY_NAME = 2131558400;
        public static final int GAME_SCREENORIENTATION = 2131558401;
        public static final int Game_isWuBanHao = 2131558402;
        public static final int PACKAGE_NAME = 2131558403;
        public static final int PAY_PLUGINS = 2131558404;
        public static final int SDK_EXIT = 2131558405;
        public static final int SDK_EXITWITHJIDI = 2131558406;
        public static final int STATISTICS_PLUGINS = 2131558407;
        public static final int USER_PLUGINS = 2131558408;
        public static final int app_name = 2131558450;
    }

    private R() {
    }
}
