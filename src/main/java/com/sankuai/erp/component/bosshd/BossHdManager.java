/*
 * Keeps one process-wide instance whose initialize call stores the given context and then sets up
 * the environment, logging, data sync and permissions in that fixed order. The environment step
 * reads the stored context, so the field must be set first; the later steps call singletons that
 * are given no context here.
 */
package com.sankuai.erp.component.bosshd;

import android.content.Context;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.component.bosshd.permission.PermissionCenter;
import com.sankuai.erp.component.bosshd.sync.BossSyncManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.logger.LogDispatcher;
import com.sankuai.erp.sdk.logger.android.AndroidLogAdapter;

/**
 * BossHd管理类
 */
public class BossHdManager {

    private final String TAG = "BossHdManager";

    private Context context;

    private BossHdManager() {
    }

    /**
     * 获取单例
     */
    public static BossHdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 使用Holder类实现线程安全的可以延时加载的单例型对象
    private static class InstanceHolder {
        private static final BossHdManager INSTANCE = new BossHdManager();
    }

    /**
     * 初始化BossHd组件
     * 目前支持初始化：日志、环境、数据同步、权限初始化
     *
     * @param context 入场参数
     */
    public void initialize(Context context) {
        // Must come before initEnvironment, which passes this field to EnvManager.init.
        this.context = context;
        initEnvironment();
        initLogger();
        initSync();
        initPermissions();
    }

    /**
     * 初始化权限
     */
    private void initPermissions() {
        PermissionCenter.getInstance().refreshPermission();
    }

    /**
     * 初始化数据同步模块
     */
    private void initSync() {
        BossSyncManager.INSTANCE.syncConfig();
    }

    /**
     * 初始化日志
     */
    private void initLogger() {
        LogDispatcher.setDefaultAdapter(new AndroidLogAdapter());
    }

    /**
     * 初始化环境配置
     */
    private void initEnvironment() {
        // EnvManager is initialized with the context and then given the build's offline flag and
        // base URL type from BuildInfoManager, before any properties file is loaded below.
        EnvManager.getInstance().init(context).setOffline(
                BuildInfoManager.getInstance().isOffline()
        ).setBaseUrlType(
                BuildInfoManager.getInstance().getBaseUrlType()
        );

        // Each call loads one named properties file into EnvManager after the setup above; five
        // files are loaded, in this order.
        EnvManager.getInstance().loadProperties("bosshd_env.properties");
        EnvManager.getInstance().loadProperties("bosshd_vip_env.properties");
        EnvManager.getInstance().loadProperties("payapi_env.properties");
        EnvManager.getInstance().loadProperties("h5_env.properties");
        EnvManager.getInstance().loadProperties("preferential_env.properties");
    }


}
