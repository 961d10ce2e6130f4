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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 异常捕获工具类
 * 该类用于输出异常详细信息
 */
@SuppressLint("all")
public final class ExceptionReporter {

    // 出现异常是否吞掉
    private static boolean swallowCrash;

    /**
     * Tag of the report log line written by reportWithTag, and prefixed to the log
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
                // becomes "[JavaEx] boom", and a null message becomes "[JavaEx] null". The report
                // call below already sees the tagged text.
                Field field = Throwable.class.getDeclaredField("detailMessage");
                field.setAccessible(true);
                field.set(e, message);
            } catch (Exception ex) {
                Logger2.error(ex);
            }
            Map<String, Object> customKey = new HashMap<>();
            customKey.put("option", infoProvider.getOptionName());
            // 上报渠道为本地日志：标签、产品 Option、异常类型、信息与附加信息
            Logger2.error(storeExTag, "tag=" + tag + " custom=" + customKey
                    + " type=" + e.getClass().getName()
                    + " message=" + e.getMessage()
                    + " extra=" + infoProvider.getExtraInfo(e), e);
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
            final String currentDate;
            synchronized (dateFormat) {
                currentDate = dateFormat.format(new Date());
            }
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
     * Both settings are stored, then a {@link CrashCallback} is installed as the default uncaught
     * exception handler in front of the one already there, so uncaught Java exceptions reach this
     * class first. Errors while installing are only logged.
     */
    public static void init(boolean swallowException, ErrorInfoProvider infoProvider) {
        swallowCrash = swallowException;
        ExceptionReporter.infoProvider = infoProvider;
        try {
            Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
            if (current instanceof CrashCallback) {
                return;
            }
            Thread.setDefaultUncaughtExceptionHandler(new CrashCallback(current));
        } catch (Throwable throwable) {
            Logger2.error(throwable);
        }
    }

    /**
     * Wraps the original handler. A crash that matches one of the filters (throttled, ignorable
     * state, sampled out, skipped device) is reported here and, when the init flag asks for it,
     * swallowed; every other crash goes to the original handler unchanged.
     */
    public static class CrashCallback implements Thread.UncaughtExceptionHandler {

        /**
         * Crash type codes: 1 Java exception, 2 native exception, 3 ANR.
         */
        public static final int TYPE_JAVA = 1;
        public static final int TYPE_JNI = 2;
        public static final int TYPE_ANR = 3;

        Thread.UncaughtExceptionHandler delegate;

        public CrashCallback(Thread.UncaughtExceptionHandler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            if (handle(TYPE_JAVA, thread, throwable)) {
                return;
            }
            if (delegate != null) {
                delegate.uncaughtException(thread, throwable);
            }
        }

        /**
         * Returns true when the crash has been handled here and must not reach the original handler.
         */
        public boolean handle(int crashType, Thread thread, Throwable throwable) {
            // shouldThrottle runs first and always increments its counter, even when a later check
            // decides the outcome. An exception from any check passes the crash on, the same as no
            // filter matching.
            try {
                // 未命中任何条件时交给原有流程处理
                if (!shouldThrottle(crashType, throwable)
                        && !isIgnorableState(crashType, throwable)
                        && !isSampledOut(crashType, throwable)
                        && !shouldSkipReport()) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
            Logger2.error(ExceptionReporter.storeExTag + " " + throwable);
            String event = "Unknown";
            // Codes 1, 2 and 3 give the tags JavaEx, JniEx and ANR. Any other code is reported as
            // "Unknown".
            switch (crashType) {
                case TYPE_JAVA:
                    event = "JavaEx";
                    break;
                case TYPE_JNI:
                    event = "JniEx";
                    break;
                case TYPE_ANR:
                    event = "ANR";
                    break;
                default:
                    break;
            }
            reportWithTag(event, throwable);
            // Reached only when one of the filters matched. The result then depends on the init
            // flag.
            return swallowCrash;
        }
    }

    /**
     * Skips on a non-ARM ABI (emulators and desktop test machines). An exception in the check is
     * logged and counts as not skipping.
     */
    private static boolean shouldSkipReport() {
        try {
            if (!isArmDevice()) {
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

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
}
