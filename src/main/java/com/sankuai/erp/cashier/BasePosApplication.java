/*
 * Refuses to start when the installed package does not begin with the ZIP signature, then runs the
 * parent startup and installs a global RxJava error handler. Two hooks, initLogAdapter and
 * initSLog, route the SDK logger and SLog output into Logger2. Nothing in this class calls them.
 */
package com.sankuai.erp.cashier;

import android.util.Log;

import com.sankuai.erp.cashier.util.FileHeaderReader;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ExceptionReporter;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.LogDispatcher;
import com.sankuai.erp.sdk.logger.adapter.LogAdapter;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

import mt.protect.ProtectOptions;

/**
 * <p>
 * 基础Application
 * </p>
 */
public class BasePosApplication extends BaseApplication {

    @Override
    @ProtectOptions
    protected String getSecretKey() {
        return "YOUR_SECRET_KEY";
    }

    @Override
    public void onCreate() {
        // The check runs before super.onCreate, so a corrupted package shows the toast and exits
        // with status 0 before any parent initialisation.
        if (!isApkValid()) {
            ToastUtils.show("应用程序文件损坏，请重新安装使用");
            System.exit(0);
            return;
        }
        super.onCreate();
        // Errors that RxJava cannot deliver are logged and reported here instead of reaching
        // RxJava's default handling, which rethrows them.
        initRxErrorHandler();
    }

    /**
     * 校验安装包文件头是否为ZIP格式（PK\3\4）
     */
    public boolean isApkValid() {
        try {
            // A null header counts as valid. Any exception does too, including an array shorter
            // than four bytes, because the empty catch falls through to true.
            byte[] bss = FileHeaderReader.readFileHeader(getApplicationInfo().sourceDir);
            if (bss == null) {
                return true;
            }
            // The four bytes are compared, one by one, with 80, 75, 3, 4, the ZIP local file
            // header signature "PK\3\4".
            if (bss[0] != 80) {// P
                return false;
            }
            if (bss[1] != 75) {// K
                return false;
            }
            if (bss[2] != 3) {
                return false;
            }
            if (bss[3] != 4) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    protected void initLogAdapter() {
        LogDispatcher.setAdapter(new LogAdapter() {
            @Override
            public void log(LogPriority logPriority, String tag, String message, Throwable throwable) {
                // Outside test mode, a null priority or one at or below DEBUG goes only to logcat.
                // Everything else, and all logging in test mode, is traced through Logger2.
                if (!AppEnvironment.isTestMode() && (logPriority == null || logPriority.getPriority() <= LogPriority.DEBUG.getPriority())) {
                    Log.d(tag, message);
                } else {
                    Logger2.trace(tag, message, throwable);
                }
            }

            @Override
            public boolean isLoggable(LogPriority logPriority, String tag) {
                return true;
            }
        });
    }

    protected void initSLog() {
        SLog.setSink(new SLog.LogSink() {
            @Override
            public void print(SLog.Priority priority, String tag, Object message, Throwable throwable) {
                // A null message becomes "" so the toString calls below cannot throw; unmatched
                // priorities fall back to debug.
                if (message == null) {
                    message = "";
                }
                switch (priority) {
                    case VERBOSE:
                        Logger2.verbose(tag, message.toString(), throwable);
                        break;
                    case DEBUG:
                        Logger2.debug(tag, message.toString(), throwable);
                        break;
                    case INFO:
                        Logger2.info(tag, message.toString(), throwable);
                        break;
                    case WARN:
                        Logger2.warn(tag, message.toString(), throwable);
                        break;
                    case ERROR:
                        Logger2.error(tag, message.toString(), throwable);
                        break;
                    default:
                        Logger2.debug(tag, message.toString(), throwable);
                }
            }

        });
    }

    /**
     * 监听处理rxjava抛出的异常，记录日志并上报
     */
    private void initRxErrorHandler() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger2.error("RxErrorHandler", throwable);
                ExceptionReporter.reportWithTag("RxErrorHandler", throwable);
            }
        });
    }
}
