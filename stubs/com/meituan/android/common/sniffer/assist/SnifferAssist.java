// Stand-in for the helpers of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.assist), written from its callers.
// No network requests are recorded in this build, so a report carries no network records.
package com.meituan.android.common.sniffer.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SnifferAssist {

    /**
     * Last arguments (JSON) seen per method number.
     */
    private static final Map<String, String> CACHED_VALUES = new ConcurrentHashMap<>();

    private SnifferAssist() {
    }

    public static Object[] cloneArgs(Object[] args) {
        return args == null ? null : args.clone();
    }

    /**
     * "WIFI", "MOBILE" ... of the active network, "NONE" without one, "UNKNOWN" when it can't be asked.
     */
    public static String getNetworkType() {
        Context context = Sniffer.getContext();
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            return info != null && info.isConnected() ? info.getTypeName() : "NONE";
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static void putCachedValue(String path, String value) {
        if (path != null && value != null) {
            CACHED_VALUES.put(path, value);
        }
    }

    public static String getCachedValue(String path) {
        return path == null ? null : CACHED_VALUES.get(path);
    }

    public static String getNetworkRecordsJson(String module) {
        return null;
    }

    /**
     * The arguments as a JSON list of their texts; null without arguments.
     */
    public static String buildJsonFromArgs(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        List<String> texts = new ArrayList<>(args.length);
        for (Object arg : args) {
            texts.add(String.valueOf(arg));
        }
        return GsonUtils.createGson().toJson(texts);
    }
}
