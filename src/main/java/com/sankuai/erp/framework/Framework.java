/*
 * Sets up the framework through a lazily created singleton and a chained Builder. The Builder
 * hands a logger sink, an RxJava Scheduler, and environment config with a cache straight to static
 * utilities (SLog, RxAsyncUtils, PosAsyncUtils, GsonUtils, ConfigCenter). Each Builder call takes
 * effect at once; there is no final build step.
 */
package com.sankuai.erp.framework;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.Preferences;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.lshttp.PosAsyncUtils;

import io.reactivex.Scheduler;

/**
 * 框架引导类
 */
public class Framework {

    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees a fully built
     * object; the double-checked locking below depends on this.
     */
    private volatile static Framework instance = null;

    /**
     * 框架获取方法
     * @return 框架实例对象
     */
    public static Framework getInstance() {
        // The outer check skips locking once created; the inner check stops two threads that both
        // saw null from each creating an instance.
        if (instance == null) {
            synchronized (Framework.class) {
                if (instance == null) {
                    instance = new Framework();
                }
            }
        }
        return instance;
    }

    /**
     * 创建框架配置类
     * @return 配置类
     */
    public Builder createBuilder() {
        // Runs before any withLogger on the returned Builder, so a sink must be registered after
        // createBuilder.
        SLog.setSink(null);
        return new Builder();
    }

    /**
     * 框架关闭时调用
     */
    private void clearInstance() {

    }

    /**
     * <p>框架配置类</p>
     * <p>用于对框架的各项部件进行配置</p>
     */
    public static class Builder {

        /**
         * 注册日志打印类
         * @param sink 日志打印类
         * @return 当前实例
         */
        public Builder withLogger(SLog.LogSink sink) {
            SLog.setSink(sink);
            return this;
        }

        /**
         * 注册框架执行线程池
         * @param scheduler 线程池
         * @return 当前实例
         */
        public Builder withScheduler(Scheduler scheduler){
            // The same scheduler goes to all three utilities, so they observe on one thread pool.
            RxAsyncUtils.init(scheduler);
            PosAsyncUtils.init(scheduler);
            GsonUtils.setObserveScheduler(scheduler);
            return this;
        }

        /**
         * 注册配置类
         * @param config 配置类
         * @param cache 缓存类
         * @return 当前实例
         */
        public Builder withConfig(EnvDataTO config, Preferences cache){
            ConfigCenter.init(config, cache);
            return this;
        }

        /**
         * 释放框架
         */
        public void shutdown() {
            // Reads the static field that getInstance fills, so getInstance must have run first.
            Framework.instance.clearInstance();
        }

    }
}
