/*
 * Read-only facts about the host app, reached through BasePushConfig.getAppInfo.
 */
package com.sankuai.ng.common.push.config;

/**
 * 应用信息：版本、平台，以及每次拉取的消息条数。
 */
public interface AppInfo {

    String getVersionName();

    int getPlatform();

    int getPageSize();
}
