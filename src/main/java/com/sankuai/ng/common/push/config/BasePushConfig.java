/*
 * Gathers everything the host supplies to the push module. PushManager reads the logger, message
 * service, pull handler, push listener, login checker, account info and pull switch from it.
 */
package com.sankuai.ng.common.push.config;

import com.sankuai.ng.common.network.NetworkProvider;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.db.ActionMessageService;

import java.util.concurrent.Executor;

/**
 * 宿主对推送模块的配置。
 */
public abstract class BasePushConfig {

    public abstract boolean isDebug();

    public abstract AccountInfo getAccountInfo();

    public abstract PushLogger.LogPrinter getLogger();

    /**
     * A null checker counts as logged out, so every pull round is skipped.
     */
    public abstract LoginChecker getLoginChecker();

    public abstract AppInfo getAppInfo();

    /**
     * 消息去重数据库的路径。
     */
    public abstract String getDbPath();

    /**
     * PushManager calls this once in init and keeps the result.
     */
    public abstract ActionMessageService getMessageService();

    public abstract PullHandler getPullHandler();

    public abstract PushListener getPushListener();

    /**
     * 为 null 时用默认网络配置。
     */
    public abstract NetworkProvider getNetworkProvider();

    /**
     * 为 null 时用推送模块自己的线程。
     */
    public abstract Executor getExecutor();

    /**
     * When this returns false, startPull returns without scheduling any pull.
     */
    public abstract boolean isPullEnabled();
}
