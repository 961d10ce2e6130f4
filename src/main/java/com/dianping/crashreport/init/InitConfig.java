package com.dianping.crashreport.init;

import org.json.JSONObject;

/**
 * What the host app tells the crash reporter: app id, debug flag, extra report fields and the
 * recent URL schema history.
 */
public class InitConfig {

    private final String appId;
    private final boolean debug;

    public InitConfig(String appId, boolean debug) {
        this.appId = appId;
        this.debug = debug;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Extra fields for each report, or null.
     */
    public JSONObject getExtraInfo() {
        return null;
    }

    public String getUrlSchemaHistory() {
        return "";
    }
}
