/*
 * Reports printer driver status changes and holds back disconnect reports, so a short drop
 * followed by a reconnect does not trigger the disconnect report. Each call records the status
 * event at once. For DISCONNECT it schedules a CancellableTask six seconds ahead on a background
 * HandlerThread, keyed by brand tag in a shared map. Any other status cancels that pending task
 * and runs its report immediately. startThread must run before the first DISCONNECT, because it
 * creates the handler that tasks are posted to.
 */
package com.sankuai.erp.cashier.print;

import android.os.Handler;
import android.os.HandlerThread;

import com.sankuai.erp.cashier.print.proxy.PrinterSdkProxy;
import com.sankuai.erp.cashier.print.util.PrintEventReporter;
import com.sankuai.erp.cashier.print.util.PrinterEventLogger;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description         断开状态延时6s上报, 期间恢复连接则取消断开上报
 */
public class ReportDriverStatusManager {
    public static final String TAG = "ReportDriverStatusManager";
    private static final int DISCONNECT_DELAY_MS = 6000;
    /**
     * Keyed by brand tag. An entry leaves the map only on a later non-disconnect status or on
     * stopThread, not when its task runs, so after a delayed report fires, another DISCONNECT for
     * that brand is ignored until it reconnects.
     */
    private static Map<String, CancellableTask> pendingTasks = new ConcurrentHashMap<>();
    private static Handler handler;
    private static HandlerThread handlerThread;

    public static void startThread() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static void reportStatus(final String brandTag,
                                    final DriverStatus status,
                                    final Runnable reportTask) {

        DriverHardWareInfo info = PrinterSdkProxy.getInstance().getDriverHardWareInfo(brandTag);
        PrintEventReporter.reportDriverStatusWithInfo(status.getCode(), brandTag, info);
        // Example: a DISCONNECT at 0 ms posts a task due at 6000 ms; a CONNECT for the same tag at
        // 2000 ms cancels it and reports at once, so reportTask never runs for that disconnect.
        if (DriverStatus.DISCONNECT == status) {
            //之前没有添加任务时才添加
            if(pendingTasks.containsKey(brandTag)){
                return;
            }else{
                // The task, and the reportTask inside it, run later on the handler thread, whereas
                // other statuses run reportTask on the caller's thread.
                CancellableTask task = new CancellableTask(brandTag, status, reportTask);
                pendingTasks.put(brandTag, task);
                handler.postDelayed(task, DISCONNECT_DELAY_MS);
            }
        } else {
            //需要取消任务
            if(pendingTasks.containsKey(brandTag)){
                //取消任务
                CancellableTask cancellableTask = pendingTasks.get(brandTag);
                // The flag makes run() return early if the task still executes after
                // removeCallbacks.
                cancellableTask.setCancelled(true);
                pendingTasks.remove(brandTag);
                handler.removeCallbacks(cancellableTask);
            }
            //非断开状态无需递延，立即上报
            reportTask.run();
            PrinterEventLogger.logConnectSuccess();
            PrintEventReporter.reportDriverInfo(brandTag, PrinterSdkProxy.getInstance().getDriverHardWareInfo(brandTag));
        }
    }

    private static JSONObject buildHardwareJson(DriverHardWareInfo info) {
        if (info == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // putOpt skips a key whose value is null, so missing hardware fields are left out
            // rather than stored.
            jsonObject.putOpt("puid", info.getPuid());
            jsonObject.putOpt("customBrandName", info.getCustomBrandName());
            jsonObject.putOpt("brandName", info.getBrandName());
            jsonObject.putOpt("modelId", info.getModelId());
            jsonObject.putOpt("modelVersion", info.getModelVersion());
            return jsonObject;
        } catch (JSONException e) {
            SdkLog.info(TAG, "打印机状态 getPrintHardwareInfo error -> " + e);
        }
        return null;
    }

    public static void stopThread() {
        if(pendingTasks != null){
            pendingTasks.clear();
        }
        if (handler != null) {
            // A null token removes every delayed task before the thread quits.
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    public static class CancellableTask implements Runnable {

        private String deviceId;
        private DriverStatus status;
        private Runnable callback;
        private boolean cancelled = false;

        CancellableTask(String deviceId, DriverStatus status, Runnable callback) {
            this.deviceId = deviceId;
            this.status = status;
            this.callback = callback;
        }

        public CancellableTask setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
            return this;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            callback.run();
            DriverHardWareInfo info = PrinterSdkProxy.getInstance().getDriverHardWareInfo(deviceId);
            PrintEventReporter.reportDriverStatus(info, deviceId, status.getCode());
            PrinterEventLogger.logDisconnectWithExtras(buildHardwareJson(info));
        }
    }
}
