package com.sankuai.erp.bind.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.NetworkUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;

import okhttp3.HttpUrl;

/**
 * description: 网络相关工具类
 */
public class NetworkUtil {
    public static final String LOG_TAG = "d";

    private static SharedPreferences getBusinessPrefs() {
        // The ids are turned into strings before formatting so MessageFormat does not add digit
        // grouping. Poi 12345 with tenant 3 gives "12345_3_business", not "12,345_3_business".
        // Each store and tenant pair gets its own preferences file.
        String businessTag = MessageFormat.format("{0}_{1}_business",
                String.valueOf(UserCenter.INSTANCE.getCurrentPoiId()),
                String.valueOf(UserCenter.INSTANCE.getCurrentTenantId()));
        return BindSdk.getInstance().getApplication().getSharedPreferences(businessTag, Context.MODE_PRIVATE);
    }

    public static void saveBusinessPref(String key, String value) {
        // apply() writes to disk asynchronously, but readers of the same preferences see the new
        // value at once.
        getBusinessPrefs().edit().putString(key, value).apply();
    }

    /**
     * description: 检测与服务端的连通性
     *
     * @return 检测结果
     */
    public static boolean isServerReachable() {
        String serverAddress = EnvManager.getInstance().resolveUrl(EnvManager.getInstance().
                resolveUrl("https://platformapi.example"));
        String host = stripScheme(serverAddress);
        // A setting may name the server with a port of its own (a stand-in on this machine): that
        // host and port are probed.
        HttpUrl url = HttpUrl.parse(serverAddress);
        if (url != null && url.port() != HttpUrl.defaultPort(url.scheme())) {
            return isHostReachable(url.host(), url.port());
        }
        return isHostReachable(host, 80);
    }

    /**
     * description: 检测主机的连通性
     *
     * @param host 检测实体
     * @param port 端口号
     * @return 是否可达
     */
    public static boolean isHostReachable(String host, int port) {
        // Short-circuit OR: the port probe runs only when the ping fails.
        return NetworkUtils.pingHostWorker(host) || NetworkUtils.isPortReachable(host, port);
    }

    /**
     * description: 去掉 server host 协议部分
     *
     * @param serverHost 服务端url
     * @return 去掉 scheme 部分之后的字符串
     */
    public static String stripScheme(String serverHost) {
        try {
            return serverHost.replaceFirst(HttpUrl.parse(serverHost).isHttps()
                    ? "https://" : "http://", "");
        } catch (Exception e) {
            BindLog.debug(LOG_TAG, e);
            return serverHost;
        }
    }

    /**
     * description: 执行反射静默策略
     *
     * @param target 执行对象
     * @param method 执行方法
     * @param args   参数列表
     */
    public static void invokeQuietly(Object target, Method method, Object... args) {
        // A null target is ignored. Exceptions other than the two caught below, such as
        // IllegalArgumentException for wrong arguments, propagate to the caller.
        if (target == null) {
            return;
        }
        try {
            method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Logger2.error(e);
        }
    }
}
