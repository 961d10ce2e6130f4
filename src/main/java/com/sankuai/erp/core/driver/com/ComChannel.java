/*
 * Drives a printer attached to a serial port through a PrinterDevice obtained from DeviceManager.
 * openDevice2 fetches and opens the device and applies the stored serial parameters, while
 * connect, release and reopenIfNeeded run under the channel's own lock. Print data goes out
 * through transmit2 as one write, or through transmitWithFlowControl2 in fixed-size chunks. Status
 * checks send detector instructions through transmitWithResult2 and decode the single reply byte.
 * The released flag, set by release, stops chunked writes that stall and stops reopenIfNeeded from
 * reopening.
 */
package com.sankuai.erp.core.driver.com;

import com.sankuai.erp.core.TransmitterException;
import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.FlowControlParameter;
import com.sankuai.erp.core.bean.SerialDeviceParams;
import com.sankuai.erp.core.driver.AbstractDriverChannel;
import com.sankuai.erp.core.driver.Connectable;
import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.utils.ByteArrayUtils;
import com.sankuai.erp.core.utils.CloseUtils;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.device.DeviceManager;
import com.sankuai.erp.device.DeviceTypeEnum;
import com.sankuai.erp.device.PrinterDevice;
import com.sankuai.ng.commonutils.CommonTextUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 串口通道 <br>
 **/

public class ComChannel extends AbstractDriverChannel {

    /**
     * 写数据的最大重试次数
     */
    public static final int MAX_WRITE_RETRIES = 3;
    /**
     * 日志
     */

    protected final Logger2 logger = LoggerFactory2.getLogger("ComChannel");
    /**
     * 超时时间100ms
     */

    private static final int READ_TIMEOUT_MS = 100;

    /**
     * 丢弃数据时的最大读取轮数
     */

    private static final int READ_ROUNDS = 2;

    /**
     * 串口号
     */

    protected final String portName;
    /**
     * 打印机串口
     */

    protected PrinterDevice device = null;
    /**
     * 串口原始参数
     */

    protected SerialDeviceParams serialParams;
    /**
     * 流控配置参数
     */

    protected final FlowControlParameter flowControlParams;
    /**
     * 连接配置参数
     */

    protected final ConnectionParameter connectionParams;

    /**
     * 是否已经释放资源标识
     */

    protected final AtomicBoolean released;


    /**
     * 无结果标识
     */
    public static final int NO_RESULT = -1;

    /**
     * 构造函数
     *
     * @param portName            串口号
     * @param flowControlParams   流控配置参数
     * @param connectionParams    连接配置参数
     */
    public ComChannel(String portName, FlowControlParameter flowControlParams,
                      ConnectionParameter connectionParams) {
        // The device stays null until openDevice2 runs, so every I/O method below needs a
        // successful connect or reopen first, and released starts false.
        this.portName = portName;
        this.flowControlParams = flowControlParams;
        this.connectionParams = connectionParams;
        this.released = new AtomicBoolean(false);
    }

    @Override
    public synchronized void connect(Connectable.Callback listener) {
        // A null listener is only logged: nothing is opened and no result is reported to anyone.
        if (listener == null) {
            logger.warn("mPortName:{} ,connect()-> listener is null", portName);
            return;
        }
        // An already open and valid device reports true at once without being opened again;
        // otherwise the result of openDevice2 is passed to the listener.
        if (isConnected()) {
            listener.onResult(true);
            return;
        }

        //连接通知
        listener.onResult(openDevice2());
    }

    @Override
    public DriverStatus monitor() {
        // Each poll runs the full status query, which talks to the printer and, on a non-OK reply,
        // sends further detector instructions.
        return queryDriverStatus2();
    }

    @Override
    public DriverHardWareInfo queryDriverHardWareInfo() {
        // No hardware details are read over the serial port, so status monitors receive null here.
        return null;
    }

    /**
     * 控制任务（如退出图片模式）经此写数据，超时用连接超时
     */
    @Override
    public void write(byte[] data) throws IOException {
        // Goes through transmit2 as one unchunked write, so null or empty data is a no-op.
        transmit2(data, connectionParams.getConnectTimeout());
    }

    @Override
    public int read(byte[] buffer, int timeoutMillis) throws IOException {
        if (device == null) {
            throw new TransmitterException("read -> mDevice \u4e3aNULL\uff0c\u6253\u5370\u673a\u5f02\u5e38");
        }
        // Throws when no device has been obtained yet; a zero result from a timed-out read is
        // returned as is, and only a negative result fails.
        int result = device.read(buffer, 0, buffer.length, timeoutMillis);
        if (result < 0) {
            throw new TransmitterException("mDevice read ->result < 0");
        }
        return result;
    }

    /**
     * Sends the whole array in one device write with the given timeout. Null or empty data returns
     * before the device check, so it succeeds even with no device, and any non-negative result
     * counts as success.
     */
    public void transmit2(byte[] dataBytes, int timeout) throws TransmitterException {
        logger.info("transmit() -> mPortName:{}, data.length:{}, timeout={}", portName,
                dataBytes == null ? 0 : dataBytes.length, timeout);
        if (dataBytes == null || dataBytes.length == 0) {
            return;
        }
        if (device == null) {
            throw new TransmitterException("transmit -> mDevice \u4e3aNULL\uff0c\u6253\u5370\u673a\u5f02\u5e38");
        }
        int result = device.write(dataBytes, 0, dataBytes.length, timeout);
        if (result < 0) {
            logger.error("transmit() -> writeData() -> result < 0 ");
            throw new TransmitterException("mDevice write ->result < 0");
        }

        logger.info("transmit() -> transmitSuccess, mPortName:{}", portName);
    }


    /**
     * Writes dataBytes in chunks of at most buffer bytes, so the caller's buffer size bounds each
     * device write. A chunk that writes nothing is resent, and three consecutive zero results
     * (MAX_WRITE_RETRIES) fail the call; any chunk that writes at least one byte resets the
     * counter.
     */
    public void transmitWithFlowControl2(byte[] dataBytes, int buffer, int timeout) throws TransmitterException {
        if (dataBytes == null || dataBytes.length == 0) {
            return;
        }
        if (device == null) {
            throw new TransmitterException("transmitWithFlowControl -> mDevice \u4e3aNULL\uff0c\u6253\u5370\u673a\u5f02\u5e38");
        }

        logger.info("transmitWithFlowControl() -> mPortName:{}, data.length:{}, buffer:{}, timeout={}", portName,
                dataBytes.length, buffer, timeout);
        byte[] buf = null;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(dataBytes);
        try {
            buf = new byte[buffer];
            int retryCount = 0;
            while (inputStream.available() > 0) {
                Arrays.fill(buf, (byte) 0);
                // Marks the chunk start; ByteArrayInputStream ignores the read-ahead limit, so
                // reset always returns to this position.
                inputStream.mark(0);
                int count = inputStream.read(buf, 0, buf.length);
                int result = device.write(buf, 0, count, timeout);
                if (result < 0) {
                    logger.error("transmitWithFlowControl() -> writeData() -> result < 0 ");
                    throw new TransmitterException("mDevice write ->result < 0");
                }

                if (result == 0) {
                    // release closes the device, so a zero write after release aborts at once
                    // instead of retrying.
                    if (this.released.get()) {
                        throw new TransmitterException("comm channel release");
                    }

                    retryCount++;
                    if (retryCount >= ComChannel.MAX_WRITE_RETRIES) {
                        logger.error("transmitWithFlowControl() -> writeData() -> \u91cd\u8bd5 {} \u6b21\u540e\uff0c\u53d1\u9001\u5931\u8d25",
                                ComChannel.MAX_WRITE_RETRIES);
                        throw new TransmitterException("mDevice write -> failed after retry");
                    }

                    // Rewinds to the chunk start so the same bytes are read and written again on
                    // the next pass.
                    inputStream.reset();
                    continue;
                }

                // Partial write: for example, if 600 bytes of a 1024-byte chunk were written, the
                // stream rewinds to the chunk start and skips 600, so the next chunk begins with
                // the 424 unsent bytes.
                if (result < count) {
                    inputStream.reset();
                    long skipSize = inputStream.skip(result);
                    logger.info("transmitWithFlowControl() -> mPortName:{}, skip size: {}", portName, skipSize);
                }

                // 写入成功后重新计算重试次数
                retryCount = 0;
            }
        }
        finally {
            CloseUtils.closeQuietly(inputStream);
        }

        logger.info("transmitWithFlowControl() -> transmitSuccess, mPortName:{}", portName);
    }


    /**
     * Reads only the first byte, which callers check exists. OFFLINE is returned when
     * ByteArrayUtils.isBitSet reports bit 4, 6 or 7 of that byte; otherwise the result is OK.
     */
    protected DriverStatus parseDriverStatus(byte[] receive) {
        DriverStatus status = DriverStatus.OK;

        if (ByteArrayUtils.isBitSet(receive[0], 4) ||
                ByteArrayUtils.isBitSet(receive[0], 6) ||
                ByteArrayUtils.isBitSet(receive[0], 7)) {
            status = DriverStatus.OFFLINE;
        }

        logger.debug("parseDriverStatus -> receive: {}", ByteArrayUtils.toHexString(receive));
        return status;
    }

    /**
     * Sends PRINTER_STATUS and reads one reply byte within the flow-control transmit read timeout.
     * A missing reply or a non-OK decode hands over to queryErrorDriverStatus2 for a specific
     * cause. Any exception, including one from that follow-up, yields DISCONNECT.
     */
    public DriverStatus queryDriverStatus2() {
        if (!isConnected()) {
            return DriverStatus.DISCONNECT;
        }

        try {
            byte[] receive = transmitWithResult2(CommonEscInstrutionSet.DetectorInstructions.PRINTER_STATUS.data, 1,
                    flowControlParams.getTransmitReadTimeout());
            if (receive == null || receive.length < 1) {
                logger.error("{} queryDriverStatus() -> error -> bytes {}", portName, ByteArrayUtils.toHexString(receive));
                return queryErrorDriverStatus2();
            }

            DriverStatus status = parseDriverStatus(receive);
            if (status != DriverStatus.OK) {
                logger.error("queryDriverStatus() puid: {} status: {}", portName, status.getStatus());
                return queryErrorDriverStatus2();
            }

            return DriverStatus.OK;
        } catch (Exception e) {
            logger.error("onConnect() -> exception", e);
            return DriverStatus.DISCONNECT;
        }
    }


    /**
     * Walks the detector instructions in enum order, skipping PRINTER_STATUS, each with a one-byte
     * reply and the connect timeout. A missing reply gives DISCONNECT. Only PRINTER_OFFLINE and
     * PRINTER_FAULT move on to the next instruction when none of their bits match. A PRINTER_PAPER
     * reply without both bits 6 and 7, any other instruction, or running out of instructions ends
     * with DISCONNECT.
     */
    private DriverStatus queryErrorDriverStatus2() throws IOException {

        for (CommonEscInstrutionSet.DetectorInstructions instruction : CommonEscInstrutionSet.DetectorInstructions.values()) {
            if (CommonEscInstrutionSet.DetectorInstructions.PRINTER_STATUS == instruction) {
                continue;
            }

            byte[] receive = transmitWithResult2(instruction.data, 1,
                    connectionParams.getConnectTimeout());
            if (receive == null || receive.length < 1) {
                logger.error("{} queryErrorDriverStatus() -> error -> instruction {} -> bytes {}", portName,
                        ByteArrayUtils.toHexString(instruction.data), ByteArrayUtils.toHexString(receive));
                return DriverStatus.DISCONNECT;
            }

            logger.info("{} queryErrorDriverStatus() -> instruction {} -> bytes {}", portName,
                    ByteArrayUtils.toHexString(instruction.data), ByteArrayUtils.toHexString(receive));
            switch (instruction) {
                // Bits are tested in the order 3, 6, 7, so a byte with both bit 3 and bit 6 set
                // reports OPEN_BOX.
                case PRINTER_OFFLINE:

                    if (ByteArrayUtils.isBitSet(receive[0], 3)) {
                        return DriverStatus.OPEN_BOX;
                    }
                    if (ByteArrayUtils.isBitSet(receive[0], 6)) {
                        return DriverStatus.MISS_PAPER;
                    }
                    if (ByteArrayUtils.isBitSet(receive[0], 7)) {
                        return DriverStatus.RECOVERABLE_ERROR;
                    }
                    continue;
                // Bits are tested in the order 3, 4, 6, 7, and bits 3 and 7 both map to
                // RECOVERABLE_ERROR. A byte with bits 4 and 6 set but bit 3 clear reports
                // CUT_ERROR.
                case PRINTER_FAULT:
                    if (ByteArrayUtils.isBitSet(receive[0], 3)) {
                        return DriverStatus.RECOVERABLE_ERROR;
                    }
                    if (ByteArrayUtils.isBitSet(receive[0], 4)) {
                        return DriverStatus.CUT_ERROR;
                    }
                    if (ByteArrayUtils.isBitSet(receive[0], 6)) {
                        return DriverStatus.FATAL_ERROR;
                    }
                    if (ByteArrayUtils.isBitSet(receive[0], 7)) {
                        return DriverStatus.RECOVERABLE_ERROR;
                    }
                    continue;
                case PRINTER_PAPER:
                    // Both bits must be set; either one alone does not count as missing paper.
                    if (ByteArrayUtils.isBitSet(receive[0], 6) &&
                            ByteArrayUtils.isBitSet(receive[0], 7)) {
                        return DriverStatus.MISS_PAPER;
                    }
                    break;
                default:
                    break;
            }
            return DriverStatus.DISCONNECT;
        }

        return DriverStatus.DISCONNECT;
    }


    /**
     * Writes the command, then reads exactly readLen bytes. A write shorter than the command, a
     * read shorter than readLen, or a null device throws inside the try and is logged and caught.
     * The method then returns the still-empty stream as a zero-length array, which the status
     * queries treat as no reply.
     */
    protected byte[] transmitWithResult2(byte[] command, int readLen, int timeout) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int result = device.write(command, 0, command.length, timeout);
            logger.info("transmitWithResult() -> mPortName:{}, result size:{},timeout:{} ", portName, result, timeout);
            if (result < command.length) {
                logger.error("transmitWithResult()-> mPortName:{}, write() -> result < 0 ", portName);
                throw new TransmitterException("mVcSerialPort write ->result < 0");
            }

            byte[] buffer = new byte[readLen];
            result = device.read(buffer, 0, buffer.length, timeout);
            if (result < 0 || result < readLen) {
                logger.error("transmitWithResult()-> mPortName:{}, readAsyn: readLen ={},result={}", portName,
                        readLen, result);
                throw new TransmitterException("transmitWithResult()-> readAsyn: result < 0");
            }
            byteArrayOutputStream.write(buffer);
            logger.info("transmitWithResult()-> mPortName:{}, result={}", portName,
                    ByteArrayUtils.toHexString(byteArrayOutputStream.toByteArray()));
            return byteArrayOutputStream.toByteArray();
        }
        catch (Exception e) {
            logger.error("transmitWithStream() -> mPortName:{}  ", portName, e);
        }
        finally {
            CloseUtils.closeQuietly(byteArrayOutputStream);
        }

        return byteArrayOutputStream.toByteArray();
    }


    /**
     * 读取并丢弃串口中残留的数据
     */
    public void readDataThrowAway2() throws Exception {
        // Drains at most READ_ROUNDS × 64 = 128 bytes, each read waiting up to READ_TIMEOUT_MS.
        // The first empty or negative read ends the loop early, and an exception is only logged
        // before the next round, so device read errors never leave this method.
        for (int i = 0; i < ComChannel.READ_ROUNDS; i++) {
            byte[] bytes = new byte[64];
            try {
                int result = device.read(bytes, 0, bytes.length, READ_TIMEOUT_MS);
                if (result <= 0) {
                    return;
                }
            } catch (Exception e) {
                logger.error("readDataThrowAway() -> mPortName:{} ", portName, e);
            }
        }
    }

    /**
     * Null is ignored, and parameters that CommonUtils.isEqual reports equal to the current ones
     * are not reapplied. The equality check runs outside the lock; only the apply step is
     * synchronized on the channel.
     */
    public void setSerialDeviceParams2(SerialDeviceParams serialParams) {
        if (serialParams == null) {
            return;
        }

        if (CommonUtils.isEqual(serialParams, this.serialParams)) {
            //参数未变化,不重复设置
            return;
        }

        //重新设置串口参数
        synchronized (this) {
            applySerialDeviceParams(serialParams);
        }
    }

    /**
     * A non-null value is stored before the device checks, even when no device is open, so
     * openDevice2 applies it on the next successful open. It is pushed to the device only when the
     * device exists and is open.
     */
    private void applySerialDeviceParams(SerialDeviceParams serialParams) {
        if (serialParams == null) {
            return;
        }

        logger.info("setSerialDeviceParams()-> serialDeviceParams:{}", serialParams);
        this.serialParams = serialParams;

        if (device == null) {
            return;
        }

        if (!device.isOpen()) {
            return;
        }

        device.setParams(this.serialParams.baudRate, this.serialParams.byteSize,
                this.serialParams.stopBits, this.serialParams.parity,
                this.serialParams.flowControlType, 1024, 1024);
    }

    @Override
    public synchronized void release() {
        // Sets released before closing, so a flow-controlled send that then sees a zero write
        // aborts and reopenIfNeeded stops reopening; nothing in this class clears the flag. The
        // device field keeps its reference after close.
        this.released.set(true);
        if (device == null) {
            return;
        }
        device.close();
    }

    public boolean isConnected() {
        // All three checks must pass, so a device left from a failed open, or a closed one, counts
        // as not connected.
        return device != null && device.isOpen() && device.isValid();
    }

    /**
     * Returns false for an empty port name without touching any device. Otherwise it fetches the
     * COM device for the port from DeviceManager instance 0 and falls back to default serial
     * parameters when none were set. Only if open succeeds does it apply the parameters and enable
     * the device. Any exception is logged and gives false, and the fetched device stays assigned
     * even when opening fails.
     */
    public boolean openDevice2() {
        if (CommonTextUtils.isEmpty(portName)) {
            logger.error("openDevice()-> \u5931\u8d25 -> mPortName :{}", portName);
            return false;
        }
        try {
            device = DeviceManager.getInstance(0).getDevice(portName, DeviceTypeEnum.COM);
            if (this.serialParams == null) {
                this.serialParams = SerialDeviceParams.defaultParams();
            }
            logger.info("openDevice()-> {} mSerialDeviceParams{}", portName, this.serialParams);
            if (device.open()) {
                //打开成功后设置串口参数
                applySerialDeviceParams(this.serialParams);
                device.setEnabled(true);
                return true;
            }
        }
        catch (Exception e) {
            logger.error("openDevice()-> \u5931\u8d25 -> mPortName :{}", portName, e);
        }
        return false;
    }

    /**
     * Synchronized like connect and release, so a reopen cannot interleave with them. Does nothing
     * once released or while the device is still connected.
     */
    public synchronized void reopenIfNeeded() {
        if (this.released.get()) {
            return;
        }

        if (isConnected()) {
            return;
        }

        openDevice2();
    }
}
