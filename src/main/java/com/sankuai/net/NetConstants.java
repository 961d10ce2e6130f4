/*
 * Host names, a config id and a base URL shared by the network diagnosis code.
 */
package com.sankuai.net;

public final class NetConstants {

    static final String NETWORK_CONFIG_ID = "NETWORK";

    static final String BAIDU_HOST = "www.baidu.com";

    static final String PING_HOST = "www.vendor.example";

    public static final String ERP_PLATFORM_URL = "https://platform-api.vendor.example/";


}
