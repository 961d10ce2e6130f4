/*
 * Base printer driver that builds its handler, network channel, two transmitters, job queue,
 * command assistant and controller through factory methods called from the constructor. connect()
 * sets status to CONNECTING and runs the channel connect on a single-thread executor. Its callback
 * sets OK or DISCONNECT, then starts a fixed-delay transmit loop, the job transmitter and the
 * controller. Status and hardware info are shared fields, written under synchronized(this) or held
 * volatile, and their changes are pushed to the status and info listeners. destroy() stops the
 * executors and components and drops both listeners.
 */
package com.sankuai.erp.core;

import com.sankuai.diagnosis.support.Diagnosticable;
import com.sankuai.erp.core.assistant.DriverAssistant;
import com.sankuai.erp.core.assistant.command.Command;
import com.sankuai.erp.core.assistant.command.CommandResult;
import com.sankuai.erp.core.assistant.control.DriverControlPlugin;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverConfig;
import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverStatusInfo;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.DriverVersion;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.driver.Connectable;
import com.sankuai.erp.core.driver.ConnectionHelper;
import com.sankuai.erp.core.driver.ControlTaskRunner;
import com.sankuai.erp.core.driver.DefaultJobQueue;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverController;
import com.sankuai.erp.core.driver.DriverHandler;
import com.sankuai.erp.core.driver.DriverTaskEnum;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.erp.core.driver.networkV2.NetworkChannel;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.net.UuidProvider;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Generic over the handler (T), network channel (T1) and two transmitter types (T2, T3), each
 * produced by the matching abstract create method.
 */
public abstract class AbstractDriver<T extends DriverHandler, T1 extends NetworkChannel, T2 extends Transmitter, T3 extends DriverWatcher> implements DriverCallback, Driver {

    protected final String puid;
    protected final JobQueue jobQueue;
    protected final T driver;
    protected final T1 networkDriver;
    protected final T2 transmitter;
    protected final T3 jobTransmitter;
    protected final DriverConfig2 driverConfigSource;
    /**
     * Holds the mutable DriverConfig that setConfig and getConfig write and read in place.
     */
    protected final DriverConfigWrapper configWrapper;
    protected final Logger2 logger;
    /**
     * One worker with a queue of two and DiscardOldestPolicy: if a connect is running and two more
     * are queued, a fourth request drops the oldest queued one instead of throwing.
     */
    private final ThreadPoolExecutor connectExecutor;
    protected DriverParams params;
    /**
     * Written only in setStatus, under the instance lock; volatile so the transmit thread sees the
     * latest value.
     */
    protected volatile DriverStatus status;
    protected volatile DriverHardWareInfo hardWareInfo;
    protected DriverController controller;
    protected ConnectionHelper connectionHelper;
    protected DriverAssistant assistant;
    private StatusListener statusListener;
    private InfoListener infoListener;
    /**
     * Null until the first connect callback calls scheduleTransmit.
     */
    private ScheduledThreadPoolExecutor transmitExecutor;

    public AbstractDriver(String puid, DriverParams params, DriverConfig2 config) {
        this.puid = puid;
        this.status = DriverStatus.INIT;
        this.params = params;
        this.connectionHelper = new ConnectionHelper();
        this.driverConfigSource = config;
        this.configWrapper = new DriverConfigWrapper(config.getDriverConfig());
        // Java runs these overridden create methods before the subclass's own fields are assigned.
        // Order matters: createController uses assistant and networkDriver, so both must be built
        // before it.
        this.driver = createDriver();
        this.jobQueue = createJobQueue();
        this.networkDriver = createNetworkDriver();
        this.assistant = createAssistant();
        this.controller = createController();
        this.transmitter = createJobTransmitter();
        this.jobTransmitter = createTransmitter();
        this.connectExecutor = new ThreadPoolExecutor(
            1,
            1,
            10,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(2),
            new NamedThreadFactory("DriverConnectExecutor"),
            new ThreadPoolExecutor.DiscardOldestPolicy()
        );
        // Falls back to a fixed named logger when the subclass returns null.
        if (createLogger() == null) {
            logger = LoggerFactory2.getLogger("AbstractDriverV2");
        } else {
            logger = createLogger();
        }
    }

    protected DriverController createController() {
        // The default controller shares this driver's assistant and network channel.
        return new ControlTaskRunner<>(assistant, driverConfigSource.getPrintConfig(), networkDriver);
    }

    @Override
    public String getPuid() {
        return puid;
    }

    @Override
    public DriverVersion getVersion() {
        return params.getDriverVersion();
    }

    @Override
    public PrintType getPrintType() {
        return params.getPrintType();
    }

    @Override
    public DriverBrand getBrand() {
        return params.getBrand();
    }

    @Override
    public DriverModel getModel() {
        return params.getModel();
    }

    @Override
    public DriverType getDriverType() {
        return params.getDriverType();
    }

    @Override
    public DriverStatus getStatus() {
        return status;
    }

    @Override
    public DriverHardWareInfo getHardWareInfo() {
        return hardWareInfo;
    }

    @Override
    public void print(PrintJob printJob) {
        // A null job is ignored without error.
        if (printJob == null) {
            return;
        }
        jobQueue.add(printJob);
    }

    @Override
    public CommandResult executeCommand(Command command) throws PrinterException {
        if (command == null || assistant == null) {
            return null;
        }
        // Locking on the channel keeps two commands sent through this method from interleaving on
        // it.
        synchronized (networkDriver) {
            return assistant.execute(command, networkDriver);
        }
    }

    @Override
    public void connect() {
        // Skips calls while connected or connecting, so repeated calls do not queue duplicate
        // attempts.
        if (DriverStatus.OK == status || DriverStatus.CONNECTING == status) {
            return;
        }
        // With an inactive connect executor (for example after destroy), no attempt is made and
        // DISCONNECT is reported at once.
        if (!CommonUtils.isActive(connectExecutor)) {
            setStatus(DriverStatus.DISCONNECT);
            return;
        }

        PrinterMonitorReporter.getInstance().reportConnect(
            puid, true);
        setStatus(DriverStatus.CONNECTING);
        connectExecutor.execute(new PeriodicTask() {
            @Override
            public void execute() {
                networkDriver.connect(new Connectable.Callback() {
                    @Override
                    public void onResult(boolean connected) {
                        // The executor may have been shut down while connecting; a late result
                        // then changes nothing.
                        if (!CommonUtils.isActive(connectExecutor)) {
                            return;
                        }
                        // The steps below run on failure too. With shouldCheckStatus() true, the
                        // transmit loop then idles until status becomes OK.
                        setStatus(connected ? DriverStatus.OK : DriverStatus.DISCONNECT);
                        scheduleTransmit();
                        jobTransmitter.start();
                        controller.start();
                    }
                });
            }
        });
    }

    @Override
    public List<PrintJob> getJobs() {
        // The result wraps the array from the queue in a fixed-size list, so adding to it throws.
        return Arrays.asList(jobQueue.toArray());
    }

    /**
     * 销毁回调
     */
    @Override
    public void destroy() {
        connectExecutor.shutdownNow();
        if (CommonUtils.isActive(transmitExecutor)) {
            transmitExecutor.shutdownNow();
        }
        jobTransmitter.stop();
        jobQueue.clear();
        networkDriver.release();
        transmitter.release();
        controller.stop();
        // After this, setStatus still records the status but notifies no one.
        statusListener = null;
        infoListener = null;
    }

    @Override
    public void setStatus(DriverStatus newStatus) {
        boolean statusChanged;
        DriverStatus oldStatus;
        // The compare and swap happen under one lock, so concurrent callers each get a consistent
        // old value.
        synchronized (this) {
            statusChanged = status != newStatus;
            oldStatus = status;
            status = newStatus;
        }

        // A local copy, so destroy nulling the field between the check and the call cannot cause a
        // NullPointerException.
        final StatusListener tmpListener = statusListener;
        if (tmpListener == null) {
            return;
        }

        // onStatus fires on every call, even OK to OK. Status info and monitor reports fire only
        // on a real change.
        tmpListener.onStatus(puid, newStatus);
        /*
         * 打印机状态变化时，通知接收者
         */
        if (statusChanged) {
            // Entering OK clears the cached hardware info, so the next updateHardWareInfo counts
            // as a change and is announced again.
            if (status == DriverStatus.OK) {
                hardWareInfo = null;
                MonitorRegistry.resetHardwareInfo(puid);
            }

            tmpListener.onStatusInfo(DriverStatusInfo.newBuilder()
                .uuid(UuidProvider.getUuid())
                .puid(puid)
                .driverStatus(newStatus)
                .errorReason(newStatus == DriverStatus.DISCONNECT ? networkDriver.queryErrorReason() : null)
                .build());
            // CONNECTING is never reported as a target. For DISCONNECT→CONNECTING→OK, only
            // CONNECTING→OK reaches the monitor.
            if (!CommonUtils.isEqual(newStatus, DriverStatus.CONNECTING)) {
                PrinterMonitorReporter.getInstance().reportDriverStatusChange(
                    puid, oldStatus, newStatus);
            }
        }
    }

    @Override
    public void onJobStatus(String jobId, JobStatus jobStatus) {
        // The job is reported first, then recorded in the dispatcher, then used to judge the
        // connection.
        PrinterMonitorReporter.getInstance().reportJobFinish(puid, jobId, jobStatus);
        //更新任务执行状态
        JobDispatcher.updateJobStatus(puid, jobId, jobStatus);
        //处理任务完成状态
        handleJobStatus(jobStatus);
    }

    /**
     * 当任务执行状态是失败状态的时候，认为驱动连接断开，设置连接状态
     *
     * @param jobStatus 任务状态
     */
    protected void handleJobStatus(JobStatus jobStatus) {
        // Any result other than DONE while OK or CONNECTING drops to DISCONNECT. INIT and
        // DISCONNECT stay as they are, so failures in a row notify only once.
        if (JobStatus.DONE != jobStatus && (status == DriverStatus.OK || status == DriverStatus.CONNECTING)) {
            setStatus(DriverStatus.DISCONNECT);
        }
    }

    @Override
    public void updateHardWareInfo(DriverHardWareInfo hardWareInfo) {
        boolean isChanged;
        synchronized (this) {
            isChanged = !CommonUtils.isEqual(hardWareInfo, this.hardWareInfo);
        }

        final InfoListener infoListener = this.infoListener;
        // With no info listener, nothing is cached and MonitorRegistry is not updated either.
        if (infoListener == null) {
            return;
        }

        if (isChanged) {
            this.hardWareInfo = hardWareInfo;
            // A null value clears the cache and notifies no one.
            if (this.hardWareInfo == null) {
                return;
            }
            // While disconnected, new info is cached but neither announced nor passed to
            // MonitorRegistry.
            if (status == DriverStatus.DISCONNECT) {
                return;
            }

            logger.info("notifyDriverHardWareInfo->old={},new={}", this.hardWareInfo, hardWareInfo);
            infoListener.onHardWareInfo(puid, this.hardWareInfo);
        }
        // Reached when the value is unchanged or was announced, so the registry is refreshed on
        // each such call.
        MonitorRegistry.setHardwareInfo(hardWareInfo);
    }

    @Override
    public void setConfig(DriverConfig mDriverConfig) {
        configWrapper.mDriverConfig = mDriverConfig;
    }

    @Override
    public DriverConfig getConfig() {
        return configWrapper.mDriverConfig;
    }

    private void scheduleTransmit() {
        // Keeps a single transmit loop across reconnects while the executor is active.
        if (CommonUtils.isActive(transmitExecutor)) {
            return;
        }
        transmitExecutor = new ScheduledThreadPoolExecutor(
            1,
            new NamedThreadFactory("DriverTransmitterExecutor"),
            new ThreadPoolExecutor.DiscardOldestPolicy()
        );
        // The first run is immediate. Later runs start the configured interval in milliseconds
        // after the previous run ends.
        transmitExecutor.scheduleWithFixedDelay(
            new PeriodicTask() {
                @Override
                public void execute() {
                    // When shouldCheckStatus() is false, transmit runs whatever the status is.
                    if (AbstractDriver.this.shouldCheckStatus()) {
                        synchronized (AbstractDriver.this) {
                            if (DriverStatus.OK != status) {
                                return;
                            }
                        }
                    }
                    transmitter.transmit();
                }
            },
            0,
            driverConfigSource.getPrintConfig().getTransmitJobInterval(),
            TimeUnit.MILLISECONDS
        );
    }

    @Override
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    protected JobQueue createJobQueue() {
        return new DefaultJobQueue();
    }

    protected DriverAssistant createAssistant() {
        // The default assistant carries only the control plugin.
        DriverAssistant newA = new DriverAssistant();
        newA.addPlugin(new DriverControlPlugin());
        return newA;
    }

    @Override
    @Deprecated
    public void onTask(DriverTaskEnum page) {

    }

    @Override
    public void prepare() {

    }

    @Override
    public boolean shouldCheckStatus() {
        return true;
    }

    /**
     * The create methods are called once each, from the constructor.
     */
    protected abstract T createDriver();

    protected abstract T2 createJobTransmitter();

    protected abstract T3 createTransmitter();

    protected abstract T1 createNetworkDriver();

    @Override
    public Diagnosticable getDiagnosticable() {
        return null;
    }

    /**
     * May return null; it is called from the constructor, where null selects the default logger.
     */
    public abstract Logger2 createLogger();

}
