// Stand-in for the constants of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.bean), written from its callers.
package com.meituan.android.common.sniffer.bean;

public final class Constants {

    /**
     * Asset with the built-in monitor configs (gzip-compressed JSON list of MonitorConfig).
     */
    public static final String CONFIG_PATH = "sniffer_config.gz";

    public static final String DEFAULT_BUSINESS = "default";

    public static final String COMMAND_ID_FORWARD = "forward";
    public static final String COMMAND_ID_END = "end";
    public static final String COMMAND_ID_START = "start";
    public static final String COMMAND_ID_VIEW = "view";
    public static final String COMMAND_ID_HTTP = "http";
    public static final String COMMAND_ID_THROW = "throw";
    public static final String COMMAND_ID_CUSTOM = "custom";

    private Constants() {
    }
}
