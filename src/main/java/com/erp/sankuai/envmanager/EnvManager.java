/*
 * Public entry point exposing the two broadcast actions and the one shared EnvParser instance.
 */
package com.erp.sankuai.envmanager;

public class EnvManager {
    /**
     * { 切换 的 广播 Action }
     */
    public static final String ACTION_ENV_CHANGE = "com.env.helper.change.action";
    public static final String ACTION_YODA_ENV_CHANGE = "com.env.helper.change.action.yoda";

    public static synchronized EnvParser getInstance() {
        return EnvParser.getInstance();
    }
}
