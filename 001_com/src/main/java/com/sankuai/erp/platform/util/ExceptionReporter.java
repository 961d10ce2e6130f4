package com.sankuai.erp.platform.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.xpush.util.ReflectionHelper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 异常捕获工具类
 * 该类用于输出异常详细信息
 */
@SuppressLint("all")
public final class ExceptionReporter {

    // 出现异常是否吞掉
    private static boolean swallowCrash;

    /**
     * Passed as the first argument of every sniffer call in reportWithTag, and prefixed to the log
     * line in CrashCallback.
     */
    private static final String storeExTag = "STORE_EX";

    public interface ErrorInfoProvider {
        /**
         * 获取捕获的异常附加信息
         *
         * @return 文本信息
         */
        String getExtraInfo(Throwable throwable);

        /**
         * 获取产品的Option名称
         *
         * @return Option名称
         */
        String getOptionName();
    }

    /**
     * Set by init. reportWithTag reads it without a null check, so reporting before init ends in
     * the surrounding catch and is only logged.
     */
    private static ErrorInfoProvider infoProvider;

    private ExceptionReporter() {
    }

    public static void report(Throwable e) {
        reportWithTag("Other", e);
    }

    /**
     * A null throwable returns at once. Any other throwable always costs about one second of sleep
     * after reporting, on whatever thread calls this.
     */
    public static void reportWithTag(String tag, Throwable e) {
        if (e == null) {
            return;
        }
        try {
            String message = "[" + tag + "] " + e.getMessage();
            try {
                // Rewrites the throwable's own message through reflection, so every later
                // getMessage() carries the tag. For example, tag "JavaEx" with message "boom"
                // becomes "[JavaEx] boom", and a null message becomes "[JavaEx] null". The sniffer
                // call below already sees the tagged text.
                Field field = Throwable.class.getDeclaredField("detailMessage");
                field.setAccessible(true);
                field.set(e, message);
            } catch (Exception ex) {
                Logger2.error(ex);
            }
            Map<String, Object> customKey = new HashMap<>();
            customKey.put("option", infoProvider.getOptionName());
            com.meituan.android.common.tcreporter.c.b(e, com.meituan.android.common.tcreporter.b.a(tag, customKey));
            com.meituan.android.common.sniffer.f.a(storeExTag, Objects.requireNonNull(e.getClass().getCanonicalName()),
                    e.getMessage(), infoProvider.getExtraInfo(e));
        } catch (Throwable throwable) {
            Logger2.error(throwable);
        }
        try {
            // 上报后等待1秒
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            // ignore
        }
    }

    /**
     * Returns true from the second time the same cause is seen on the same day. Counters live in
     * the "exrh" preferences, and the whole file is cleared when the day string changes. Any
     * failure reports itself (including the one-second sleep) and returns false, so an error here
     * never throttles.
     */
    @SuppressLint("ApplySharedPref")
    private static boolean shouldThrottle(int crashType, Throwable throwable) {
        try {
            Throwable rootCause = getRootCause(throwable);
            if (rootCause == null) {
                return false;
            }

            // 控制每台机器每天相同错误的上报数量
            SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("exrh", Context.MODE_MULTI_PROCESS);
            final String currentDate = dateFormat.format(new Date());
            final String recordDate = sharedPreferences.getString("last_date", "");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //如果日期改变，则删除之前的数据再保存当天日期
            if (!TextUtils.equals(currentDate, recordDate)) {
                editor.clear().putString("last_date", currentDate).commit();
            }

            //ANR统一使用"anr"，Java异常使用栈顶元素，其余使用异常信息作为key
            StackTraceElement[] stackTraceElements = rootCause.getStackTrace();
            String cause;
            // These type codes match the switch in CrashCallback: 1 is JavaEx and 3 is ANR.
            if (crashType == 3) {
                cause = "anr";
            } else if (crashType == 1 && stackTraceElements != null && stackTraceElements.length != 0) {
                cause = stackTraceElements[0].toString();
            } else {
                cause = rootCause.getMessage();
            }
            if (TextUtils.isEmpty(cause)) {
                cause = "empty";
            }

            // Only the String hash is used as the key, so two causes with equal hashCode share one
            // daily counter.
            String hashCause = String.valueOf(cause.hashCode());
            // 同一原因在当天第一次出现时返回false
            int count = sharedPreferences.getInt(hashCause, 0);
            editor.putInt(hashCause, count + 1).commit();
            Logger2.error("====count " + count);
            // count is the value read before this increment. The first occurrence reads 0 and
            // returns false; later ones read 1, 2, and so on.
            return count > 0;
        } catch (Throwable t) {
            report(t);
            return false;
        }
    }

    /**
     * Both settings are stored before any hooking. Then, through reflection, the metrics local
     * config is swapped for a WrappedLocalConfig, and the handler's "strategy" field is set to the
     * same CrashCallback, so both paths reach this class. If the config, local config or listener
     * is missing, this returns silently and leaves the original handling in place. Reflection
     * errors are only logged.
     */
    public static void init(boolean swallowException, ErrorInfoProvider infoProvider) {
        swallowCrash = swallowException;
        ExceptionReporter.infoProvider = infoProvider;
        try {
            final com.meituan.metrics.b config = com.meituan.metrics.b.a();
            if (config.b() == null) {
                return;
            }
            final com.meituan.metrics.config.a localCfg = (com.meituan.metrics.config.a) ReflectionHelper
                    .wrap(com.meituan.metrics.b.a()).getField("mLocalConfig");
            if (localCfg == null) {
                return;
            }
            final com.meituan.snare.r listener = localCfg.d();
            if (listener == null) {
                return;
            }
            CrashCallback wrapStrategy = new CrashCallback(listener);
            ReflectionHelper.wrap(com.meituan.metrics.b.a())
                    .setField("mLocalConfig", new WrappedLocalConfig(localCfg, wrapStrategy));
            ReflectionHelper.wrap(com.meituan.metrics.crash.c.a())
                    .getNested("crashStatistics")
                    .getNested("exceptionHandler")
                    .setField("strategy", wrapStrategy);
        } catch (Throwable throwable) {
            Logger2.error(throwable);
        }
    }

    /**
     * Wraps the original strategy. When the delegate returns false, this returns false and does
     * nothing else.
     */
    public static class CrashCallback implements com.meituan.snare.r {
        com.meituan.snare.r delegate;

        public CrashCallback(com.meituan.snare.r delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean a(int crashType, Thread thread, Throwable throwable, com.meituan.snare.e eventInfo) {
            if (!delegate.a(crashType, thread, throwable, eventInfo)) {
                return false;
            }
            // shouldThrottle runs first and always increments its counter, even when a later check
            // decides the outcome. An exception from any check returns true, the same as no filter
            // matching.
            try {
                // 未命中任何条件时交给原有流程处理
                if (!shouldThrottle(crashType, throwable)
                        && !isIgnorableState(crashType, throwable)
                        && !isSampledOut(crashType, throwable)
                        && !shouldSkipReport()) {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            Logger2.error(ExceptionReporter.storeExTag + " " + throwable);
            String event = "Unknown";
            // Codes 1, 2 and 3 give the tags JavaEx, JniEx and ANR. Any other code is reported as
            // "Unknown".
            switch (crashType) {
                case 1:
                    event = "JavaEx";
                    break;
                case 2:
                    event = "JniEx";
                    break;
                case 3:
                    event = "ANR";
                    break;
                default:
                    break;
            }
            reportWithTag(event, throwable);
            // Reached only when one of the filters matched. The result then depends on the init
            // flag rather than the delegate.
            return swallowCrash;
        }
    }

    /**
     * Skips on a non-ARM ABI, when d.c() is true, or when d.b() is nonzero. An exception in these
     * checks is logged and counts as not skipping.
     */
    private static boolean shouldSkipReport() {
        try {
            if (!isArmDevice()) {
                return true;
            }

            if (com.meituan.android.common.mtguard.d.c()) {
                return true;
            }

            int code = com.meituan.android.common.mtguard.d.b();
            if (code != 0) {
                return true;
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return false;
    }

    /**
     * Uses the first supported ABI on API 21 and above, and the legacy CPU_ABI otherwise. An empty
     * ABI counts as ARM. For example, "arm64-v8a" matches and "x86_64" does not.
     */
    private static boolean isArmDevice() {
        String cpuAbi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            cpuAbi = Build.SUPPORTED_ABIS[0];
        } else {
            cpuAbi = Build.CPU_ABI;
        }
        if (TextUtils.isEmpty(cpuAbi)) {
            return true;
        }
        return cpuAbi.contains("arm");
    }

    /**
     * True when the screen is off, when the outer or root message contains "has died", when the
     * root cause is a DeadObjectException, or when isIgnorableError matches. Failures are reported
     * and return false.
     */
    private static boolean isIgnorableState(int crashType, Throwable throwable) {
        try {
            PowerManager powerManager = (PowerManager) BaseApplication.getInstance().getSystemService(Context.POWER_SERVICE);
            //息屏状态
            if (powerManager != null && !powerManager.isScreenOn()) {
                return true;
            }
            if (throwable.getMessage() != null && throwable.getMessage().contains("has died")) {
                return true;
            }
            Throwable e = getRootCause(throwable);

            if (e instanceof DeadObjectException) {
                return true;
            }
            if (e.getMessage() != null && e.getMessage().contains("has died")) {
                return true;
            }
            if (isIgnorableError(crashType, throwable, e)) {
                return true;
            }
        } catch (Throwable t) {
            report(t);
        }
        return false;
    }

    private static boolean isIgnorableError(int crashType, Throwable throwable, Throwable e) {
        if (throwable instanceof WindowManager.BadTokenException ||
                e instanceof WindowManager.BadTokenException) {
            return true;
        }
        if (throwable.getMessage() != null && throwable.getMessage().contains("order_listview")) {
            return true;
        }
        if (e.getMessage() != null && e.getMessage().contains("order_listview")) {
            return true;
        }
        // Time-based sampling: an ANR is dropped when the current millis is divisible by 7,
        // roughly one in seven.
        if (crashType == 3 && System.currentTimeMillis() % 7 == 0) {
            return true;
        }
        // Throwables whose message contains "channel file" are dropped roughly one time in five.
        if ((throwable.getMessage() != null && throwable.getMessage().contains("channel file")) &&
                System.currentTimeMillis() % 5 == 0) {
            return true;
        }
        return false;
    }

    // 返回异常链最末端的原因
    private static Throwable getRootCause(Throwable throwable) {
        // Follows getCause until it returns null and returns the last non-null throwable. A null
        // input returns null, which shouldThrottle checks for.
        Throwable slow = null, fast = throwable;
        while (fast != null) {
            slow = fast;
            fast = fast.getCause();
        }
        return slow;
    }

    /**
     * crashType为JniEx时约4/5概率返回true，其他类型返回false
     */
    private static boolean isSampledOut(int crashType, Throwable throwable) {
        if (crashType != 2) {
            return false;
        }
        return System.currentTimeMillis() % 5 != 0;
    }

    /**
     * Every override delegates to the wrapped config except d(), which returns the CrashCallback
     * instead.
     */
    private static class WrappedLocalConfig extends com.meituan.metrics.config.a {
        com.meituan.metrics.config.a config;
        CrashCallback strategy;

        WrappedLocalConfig(final com.meituan.metrics.config.a config, CrashCallback cb) {
            this.config = config;
            this.strategy = cb;
        }

        @Override
        public String a() {
            return config.a();
        }

        @Override
        public String c() {
            return config.c();
        }

        @Override
        public String e() {
            return config.e();
        }

        @Override
        public String g() {
            return config.g();
        }

        @Override
        public String h() {
            return config.h();
        }

        @Override
        public String i() {
            return config.i();
        }

        @Override
        public String j() {
            return config.j();
        }

        @Override
        public String k() {
            return config.k();
        }

        @Override
        public boolean l() {
            return config.l();
        }

        @Override
        public int m() {
            return config.m();
        }

        @Override
        public String n() {
            return config.n();
        }

        @Override
        public long o() {
            return config.o();
        }

        @Override
        public String b() {
            return config.b();
        }

        @Override
        public com.meituan.snare.r d() {
            return strategy;
        }

        @Override
        public int p() {
            return config.p();
        }

        @Override
        public int q() {
            return config.q();
        }

        @Override
        public boolean r() {
            return config.r();
        }

        @Override
        public boolean s() {
            return config.s();
        }

        @Override
        public boolean t() {
            return config.t();
        }

        @Override
        public boolean u() {
            return config.u();
        }

        @Override
        public boolean v() {
            return config.v();
        }

        @Override
        public boolean w() {
            return config.w();
        }
    }

    /**
     * Eight-digit day string in the device's default locale and time zone, so the counters reset
     * at local midnight.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
}
