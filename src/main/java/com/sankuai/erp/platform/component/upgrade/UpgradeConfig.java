/*
 * Holds upgrade settings as mutable static fields that are shared with its alias subclasses.
 * UpgradeManager writes hasNewVersion and UpdateChecker reads it; the field is volatile so that
 * writes are visible across threads.
 */
package com.sankuai.erp.platform.component.upgrade;

/**
 * 升级检查的配置，检查前由调用方设置；hasNewVersion 为升级服务上次告知的结果
 */
public class UpgradeConfig {

    /**
     * 安装包下载后的文件名
     */
    public static String downloadFileName;

    /**
     * 应用在升级服务上的名称
     */
    public static String appName;

    public static String evaName;

    /**
     * 提示中版本号的前缀，如“收银V”
     */
    public static String versionPrefix;

    public static String titlePrefix;

    /**
     * Stays at -1 until a caller sets it; in the shown code it is only logged by UpdateChecker.
     */
    public static int tenantId = -1;

    /**
     * 升级服务告知有新版本
     */
    public static volatile boolean hasNewVersion;

    protected UpgradeConfig() {
    }
}
