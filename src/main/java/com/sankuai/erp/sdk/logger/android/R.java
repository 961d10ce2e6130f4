package com.sankuai.erp.sdk.logger.android;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f0a0040;
    }
}
