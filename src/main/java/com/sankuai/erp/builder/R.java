package com.sankuai.erp.builder;

public final class R {

    public static final class layout {
        public static final int error_dialog = 2130969117;
        public static final int error_fragment = 2130969118;
    }

    public static final class string {
        public static final int app_name = 2131361856;
        public static final int error_classname = 2131363433;
    }

    public static final class id {
        public static final int text = 2131689518;
    }
}
