package com.ym.sdk.toutiaotj;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 0x7f050031;
        public static final int colorPrimary = 0x7f050036;
        public static final int colorPrimaryDark = 0x7f050037;

        private color() {
        }
    }

    public static final class string {
        public static final int APP_PROXY_NAME = 0x7f0d0000;
        public static final int GAME_SCREENORIENTATION = 0x7f0d0001;
        public static final int Game_isWuBanHao = 0x7f0d0002;
        public static final int PACKAGE_NAME = 0x7f0d0003;
        public static final int PAY_PLUGINS = 0x7f0d0004;
        public static final int SDK_EXIT = 0x7f0d0005;
        public static final int SDK_EXITWITHJIDI = 0x7f0d0006;
        public static final int STATISTICS_PLUGINS = 0x7f0d0007;
        public static final int USER_PLUGINS = 0x7f0d0008;

        public static final int app_name = 0x7f0d0032;

        private string() {
        }
    }
}
