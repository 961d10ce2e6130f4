/*
 * Sets up the cashier application process and gives static access to it. onCreate fills
 * PosBuildConfig before calling the base onCreate, then sets up context, time, activity tracking,
 * logging, crash handling, config, the database helper, API error dispatch, host environment, dual
 * screen, customer display, SDKs, location and update, and finally registers bind events and push
 * handlers. The static getters read the instance field and the ActivityTracker created in
 * onCreate, so they return null before then. release disconnects the socket and moves push to the
 * background, and both onBootstrap and exitApp go through it.
 */
package com.sankuai.erp.cashier;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.bind.init.SdkInitializer;
import com.sankuai.erp.bind.location.LocationManager2;
import com.sankuai.erp.cashier.bind.BindEventHandler;
import com.sankuai.erp.cashier.component.ConfigHelper;
import com.sankuai.erp.cashier.component.push.PushMessageHandleUtil;
import com.sankuai.erp.cashier.component.sdk.CashierStatistics;
import com.sankuai.erp.cashier.component.sdk.HostEnvHelper;
import com.sankuai.erp.cashier.component.sdk.StatisticsInitHelper;
import com.sankuai.erp.cashier.crash.CrashHandler;
import com.sankuai.erp.cashier.crash.TimeoutCrashFilter;
import com.sankuai.erp.cashier.data.BusinessExceptionDispatcher;
import com.sankuai.erp.cashier.horn.HornConfigHelper;
import com.sankuai.erp.cashier.host.BuildConstants;
import com.sankuai.erp.cashier.util.ActivityTracker;
import com.sankuai.erp.cashier.util.FrameworkExceptionHandler;
import com.sankuai.erp.component.dualscreenmc.DualScreenMessageCenter;
import com.sankuai.erp.device.serial.customerShow.CustomerShowHelper;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.domain.config.ConfigDbHelper;
import com.sankuai.erp.domain.config.DbRepository;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.sdk.AppUpdateManager;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.message.PushManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <p>
 * 收银Application：填充构建配置，初始化日志、崩溃处理、统计、推送及绑定事件
 * </p>
 */
public class PosApplication extends BasePosApplication {
    private static final String TAG = "PosApplication";

    /**
     * 进程启动时间（开机后毫秒数），WelComeActivity 据此判断启动是否超时
     */
    private static long launchTimeMillis = SystemClock.elapsedRealtime();

    /**
     * One shared instance: getEnv returns it, and onCreate and initStatistics pass its negated
     * isDebugEnv() to SDK and statistics init.
     */
    private static final Env ENV = new Env();

    private static final Config CONFIG = new Config();

    /**
     * Created and registered as lifecycle callbacks in onCreate and null before that, which is why
     * getCurrentActivity and exitApp check it.
     */
    private ActivityTracker activityTracker;

    private BindEventHandler bindEventHandler;

    /**
     * Casts the instance field held by the base class, so this returns null for as long as that
     * field is null.
     */
    public static PosApplication getInstance() {
        return (PosApplication) instance;
    }

    public static long getLaunchTimeMillis() {
        return launchTimeMillis;
    }

    public static Env getEnv() {
        return ENV;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * 当前resume的Activity，没有时为null
     */
    @Nullable
    public static Activity getCurrentActivity() {
        PosApplication application = getInstance();
        // Either null gives null rather than an exception, so a call made before onCreate has
        // created the tracker is covered.
        if (application == null || application.activityTracker == null) {
            return null;
        }
        return application.activityTracker.getCurrentActivity();
    }

    @Nullable
    public static FragmentActivity getCurrentFragmentActivity() {
        Activity activity = getCurrentActivity();
        // instanceof is false for null, so both a missing activity and a plain Activity give null.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /**
     * 当前Activity，没有时为Application
     */
    public static Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        // Falls back to the application object, which is null only if getInstance is.
        // BossHdDispatchCCP passes this value as the context to ComponentCenter.call.
        return activity != null ? activity : getInstance();
    }

    @Override
    public void onCreate() {
        // The build config is filled before super.onCreate, so the base class's onCreate already
        // runs with these values set.
        initBuildConfig();
        super.onCreate();
        AppContext.setContext(this);
        TimeTools.initTime(this);
        // Tracking starts here, and getCurrentActivity returns null for any activity that resumed
        // before this registration.
        activityTracker = new ActivityTracker();
        registerActivityLifecycleCallbacks(activityTracker);
        initLogAdapter();
        // 框架用例的回调回到主线程（createBuilder 清空日志输出，先于 initSLog）
        Framework.getInstance().createBuilder().withScheduler(AndroidSchedulers.mainThread());
        initSLog();
        // The filter is added before install, so it applies from the first crash the handler sees.
        CrashHandler.getInstance().addFilter(new TimeoutCrashFilter());
        CrashHandler.getInstance().install();
        FrameworkExceptionHandler.catchFocusSearchException();
        // 构建信息（设备、版本、环境开关）先于绑定组件的环境加载
        ConfigHelper.initConfig();
        DbRepository.setOpenHelper(new ConfigDbHelper(this));
        // 本地服务的业务错误码（踢下线、升级、无权限…）交给界面处理
        ApiManager.getInstance().initWithExceptionHandler(BusinessExceptionDispatcher.getInstance());
        HostEnvHelper.init(this);
        HornConfigHelper.init(this);
        // 副屏消息中心：码主站地址随环境替换
        DualScreenMessageCenter.INSTANCE.onCreate(this, HostEnvHelper.replaceHost("https://diancan.example"));
        // 串口客显：按机型与外设配置打开客显的串口，购物车的应收由副屏消息中心送去显示
        CustomerShowHelper.getInstance().init();
        // The flag is true whenever AppEnvironment is not in test mode.
        SdkInitializer.initSdk(this, !ENV.isDebugEnv());
        // 定位 SDK 先于启动页的定位请求
        LocationManager2.getInstance().start(this);
        AppUpdateManager.initialize();
        // 绑定组件的事件（绑定完成、登录、解绑、退出...）由宿主处理
        bindEventHandler = new BindEventHandler(this);
        ComponentCenter.register(bindEventHandler);
        PushMessageHandleUtil.registerHandlers(this, true);
        Logger2.trace(TAG, "onCreate end");
    }

    /**
     * Base-class hook. The sniffer debug flag follows BuildConstants.DEBUG through Config, while
     * the statistics init flag follows test mode through Env.
     */
    @Override
    protected void initStatistics() {
        CashierStatistics.initStatistics(this, isSnifferDebugEnabled());
        StatisticsInitHelper.init(this, !ENV.isDebugEnv(), new StatisticsInitHelper.GroupBindingListener());
    }

    /**
     * 构建时写入的配置（mt渠道正式包）
     */
    private void initBuildConfig() {
        // APPLICATION_ID comes from the package of this class rather than from a build constant,
        // and VERSION_CODE is shared with WelComeActivity.
        PosBuildConfig config = PosBuildConfig.INSTANCE;
        config.DEBUG = BuildConstants.DEBUG;
        config.APPLICATION_ID = getClass().getPackage().getName();
        config.BUILD_TYPE = BuildConstants.BUILD_TYPE;
        config.FLAVOR = BuildConstants.FLAVOR;
        config.VERSION_CODE = WelComeActivity.POS_VERSION_CODE;
        config.VERSION_NAME = "3.22.701";
        config.BRAND_IDENTIFY = "MT";
        config.EVA_NAME = "erp_pos_cashier";
        config.PART_TYPE = "0";
        config.BG_SOURCE = "0";
        config.APP_KEY = "YOUR_APP_KEY";
        config.APP_SECRET = "YOUR_APP_SECRET";
        config.WAIMAI_APP_KEY = "YOUR_WAIMAI_APP_KEY";
        config.WAIMAI_APP_SECRET = "YOUR_WAIMAI_APP_SECRET";
        config.CAT_APPID = "0";
        config.OFFLINE = false;
    }

    /**
     * Delegates to CONFIG, so it reflects the build's DEBUG flag and not the test-mode switch in
     * Env.
     */
    public boolean isSnifferDebugEnabled() {
        return CONFIG.isDebug();
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    /**
     * 重新走启动流程前调用：断开本地服务长连接，推送转入后台
     */
    @Override
    public void onBootstrap() {
        Logger2.trace(TAG, "onBootstrap");
        // Only releases connections. Unlike exitApp, it finishes no activities.
        release();
    }

    /**
     * 释放应用持有的连接
     */
    public void release() {
        // The socket is disconnected first, and then push is moved to the background.
        SocketManager.getInstance().disconnect();
        PushManager.getInstance().onBackground();
    }

    /**
     * 退出应用：释放连接并关闭所有页面
     */
    public void exitApp() {
        Logger2.trace(TAG, "exitApp");
        release();
        // The null check covers a call made before onCreate has created the tracker.
        if (activityTracker != null) {
            activityTracker.finishAll();
        }
    }

    /**
     * 运行环境
     */
    public static class Env {
        /**
         * 测试环境下可切换服务端环境
         */
        public boolean isDebugEnv() {
            // Not cached: each call asks AppEnvironment again.
            return AppEnvironment.isTestMode();
        }
    }

    /**
     * 构建配置
     */
    public static class Config {
        /**
         * Fixed when the app is built, unlike Env, which asks AppEnvironment at run time.
         */
        public boolean isDebug() {
            return BuildConstants.DEBUG;
        }
    }
}
