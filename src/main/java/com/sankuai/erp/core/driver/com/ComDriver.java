/*
 * Drives a serial-port printer on top of the network driver base by supplying serial parts through
 * its factory methods: a ComChannel for the port, a ComTransmitter for jobs and a ComStatusMonitor
 * that polls the channel. The networkDriver and driver fields set from these factories are later
 * cast back to ComChannel, DriverChannel and DefaultJobRenderer, so each factory must keep
 * returning the matching type. When a send fails while the transmitter is still in bitmap mode, it
 * calls onTask on this driver, which starts one background task that retries leaving bitmap mode.
 * setStatus with OK and destroy both shut that task down.
 */
package com.sankuai.erp.core.driver.com;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.PeriodicTask;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.SerialDeviceParams;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverTaskEnum;
import com.sankuai.erp.core.driver.SerialParamsConfigurable;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.Transmitter;
import com.sankuai.erp.core.driver.network.DefaultNetworkDriver;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 串口驱动 <br>
 *
 **/

public class ComDriver extends DefaultNetworkDriver implements SerialParamsConfigurable {


    /**
     * 退出图片模式的定时任务执行器
     */

    private ScheduledThreadPoolExecutor statusExecutor;


    /**
     * 构造函数
     *
     * @param puid                 打印机标识
     * @param driverConfig         驱动配置
     * @param connectionParams     驱动参数
     * @param driverType           驱动类型
     * @param driverInstructionSet 打印机指令集
     */
    public ComDriver(String puid, DriverParams driverConfig, DriverConfig2 connectionParams,
                     DriverType driverType, DriverInstructionSet driverInstructionSet) {
        super(puid, driverConfig, connectionParams, driverType, driverInstructionSet);
    }

    @Override
    protected DefaultJobRenderer createDriver() {
        // createJobTransmitter casts driver to DefaultJobRenderer, so this must keep returning
        // that type.
        return createStatusChecker();
    }

    @Override
    protected DriverChannel createNetworkDriver() {
        // The port name is taken from the puid, and the print config serves as the connection
        // parameters, so its connect timeout governs channel writes and the detailed status
        // queries.
        String portName = DriverTypeResolver.getPortName(puid);
        return new ComChannel(portName, driverConfigSource.getReceiverFlowControl(), driverConfigSource.getPrintConfig());
    }


    /**
     * Left empty because ComTransmitter reports each job's outcome directly through the driver
     * callback.
     */
    @Override
    protected void handleJobStatus(JobStatus jobWrapper) {

    }

    /**
     * 日志
     */

    @Override
    public Logger2 createLogger() {
        return LoggerFactory2.getLogger("ComDriver");
    }

    /**
     * 返回Transmitter实例
     *
     * @return Transmitter实例
     */
    @Override
    protected Transmitter createJobTransmitter() {

        // A new DriverInstructionSet is built from params here. The constructor's instruction set
        // is not passed on, and passing this makes the driver the transmitter's callback for
        // statuses and tasks.
        return new ComTransmitter(puid, params, driverConfigSource, jobQueue,
                (DefaultJobRenderer) driver, (DriverChannel) networkDriver,
                new DriverInstructionSet(params.smartCastTsplInstructionSet(), params.smartCastEscInstructionSet()), this, configWrapper);

    }

    protected DefaultJobRenderer createStatusChecker() {
        // Wraps whatever renderer the base class would create inside another DefaultJobRenderer.
        return new DefaultJobRenderer(params,
                super.createDriver());
    }

    @Override
    protected DriverWatcher createTransmitter() {
        // ComStatusMonitor casts this channel to ComChannel when it sees DISCONNECT, which holds
        // because createNetworkDriver returns a ComChannel.
        return new ComStatusMonitor((DriverChannel) networkDriver, this, driverConfigSource.getPrintConfig().getMonitorInterval());
    }

    /**
     * 修改串口基础配置参数,如波特率,校验位等
     *
     * @param serialDeviceParams 串口基础配置参数,如波特率,校验位等
     */
    @Override
    public void setSerialDeviceParams(SerialDeviceParams serialDeviceParams) {
        // Params are silently ignored for any other channel type.
        if (!(networkDriver instanceof ComChannel)) {
            return;
        }

        ComChannel comChannel = (ComChannel) networkDriver;
        comChannel.setSerialDeviceParams2(serialDeviceParams);
    }

    @Override
    public void setStatus(DriverStatus status) {
        logger.info("notifyDriverStatus()-> {}", status);
        super.setStatus(status);
        // An OK status stops the pending exit-bitmap retry task, since the printer has recovered.
        if (status != DriverStatus.OK || !CommonUtils.isActive(statusExecutor)) {
            return;
        }

        // shutdownNow also cancels the scheduled repeats, so no further exit-bitmap attempts run
        // after recovery.
        statusExecutor.shutdownNow();
    }

    @Override
    public void destroy() {
        if (CommonUtils.isActive(statusExecutor)) {
            statusExecutor.shutdownNow();
        }
        super.destroy();
    }

    /**
     * 退出图片模式,刷新状态
     */
    @Override
    public void onTask(DriverTaskEnum task) {
        // Only EXIT_BITMAP has any effect, and ComTransmitter sends it only when a failure leaves
        // it in bitmap mode.
        if (DriverTaskEnum.EXIT_BITMAP != task) {
            return;
        }

        //已有任务在运行时不重复创建
        if (CommonUtils.isActive(statusExecutor)) {
            return;
        }

        // A new executor is built for each episode because a shut-down executor cannot be
        // restarted. The isActive check above keeps more than one from running at once.
        statusExecutor = new ScheduledThreadPoolExecutor(1,
                new NamedThreadFactory("DriverTransmitterExecutor"),
                new ThreadPoolExecutor.DiscardOldestPolicy());

        // Runs at once, then every monitor interval in milliseconds. It stops after the first
        // successful exitBitmapMode() call or once the driver status is OK. An exception only
        // logs, and the task tries again on the next run.
        statusExecutor.scheduleWithFixedDelay(new PeriodicTask() {
            @Override
            public void execute() {
                try {
                    // This relies on transmitter being the ComTransmitter built by
                    // createJobTransmitter.
                    ComTransmitter comTransmitter = (ComTransmitter) transmitter;
                    if (comTransmitter.exitBitmapMode()) {
                        statusExecutor.shutdownNow();
                    }
                } catch (Exception e) {
                    logger.error("\u9000\u51fa\u56fe\u7247\u6a21\u5f0f\u5931\u8d25");
                }

                //当前状态已经恢复，状态线程停止
                if (DriverStatus.OK == status) {
                    // This reads the status field that setStatus updates, so recovery reported by
                    // the status monitor also ends the retries.
                    statusExecutor.shutdownNow();
                }
            }
        }, 0, driverConfigSource.getPrintConfig().getMonitorInterval(), TimeUnit.MILLISECONDS);
    }


}
