package com.weltaren.activpanel;

public final class R {
    private R() {}
    public static final class string {
        public static int androidx_startup = 2131951672;
        private string() {}
    }
}
