/*
 * Keeps one weakly held driver-status callback per puid in a static concurrent map and forwards
 * each status change to the callback registered under that puid. Registering the same puid again
 * replaces the earlier callback. Dispatch is package-private, so only code in this package
 * delivers statuses.
 */
package com.sankuai.erp.cashier.print.proxy;

import android.text.TextUtils;

import com.sankuai.erp.core.bean.DriverStatus;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DriverStatus dispatcher
 */
public class DriverStatusDispatcher {
    /** 打印机状态监听，按 puid 区分 */
    private static final Map<String, WeakReference<DriverStatusCallback>> driverStatusListeners =
            new ConcurrentHashMap<>();

    /**
     * 打印状态监听携带自己身份 注册进来
     *
     * @param puid 用于过滤回调
     * @param callback 弱引用过的回调接口
     */
    public static void registerListener(String puid, DriverStatusCallback callback) {
        WeakReference<DriverStatusCallback> driverStatusCallback = new WeakReference<>(callback);
        // A null or empty puid is dropped without notice, so that callback never hears anything.
        if (!TextUtils.isEmpty(puid)) {
            driverStatusListeners.put(puid, driverStatusCallback);
        }
    }

    /**
     * 解除绑定
     */
    public static void unregisterListener(String puid) {
        // puid must be non-null: ConcurrentHashMap.remove throws NullPointerException on a null
        // key.
        driverStatusListeners.remove(puid);
    }

    /**
     * 监听到的打印机注册状态改变时根据注册监听的对象是谁， 来回调相应的对象
     */
    static void dispatchDriverStatus(String puid, DriverStatus status) {
        if (TextUtils.isEmpty(puid)) {
            return;
        }
        WeakReference<DriverStatusCallback> weakReference = driverStatusListeners.get(puid);
        // A callback that has been collected leaves a cleared reference, which counts as no
        // listener; the entry stays until unregisterListener removes it.
        DriverStatusCallback listener = weakReference == null ? null : weakReference.get();
        if (listener != null) {
            listener.onDriverStatusChanged(puid, status);
        }
    }
}
