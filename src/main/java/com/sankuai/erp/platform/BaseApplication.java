/*
 * Application base class whose onCreate runs a fixed startup sequence: store the singleton, set up
 * file logging, collect device info through BaseConfig, then call overridable hooks for network,
 * modules, routers and statistics. Subclasses customize startup by overriding the empty hooks and
 * getLogPath.
 */
package com.sankuai.erp.platform;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.erp.platform.component.log.AsyncLogWriter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.PerformanceUtils;

/**
 * 描述: Appliaction基类，包含基础的一些初始化操作
 */
public class BaseApplication extends Application {

    protected static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public BaseApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works inside every later startup step.
        instance = this;
        // Logging is set up before BaseConfig.init because its loaders report failures through
        // Logger2, and those reports should reach the file printer.
        initLog();
        BaseConfig.init(this);
        initNetwork();
        initModules();
        initRouters();
        initStatistics();
    }

    /**
     * 初始化日志系统
     */
    protected void initLog() {
        // Test mode is read once here, so it must be enabled before onCreate to raise the file log
        // size from 30 to 100 and force logcat output.
        final boolean enableTestMode = AppEnvironment.isTestMode();
        final int fileLogSize = enableTestMode ? 100 : 30 ;
        AsyncLogWriter.init(LogConfig.appName, LogConfig.logFileName, LogConfig.logDirName,
                fileLogSize, getApplicationContext(), getLogPath(), false);
        Logger2.addPrinter(new Logger2.FilePrinter() {
            @Override
            public boolean isLogcatEnabled() {
                // LogConfig.debugEnabled is re-read on every call, while the test-mode value stays
                // fixed from startup.
                return enableTestMode || LogConfig.debugEnabled;
            }

            @Override
            public void write(String tag, String msg) {
                AsyncLogWriter.log(tag, msg);
            }

            @Override
            public int getMinLevel() {
                return Log.DEBUG;
            }
        });
    }

    /**
     * 初始化SDK，前三个参数任一为空时不做初始化
     */
    protected void initSdk(String appKey, String appVersion, String bsName, String posId){
        // posId is not checked and may be empty.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(bsName)) {
            return;
        }
        PerformanceUtils.initPerformance(appKey, appVersion, bsName, posId, getInstance());
    }

    /**
     * 签名等使用的密钥，由子类提供
     */
    protected String getSecretKey() {
        return "";
    }

    protected String getLogPath() {
        return "";
    }

    public void onBootstrap() {

    }

    protected void initModules() {

    }

    protected void initRouters() {

    }

    protected void initStatistics() {

    }

    protected void initNetwork(){

    }
}
