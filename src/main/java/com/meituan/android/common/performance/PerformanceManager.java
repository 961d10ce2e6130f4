/*
 * Static entry point that starts and stops the performance monitors and forwards business-side
 * events to them. Either full start method checks its arguments on the main thread and stores the
 * application context, the environment and (in the four-argument form) a weakly held listener in
 * static fields. It then registers the lifecycle and activity recorders, starts each monitor whose
 * flag is set in MonitorConfig2, and finally initialises common config and the system monitor. The
 * started flag and a non-null appContext both guard against re-entry, and most event methods
 * return early unless getContext() is non-null and the matching monitor reports isStarted. destroy
 * tears down in a fixed order and nulls the static state so a later start can run again.
 */
package com.meituan.android.common.performance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.performance.cache.CacheCleaner;
import com.meituan.android.common.performance.common.CommonConfig2;
import com.meituan.android.common.performance.net.ReportApiRetrofit;
import com.meituan.android.common.performance.serialize.DefaultEnvironment;
import com.meituan.android.common.performance.serialize.SerializeConfig;
import com.meituan.android.common.performance.serialize.SessionCollector;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeManager;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeMonitor;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStats;
import com.meituan.android.common.performance.statistics.anr.AnrMonitor2;
import com.meituan.android.common.performance.statistics.cpu.CpuMonitor;
import com.meituan.android.common.performance.statistics.crash.CrashMonitor2;
import com.meituan.android.common.performance.statistics.customize.CustomMonitor;
import com.meituan.android.common.performance.statistics.fps.FpsMonitor;
import com.meituan.android.common.performance.statistics.memory.MemoryMonitor;
import com.meituan.android.common.performance.statistics.traffic.TrafficMonitor;
import com.meituan.android.common.performance.sys.SystemMonitor;
import com.meituan.android.common.performance.utils.ActivityLifecycleManager;
import com.meituan.android.common.performance.utils.ActivityRecorder;
import com.meituan.android.common.performance.utils.HttpUtils;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.android.common.performance.utils.ProcessUtils;
import com.meituan.snare.ExceptionListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 性能监控对外接口，包括开始监控与关闭监控
 *
 */
public class PerformanceManager {
    public static final String TAG = "PerformanceManager";

    public static final int RETRY_COUNT = 3;

    public static final int DEFAULT_INTERVAL_SECONDS = 30;

    // 应用Context
    private static volatile Context appContext;

    // 基础环境信息对象
    private static volatile DefaultEnvironment environment;

    // 异常事件监听
    private static volatile WeakReference<ExceptionListener> listenerRef;

    /**
     * Set to true at the very start of both full start methods and set to false only in
     * stopTracking. reportException forwards only while it is true.
     */
    private static volatile boolean started;

    @Deprecated
    public static void startWithToken(Application application, String token, String source) {
        // Passing a null config makes start fall back to MonitorConfig2.createDefault, which
        // enables every monitor.
        start(application, token, source, null);
    }

    @Deprecated
    public static void start(Application application, String token, String source,
            MonitorConfig2 config) {
        // Checked before any argument validation, so a second call returns silently even if its
        // arguments differ from the first call's.
        if (started) {
            return;
        }
        started = true;
        // 检测入参
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        }
        if (application == null) {
            throw new IllegalStateException("application is empty");
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalStateException("token is empty");
        }

        // Second guard: stopTracking clears started but leaves appContext set, so a start that
        // follows stopTracking without destroy stops here without reinitialising anything.
        if (appContext != null) {
            return;
        }

        // 创建基础环境配置
        environment = new SerializeConfig(application.getApplicationContext(), "", source, "", token);
        // 初始化监控配置
        if (config == null) {
            config = MonitorConfig2.createDefault();
        }
        appContext = application.getApplicationContext();

        // 初始化本地会话收集器
        SessionCollector.getInstance();

        // 检测Activity生命周期
        ActivityLifecycleManager.getInstance().setApplication(application);
        // The application is handed over before register is called; ActivityRecorder below follows
        // the same order.
        ActivityLifecycleManager.getInstance().register();

        // 监控页面切换
        ActivityRecorder.getInstance().setApplication(application);
        ActivityRecorder.getInstance().register();

        // 启动FPS监控
        if (config.isFpsEnabled()) {
            FpsMonitor.getInstance().start();
        }

        // 启动页面加载监控
        if (config.isActivityLoadingEnabled()) {
            LoadingTimeManager.getInstance().start();
        }

        // 启动冷启动监控
        if (config.isAppLoadingEnabled()) {
            LoadingTimeMonitor.getInstance().start();
        }

        // 启动崩溃监控
        if (config.isCrashEnabled()) {
            // Crash, memory, CPU and ANR monitors each need init before start, while FPS, the
            // loading monitors and traffic are only started.
            CrashMonitor2.getInstance().init();
            CrashMonitor2.getInstance().start();
        }

        // 启动内存监控
        if (config.isMemoryEnabled()) {
            MemoryMonitor.getInstance().init();
            MemoryMonitor.getInstance().start();
        }

        // 启动CPU监控
        if (config.isCpuEnabled()) {
            CpuMonitor.getInstance().init();
            CpuMonitor.getInstance().start();
        }

        // 启动流量监控
        if (config.isTrafficEnabled()) {
            TrafficMonitor.getInstance().start();
        }

        // 启动ANR监控
        if (config.isAnrEnabled()) {
            AnrMonitor2.getInstance().init();
            AnrMonitor2.getInstance().start();
        }

        // 启动自定义事件监控
        CustomMonitor.getInstance().start();

        // 初始化公共配置，启动系统监控
        CommonConfig2.init(environment);
        // Runs last, after CommonConfig2 has been initialised with the same environment.
        SystemMonitor.getInstance().start(application);
    }

    /**
     * 注册App信息，开始监控
     *
     * @param application
     * @param environment
     * these two should not be null
     */
    public static void start(Application application, DefaultEnvironment environment) {
        // This check throws even when monitoring has already started, because the delegate's
        // started check would otherwise return before it ever looked at the environment.
        if (environment == null) {
            throw new IllegalStateException("environment null");
        }
        // With a null listener, listenerRef wraps null and getListener returns null. With a null
        // config, every monitor is enabled.
        start(application, environment, null, null);
    }

    /**
     * 注册App信息，初始化固定参数，开始监听
     *
     * @param application
     * @param environment
     * @param listener
     * @param config
     * these two should not be null
     */
    public static void start(Application application, DefaultEnvironment environment,
                             ExceptionListener listener, MonitorConfig2 config) {
        // 确保只被调用一次
        if (started) {
            // A repeat call returns silently; monitoring is only started again once stopTracking
            // has cleared the flag and destroy has released the context.
            return;
        }
        started = true;
        // 验证入参
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        }
        if (application == null) {
            throw new IllegalStateException("application is empty");
        }

        if (environment == null) {
            throw new IllegalStateException("environment is null");
        }

        if (TextUtils.isEmpty(environment.getToken())) {
            throw new IllegalStateException("token is empty");
        }

        // Same second guard as the legacy start: after stopTracking without destroy, appContext is
        // still set and nothing is reinitialised.
        if (appContext != null) {
            return;
        }

        // 初始化监听配置
        if (config == null) {
            config = MonitorConfig2.createDefault();
        }
        // The field is only filled when empty. The steps below read
        // PerformanceManager.environment, while CommonConfig2.init at the end receives the
        // parameter.
        if (PerformanceManager.environment == null) {
            PerformanceManager.environment = environment;
        }
        // The listener is held weakly: if the caller keeps no strong reference, getListener
        // returns null once it is collected. releaseResources clears listenerRef, so each start
        // after destroy takes the new listener.
        if (listenerRef == null) {
            listenerRef = new WeakReference<>(listener);
        }

        appContext = application.getApplicationContext();

        // 初始化本地会话收集器
        SessionCollector.getInstance();

        // 初始化网络请求组件
        ReportApiRetrofit.init(PerformanceManager.environment.getCallFactory());

        // 初始化加载时间统计
        LoadingTimeStats.setPageName(PerformanceManager.environment.getReportUrl());

        // 检测Activity生命周期
        ActivityLifecycleManager.getInstance().setApplication(application);
        ActivityLifecycleManager.getInstance().register();

        // 监控页面切换
        ActivityRecorder.getInstance().setApplication(application);
        ActivityRecorder.getInstance().register();


        // 启动FPS监控
        if (config.isFpsEnabled()) {
            FpsMonitor.getInstance().start();
        }

        // 启动页面加载监控
        if (config.isActivityLoadingEnabled()) {
            LoadingTimeManager.getInstance().start();
        }

        // 启动冷启动监控
        if (config.isAppLoadingEnabled()) {
            LoadingTimeMonitor.getInstance().start();
        }

        // 启动崩溃监控
        if (config.isCrashEnabled()) {
            CrashMonitor2.getInstance().init();
            CrashMonitor2.getInstance().start();
        }

        // 启动内存监控
        if (config.isMemoryEnabled()) {
            MemoryMonitor.getInstance().init();
            MemoryMonitor.getInstance().start();
        }

        // 启动CPU监控
        if (config.isCpuEnabled()) {
            CpuMonitor.getInstance().init();
            CpuMonitor.getInstance().start();
        }

        // 启动流量监控
        if (config.isTrafficEnabled()) {
            TrafficMonitor.getInstance().start();
        }

        // 启动ANR监控
        if (config.isAnrEnabled()) {
            AnrMonitor2.getInstance().init();
            AnrMonitor2.getInstance().start();
        }

        // 启动自定义事件监控
        CustomMonitor.getInstance().start();


        // 初始化公共配置，启动系统监控
        CommonConfig2.init(environment);
        SystemMonitor.getInstance().start(application);
    }

    /**
     * 停止所有监控及资源清理
     */
    public static void destroy() {
        // The order matters. stopTracking returns early once appContext is null, and
        // releaseResources nulls it, so releasing first would skip all monitor teardown.
        stopTracking();
        stopCrashAndAnr();
        releaseResources();
    }

    /**
     * 停止打点finish，释放打点;
     */
    public static void stopTracking() {
        // Clearing the flag lets start run again and makes reportException drop exceptions from
        // this point on.
        started = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        }
        // 未初始化则直接返回
        if (appContext == null) {
            // Reached when monitoring was never started or destroy already ran, so a second
            // destroy skips this teardown but still repeats stopCrashAndAnr and releaseResources.
            return;
        }
        // 清除页面启动信息
        LoadingTimeManager.reset();

        // 清除冷启动信息
        LoadingTimeMonitor.reset();

        // 停止FPS信息
        FpsMonitor.stop();

        // 停止自定义事件监听
        CustomMonitor.stop();

        // 停止内存监控
        MemoryMonitor.getInstance().stop();

        // 停止CPU监控
        CpuMonitor.getInstance().stop();

        // 停止流量监控
        TrafficMonitor.getInstance();
        TrafficMonitor.stop();

        // The session collector is destroyed after every monitor has stopped.
        SessionCollector.getInstance().destroy();
    }

    /**
     * 关闭崩溃、ANR的打点时间，关闭监听;
     */
    private static void stopCrashAndAnr() {

        // 停止崩溃监控
        CrashMonitor2.getInstance().stop();

        // 停止ANR监控
        AnrMonitor2.getInstance().stop();
    }

    /**
     * 释放资源
     */
    private static void releaseResources() {
        // 清空数据
        ActivityLifecycleManager.getInstance().unregister();
        // Each manager is unregistered before resetInstance, so the instance that is dropped is
        // the one that was detached from the application.
        ProcessUtils.release();
        ActivityLifecycleManager.resetInstance();

        ActivityRecorder.getInstance().unregister();
        ActivityRecorder.resetInstance();

        CommonConfig2.release();

        CacheCleaner.clear();
        ReportApiRetrofit.release();

        LoadingTimeStats.reset();
        // Nulling these statics makes getContext() return null, so the event methods become no-ops
        // and the next start passes its appContext guard.
        environment = null;
        listenerRef = null;
        appContext = null;
    }


    public static Context getContext() {
        return appContext;
    }

    public static DefaultEnvironment getEnvironment() {
        return environment;
    }

    public static ExceptionListener getListener() {
        // Returns null before start, after destroy, when start was given no listener, or once the
        // weakly held listener has been collected.
        return listenerRef == null ? null : listenerRef.get();
    }

    /*以下是冷启动使用方法*/

    /**
     * 业务点调用App Launch Start方法
     */
    public static void markLoadingStart() {
        // Uses wall-clock milliseconds and is not gated on getContext(), so it is recorded even
        // before start.
        LoadingTimeStats.beginLoad(System.currentTimeMillis());
    }

    /**
     * 业务点调用App Launch end方法
     */
    public static void markLoadingEnd() {
        // Paired with markLoadingStart; both timestamps come from System.currentTimeMillis, so the
        // duration is their difference in milliseconds.
        LoadingTimeStats.endLoad(System.currentTimeMillis());
    }

    /**
     * the method if for nothing
     */
    @Deprecated
    public static void ignoreLegacyTagF(String t) {

    }

    /**
     * 结束冷启动统计
     */
    public static void finishLaunchTracking() {
        // Stops cold-start tracking only when the manager is initialised and the launch monitor is
        // still running; otherwise the call does nothing.
        if (getContext() == null) {
            return;
        }
        // 检测启动是否开始
        if (!LoadingTimeMonitor.getInstance().isStarted()) {
            return;
        }
        LoadingTimeMonitor.getInstance().stop();
    }

    /**
     * the method if for nothing
     */
    @Deprecated
    public static void ignoreLegacyTagG(String t) {

    }

    /**
     * the method if for nothing
     */
    @Deprecated
    public static void ignoreLegacyTagH(String t) {

    }

    /**
     * the method if for nothing
     */
    @Deprecated
    public static void ignoreLegacyTagI(String u) {

    }

    /**
     * 业务点调用时使用，切入Activity生命周期，统计页面启动及核心功能的响应时间
     *
     * @param activity Activity
     */
    public static void beginActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The simple class name is the page key, so activity classes with the same simple name in
        // different packages share one key in LoadingTimeManager.
        beginActivity(activity.getClass().getSimpleName());
    }

    /**
     * 业务点调用时使用，切入Activity生命周期，统计页面启动及核心功能的响应时间
     *
     * @param name Activity名称
     */
    @Deprecated
    public static void beginActivity(String name) {
        if (getContext() == null) {
            return;
        }
        // 检测页面加载监控是否开启
        if (!LoadingTimeManager.getInstance().isStarted()) {
            return;
        }
        // startPage, markDraw, activePage and finishPage are all keyed by this same name string,
        // so callers must pass an identical name through a page's lifecycle.
        LoadingTimeManager.getInstance().startPage(name);
    }

    /**
     * the method if for nothing
     */
    @Deprecated
    public static void ignoreLegacyTagE(String t) {

    }

    /**
     * the method if for nothing
     */
    @Deprecated
    public static void ignoreLegacyTag(String tag, int value) {

    }

    /**
     * 业务点调用时使用，切入Activity生命周期，统计页面启动及核心功能的响应时间
     *
     * @param activity Activity
     */
    public static void endActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        endActivity(activity.getClass().getSimpleName());
    }

    /**
     * 业务点调用时使用，切入Activity生命周期，统计页面启动及核心功能的响应时间
     *
     * @param name Activity名称
     */
    @Deprecated
    public static void endActivity(String name) {
        if (getContext() == null) {
            return;
        }
        // 检测页面加载监控是否开启
        if (!LoadingTimeManager.getInstance().isStarted()) {
            return;
        }
        // Records the draw point for the page previously opened with beginActivity under the same
        // name.
        LoadingTimeManager.getInstance().markDraw(name);
    }

    /**
     * 业务点调用时使用，切入Activity生命周期，统计页面启动及核心功能的响应时间
     *
     * @param activity Activity
     */
    public static void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        onActivityResumed(activity.getClass().getSimpleName());
    }

    /**
     * 业务点调用时使用，切入Activity生命周期，统计页面启动及核心功能的响应时间
     *
     * @param name Activity名称
     */
    @Deprecated
    public static void onActivityResumed(String name) {
        if (getContext() == null) {
            return;
        }
        // Traffic attribution happens before the loading check, so it is recorded even when
        // activity-loading monitoring is disabled.
        TrafficMonitor.getInstance().recordActivity(name);

        // 检测页面加载监控是否开启
        if (!LoadingTimeManager.getInstance().isStarted()) {
            return;
        }
        LoadingTimeManager.getInstance().activePage(name);
    }

    /**
     * 业务点调用时使用，切入Activity生命周期，统计页面启动及核心功能的响应时间
     *
     * @param activity     Activity
     * @param fragmentName fragment名称
     */
    public static void beginFragment(Activity activity, String fragmentName) {
        if (activity == null) {
            return;
        }
        beginFragment(activity.getClass().getSimpleName(), fragmentName);
    }

    /**
     * 统计Fragment的总耗时<p>
     *
     * @param pvCid       Activity名称
     * @param moduleName  fragment的moduleName
     */
    @Deprecated
    public static void beginFragment(String pvCid, String moduleName) {
        if (getContext() == null) {
            return;
        }
        // Like onActivityResumed, this attributes traffic to the page before checking whether
        // loading monitoring is on.
        TrafficMonitor.getInstance().recordActivity(pvCid);
        // 检测页面加载监控是否开启
        if (!LoadingTimeManager.getInstance().isStarted()) {
            return;
        }
        // The module is attached to the page keyed by pvCid.
        LoadingTimeManager.getInstance().addModule(pvCid, moduleName);
    }

    /**
     * 断开Activity的生命周期切入，统计页面启动及核心功能的响应时间
     *
     * @param activity Activity
     */
    public static void onActivityDestroyed(Activity activity) {
        if (activity == null) {
            return;
        }
        onActivityDestroyed(activity.getClass().getSimpleName());
    }

    /**
     * 断开Activity的生命周期切入，统计页面启动及核心功能的响应时间
     *
     * @param name Activity名称
     */
    @Deprecated
    public static void onActivityDestroyed(String name) {
        if (getContext() == null) {
            return;
        }
        // 检测页面加载监控是否开启
        if (!LoadingTimeManager.getInstance().isStarted()) {
            return;
        }
        // Last hook in a page's lifecycle, using the same name key as startPage and markDraw.
        LoadingTimeManager.getInstance().finishPage(name);
    }

    /*以下是自定义事件使用方法*/

    /**
     * 业务点调用时使用，上报自定义事件
     *
     * @param name  行为名字(自定义)
     * @param value 数值
     * @param tags  标签(自定义)
     */
    public static void recordCustomEvent(String name, Map<String, Object> value, Map<String, Object> tags) {
        if (getContext() == null) {
            return;
        }

        // 检测自主事件监听是否启动
        if (!CustomMonitor.getInstance().isStarted()) {
            // Both start methods start CustomMonitor regardless of config, so in practice this
            // check fails only when the monitor itself reports it is not started.
            return;
        }

        CustomMonitor.getInstance().record(name, value, tags);
    }

    /*以下是内存使用方法*/

    public long getMemoryUsage() {
        // An instance method that reads the monitor directly, without the getContext() or started
        // checks the static entry points apply.
        return MemoryMonitor.getInstance().getUsage();
    }

    /*以下是CPU使用方法*/

    public double getCpuUsage() {
        // Same as getMemoryUsage: reads the CPU monitor directly with no initialisation check.
        return CpuMonitor.getInstance().getUsage();
    }

    /**
     * 流量IO统计收集方法，各流量点把网络下载、IO读写的流量、URL上传到参数中
     *
     * @param type ： 网络类型，本地类型，业务自定义类型
     * @param d    ： 数据量
     * @param url  ： 网络下载时的链接，IO 时则是Null
     */
    public static void recordTraffic(String type, int d, String url) {
        // Forwarded without any getContext() or started check, so whether traffic is recorded
        // before start or after destroy depends on TrafficMonitor.
        TrafficMonitor.getInstance().record(type, d, url);
    }

    /**
     * 异常埋点，业务点自行上报
     *
     * @param e      : 异常实例
     * @param tag    : 异常标签
     * @param caught
     */
    public static void reportException(Throwable e, String tag, boolean caught) {
        // Delegates with a fixed requestId of 1.
        reportException(e, 1, tag, caught);
    }

    public static void reportException(Throwable e, int requestId, String tag, boolean caught) {
        if (started) {
            // Calls are dropped before start and after stopTracking.
            CrashMonitor2.getInstance().reportException(e, requestId, tag, caught);
        }
    }

    public static void enableDebug() {
        // Debug mode both enables logging and turns gzip off for HTTP.
        LogUtil.setDebugEnabled(true);
        HttpUtils.setDisableGzip(true);

    }

    public static void disableDebug() {
        LogUtil.setDebugEnabled(false);
        // Restores both settings that enableDebug changed.
        HttpUtils.setDisableGzip(false);
    }

    /**
     * 注册监控项
     */
    public static final class MonitorConfig2 {

        /**
         * Each monitor has its own bit in flags. FLAG_NONE is the zero that the isXxxEnabled
         * checks compare against.
         */
        private static final int FLAG_NONE = 0;

        private static final int FLAG_CPU = 1 << 1;

        private static final int FLAG_MEMORY = 1 << 2;

        private static final int FLAG_CRASH = 1 << 3;

        private static final int FLAG_ACTIVITY_LOADING = 1 << 4;

        private static final int FLAG_APP_LOADING = 1 << 7;

        private static final int FLAG_FPS = 1 << 5;

        private static final int FLAG_TRAFFIC = 1 << 6;

        private static final int FLAG_ANR = 1 << 8;

        /**
         * This adds up to 2+4+8+16+32+64+128+256 = 510, one bit per monitor.
         */
        private static final int FLAG_ALL = FLAG_CPU | FLAG_MEMORY | FLAG_CRASH
                | FLAG_ACTIVITY_LOADING | FLAG_APP_LOADING | FLAG_FPS | FLAG_TRAFFIC | FLAG_ANR;

        /**
         * The builder methods mutate this value and return the same instance, so chained calls
         * accumulate. For example, createDefault().disableCpu() gives 510 & ~2 = 508.
         */
        private int flags;

        public static MonitorConfig2 createDefault() {
            // Every monitor is enabled; start uses this whenever its config argument is null.
            return new MonitorConfig2(FLAG_ALL);
        }

        public static MonitorConfig2 createEmpty() {
            // With no bits set, start runs only the recorders, CustomMonitor, CommonConfig2 and
            // SystemMonitor, which it starts unconditionally.
            return new MonitorConfig2(FLAG_NONE);
        }

        /**
         * Private, so instances come only from createDefault and createEmpty.
         */
        private MonitorConfig2(int flags) {
            this.flags = flags;
        }

        public MonitorConfig2 enableCpu() {
            flags |= FLAG_CPU;
            return this;
        }

        public MonitorConfig2 disableCpu() {
            flags &= ~FLAG_CPU;
            return this;
        }

        private boolean isCpuEnabled() {
            // For 508 this gives 508 & 2 = 0, so the CPU monitor is not started. The isXxxEnabled
            // methods are private but reachable from the enclosing PerformanceManager.
            return (flags & FLAG_CPU) != FLAG_NONE;
        }

        public MonitorConfig2 enableMemory() {
            flags |= FLAG_MEMORY;
            return this;
        }

        public MonitorConfig2 disableMemory() {
            flags &= ~FLAG_MEMORY;
            return this;
        }

        private boolean isMemoryEnabled() {
            return (flags & FLAG_MEMORY) != FLAG_NONE;
        }

        public MonitorConfig2 enableCrash() {
            flags |= FLAG_CRASH;
            return this;
        }

        public MonitorConfig2 disableCrash() {
            flags &= ~FLAG_CRASH;
            return this;
        }

        private boolean isCrashEnabled() {
            return (flags & FLAG_CRASH) != FLAG_NONE;
        }

        public MonitorConfig2 enableActivityLoading() {
            flags |= FLAG_ACTIVITY_LOADING;
            return this;
        }

        public MonitorConfig2 disableActivityLoading() {
            flags &= ~FLAG_ACTIVITY_LOADING;
            return this;
        }

        private boolean isActivityLoadingEnabled() {
            return (flags & FLAG_ACTIVITY_LOADING) != FLAG_NONE;
        }

        public MonitorConfig2 enableAppLoading() {
            flags |= FLAG_APP_LOADING;
            return this;
        }

        public MonitorConfig2 disableAppLoading() {
            flags &= ~FLAG_APP_LOADING;
            return this;
        }

        private boolean isAppLoadingEnabled() {
            return (flags & FLAG_APP_LOADING) != FLAG_NONE;
        }

        public MonitorConfig2 enableFps() {
            flags |= FLAG_FPS;
            return this;
        }

        public MonitorConfig2 disableFps() {
            flags &= ~FLAG_FPS;
            return this;
        }

        private boolean isFpsEnabled() {
            return (flags & FLAG_FPS) != FLAG_NONE;
        }

        public MonitorConfig2 enableTraffic() {
            flags |= FLAG_TRAFFIC;
            return this;
        }

        public MonitorConfig2 disableTraffic() {
            flags &= ~FLAG_TRAFFIC;
            return this;
        }

        private boolean isTrafficEnabled() {
            return (flags & FLAG_TRAFFIC) != FLAG_NONE;
        }

        public MonitorConfig2 enableAnr() {
            flags |= FLAG_ANR;
            return this;
        }

        public MonitorConfig2 disableAnr() {
            flags &= ~FLAG_ANR;
            return this;
        }

        private boolean isAnrEnabled() {
            return (flags & FLAG_ANR) != FLAG_NONE;
        }

    }
}
