/*
 * Links a network-request class to the page it serves and forwards load-time milestones (start,
 * GUI, total, report) for that page to PerformanceManager. Each record method loads a
 * page-to-classes table from the "handler" app asset while it is still null, resolves the page
 * with matchActivity, and skips the call when no page matches. The table is a static field shared
 * by all four methods, so a failed load is retried on the next call. Errors are swallowed and
 * printed only when debug output is on.
 */
package com.meituan.android.common.performance;

import android.text.TextUtils;

import com.meituan.android.common.performance.utils.ActivityRecorder;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将网络请求类与当前页面关联，记录页面加载耗时
 */
public class LoadTimeAnalyser {

    /**
     * Keys are page class names; each value is a string of request class names that
     * containsClassName searches.
     */
    private static HashMap<String, String> handlerMap;// 网络请求类和activity对应关系

    private static boolean debugEnabled = false;

    private static void log(String content) {
        if (debugEnabled) {
            System.out.println(content);
        }
    }

    /**
     * 网络请求类 和 当前加载页面 关联
     *
     * @param clazzName   类名
     * @param isHitHandle 是否命中了handler
     * @return 匹配Activity名称
     */
    private static String matchActivity(String clazzName, boolean isHitHandle) {
        log("logic clazzName::" + clazzName);
        // The recorded activity string is cut at its first '@'. If it has no '@', substring
        // throws, and the calling record method swallows the exception.
        String currentActivityName = ActivityRecorder.currentActivity.
                substring(0, ActivityRecorder.currentActivity.indexOf('@'));
        log("logic currentActivityName::" + currentActivityName);

        // 命中Activity aop环绕 或者 外挂
        if (isHitHandle) {
            log("logic 当前命中activity(activity插桩)::" + clazzName);
            return clazzName;
        }

        // 将与clazzName匹配的新旧Activity 都放进去
        Set<String> round0set = new HashSet<>();
        // A table that failed to load matches nothing, so the caller skips reporting.
        if (handlerMap == null) {
            return "";
        }
        // 1. 优先使用命中正在发生网络请求的页面
        Set<Map.Entry<String, String>> set = handlerMap.entrySet();

        // Every page whose class list names clazzName as a whole name becomes a candidate.
        for (Map.Entry<String, String> entry : set) {
            if (containsClassName(entry.getValue(), clazzName)) {
                round0set.add(entry.getKey());
            }
        }

        // First preference: the page currently in front is itself a candidate.
        for (String round0Cls : round0set) {
            //打开的仍然是这个页面
            if (round0Cls.equals(currentActivityName)) {
                log("logic 当前命中activity(网络请求类插桩)::" + round0Cls);
                log("logic 当前的网络操作操作::" + clazzName);
                return round0Cls;
            }
        }

        // 2. 使用命中页面打开的新页面
        // 如果目标已打开 则对应的网络请求类 可能存在多个 制定优先级获取
        Set<String> round1set = ActivityRecorder.activityNames;
        // Second preference applies only when the current page is in the recorded set; the first
        // recorded name that is also a candidate wins, following the set's iteration order.
        if (round1set.contains(currentActivityName)) {
            for (String round1Cls : round1set) {
                for (String round0Cls : round0set) {
                    if (round1Cls.equals(round0Cls)) {
                        log("logic 【已打开新界面】当前命中activity(网络请求类插桩)::" + round0Cls);
                        log("logic 【已打开新界面】当前的网络操作操作::" + clazzName);
                        // 使用命中页面打开的新页面
                        return round0Cls;
                    }
                }
            }
        }

        log("logic 没有匹配值 传空");
        return "";
    }

    /**
     * A match must not have an identifier character or '.' on either side. Example: names
     * "LoginReq,UserReq" with clazzName "UserReq" matches at 9, after ',' and ending at length 16,
     * so it returns true. clazzName "Req" is preceded by 'n' and 'r' at its two hits, so it
     * returns false.
     */
    private static boolean containsClassName(String names, String clazzName) {
        int from = names.indexOf(clazzName);
        while (from >= 0) {
            int end = from + clazzName.length();
            boolean startOk = from == 0 || !(Character.isJavaIdentifierPart(names.charAt(from - 1))
                    || names.charAt(from - 1) == '.');
            boolean endOk = end == names.length() || !(Character.isJavaIdentifierPart(names.charAt(end))
                    || names.charAt(end) == '.');
            if (startOk && endOk) {
                return true;
            }
            // Advancing by one rather than by the match length also finds overlapping occurrences.
            from = names.indexOf(clazzName, from + 1);
        }
        return false;
    }

    private static HashMap<String, String> parseHandlerJson(String interceptor) throws JSONException {
        HashMap<String, String> map = new HashMap<>();
        JSONObject json = new JSONObject(interceptor);
        Iterator<String> ite = json.keys();
        for (String key; ite.hasNext(); ) {
            key = ite.next();
            map.put(key, json.getString(key));
        }
        log("json : " + json);
        return map;
    }

    /**
     * The asset must be an object stream holding one writeUTF string with the JSON text, so that
     * text is limited to 65535 encoded bytes.
     */
    private static void loadHandlers() {
        ObjectInputStream in;
        InputStream is;
        try {
            // Before an application is recorded, handlerMap stays null and the load is attempted
            // again on the next record call.
            if (ActivityRecorder.application == null) {
                return;
            }
            is = ActivityRecorder.application.getAssets().open("handler");
            in = new ObjectInputStream(is);
            handlerMap = parseHandlerJson(in.readUTF());
            in.close();
            is.close();
        } catch (Throwable e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
    }


    /**
     * isHitHandle true means clazzName is already the page name and is used without a table
     * lookup.
     */
    public static void recordLoadTimeStart(final String clazzName, final boolean isHitHandle) {
        try {
            if (handlerMap == null) {
                loadHandlers();
            }
            log("LoadTimeAnalyser:loadTimeStart1:" + ActivityRecorder.currentActivity);
            final String activityName = matchActivity(clazzName, isHitHandle);
            log("LoadTimeAnalyser:loadTimeStart2:" + activityName);
            if (!TextUtils.isEmpty(activityName)) {
                PerformanceManager.loadTimeStart(activityName);
            }
        } catch (Throwable e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same resolution as recordLoadTimeStart, forwarded as the GUI milestone.
     */
    public static void recordLoadTimeGui(final String clazzName, final boolean isHitHandle) {
        try {
            if (handlerMap == null) {
                loadHandlers();
            }
            log("LoadTimeAnalyser:loadTimeGui1:" + ActivityRecorder.currentActivity);
            final String activityName = matchActivity(clazzName, isHitHandle);
            log("LoadTimeAnalyser:loadTimeGui2:" + activityName);
            if (!TextUtils.isEmpty(activityName)) {
                PerformanceManager.loadTimeGui(activityName);
            }
        } catch (Throwable e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    public static void recordLoadTimeTotal(final String clazzName, final boolean isHitHandle) {
        try {
            if (handlerMap == null) {
                loadHandlers();
            }
            log("LoadTimeAnalyser:loadTimeTotal1:" + ActivityRecorder.currentActivity);
            final String activityName = matchActivity(clazzName, isHitHandle);
            log("LoadTimeAnalyser:loadTimeTotal2:" + activityName);
            if (!TextUtils.isEmpty(activityName)) {
                PerformanceManager.loadTimeTotal(activityName);
            }
        } catch (Throwable e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
    }


    public static void recordLoadTimeReport(final String clazzName, final boolean isHitHandle) {
        try {
            if (handlerMap == null) {
                loadHandlers();
            }
            log("LoadTimeAnalyser:loadTimeReport1:" + ActivityRecorder.currentActivity);
            final String activityName = matchActivity(clazzName, isHitHandle);
            log("LoadTimeAnalyser:loadTimeReport2:" + activityName);

            if (!TextUtils.isEmpty(activityName)) {
                PerformanceManager.loadTimeReport(activityName);
            }
        } catch (Throwable e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
    }

}
