/*
 * Base URLs for the cloud clients that ApiManager builds, one per service, plus a key name for the
 * master POS IP. Some URLs end with a slash and some do not, which affects how Retrofit resolves
 * relative endpoint paths against them.
 */
package com.sankuai.erp.sdk.netframework;

public class UrlConstants {

    public static final String CLOUD_ERP_URL = "https://backend.example";
    public static final String WMAPI_ERP_URL = "https://takeout.example";
    public static final String PLATFORMAPI_ERP_URL = "https://account.example";

    public static final String DIANCAN_URL = "https://ordering.example";
    public static final String BOSSAPI_URL = "https://backend.example/bossapi/";

    public static final String SETTLEAPI_SJST_URL = "https://settlement.example";

    public static final String PAYAPI_ERP_URL = "https://payment.example/";

    public static final String PLATFORMAPI_SJST_URL = "https://merchant-platform.example";

    public static final String CAMPAIGNWEB_ERP_URL = "https://marketing.example/";

    /**
     * A lookup key, not a URL.
     */
    public static final String MASTER_POS_IP_KEY = "master_pos_ip";
}
