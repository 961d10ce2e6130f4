/*
 * Turns printer events (connections, status changes, each stage of a print job, cash drawer
 * openings and IP events) into monitor records and sends them through the inherited report method.
 * Each record starts from device attributes read from MonitorAttributes. Job-stage and connect
 * records pass through cacheOrReport, which may hold them in MonitorRegistry. Most other records
 * are reported at once. The job stages share timing state: each stage stores a timestamp under the
 * job id, and the next stage reads it to compute its cost time, so the intended order is add,
 * schedule, resolve, draw, transfer, feedback, finish. start runs a single-threaded periodic task
 * that flushes the cache, re-reports each registered device's last status and reports queued
 * network states; stop shuts that task down and drops the cache.
 */
package com.sankuai.erp.core.monitor;

import com.sankuai.erp.core.Environment;
import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.PeriodicTask;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.utils.CollectionUtils;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.erp.core.utils.JobTimeTracker;
import com.sankuai.erp.core.utils.TimeUtils;
import com.sankuai.erp.peripheral.monitor.EventReporter;
import com.sankuai.erp.peripheral.monitor.MonitorAttributes;
import com.sankuai.erp.peripheral.monitor.PeripheralEventListener;
import com.sankuai.erp.peripheral.monitor.bean.NetworkState;
import com.sankuai.ng.business.common.monitor.bean.peripheral.EnvironmentMonitorInfo;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralActionEnum;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralDeviceEnum;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PrinterMonitorInfo;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 打印机监控上报器。
 * <p>
 * 负责收集并周期性上报硬件连接、打印任务等事件。
 */
public class PrinterMonitorReporter extends EventReporter {
    /**
     * Delay between periodic runs; it is measured from the end of one run to the start of the
     * next, because the task uses scheduleWithFixedDelay.
     */
    private static final int PERIOD_MINUTES = 5;
    /**
     * checkAvailable is set to FLAG_OFF when an action succeeds and to FLAG_ON when it fails;
     * newPeripheralBuilder also sets these values as defaults.
     */
    private static final int FLAG_OFF = 0;
    private static final int FLAG_ON = 1;

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile PrinterMonitorReporter instance;
    /**
     * One worker thread, so the three periodic report steps never run at the same time. When the
     * queue rejects a task, DiscardOldestPolicy drops the oldest queued task instead of throwing.
     */
    private ScheduledThreadPoolExecutor reporterExecutor = new ScheduledThreadPoolExecutor(
            1,
            new NamedThreadFactory("PrinterMonitorReporterExecutor"),
            new ThreadPoolExecutor.DiscardOldestPolicy()
    );

    /**
     * 获取单例实例。
     *
     * @return {@link PrinterMonitorReporter} 单例
     */
    public static PrinterMonitorReporter getInstance() {
        // Double-checked locking: the outer check avoids the lock on the common path. The inner
        // check stops two threads that both saw null from creating two instances.
        if (null == instance) {
            synchronized (PrinterMonitorReporter.class) {
                if (null == instance) {
                    instance = new PrinterMonitorReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the reporter.
     */
    private PrinterMonitorReporter() {
    }

    /**
     * 启动定时上报任务。
     *
     * @param peripheralListener 外设事件监听器
     */
    @Override
    public synchronized void start(PeripheralEventListener peripheralListener) {
        // The parent starts first, so its listener is set before the first periodic run, which has
        // no initial delay.
        super.start(peripheralListener);

        // stop calls shutdownNow, and a shut-down executor rejects new tasks, so a fresh executor
        // is built here before a restart can schedule anything.
        if (!CommonUtils.isRunning(reporterExecutor)) {
            reporterExecutor = new ScheduledThreadPoolExecutor(
                    1,
                    new NamedThreadFactory("PrinterMonitorReporterExecutor"),
                    new ThreadPoolExecutor.DiscardOldestPolicy()
            );
        }

        // Initial delay 0 flushes at once, then again PERIOD_MINUTES after each run ends. Cached
        // records go out first, then device statuses, then network info.
        reporterExecutor.scheduleWithFixedDelay(new PeriodicTask() {
            @Override
            public void execute() {
                reportCachedInfos();
                reportDriverStatuses();
                reportNetworkInfos();
            }
        }, 0, PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    /**
     * 停止定时上报任务并清理缓存。
     */
    @Override
    public synchronized void stop() {
        // shutdownNow interrupts a periodic run that is in progress. Any records still cached are
        // then discarded by clearCacheInfos rather than reported.
        super.stop();

        if (CommonUtils.isRunning(reporterExecutor)) {
            reporterExecutor.shutdownNow();
        }

        MonitorRegistry.clearCacheInfos();
    }

    /**
     * 上报设备连接事件。
     *
     * @param puid          设备打印机唯一标识
     * @param isSuccessful  连接是否成功
     */
    public void reportConnect(String puid, boolean isSuccessful) {
        // A successful connect gets FLAG_OFF and a failed one gets FLAG_ON. The record goes
        // through cacheOrReport, so repeated connect records for the same key can be merged and
        // counted instead of sent one by one.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(puid)
                .setCheckAvailable(isSuccessful ? FLAG_OFF : FLAG_ON)
                .setCustomData(PeripheralActionEnum.PRINTER_DEVICE_CONNECT.name())
                .setEventTime(System.currentTimeMillis())
                .build();

        cacheOrReport(new DriverMonitorCacheInfo(printerMonitorInfo));
    }

    /**
     * 保存网络类型信息。
     *
     * @param puid 设备打印机唯一标识
     * @param networkState 网络状态信息
     */
    public void saveNetworkInfo(String puid, NetworkState networkState) {
        // Only queues the state. reportNetworkInfos drains it on the next periodic run, and only
        // for devices whose driver type is NETWORK or NSD_DRIVER.
        PendingMonitorStore.addPending(puid, networkState);
    }

    /**
     * 上报设备状态变更事件。
     *
     * @param puid          设备打印机唯一标识
     * @param oldStatus     变更前设备状态
     * @param currentStatus 变更后设备状态
     */
    public void reportDriverStatusChange(String puid, DriverStatus oldStatus, DriverStatus currentStatus) {
        // TimeUtils time is used for the cost-time arithmetic, while System.currentTimeMillis is
        // used for the event time field.
        long currentTimestamp = TimeUtils.currentTime();

        // A null old or current status is reported as INIT. Cost time is the gap since the last
        // stored status timestamp for this puid. For example, a stored 1000 and a current 301000
        // give 300000. calcDuration returns 0 when the stored value is zero or less.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(puid)
                .setCustomData(PeripheralActionEnum.PRINTER_DEVICE_STATUS_CHANGE.name())
                .setOldState(oldStatus == null ? DriverStatus.INIT.getCode() : oldStatus.getCode())
                .setNewState(currentStatus == null ? DriverStatus.INIT.getCode() : currentStatus.getCode())
                .setBusinessId(currentStatus == null ? DriverStatus.INIT.getStatus() : currentStatus.getStatus())
                .setCostTime(calcDuration(MonitorAttributes.getLong(puid, "driverLastStatusTimestamp"), currentTimestamp))
                .setEventTime(System.currentTimeMillis())
                .build();
        // Both the timestamp and the new state code are stored after the record is built, so this
        // call's cost time uses the previous timestamp. reportDriverStatuses later reads the
        // stored driverStatus code.
        MonitorAttributes.put(puid, "driverLastStatusTimestamp", currentTimestamp);
        MonitorAttributes.put(puid, "driverStatus", printerMonitorInfo.getNewState());

        // Status records bypass the cache and are sent immediately.
        reportPeripheral(printerMonitorInfo);
    }

    /**
     * 上报打印任务-添加。
     *
     * @param printJob  打印任务
     * @param isQueued  打印任务是否添加成功
     */
    public void reportJobAdd(PrintJob printJob, boolean isQueued) {
        // Jobs that MonitorRegistry marks as cash-box jobs produce no job records. Every later job
        // stage repeats this check.
        if (MonitorRegistry.hasCashBoxJob(printJob.getJobId())) {
            return;
        }

        long currentTimestamp = TimeUtils.currentTime();
        // A job with no type is reported and stored with type -1.
        int jobType = printJob.getType() == null ? -1 : printJob.getType().getCode();

        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(printJob.getPuid())
                .setCustomData(PeripheralActionEnum.PRINTER_JOB_ADD.name())
                .setDefaultJobId(printJob.getJobId())
                .setJobType(jobType)
                .setCheckAvailable(isQueued ? FLAG_OFF : FLAG_ON)
                .setEventTime(System.currentTimeMillis())
                .build();

        // The add time and job type are stored under the job id. The later stages read them for
        // their cost time and jobType fields.
        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));
        MonitorAttributes.put(printJob.getJobId(), "jobAddTimestamp", currentTimestamp);
        MonitorAttributes.put(printJob.getJobId(), "jobType", jobType);
    }

    /**
     * 上报打印任务-调度。
     *
     * @param deviceId  设备Id
     * @param jobId   打印任务唯一标识
     * @param isScheduled {@code true} 表示调度成功，{@code false} 表示失败
     */
    public void reportJobSchedule(String deviceId, String jobId, boolean isScheduled) {
        // Skipped for cash-box jobs, as in reportJobAdd.
        if (MonitorRegistry.hasCashBoxJob(jobId)) {
            return;
        }

        long currentTimestamp = TimeUtils.currentTime();
        // Reads the type that reportJobAdd stored; this stage does not see the PrintJob itself.
        int jobTypeCode = MonitorAttributes.getInt(jobId, "jobType");
        long eventTimestamp = System.currentTimeMillis();

        // Cost time is the schedule time minus the add time. For example, an add at 5000 and a
        // schedule at 5200 give 200.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.PRINTER_JOB_SCHEDULE.name())
                .setJobType(jobTypeCode)
                .setDefaultJobId(jobId)
                .setCheckAvailable(isScheduled ? FLAG_OFF : FLAG_ON)
                .setEventTime(eventTimestamp)
                .setCostTime(calcDuration(MonitorAttributes.getLong(jobId, "jobAddTimestamp"), currentTimestamp))
                .build();

        // This timestamp is the start point for the cost time that reportJobResolve computes.
        MonitorAttributes.put(jobId, "jobScheduleTimestamp", currentTimestamp);
        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));
    }

    /**
     * 上报打印任务-解析内容。
     *
     * @param puid   设备打印机唯一标识
     * @param jobId  打印任务唯一标识
     * @param isResolved {@code true} 表示解析成功，{@code false} 表示失败
     */
    public void reportJobResolve(String puid, String jobId, boolean isResolved) {
        if (MonitorRegistry.hasCashBoxJob(jobId)) {
            return;
        }

        // Resolve start comes from JobTimeTracker; with no record it is 0, so the subtractions
        // below leave the raw clock values.
        JobTimeTracker.JobTimeRecord jobTimeRecord = JobTimeTracker.getRecord(jobId);
        long jobStartTime = jobTimeRecord != null ? jobTimeRecord.getResolveStartTime() : 0;
        long currentTime = TimeUtils.currentTime();
        // Elapsed TimeUtils time since the resolve start. It is passed as the end value of the
        // cost time and stored as jobParseTimestamp.
        long eventTime = currentTime - jobStartTime;
        int jobType = MonitorAttributes.getInt(jobId, "jobType");
        long currentTimestamp = System.currentTimeMillis();
        // The same subtraction on the wall clock. The record carries it as its event time instead
        // of an absolute timestamp.
        long relativeEventTime = currentTimestamp - jobStartTime;

        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(puid)
                .setCustomData(PeripheralActionEnum.PRINTER_JOB_RESOLVE.name())
                .setDefaultJobId(jobId)
                .setJobType(jobType)
                .setCheckAvailable(isResolved ? FLAG_OFF : FLAG_ON)
                .setEventTime(relativeEventTime)
                .setCostTime(calcDuration(MonitorAttributes.getLong(jobId, "jobScheduleTimestamp"), eventTime))
                .build();
        // reportJobDraw reads this value as the start of its cost time.
        MonitorAttributes.put(jobId, "jobParseTimestamp", eventTime);

        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));
    }

    /**
     * 上报打印任务-生成打印内容数据。
     *
     * @param puid             设备打印机唯一标识
     * @param jobId          打印任务唯一标识
     * @param renderType       渲染类型，可参考 {@link ReceiptRenderType}
     * @param renderingDataSize 渲染数据大小
     * @param renderResult     {@code true} 表示渲染成功，{@code false} 表示失败
     */
    public void reportJobDraw(String puid, String jobId, ReceiptRenderType renderType, int renderingDataSize, boolean renderResult) {
        // Skipped for cash-box jobs, as in reportJobAdd.
        if (MonitorRegistry.hasCashBoxJob(jobId)) {
            return;
        }

        // Same scheme as reportJobResolve, but based on the render start time.
        JobTimeTracker.JobTimeRecord jobTimeRecord = JobTimeTracker.getRecord(jobId);
        long jobStartTime = jobTimeRecord != null ? jobTimeRecord.getRenderStartTime() : 0;
        long currentTime = TimeUtils.currentTime();
        long eventTime = currentTime - jobStartTime;
        int jobType = MonitorAttributes.getInt(jobId, "jobType");
        long currentTimestamp = System.currentTimeMillis();
        long relativeEventTime = currentTimestamp - jobStartTime;

        // A null render type is reported as INSTRUCTION. The cost time starts from the value that
        // reportJobResolve stored.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(puid)
                .setCustomData(PeripheralActionEnum.PRINTER_JOB_DRAW.name())
                .setDefaultJobId(jobId)
                .setJobType(jobType)
                .setCheckAvailable(renderResult ? FLAG_OFF : FLAG_ON)
                .setEventTime(relativeEventTime)
                .setCostTime(calcDuration(MonitorAttributes.getLong(jobId, "jobParseTimestamp"), eventTime))
                .setRenderingType(renderType == null ? ReceiptRenderType.INSTRUCTION.getType() : renderType.getType())
                .setRenderingDataSize(renderingDataSize)
                .build();
        // reportJobTransfer reads this value as the start of its cost time.
        MonitorAttributes.put(jobId, "jobRenderTimestamp", eventTime);

        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));
    }

    /**
     * 上报打印任务-发送打印内容。
     *
     * @param deviceId                   设备Id
     * @param jobId                      打印任务唯一标识
     * @param isTransferSuccessful {@code true} 表示发送成功，{@code false} 表示失败
     */
    public void reportJobTransfer(String deviceId, String jobId, boolean isTransferSuccessful) {
        // Skipped for cash-box jobs, as in reportJobAdd.
        if (MonitorRegistry.hasCashBoxJob(jobId)) {
            return;
        }

        long currentTimestamp = TimeUtils.currentTime();
        int jobTypeCode = MonitorAttributes.getInt(jobId, "jobType");
        long eventTimestamp = System.currentTimeMillis();
        // The transmitted byte total for this job is taken from MonitorRegistry and put on the
        // record.
        int totalTransmitSize = MonitorRegistry.takeTransmitDataSize(jobId);

        // Cost time is the current TimeUtils time minus the stored jobRenderTimestamp, or 0 if
        // that value is zero or less.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.PRINTER_JOB_TRANSFER.name())
                .setDefaultJobId(jobId)
                .setJobType(jobTypeCode)
                .setCheckAvailable(isTransferSuccessful ? FLAG_OFF : FLAG_ON)
                .setTransmitDataSize(totalTransmitSize)
                .setEventTime(eventTimestamp)
                .setCostTime(calcDuration(MonitorAttributes.getLong(jobId, "jobRenderTimestamp"), currentTimestamp))
                .build();
        // reportJobFeedback reads this value as the start of its cost time.
        MonitorAttributes.put(jobId, "jobTransmitTimestamp", currentTimestamp);

        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));
    }

    /**
     * 上报打印任务-打印结果回执。
     *
     * @param puid       设备打印机唯一标识
     * @param jobId    打印任务唯一标识
     * @param isSuccess {@code true} 表示回执成功，{@code false} 表示失败
     */
    public void reportJobFeedback(String puid, String jobId, boolean isSuccess) {
        // Skipped for cash-box jobs, as in reportJobAdd.
        if (MonitorRegistry.hasCashBoxJob(jobId)) {
            return;
        }

        long currentTimestamp = TimeUtils.currentTime();
        int jobTypeCode = MonitorAttributes.getInt(jobId, "jobType");
        long eventTimestamp = System.currentTimeMillis();

        // Cost time runs from the transfer timestamp to now. This stage stores no timestamp of its
        // own.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(puid)
                .setCustomData(PeripheralActionEnum.PRINTER_JOB_FEEDBACK.name())
                .setDefaultJobId(jobId)
                .setJobType(jobTypeCode)
                .setCheckAvailable(isSuccess ? FLAG_OFF : FLAG_ON)
                .setEventTime(eventTimestamp)
                .setCostTime(calcDuration(MonitorAttributes.getLong(jobId, "jobTransmitTimestamp"), currentTimestamp))
                .build();

        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));
    }

    /**
     * 上报打印任务-任务流程完结。
     *
     * @param deviceId     设备Id
     * @param jobId      打印任务唯一标识
     * @param finishStatus 任务结束状态，可参考 {@link JobStatus}
     */
    public void reportJobFinish(String deviceId, String jobId, JobStatus finishStatus) {
        // Skipped for cash-box jobs, as in reportJobAdd.
        if (MonitorRegistry.hasCashBoxJob(jobId)) {
            return;
        }

        int jobTypeCode = MonitorAttributes.getInt(jobId, "jobType");

        // Only JobStatus.DONE counts as success (FLAG_OFF); every other status, and null, gives
        // FLAG_ON. A null status is reported with the JOB_NOT_EXISTS code.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.PRINTER_JOB_FINISH.name())
                .setCheckAvailable(CommonUtils.isEqual(finishStatus, JobStatus.DONE) ? FLAG_OFF : FLAG_ON)
                .setDefaultJobId(jobId)
                .setJobType(jobTypeCode)
                .setEventTime(System.currentTimeMillis())
                .setJobStatus(finishStatus == null ? JobStatus.JOB_NOT_EXISTS.getCode() : finishStatus.getCode())
                .build();

        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));

        // The JobTimeTracker record is dropped only after the finish record has been handed to
        // cacheOrReport. The job's MonitorAttributes entries are not removed here.
        JobTimeTracker.remove(jobId);
    }

    /**
     * 上报POS外接钱箱开箱行为。
     *
     * @param printerModel 设备型号
     * @param deviceBrand  设备品牌
     */
    public void reportMoneyboxOpenByPos(String printerModel, String deviceBrand) {
        // Built for an empty device id, so the device fields come from whatever is stored under
        // that key. Model and brand are then overwritten with the arguments. The record is always
        // marked successful and sent immediately.
        reportPeripheral(newPeripheralBuilder("")
                .setSelectedModel(printerModel)
                .setSdkVersion(deviceBrand)
                .setCustomData(PeripheralActionEnum.MONEYBOX_OPEN_BY_POS.name())
                .setDeviceType(PeripheralDeviceEnum.PRINTER.getType())
                .setCheckAvailable(FLAG_OFF)
                .setEventTime(System.currentTimeMillis())
                .build());
    }

    /**
     * 上报钱箱通过连带打印机开箱行为。
     *
     * @param deviceId     设备Id
     * @param jobId     打印任务 Id
     */
    public void reportMoneyboxOpenByPrinter(String deviceId, String jobId) {
        // Always marked successful and reported at once, without caching.
        reportPeripheral(newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.MONEYBOX_OPEN_BY_PRINTER.name())
                .setDefaultJobId(jobId)
                .setEventTime(System.currentTimeMillis())
                .setCheckAvailable(FLAG_OFF)
                .build());
    }

    /**
     * 上报IP端口被抢注的行为
     * @param deviceId 设备Id
     * @param macAddressOfPreemptIP 被抢注IP的mac地址
     * @param preemptIPPort 被抢注的IP端口号
     */
    public void reportIpPreempt(String deviceId, String macAddressOfPreemptIP, String preemptIPPort) {
        long eventTimestamp = System.currentTimeMillis();
        // The MAC address replaces the name field and the port replaces the module type. The
        // record is cached as a job record even though it carries no job id.
        PrinterMonitorInfo printerMonitorInfo = newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.MONITOR_IP_PREEMPT.name())
                .setName(macAddressOfPreemptIP)
                .setModuleType(preemptIPPort)
                .setEventTime(eventTimestamp)
                .build();
        cacheOrReport(new JobMonitorCacheInfo(printerMonitorInfo));
    }

    /**
     * 上报发现IP变化的行为
     * @param deviceId 设备ID
     * @param isDetectIpChanged 检测结果标识
     */
    public void reportIpChangeDetected(String deviceId, boolean isDetectIpChanged) {
        long eventTimestamp = System.currentTimeMillis();
        // A detected change is reported with FLAG_OFF and no detection with FLAG_ON, directly
        // without caching.
        reportPeripheral(newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.DETECT_IP_CHANGED.name())
                .setCheckAvailable(isDetectIpChanged ? FLAG_OFF : FLAG_ON)
                .setEventTime(eventTimestamp)
                .build());
    }

    /**
     * 上报发现IP变化后，追踪到变化后IP的行为
     * @param deviceId 设备ID
     * @param isIpChange 追踪结果标识
     * @param changedIp 变化后的IP地址
     */
    public void reportIpChangedTrack(String deviceId, boolean isIpChange, String changedIp) {
        long eventTimestamp = System.currentTimeMillis();
        // The new IP goes into the business id field; reported directly.
        reportPeripheral(newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.IP_CHANGED_TRACK.name())
                .setBusinessId(changedIp)
                .setCheckAvailable(isIpChange ? FLAG_OFF : FLAG_ON)
                .setEventTime(eventTimestamp)
                .build());
    }

    /**
     * 上报IP冲突检测的行为
     * @param deviceId 设备ID
     * @param conflictIp 检测结果标识
     */
    public void reportIpConflict(String deviceId, boolean conflictIp) {
        long eventTimestamp = System.currentTimeMillis();
        // A detected conflict (true) gives FLAG_OFF; reported directly.
        reportPeripheral(newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.DETECT_IP_CONFLICT.name())
                .setCheckAvailable(conflictIp ? FLAG_OFF : FLAG_ON)
                .setEventTime(eventTimestamp)
                .build());
    }

    /**
     * 自动拉起IP, 上报变化的IP
     * @param deviceId 设备ID
     * @param isManualChangeIp 修改结果标识
     * @param changedIp 被修改的IP
     */
    public void reportAutoIpChange(String deviceId, boolean isManualChangeIp, String changedIp) {
        long eventTimestamp = System.currentTimeMillis();
        // The changed IP is put in the business id, and true maps to FLAG_OFF; reported directly.
        reportPeripheral(newPeripheralBuilder(deviceId)
                .setCustomData(PeripheralActionEnum.AUTO_CHANGED_IP.name())
                .setBusinessId(changedIp)
                .setCheckAvailable(isManualChangeIp ? FLAG_OFF : FLAG_ON)
                .setEventTime(eventTimestamp)
                .build());
    }

    /**
     * 基于设备属性创建打印机监控构建器。
     *
     * @param deviceId 设备Id
     * @return {@link PrinterMonitorInfo.Builder} 构建器
     */
    private PrinterMonitorInfo.Builder newPeripheralBuilder(Object deviceId) {
        // Takes an Object key because callers pass either a puid or a device id. Every descriptive
        // field comes from MonitorAttributes under that key. The defaults set here (FLAG_OFF,
        // driver type 100, current event time, error code FLAG_ON) are overridden by callers where
        // needed, such as event time and checkAvailable.
        return PrinterMonitorInfo.Builder.newBuilder()
                .setOrderId(Environment.getSdkVersion())
                .setPuid(MonitorAttributes.getString(deviceId, "driverPuid"))
                .setSelectedModel(MonitorAttributes.getString(deviceId, "driverSelectBrand"))
                .setSdkVersion(MonitorAttributes.getString(deviceId, "driverSelectModel"))
                .setModel(MonitorAttributes.getString(deviceId, "hardwareBrand"))
                .setDeviceType(PeripheralDeviceEnum.PRINTER.getType())
                .setManufacturer(MonitorAttributes.getString(deviceId, "hardwareModel"))
                .setSeqId(MonitorAttributes.getString(deviceId, "hardwareFirmwareVersion"))
                .setSelectedBrand(MonitorAttributes.getString(deviceId, "hardwareManufacturer"))
                .setName(MonitorAttributes.getString(deviceId, "hardwareProduct"))
                .setPrintTimes(MonitorAttributes.getInt(deviceId, "driverType"))
                .setLegacyNoOp(FLAG_OFF)
                .setDriverType(100)
                .setEventTime(System.currentTimeMillis())
                .setErrorCode(FLAG_ON);
    }

    /**
     * 基于设备属性创建环境信息监控构建器。
     */
    private EnvironmentMonitorInfo.Builder newEnvironmentBuilder(Object deviceId) {
        // Reads the same attributes as newPeripheralBuilder, but with the ENVIRONMENT_INFO device
        // type and without the legacy flag. Only reportNetworkInfos uses it.
        return EnvironmentMonitorInfo.Builder.newBuilder()
                .setOrderId(Environment.getSdkVersion())
                .setPuid(MonitorAttributes.getString(deviceId, "driverPuid"))
                .setSelectedModel(MonitorAttributes.getString(deviceId, "driverSelectBrand"))
                .setSdkVersion(MonitorAttributes.getString(deviceId, "driverSelectModel"))
                .setModel(MonitorAttributes.getString(deviceId, "hardwareBrand"))
                .setDeviceType(PeripheralDeviceEnum.ENVIRONMENT_INFO.getType())
                .setManufacturer(MonitorAttributes.getString(deviceId, "hardwareModel"))
                .setSeqId(MonitorAttributes.getString(deviceId, "hardwareFirmwareVersion"))
                .setSelectedBrand(MonitorAttributes.getString(deviceId, "hardwareManufacturer"))
                .setName(MonitorAttributes.getString(deviceId, "hardwareProduct"))
                .setPrintTimes(MonitorAttributes.getInt(deviceId, "driverType"))
                .setDriverType(100)
                .setEventTime(System.currentTimeMillis())
                .setErrorCode(FLAG_ON);
    }

    /**
     * 上报设备监控事件。
     *
     * @param printerMonitorInfo 监控数据，{@code null} 时直接返回
     */
    private void reportPeripheral(PrinterMonitorInfo printerMonitorInfo) {
        // Null guard before the inherited report call; reportCachedInfos relies on it for cache
        // entries with no record.
        if (printerMonitorInfo == null) {
            return;
        }

        report(printerMonitorInfo);
    }

    /**
     * 缓存监控数据或直接上报。
     * <p>
     * 若有相同的监控数据则合并打印次数并继续缓存，等待定时任务 {@link #reportCachedInfos()} 上报；
     * 成功且需要立即上报的数据直接上报。
     *
     * @param cacheInfo 监控缓存对象，{@code null} 或内部打印机监控数据为 {@code null} 时直接返回
     */
    private void cacheOrReport(MonitorCacheInfo cacheInfo) {
        // Entries with no record are dropped before the lock is taken.
        if (cacheInfo == null || cacheInfo.getPrinterMonitorInfo() == null) {
            return;
        }
        // This is the same monitor used by the synchronized start and stop and by
        // reportCachedInfos. The periodic flush therefore cannot clear the cache between the
        // lookup and the put below.
        synchronized (this) {
            MonitorCacheInfo existingMonitor = MonitorRegistry.getCacheInfo(cacheInfo.getKey());
            // When an entry with the same key exists, a duplicate takes over its count plus one: a
            // cached count of 3 becomes 4 on the new entry. A non-duplicate makes the old entry go
            // out at once and be removed, so it is not lost when the new one is stored.
            if (existingMonitor != null) {
                if (cacheInfo.isDuplicate(existingMonitor)) {
                    cacheInfo.setPrintTimes(existingMonitor.getPrintTimes() + 1);
                    MonitorRegistry.putCacheInfo(cacheInfo);
                } else {
                    report(existingMonitor.getPrinterMonitorInfo());
                    MonitorRegistry.removeCacheInfo(existingMonitor.getKey());
                }
            }

            // A record whose result code equals FLAG_OFF, and whose cache info asks for immediate
            // success reporting, is sent now. Anything else is stored under its key, replacing any
            // earlier entry, and waits for the periodic flush.
            if (cacheInfo.getPrinterMonitorInfo().getResultCode() == FLAG_OFF && cacheInfo.isSuccessImmediatelyReport()) {
                report(cacheInfo.getPrinterMonitorInfo());
            } else {
                MonitorRegistry.putCacheInfo(cacheInfo);
            }
        }
    }

    /**
     * 上报本地缓存的监控数据。
     * <p>
     * 周期性由 {@link PeriodicTask} 调用，取出缓存后即清除缓存。
     */
    private void reportCachedInfos() {
        // The cache is read and cleared under the lock, so records added later land in a new
        // cache. Reporting happens after the lock is released, so it does not block cacheOrReport.
        List<MonitorCacheInfo> cachedReceipts;
        synchronized (this) {
            cachedReceipts = MonitorRegistry.getCacheInfos();
            MonitorRegistry.clearCacheInfos();
        }

        if (CollectionUtils.isEmpty(cachedReceipts)) {
            return;
        }

        for (MonitorCacheInfo cacheInfo : cachedReceipts) {
            // Null entries are skipped; reportPeripheral also drops entries whose record is null.
            if (cacheInfo == null) {
                continue;
            }

            reportPeripheral(cacheInfo.getPrinterMonitorInfo());
        }
    }

    /**
     * 周期性上报各设备最近记录的状态。
     */
    private void reportDriverStatuses() {
        // Runs for every registered puid, not only those that changed, so each device's last
        // status is re-sent on each period.
        List<String> monitoredDeviceIds = MonitorRegistry.getRegisteredPuids();
        if (CollectionUtils.isEmpty(monitoredDeviceIds)) {
            return;
        }

        for (String deviceId : monitoredDeviceIds) {
            int lastStatusCode = MonitorAttributes.getInt(deviceId, "driverStatus");
            // A stored code of -1 is skipped, so no status record is sent for that device.
            if (-1 == lastStatusCode) {
                continue;
            }

            DriverStatus currentStatus = DriverStatus.fromCode(lastStatusCode);
            // The same status is passed as old and new. The call also updates
            // driverLastStatusTimestamp, so the next cost time is measured from this periodic
            // report.
            reportDriverStatusChange(deviceId, currentStatus, currentStatus);
        }
    }

    /**
     * 上报网络类型信息。
     */
    private void reportNetworkInfos() {
        List<String> monitoredDeviceIds = MonitorRegistry.getRegisteredPuids();
        if (CollectionUtils.isEmpty(monitoredDeviceIds)) {
            return;
        }
        for (String deviceId : monitoredDeviceIds) {
            DriverType driverType = DriverTypeResolver.getDriverType(deviceId);
            // Devices whose driver type is neither NETWORK nor NSD_DRIVER are skipped. Their
            // queued states are not drained here.
            if (driverType != DriverType.NETWORK
                    && driverType != DriverType.NSD_DRIVER
                ) {
                continue;
            }
            // Draining empties the queue, so each queued state is reported at most once by this
            // loop.
            List<NetworkState> networkState = PendingMonitorStore.drainPending(deviceId);
            // An environment record is sent on every run for each network device. It carries
            // FLAG_ON when nothing was queued (null or empty) and FLAG_OFF when states were
            // drained.
            report(newEnvironmentBuilder(deviceId)
                    .setNetworkStates(networkState)
                    .setCheckAvailable(networkState == null || networkState.isEmpty() ? FLAG_ON : FLAG_OFF)
                    .setCustomData(PeripheralActionEnum.NETWORK_INFO_CHANGED.name())
                    .setEventTime(System.currentTimeMillis())
                    .build());
        }
    }


    /**
     * Returns end minus start, or 0 when the start is zero or less. For example, (0, 1500) gives 0
     * and (1000, 1500) gives 500.
     */
    private long calcDuration(long startTimestamp, long endTimestamp) {
        return startTimestamp <= 0 ? 0 : (endTimestamp - startTimestamp);
    }
}
