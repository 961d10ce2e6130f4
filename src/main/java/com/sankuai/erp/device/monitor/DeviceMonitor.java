/*
 * Builds ScaleMonitorInfo events for scale connects, connection-state changes, data parsing and
 * driver-plan outcomes, and sends them through the inherited report method. Every event starts
 * from buildEventBuilder, which copies brand, model, SDK version, driver type and data model from
 * attributes stored on the caller-supplied controller object under SerialConstants keys.
 * Status-change and parse-error events are throttled per controller: the last report time, and for
 * parse errors the last data, are kept as attributes on that same object, so each controller is
 * throttled on its own. Connect and driver-plan events are reported on every call.
 */
package com.sankuai.erp.device.monitor;

import static com.sankuai.erp.device.serial.SerialConstants.DATA_MODEL_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.DRIVER_TYPE_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.LAST_PARSE_ERROR_DATA_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.LAST_PARSE_ERROR_NOTIFY_TIME_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.LAST_STATUS_NOTIFY_TIME_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.SDK_VERSION_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.SELECT_BRAND_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.SELECT_MODEL_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.TRULY_BRAND_KEY;
import static com.sankuai.erp.device.serial.SerialConstants.TRULY_MODEL_KEY;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.util.CommonUtil;
import com.sankuai.erp.peripheral.monitor.EventReporter;
import com.sankuai.erp.peripheral.monitor.MonitorAttributes;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralActionEnum;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralDeviceEnum;
import com.sankuai.ng.business.common.monitor.bean.peripheral.ScaleMonitorInfo;

public class DeviceMonitor extends EventReporter {
    /**
     * 称重设备型号编码
     */
    private static final int SCALE_MODEL_CODE = 100;
    /**
     * 上报消息的最短间隔时间为5分钟
     */
    private static final int NOTIFY_INTERVAL_MS = 300000;
    /**
     * 称重设备驱动以及数据解析打点
     */
    private static final String DRIVER_PLAN_TAG = "SCALE_DEVICE_DRIVER_PLAN";


    /**
     * Volatile so that the double-checked lazy initialisation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile DeviceMonitor instance = null;

    /**
     * 获取单例
     *
     * @return DeviceMonitor
     */
    public static DeviceMonitor getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DeviceMonitor.class) {
                if (instance == null) {
                    instance = new DeviceMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 连接事件消息上报
     *
     * @param controllerObj 调用对象(此方法命名中的this)
     * @param connectResult 是否连接成功
     * @param message       连接信息
     */
    public void notifyConnect(final Object controllerObj, final boolean connectResult, final String message) {
        // On success the message goes into desc with action code 0; on failure it moves to the
        // defaultJobId slot with action code 1, and desc stays null.
        ScaleMonitorInfo eventBean = buildEventBuilder(controllerObj)
                .setActionCode(connectResult ? 0 : 1)
                .setDefaultJobId(connectResult ? null : message)
                .setDesc(connectResult ? message : null)
                .setNextTraceId(PeripheralActionEnum.SCALE_DEVICE_CONNECT.name())
                .build();
        report(eventBean);
    }

    /**
     * Fills only the fields that all events share; each notify method adds its own action code,
     * texts and trace id before build.
     */
    private ScaleMonitorInfo.Builder buildEventBuilder(Object controllerObj) {
        // The Builder setters carry other names than the fields that build() fills (setSdkVersion
        // fills selectedBrand, setTraceId selectedModel, setModel brand ...).
        // Each attribute is looked up on controllerObj by its SerialConstants key, so renaming a
        // key changes what gets reported.
        return ScaleMonitorInfo.Builder.newBuilder()
                .setSdkVersion(MonitorAttributes.getStringField(controllerObj, SELECT_BRAND_KEY))
                .setTraceId(MonitorAttributes.getStringField(controllerObj, SELECT_MODEL_KEY))
                .setModel(MonitorAttributes.getStringField(controllerObj, TRULY_BRAND_KEY))
                .setManufacturer(MonitorAttributes.getStringField(controllerObj, TRULY_MODEL_KEY))
                .setDeviceType(PeripheralDeviceEnum.SCALE.getType())
                .setDriverType(SCALE_MODEL_CODE)
                .setLegacyNoOp(1)
                .setOrderId(MonitorAttributes.getStringField(controllerObj, SDK_VERSION_KEY))
                .setJobStatus(MonitorAttributes.getIntField(controllerObj, DRIVER_TYPE_KEY))
                .setDataModel(MonitorAttributes.getIntField(controllerObj, DATA_MODEL_KEY))
                .setEventTime(System.currentTimeMillis());
    }

    /**
     * 连接状态变更事件消息上报
     *
     * @param controllerObj 调用对象(此方法命名中的this)
     * @param newStatus     当前状态
     * @param oldStatus     变更前的状态
     */
    public void notifyStatusChange(final Object controllerObj, final boolean oldStatus, final boolean newStatus) {
        // A stored time of 0 or less means this controller has no earlier report, and the interval
        // is then forced to 0.
        long lastNotifyTime = MonitorAttributes.getLongField(controllerObj, LAST_STATUS_NOTIFY_TIME_KEY);
        long now = CommonUtil.nowMillis();
        // Example: last report at 1000 and now 401000 give 400000, above the 300000 limit, so an
        // unchanged status is reported again; at now 201000 it is skipped.
        long notifyIntervalMs = lastNotifyTime > 0 ? now - lastNotifyTime : 0;
        //连接状态变更时，或者状态相同但超过五分钟，上报消息
        if (newStatus != oldStatus || lastNotifyTime <= 0 || notifyIntervalMs > NOTIFY_INTERVAL_MS) {
            // The time is saved before building, so the next call measures its interval from this
            // report.
            MonitorAttributes.setLongField(controllerObj, LAST_STATUS_NOTIFY_TIME_KEY, now);
            // States map true to 0 and false to 1; costTime carries the gap since the previous
            // report, 0 on the first one, and eventTime is set again here, overriding the
            // builder's value.
            ScaleMonitorInfo eventBean = buildEventBuilder(controllerObj)
                    .setOldState(oldStatus ? 0 : 1)
                    .setNewState(newStatus ? 0 : 1)
                    .setCostTime(notifyIntervalMs)
                    .setEventTime(System.currentTimeMillis())
                    .setNextTraceId(PeripheralActionEnum.SCALE_DEVICE_STATUS_CHANGE.name())
                    .build();
            report(eventBean);
        }
    }

    /**
     * 数据流错误事件消息上报
     *
     * @param controllerObj 调用对象(此方法命名中的this)
     * @param success       是否成功解析
     * @param data          原始数据
     */
    public void notifyParseError(final Object controllerObj, final boolean success, final String data) {
        // Both the last time and the last data are kept on the controller, so a changed payload is
        // reported at once while a repeated one waits out the interval.
        long lastNotifyTime = MonitorAttributes.getLongField(controllerObj, LAST_PARSE_ERROR_NOTIFY_TIME_KEY);
        String lastParseErrorData = MonitorAttributes.getStringField(controllerObj, LAST_PARSE_ERROR_DATA_KEY);
        long now = CommonUtil.nowMillis();
        long notifyIntervalMs = lastNotifyTime > 0 ? now - lastNotifyTime : 0;

        //当出现新增数据解析事件时，或者相同数据解析事件超过五分钟时，消息上报
        if (!CommonUtil.equalsSafe(data, lastParseErrorData) || lastNotifyTime <= 0 || notifyIntervalMs > NOTIFY_INTERVAL_MS) {
            // Both values are stored before reporting; the data becomes the baseline that
            // CommonUtil.equalsSafe compares against on the next call.
            MonitorAttributes.setLongField(controllerObj, LAST_PARSE_ERROR_NOTIFY_TIME_KEY, now);
            MonitorAttributes.setStringField(controllerObj, LAST_PARSE_ERROR_DATA_KEY, data);
            // On success the data goes to desc, on failure to defaultJobId, with action code 0 or
            // 1 respectively.
            ScaleMonitorInfo eventBean = buildEventBuilder(controllerObj)
                    .setActionCode(success ? 0 : 1)
                    .setDesc(success ? data : null)
                    .setDefaultJobId(success ? null : data)
                    .setNextTraceId(PeripheralActionEnum.SCALE_RESOLVE_DATA.name())
                    .build();
            report(eventBean);
        }
    }


    /**
     * 驱动打点上报
     *
     * @param controllerObj 调用对象(此方法命名中的this)
     * @param success       是否成功返回数据
     * @param logs          逻辑处理日志
     * @param throwable     异常
     */
    public void notifyDriverPlanError(Object controllerObj, final boolean success, final String logs, Throwable throwable) {
        // No throttling here, so every call reports; logs always go to desc, and defaultJobId gets
        // the throwable's message or an empty string when the throwable is null.
        ScaleMonitorInfo eventBean = buildEventBuilder(controllerObj)
                .setActionCode(success ? 0 : 1)
                .setDesc(logs)
                .setDefaultJobId(throwable == null ? "" : throwable.getMessage())
                .setNextTraceId(DRIVER_PLAN_TAG)
                .build();
        // The full event is also logged at info level under tag "TAG" before it is reported.
        DEVLog.i("TAG", eventBean.toString());
        report(eventBean);
    }
}
