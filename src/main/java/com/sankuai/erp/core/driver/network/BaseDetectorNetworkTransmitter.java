/*
 * Sends one print job over a NetworkConnection and decides its final status from the printer's
 * replies. onTransmit opens the socket and checks the printer status. It then streams the rendered
 * job through DefaultJobRenderer callbacks and polls with the model ID query until matchesMarker
 * accepts a reply. The transmitted flag splits failures into FAULT before any data is written and
 * TIMEOUT after. Subclasses supply only matchesMarker.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverConfigWrapper;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJobWrapper;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.driver.DefaultJobRenderer;
import com.sankuai.erp.core.driver.DriverCallback;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.JobQueue;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.TimeUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 带状态检测的网络传输器：发送前查询打印机状态，发送后查询反馈，确认打印机处理完才算完成
 */
abstract class BaseDetectorNetworkTransmitter extends NetworkTransmitter {

    private static final Logger2 logger = LoggerFactory2.getLogger("BaseDetectorNetworkTransmitter");

    /**
     * GS I 1：查询打印机型号 ID。打印机按顺序处理数据，回复到达说明之前的打印数据已处理完
     */
    private static final byte[] FEEDBACK_COMMAND = new byte[]{0x1D, 0x49, 0x01};

    BaseDetectorNetworkTransmitter(String puid, DriverParams conditionType, DriverConfig2 driverConfig,
            JobQueue infoListener, DefaultJobRenderer sender, DriverChannel connection, DriverCallback checkBox,
            DriverConfigWrapper wrapper) {
        super(puid, conditionType, driverConfig, infoListener, sender, connection, checkBox, wrapper);
    }

    @Override
    protected boolean onTransmit(final PrintJobWrapper job) {
        // Only a NetworkConnection supports the status and feedback queries; any other channel
        // fails the job without reporting a job status.
        if (!(channel instanceof NetworkConnection)) {
            return false;
        }

        final NetworkConnection transmitter = (NetworkConnection) channel;
        // 数据发出后出错按超时处理，否则按故障处理
        boolean transmitted = false;
        try {
            transmitter.open(connectionParameter.getConnectTimeout());
            // This read timeout depends on whether the job is a bitmap, and it bounds every later
            // read on the socket: the status query and each feedback query.
            transmitter.setReadTimeout(getBaseTimeout(job.isBitmap()));

            DriverStatus driverStatus = queryStatus(transmitter, connectionParameter.getConnectTimeout());
            // For example, a status query that read no bytes yields DISCONNECT. That value becomes
            // the driver status and, through CommonUtils.toJobStatus, the job status, and no job
            // data has been written yet.
            if (DriverStatus.OK != driverStatus) {
                logger.error("onTransmit() puid: {} detector jobId: {} failed, status: {}", puid, job.getJobId(),
                        driverStatus.getStatus());
                driverCallback.setStatus(driverStatus);
                driverCallback.onJobStatus(job.getJobId(), CommonUtils.toJobStatus(driverStatus));
                return false;
            }

            // Plain chunks are written at once. Typed chunks are split into packets whose size and
            // spacing depend on whether the type is a bitmap, and both kinds count toward the
            // job's transmit size.
            this.jobRenderer.render(job, new DefaultJobRenderer.DataCallback() {

                @Override
                public void onData(byte[] contents) throws Exception {
                    transmitter.write(contents);
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), contents.length);
                }

                @Override
                public void onData(byte[] data, ReceiptRenderType type) throws Exception {
                    transmitter.writeInPackages(data, getBufferSize(type.isBitmap()),
                            getPackageInterval(data.length, type.isBitmap()));
                    MonitorRegistry.addTransmitDataSize(job.getJobId(), data.length);
                }
            });
            PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), true);
            // This is set only once all data has been written, so any later exception means
            // TIMEOUT rather than FAULT.
            transmitted = true;

            boolean success = queryFeedback2(transmitter, connectionParameter.getQueryFeedBackTimeout());
            PrinterMonitorReporter.getInstance().reportJobFeedback(job.getPuid(), job.getJobId(), success);
            driverCallback.onJobStatus(job.getJobId(), success ? JobStatus.DONE : JobStatus.TIMEOUT);
            return success;
        } catch (Exception exp) {
            transmitter.mErrorReason = ErrorReason.msgOf(exp);
            logger.error("onTransmit() ip -> {}, errorReason -> {}, exception", transmitter.ip, transmitter.mErrorReason, exp);
            if (transmitted) {
                PrinterMonitorReporter.getInstance().reportJobFeedback(job.getPuid(), job.getJobId(), false);
            } else {
                PrinterMonitorReporter.getInstance().reportJobTransfer(job.getPuid(), job.getJobId(), false);
            }
            // Example: a connect timeout in open gives FAULT plus a failed transfer report, while
            // a socket error during feedback polling gives TIMEOUT plus a failed feedback report.
            driverCallback.onJobStatus(job.getJobId(), transmitted ? JobStatus.TIMEOUT : JobStatus.FAULT);
            return false;
        } finally {
            // Runs on every path, including the early returns, so each job starts on a new socket.
            transmitter.release();
        }
    }

    /**
     * 发送前查询打印机状态
     */
    public DriverStatus queryStatus(NetworkConnection transmitter, int connectTimeout) throws Exception {
        return transmitter.queryStatus();
    }

    /**
     * 反复查询型号 ID，直到回复为本品牌的标记字节（打印数据已处理完）或超时
     *
     * @return 超时前是否收到标记字节
     */
    public boolean queryFeedback2(NetworkConnection transmitter, int connectTimeout) throws Exception {
        long startTime = TimeUtils.now();
        // Elapsed TimeUtils.now() time is compared with the timeout passed in, which onTransmit
        // takes from the query feedback timeout.
        while (TimeUtils.now() - startTime <= connectTimeout) {
            byte[] queryResult = new byte[1];
            // Each round resends the query and reads one byte. A byte that is not the marker
            // starts another round, while a read timeout throws out of the loop into onTransmit's
            // catch.
            if (transmitter.query(FEEDBACK_COMMAND, queryResult) > 0 && matchesMarker(queryResult[0])) {
                return true;
            }
        }
        logger.error("{}: queryFeedback() 读取状态超时", puid);
        return false;
    }

    /**
     * 型号 ID 的回复是否为本品牌的标记字节
     */
    abstract boolean matchesMarker(byte versionResult);
}
