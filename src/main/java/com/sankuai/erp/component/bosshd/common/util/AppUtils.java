/*
 * Holds the process's Application in a static field and uses it to look up resources, inflate
 * layouts and start the web view screen. init or setApplication stores the first Application
 * given. If neither has run, getApplication pulls the Application from the framework by reflection
 * on first use and caches it. openWebView turns a URL into a query string through
 * buildWebUrlParams and encodeParams, puts it in a ProtocolBean-built URI and starts
 * BossHdWebViewActivity with that URI as the intent data.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.component.BossHdJumpCCP;
import com.sankuai.erp.component.bosshd.webview.BossHdWebViewActivity;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * App 工具类
 *
 */
public final class AppUtils {

    private static final String TAG = "Utils";
    /**
     * url 字段
     */
    private static final String KEY_URL = "url";

    /**
     * Web页面标题
     */
    private static final String KEY_TITLE = "title";

    /**
     * Key for the title mode number in the query string that buildWebUrlParams builds.
     */
    private static final String KEY_TITLE_MODE = "title_mode";

    /**
     * Holds the Application rather than an Activity, so it lives as long as the process. It is set
     * once, by whichever of setApplication or getApplication's fallback runs first.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application application;

    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Initialize utils.
     *
     * @param context context
     */
    public static void init(@NonNull final Context context) {
        // getApplicationContext is used so that passing an Activity or Service stores the process
        // Application, not the short-lived component.
        setApplication((Application) context.getApplicationContext());
    }

    /**
     * Set application.
     *
     * @param application The application.
     */
    public static void setApplication(@NonNull final Application application) {
        // The first value wins: later calls are ignored, even with a different Application.
        if (AppUtils.application == null) {
            AppUtils.application = application;
        }
    }

    /**
     * Return the context of Application object.
     *
     * @return the context of Application object
     */
    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        // Fallback when init was never called. It reaches the hidden
        // ActivityThread.currentActivityThread().getApplication() through reflection.
        try {
            Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            Object activityThread =
                    activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Object app = activityThreadClass.getMethod("getApplication").invoke(activityThread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            // The result is cached through setApplication, so later calls return from the field
            // without reflection.
            setApplication((Application) app);
            return application;
        } catch (NoSuchMethodException e) {
            if (e != null) {
                SdkLog.error(TAG, "[addView]", e);
            }
        } catch (IllegalAccessException e) {
            if (e != null) {
                SdkLog.error(TAG, "[addView]", e);
            }
        } catch (InvocationTargetException e) {
            if (e != null) {
                SdkLog.error(TAG, "[addView]", e);
            }
        } catch (ClassNotFoundException e) {
            if (e != null) {
                SdkLog.error(TAG, "[addView]", e);
            }
        }
        // Reached only when a reflection step failed. Callers get a NullPointerException, never
        // null.
        throw new NullPointerException("u should init first");
    }

    /**
     * Looks only at the first process in the list with IMPORTANCE_FOREGROUND and returns whether
     * its name equals the package name, which is the default process name. A missing
     * ActivityManager, an empty list or no foreground entry gives false.
     */
    static boolean isMainProcess() {
        ActivityManager am =
                ((ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        if (processInfo == null || processInfo.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo aProcessInfo : processInfo) {
            if (aProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return aProcessInfo.processName.equals(getApplication().getPackageName());
            }
        }
        return false;
    }


    public static String getString(@StringRes int resId) {
        // A resId of 0 or below never names a resource, so such ids give an empty string instead
        // of a lookup that would throw.
        if (getApplication() != null && resId > 0) {
            return getApplication().getString(resId);
        }
        return "";
    }


    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        if (getApplication() != null && resId > 0) {
            return getApplication().getString(resId, formatArgs);
        }
        return "";
    }


    /**
     * Inflates with the Application context, so attributes resolve against the application theme.
     * When root is non-null the view is attached and root itself is returned, so V must match
     * root's type. A wrong V fails with ClassCastException where the caller assigns the result.
     */
    public static <V> V inflate(@LayoutRes int resource, ViewGroup root) {
        return (V) LayoutInflater.from(getApplication()).inflate(resource, root);
    }


    public static boolean isEmpty(final Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static void openWebView(Context context, String url) {
        BossHdJumpCCP.ProtocolBean protocolBean = new BossHdJumpCCP.ProtocolBean();
        protocolBean.host = context.getResources().getString(R.string.bosshd_host);
        protocolBean.path = context.getResources().getString(R.string.bosshd_path_webview);
        protocolBean.schema = context.getResources().getString(R.string.bosshd_schema);
        // The title is empty and the title mode is 11. The resulting query string becomes the
        // ProtocolBean's data.
        protocolBean.data = AppUtils.buildWebUrlParams(url, "", 11);
        Uri uri = Uri.parse(protocolBean.toString());
        // The intent targets BossHdWebViewActivity explicitly and carries the built URI as its
        // data.
        Intent intent = new Intent(context, BossHdWebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the Application, start the
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 构造打开Web页面参数
     * @param url       页面地址
     * @param title     页面标题
     * @param titleMode 标题模式
     * @return 参数字符串
     */
    public static String buildWebUrlParams(String url, String title, int titleMode) {

        // 构造参数
        Map<String, String> paramsMap = new HashMap<>();
        // A HashMap gives no fixed key order, so the three pairs can appear in any order. Example:
        // url "a b", title "" and mode 11 give url=a+b, title= and title_mode=11, joined by &.
        paramsMap.put(KEY_URL, url);
        paramsMap.put(KEY_TITLE, title);
        paramsMap.put(KEY_TITLE_MODE, String.valueOf(titleMode));
        String contextMsg = AppUtils.encodeParams(paramsMap);
        return contextMsg;
    }

    /**
     * 构建uri的参数
     * @param data    键值对
     * @return 参数字符串
     */
    public static String encodeParams(Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        try {
            // Keys are appended as given and only values are URL-encoded as UTF-8. An & goes
            // between entries, never after the last one, and an empty map gives an empty string.
            for (Iterator<Map.Entry<String, String>> it = data.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> e = it.next();
                String value = URLEncoder.encode(e.getValue(), "UTF-8");
                sb.append(e.getKey()).append("=").append(value);
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
        } catch (Exception e) {
            // Any exception discards the partial output and yields an empty string instead of a
            // half-built query.
            e.printStackTrace();
            SdkLog.error(TAG, "url encode 失败");
            return "";
        }
        return sb.toString();
    }

}
