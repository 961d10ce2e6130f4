/*
 * Runs registered Diagnosticable items one after another and keeps their results, configs,
 * per-device views and display rows. registerDiagnosticItems attaches one shared
 * DiagnosisCallbackImpl to each item. That callback calls back into notifyStart, notifyProgress,
 * saveResult, startNextDiagnosis and notifyStop, which update DeviceItem rows and forward events
 * to the single DiagnosisListener. startDiagnosis runs the first item, and each finish or
 * exception advances currentIndex to the next until onAllFinished fires. The collections are
 * static and concurrent and are exposed live through the getters; currentIndex and finishedCount
 * are per-instance, but the private constructor leaves INSTANCE as the only instance.
 */
package com.sankuai.erp.diagnosis.component;

import android.view.View;

import com.sankuai.diagnosis.support.DeviceItemVO;
import com.sankuai.diagnosis.support.DiagnosisCallback;
import com.sankuai.diagnosis.support.DiagnosisConfigVO;
import com.sankuai.diagnosis.support.DiagnosisResultVO;
import com.sankuai.diagnosis.support.DiagnosisStatus;
import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.diagnosis.bean.DeviceItem;
import com.sankuai.erp.diagnosis.utils.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 说明: 设备诊断数据管理,统一管理诊断的资料, 负责诊断回调,保存诊断结果
 */


public final class DiagnosisDataManager {

    private static final String TAG = "DiagnosisDataManager";

    /**
     * The only instance; DiagnosisCallbackImpl reaches the manager through this field.
     */
    public static final DiagnosisDataManager INSTANCE = new DiagnosisDataManager();

    /**
     * Keyed by device id. It is cleared by startDiagnosis and cancelAll, and saveResult drops
     * repeats, so it holds at most one result per device.
     */
    private final static Map<String, DiagnosisResultVO> results = new ConcurrentHashMap<>(); // 诊断结果

    /**
     * Keyed by configId; addConfigs keeps the first config seen for an id.
     */
    private final static Map<String, DiagnosisConfigVO> configs = new ConcurrentHashMap<>(); // 配置信息

    /**
     * Filled by registerView and keyed by device id; registering again for the same id replaces
     * the earlier view.
     */
    private final static Map<String, View> views = new ConcurrentHashMap<>(); // item 的 view

    /**
     * Items run in list order, and index currentIndex is the one in progress.
     * registerDiagnosticItems keeps their device ids unique.
     */
    private static final List<Diagnosticable> diagnosticItems = new CopyOnWriteArrayList<>(); // 诊断设备列表

    /**
     * One row per distinct device id, built from each item's DeviceItemVO; the notify methods
     * change status and progress in place.
     */
    private static final List<DeviceItem> deviceItems = new CopyOnWriteArrayList<>(); // 设备诊断展示数据

    /**
     * Advanced only by hasNextDiagnosis; it equals diagnosticItems.size() once the last item has
     * finished.
     */
    private volatile int currentIndex; // 当前诊断进行项
    /**
     * Counts notifyStop calls since the last startDiagnosis.
     */
    private volatile int finishedCount; // 当前全部结束诊断个数
    private volatile DiagnosisListener listener;
    /**
     * One callback object is registered with every item, so the deviceId argument is the only way
     * events are matched to rows.
     */
    private static final DiagnosisCallback diagnosisCallback = new DiagnosisCallbackImpl();

    private DiagnosisDataManager() {
    }

    /**
     * 设备的状态都从头开始, 原诊断结果清除
     */
    public void startDiagnosis() {
        if (diagnosticItems.isEmpty()) {
            Logger2.error(TAG, "DIAGNOSTIC_ITEMS is empty");
            return;
        }

        // Every new run starts again from the first item, whether or not the last run completed.
        currentIndex = 0;

        finishedCount = 0;

        // Old results are dropped and rows are rebuilt with DIAGNOSIS_INIT status before the first
        // item runs, so the listener sees no state from a previous run.
        results.clear();
        refreshDeviceItems();

        diagnosticItems.get(currentIndex).startDiagnosis();
    }

    /**
     * 触发下一个诊断项的诊断
     */
    void startNextDiagnosis() {
        if (diagnosticItems.isEmpty()) {
            Logger2.error(TAG, "DIAGNOSTIC_ITEMS is empty");
            return;
        }

        // hasNextDiagnosis increments currentIndex as a side effect, so it must run exactly once
        // per finished item. With 3 items, successive finishes move the index 0→1, 1→2, then 2→3;
        // the last step fails the check and ends the run.
        if (hasNextDiagnosis()) {
            Diagnosticable diagnosticable = currentDiagnosticable();
            if (diagnosticable != null) {
                diagnosticable.startDiagnosis();
            }
        } else {
            // Every row is marked finished, including rows whose result was never saved, before
            // the listener is told.
            for (DeviceItem deviceItem : deviceItems) {
                deviceItem.setStatus(DiagnosisStatus.DIAGNOSIS_FINISH);
            }

            if (listener != null) {
                listener.onAllFinished();
            }
        }
    }

    private void notifyFinish(String deviceId, DiagnosisResultVO resultVO) {
        // Without a listener the row status is also left unchanged, not just the notification
        // skipped; notifyStart and notifyProgress behave the same way.
        if (listener == null) {
            return;
        }

        // Progress is set back to 0 on finish, as it is on start.
        setDeviceStatus(deviceId, DiagnosisStatus.DIAGNOSIS_FINISH, 0);
        listener.onDeviceFinish(deviceId, resultVO);
    }

    void notifyStart(String deviceId) {
        if (listener == null) {
            return;
        }

        setDeviceStatus(deviceId, DiagnosisStatus.DIAGNOSIS_START, 0);
        listener.onDeviceUpdated(deviceId);
    }

    void notifyProgress(String deviceId, int progress) {
        if (listener == null) {
            return;
        }

        setDeviceStatus(deviceId, DiagnosisStatus.DIAGNOSIS_ING, progress);

        listener.onDeviceUpdated(deviceId);
    }

    /**
     * Linear scan over the rows; an unknown deviceId changes nothing.
     */
    private void setDeviceStatus(String deviceId, DiagnosisStatus status, int progress) {
        for (DeviceItem deviceItem : deviceItems) {
            if (deviceItem.getDeviceId().equals(deviceId)) {
                deviceItem.setStatus(status);
                deviceItem.setProgress(progress);
            }
        }
    }

    /**
     * Stops are counted. onAllStopped fires only when the count equals the number of registered
     * items; for example, 3 items need 3 stop callbacks. The count resets in startDiagnosis.
     */
    void notifyStop(String deviceId) {
        // Unlike the other notify methods, this one updates the row status and the count even when
        // no listener is set.
        setDeviceStatus(deviceId, DiagnosisStatus.DIAGNOSIS_STOP, 0);

        finishedCount++;

        if (finishedCount == diagnosticItems.size() && listener != null) {
            listener.onAllStopped();
        }
    }

    private boolean hasNextDiagnosis() {
        return ++currentIndex < diagnosticItems.size();
    }

    private Diagnosticable currentDiagnosticable() {
        if (currentIndex > diagnosticItems.size()) {
            return null;
        }

        return diagnosticItems.get(currentIndex);
    }

    public void cancelAll() {
        if (diagnosticItems.isEmpty()) {
            Logger2.error(TAG, "DIAGNOSTIC_ITEMS is empty");
            return;
        }

        // Cancels every registered item, not only the one currently running.
        for (final Diagnosticable diagnosticable : diagnosticItems) {
            diagnosticable.cancelDiagnosis();
        }

        // Only the index and the results are reset here; finishedCount and the rows keep their
        // values until the next startDiagnosis.
        currentIndex = 0;
        results.clear();
    }

    /**
     * 存储结果，结果为空或重复时直接退出
     */
    void saveResult(String deviceId, DiagnosisResultVO result) {
        if (result == null) {
            Logger2.error(TAG, "result is null");
            return;
        }

        // The first result for a device stands for the rest of the run; a later finish for the
        // same device neither replaces it nor notifies the listener.
        if (results.containsKey(deviceId)) {
            Logger2.error(TAG, "result is repeated");
            return;
        }

        results.put(deviceId, result);
        notifyFinish(deviceId, result);
    }


    public DiagnosisResultVO getResult(String deviceId) {
        return results.get(deviceId);
    }

    /**
     * 添加配置信息, 已存在的配置跳过
     */
    public void addConfigs(List<DiagnosisConfigVO> configVOList) {
        if (configVOList == null) {
            Logger2.error(TAG, "DiagnosisConfigVO is null");
            return;
        }

        for (DiagnosisConfigVO config : configVOList) {
            // ConcurrentHashMap rejects null keys, so every config in the list must be non-null
            // and carry a non-null configId.
            if (configs.get(config.getConfigId()) != null) {
                Logger2.error(TAG, config.getConfigId() + " is added");
                continue;
            }

            configs.put(config.getConfigId(), config);
        }
    }

    public void registerView(View view, String deviceId) {
        // ConcurrentHashMap rejects nulls, so both view and deviceId must be non-null.
        views.put(deviceId, view);
    }

    public DiagnosisConfigVO getConfig(String configId) {
        return configs.get(configId);
    }

    public View getViewForId(String deviceId) {
        // Ids that StringUtils2 reports as empty return null before the map is consulted.
        if (StringUtils2.isEmpty(deviceId)) {
            Logger2.error(TAG, "getViewForId() -> id is empty");
            return null;
        }

        return views.get(deviceId);
    }

    private boolean containsDevice(String deviceId) {
        for (DeviceItem deviceItem : deviceItems) {
            if (deviceItem.getDeviceId().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the device fields into a new display row whose status always starts as
     * DIAGNOSIS_INIT.
     */
    private DeviceItem toDeviceItem(DeviceItemVO deviceInfo) {
        DeviceItem deviceItem = new DeviceItem();
        deviceItem.setDeviceId(deviceInfo.getDeviceId());
        deviceItem.setCateName(deviceInfo.getCateName());
        deviceItem.setConnect(deviceInfo.isConnect());
        deviceItem.setConfigId(deviceInfo.getConfigId());
        deviceItem.setName(deviceInfo.getName());
        deviceItem.setStatus(DiagnosisStatus.DIAGNOSIS_INIT);
        deviceItem.setConnectStatus(deviceInfo.getConnectStatus());
        deviceItem.setDiagnosisInfo(deviceInfo.getDiagnosisInfo());
        return deviceItem;
    }

    public void registerDiagnosticItems(List<Diagnosticable> diagnosticableList) {
        if (diagnosticableList == null || diagnosticableList.isEmpty()) {
            Logger2.error(TAG, "DiagnosisConfigVO is empty");
            return;
        }

        // An item whose getDeviceInfo returns null, or whose device id already has a row, is
        // skipped entirely: it gets no callback and never runs.
        for (Diagnosticable diagnosticable : diagnosticableList) {
            DeviceItemVO deviceInfo = diagnosticable.getDeviceInfo();
            if (deviceInfo == null) {
                // ignore
            } else {
                if (!containsDevice(deviceInfo.getDeviceId())) {
                    Logger2.info(TAG, deviceInfo.toString());

                    // The callback, the item and the row are added together, which keeps
                    // diagnosticItems and deviceItems in the same order.
                    diagnosticable.registerDiagnosisCallback(diagnosisCallback);
                    diagnosticItems.add(diagnosticable);
                    deviceItems.add(toDeviceItem(deviceInfo));
                }
            }
        }
    }

    private void refreshDeviceItems() {
        // Rows are rebuilt in diagnosticItems order from fresh getDeviceInfo data, so device info
        // that changed since registration shows up in the next run.
        deviceItems.clear();

        for (Diagnosticable diagnosticable : diagnosticItems) {
            DeviceItemVO deviceInfo = diagnosticable.getDeviceInfo();
            if (deviceInfo == null) {
                // ignore
            } else {
                if (!containsDevice(deviceInfo.getDeviceId())) {
                    deviceItems.add(toDeviceItem(deviceInfo));
                }
            }
        }
    }


    /**
     * 设置诊断回调
     *
     * @param listener {@link DiagnosisListener}
     */
    public void setListener(DiagnosisListener listener) {
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener == null) {
            return;
        }

        this.listener = listener;
    }

    /**
     * This and the other getters return the live collections, not copies: callers see later
     * updates, and their own changes affect the manager.
     */
    public Map<String, DiagnosisResultVO> getResults() {
        return results;
    }

    public List<DeviceItem> getDeviceItems() {
        return deviceItems;
    }

    public Map<String, DiagnosisConfigVO> getConfigs() {
        return configs;
    }

    public List<Diagnosticable> getDiagnosticItems() {
        return diagnosticItems;
    }

    public Map<String, View> getViews() {
        return views;
    }

    /**
     * Clears registrations, configs, views, rows and results, calling reset on each item before it
     * is dropped. The listener, currentIndex and finishedCount are left as they are.
     */
    public void reset() {
        // 重置全部数据
        results.clear();
        deviceItems.clear();
        configs.clear();
        for (Diagnosticable diagnosticable : diagnosticItems) {
            diagnosticable.reset();
        }
        diagnosticItems.clear();
        views.clear();
    }
}
