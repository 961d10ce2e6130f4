/*
 * Non-instantiable static facade; isTestMode delegates directly, adding no caching or logic of its
 * own.
 */
package com.sankuai.erp.platform;

/**
 * 平台配置查询（测试模式等），取自 {@link AppEnvironment}
 */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static boolean isTestMode() {
        return AppEnvironment.isTestMode();
    }
}
