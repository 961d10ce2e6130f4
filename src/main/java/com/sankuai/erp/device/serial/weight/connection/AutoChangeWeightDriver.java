/*
 * Drives a weighing scale over a serial or USB device and moves to another device when reads keep
 * coming back empty. A connect call picks driver parameters and a parser, attaches a device to a
 * fresh CommonChannel, then starts a read thread and a monitor thread. The two threads share the
 * running, connected and skipNextRead flags and the receive timestamps. The read thread reads
 * bytes, or polls with a command for model code 1, and counts empty reads: it first stretches the
 * timeout and then swaps devices. It hands real data to the parser, whose callback forwards new
 * weights and stamps their arrival time. The monitor thread turns the age of that stamp into the
 * connected flag and reports changes; disconnect interrupts both threads and releases the device.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.DataPacket;
import com.sankuai.erp.device.DeviceWrapper;
import com.sankuai.erp.device.callback.ErrorCallback;
import com.sankuai.erp.device.callback.WeightCallback;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.monitor.DeviceMonitor;
import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;
import com.sankuai.erp.device.serial.weight.ErrorCode;
import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.device.serial.weight.domain.DeviceConfig;
import com.sankuai.erp.device.serial.weight.domain.DriverParameter;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.device.serial.weight.parser.AbstractParser;
import com.sankuai.erp.device.util.ByteUtil;
import com.sankuai.erp.device.util.CommonUtil;
import com.sankuai.erp.device.util.SafeRunnable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 电子秤驱动
 *
 */

public class AutoChangeWeightDriver implements WeightDevice {

    public static final String TAG = "AutoChangeDriver";

    protected AbstractParser parser;
    protected DeviceWrapper device;
    /**
     * Channel the read thread reads through; resetChannel replaces it on every connect, and the
     * read loop rebinds it to a new device on reconnect.
     */
    protected Channel channel;

    /**
     * 读线程 监控线程
     */
    protected Thread readThread;
    protected Thread monitorThread;

    /**
     * 驱动配置
     */
    private WeightTypeEnum weightType;
    private ConnectTypeEnum connectType;
    private WeightModelEnum weightModel;
    private WeightCallback callback;
    /**
     * Time the last weight was forwarded; together with lastResult it holds back repeats of an
     * unchanged reading until equalDataInterval has passed.
     */
    private long lastDataNanos;
    private DriverParameter driverParameter;
    /**
     * Last result the parser produced, kept even when it was not forwarded, so each new result is
     * compared with the one just before it.
     */
    protected WeightData lastResult = new WeightData("", "", "");
    /**
     * Time the last weight was forwarded, reset to 0 on connect; the monitor derives connected
     * from its age.
     */
    private long lastReceiveNanos = 0;
    /**
     * Armed on connect so that, for the one scale kind checked in the read loop, the init command
     * is sent once before normal reading.
     */
    private boolean pendingInit = false;
    /**
     * Makes the monitor's first pass after a connect wait for data and then report status
     * unconditionally once.
     */
    private boolean firstStatusNotify = true;
    /**
     * Armed on connect; whichever of the read or monitor thread checks it first under the driver
     * lock clears it and skips that one pass, so only one of them skips.
     */
    private boolean skipNextRead = false;

    /**
     * 读数据异常次数
     */
    private final AtomicInteger readErrorCount = new AtomicInteger(0);

    /**
     * True while a weight was forwarded within statusChangedInterval; the monitor thread sets it,
     * and initResource and disconnect clear it.
     */
    protected final AtomicBoolean connected = new AtomicBoolean();
    /**
     * True from initResource until disconnect; both worker loops end once it is false.
     */
    protected final AtomicBoolean running = new AtomicBoolean();

    /**
     * 已尝试连接的设备名列表
     */
    private final List<String> connectedDeviceNames = new CopyOnWriteArrayList<>();

    /**
     * A repeat call with the same type and connect type while connected and running only
     * re-notifies the callback; any other call clears the model, chooses parameters and
     * reinitialises.
     */
    @Override
    public synchronized void connectByType(WeightTypeEnum weightType, final ConnectTypeEnum connectType, String deviceName) {
        DEVLog.i(TAG, "connect WeightTypeEnum" + weightType.getType() + "  ConnectTypeEnum:" + connectType.getType());
        if (weightType == this.weightType
                && connectType == this.connectType) {
            if (connected.get() && running.get()) {
                notifyStatus();
                DEVLog.i(TAG, "already connect");
                return;
            }
        }
        this.weightType = weightType;
        // Type and model are exclusive: initParser and the read loop decide what to do by which of
        // them is non-null.
        this.weightModel = null;
        this.connectType = connectType;
        // Saved parameters take priority; the defaults depend on the type and on how many devices
        // the connect type may expose.
        driverParameter = DriverConfigLoader.loadDriverParameter();
        if (driverParameter == null) {
            driverParameter = DriverConfigLoader.createByType(weightType, getSuspectedDeviceCount(connectType));
        }
        DEVLog.i(TAG, driverParameter.toString());
        initResource(deviceName);
    }

    /**
     * Same flow as connectByType, keyed on a model; weightType is cleared so the parser is looked
     * up by model.
     */
    @Override
    public synchronized void connectByModel(WeightModelEnum weightModel, final ConnectTypeEnum connectType, String deviceName) {
        DEVLog.i(TAG, "connect WeightModelEnum:" + weightModel.toString() + "  ConnectTypeEnum:" + connectType.getType());
        if (weightModel == this.weightModel
                && connectType == this.connectType) {
            if (connected.get() && running.get()) {
                DEVLog.i(TAG, "already connect status");
                notifyStatus();
                return;
            }
        }
        this.weightModel = weightModel;
        this.weightType = null;
        this.connectType = connectType;
        driverParameter = DriverConfigLoader.loadDriverParameter();
        if (driverParameter == null) {
            driverParameter = DriverConfigLoader.createByModel(weightModel, getSuspectedDeviceCount(connectType));
        }
        DEVLog.i(TAG, driverParameter.toString());
        initResource(deviceName);
    }

    private int getSuspectedDeviceCount(ConnectTypeEnum connectType) {
        return DeviceProvider.getSuspectedDeviceCount(connectType);
    }

    /**
     * 通知回调连接状态
     */
    private void notifyStatus() {
        if (callback == null || !running.get()) {
            return;
        }
        callback.onConnected();
    }

    /**
     * Resets shared state before the threads run: running on, connected off, and the one-shot
     * flags re-armed so the first read and monitor passes after a connect are handled specially.
     */
    private void initResource(String deviceName) {
        running.set(true);
        connected.set(false);
        pendingInit = true;
        firstStatusNotify = true;
        skipNextRead = true;
        lastReceiveNanos = 0;
        // When a name is given, its lookup result replaces device even if null; with no name, the
        // device from an earlier connect is kept.
        if (!CommonUtil.isEmpty(deviceName)) {
            DEVLog.i(TAG, "initResource() -> deviceName is " + deviceName);
            device = DeviceProvider.getDeviceByName(connectType, deviceName);
        }
        // A known device is recorded as tried; with none, reconnectDevice acquires one not tried
        // yet.
        if (device != null) {
            connectedDeviceNames.add(device.getName());
        } else {
            reconnectDevice();
        }
        initParser();
        resetChannel();

        // resetChannel always sets channel just above, so in practice this stops only when no
        // parser was found; running stays true.
        if (channel == null || parser == null) {
            DEVLog.e(TAG, "channel or parser is null");
            return;
        }

        // Each start method does nothing unless CommonUtil.isThreadDead reports its previous
        // thread dead, so a reconnect can keep using threads that are still alive.
        startReadThread();
        startMonitorThread();
    }

    /**
     * running is set false as well as interrupting, so each loop also ends at its next condition
     * check. device is released but not cleared, so a later connect without a name reuses the same
     * wrapper.
     */
    @Override
    public synchronized void disconnect() {
        if (readThread != null) {
            readThread.interrupt();
        }
        if (monitorThread != null) {
            monitorThread.interrupt();
        }
        if (channel != null) {
            channel.close();
        }
        if (device != null) {
            DeviceProvider.releaseDevice(device);
        }
        connected.set(false);
        running.set(false);
    }


    @Override
    public synchronized boolean isConnected() {
        return connected.get();
    }

    /**
     * Releases the current device and acquires another, passing the names already tried so they
     * are skipped. When none is left the tried list is cleared and the next attempt starts over.
     * Synchronized because both the connect path and the read thread call it.
     */
    private synchronized void reconnectDevice() {
        DeviceProvider.releaseDevice(device);
        device = DeviceProvider.getDeviceWrapper(connectType, connectedDeviceNames);
        if (device != null) {
            connectedDeviceNames.add(device.getName());
        } else {
            connectedDeviceNames.clear();
        }
    }
    /**
     * Closing the old channel closes its device; the new CommonChannel opens the current device,
     * and a null device gives a channel whose reads sleep and return -1.
     */
    private void resetChannel() {
        if (channel != null) {
            channel.close();
        }
        channel = new CommonChannel();
        channel.attachDevice(device);
    }

    /**
     * 启动读数据线程
     */
    protected void startReadThread() {
        if (!CommonUtil.isThreadDead(readThread)) {
            return;
        }
        readThread = new Thread(new SafeRunnable() {
            @Override
            protected void execute() {
                // Sized once from bufferSize; clearBuffer zeroes it before every read, or
                // reallocates it if bufferSize has grown.
                byte[] buffer = new byte[driverParameter.bufferSize];
                /**
                 * 初始化默认读超时时间
                 */
                int readTimeout = driverParameter.readTimeout;
                int writeTimeout = driverParameter.writeTimeout;
                // readTimeout may be stretched after repeated empty reads, and it is restored on
                // data or on reconnect.
                while (!Thread.currentThread().isInterrupted() && running.get()) {
                    buffer = clearBuffer(buffer, driverParameter.bufferSize);
                    int count = -1;
                    // The reply to this one-time init command is discarded; pendingInit is cleared
                    // so it is sent only once per connect.
                    if (pendingInit
                            && ((weightType != null && weightType == WeightTypeEnum.DINGJIAN_OS2CX)
                            || (weightModel != null && weightModel instanceof WeightModelEnum.DINGJIAN_OS2CX))) {
                        channel.readPacket(parser.getCommand(true), readTimeout, writeTimeout);
                        pendingInit = false;
                    }
                    // Model code 1 is polled: each pass writes parser.getInitCommand() and copies
                    // at most buffer.length bytes of the reply. count stays -1 when no packet
                    // returns; every other device is read passively.
                    if (weightModel != null && weightModel.getCode() == 1) {
                        DataPacket packet = channel.readPacket(parser.getInitCommand(), readTimeout, writeTimeout);
                        if (packet != null) {
                            count = packet.size();
                            if (count > 0) {
                                System.arraycopy(packet.toByteArray(), 0, buffer, 0, Math.min(packet.size(), buffer.length));
                            }
                        }
                    } else {
                        count = channel.readBytes(buffer, 0, buffer.length, readTimeout);
                    }
                    DEVLog.d(TAG, "read data size " + count);
                    boolean noData = isNoData(count);
                    if (noData) {
                        readErrorCount.incrementAndGet();
                    } else {
                        DEVLog.d(TAG, ByteUtil.toHexString(buffer));
                        readTimeout = driverParameter.readTimeout;
                        readErrorCount.set(0);
                    }
                    // Under the driver lock: the empty read that brings the count to rereadCount
                    // multiplies the timeout, and the next one switches device. E.g. rereadCount
                    // 3, readTimeout 100, multiple 5: reads 1 to 3 wait 100 ms and the third sets
                    // 500 ms, then read 4 waits 500 ms and reconnects.
                    synchronized (AutoChangeWeightDriver.this) {
                        if (readErrorCount.get() > driverParameter.rereadCount) {
                            readTimeout = driverParameter.readTimeout;
                            DEVLog.d(TAG, "reconnect device");
                            readErrorCount.set(0);
                            reconnectDevice();
                            // reconnectDevice only swaps the field, so the channel must be
                            // rebound; replaceDevice opens the new device.
                            channel.replaceDevice(device);
                            continue;
                        } else if (readErrorCount.get() == driverParameter.rereadCount) {
                            readTimeout = driverParameter.readTimeout * driverParameter.readTimeoutMultiple;
                            DEVLog.d(TAG, "read no data count " + driverParameter.rereadCount);
                            continue;
                        }
                    }
                    if (noData) {
                        continue;
                    }
                    synchronized (AutoChangeWeightDriver.this) {
                        // 连接状态过期的数据跳过本次解析
                        if (skipNextRead) {
                            skipNextRead = false;
                            continue;
                        }
                    }
                    // Data proves the current device works, so the tried list is cleared and a
                    // later reconnect may try any device again.
                    if (!connectedDeviceNames.isEmpty()) {
                        connectedDeviceNames.clear();
                    }
                    if (parser != null) {
                        DEVLog.d(TAG, "mBaseParser.parserData:" + count);
                        // Only the bytes actually read are parsed; results come back through the
                        // callback set in initParser.
                        parser.parse(buffer, Math.min(buffer.length, count));
                    }
                }
                DEVLog.i(TAG, "read data stop");
            }
        });
        readThread.start();
    }

    /**
     * 启动连接状态监控线程
     */
    protected void startMonitorThread() {
        if (!CommonUtil.isThreadDead(monitorThread)) {
            return;
        }
        monitorThread = new Thread(new SafeRunnable() {
            @Override
            protected void execute() {
                while (!Thread.currentThread().isInterrupted() && running.get()) {
                    DEVLog.d(TAG, "monitor start ");
                    CommonUtil.quietSleep(driverParameter.monitorSleepInterval);
                    // On the first pass after a connect, waits up to firstConnectStatusNotifyCount
                    // steps for the first weight before judging status, leaving early once
                    // lastReceiveNanos is set.
                    if (firstStatusNotify) {
                        int i = 0;
                        while (i < driverParameter.firstConnectStatusNotifyCount &&
                                lastReceiveNanos <= 0) {
                            CommonUtil.quietSleep(getWaitInterval());
                            i++;
                        }
                    }
                    boolean wasConnected = connected.get();
                    // E.g. with statusChangedInterval 3000, a weight forwarded 2 s ago gives true
                    // and one forwarded 4 s ago gives false.
                    connected.set(CommonUtil.elapsedMillis(lastReceiveNanos) < driverParameter.statusChangedInterval);
                    // DeviceMonitor hears every pass whether or not anything changed; the callback
                    // hears only the first pass or a change.
                    DeviceMonitor.getInstance().notifyStatusChange(AutoChangeWeightDriver.this, wasConnected, connected.get());
                    synchronized (AutoChangeWeightDriver.this) {
                        if (skipNextRead) {
                            skipNextRead = false;
                            continue;
                        }
                        if (firstStatusNotify) {
                            DEVLog.i(TAG, "status notify first time  " + connected.get());
                            notifyStatus();
                            firstStatusNotify = false;
                            continue;
                        }
                        if (wasConnected != connected.get()) {
                            DEVLog.i(TAG, "status notify " + connected.get());
                            notifyStatus();
                        }
                    }
                }
                DEVLog.i(TAG, "{threadId:" + Thread.currentThread().getId() + ",threadName:" + Thread.currentThread().getName() + "} exit");
            }

            // One wait step covers one stretched read plus rereadCount normal reads; e.g.
            // readTimeout 100, multiple 5, rereadCount 3 gives 100*5 + 100*3 = 800 ms.
            private long getWaitInterval() {
                return driverParameter.readTimeout *
                        driverParameter.readTimeoutMultiple
                        + driverParameter.readTimeout * driverParameter.rereadCount;
            }
        });
        monitorThread.start();
    }

    /**
     * Zeroes in place when the buffer is large enough, or else allocates a new one of bufferSize;
     * callers must use the returned array.
     */
    private byte[] clearBuffer(byte[] buffer, int bufferSize) {
        if (buffer.length >= bufferSize) {
            Arrays.fill(buffer, (byte) 0);
        } else {
            buffer = new byte[bufferSize];
        }
        return buffer;
    }

    /**
     * The parser is looked up by type when one is set and by model otherwise; without a parser,
     * initResource starts no threads.
     */
    private void initParser() {
        if (weightType != null) {
            parser = ParserRegistry.getParser(weightType);
        } else {
            parser = ParserRegistry.getParserByModel(weightModel);
        }
        AbstractParser.ParseCallback parseCallback = new AbstractParser.ParseCallback() {
            @Override
            public void onParsed(WeightData data) {
                // Results with an empty weight are ignored but still become lastResult. A result
                // equal to the previous one is forwarded again only after equalDataInterval ms,
                // and lastReceiveNanos moves only on forwarding. So a steady weight keeps the
                // driver connected only if equalDataInterval is below statusChangedInterval.
                if (data != null) {
                    if (!CommonUtil.isEmpty(data.weight)) {
                        if (!data.equals(lastResult)
                                || CommonUtil.elapsedMillis(lastDataNanos) > driverParameter.equalDataInterval) {
                            lastDataNanos = System.nanoTime();
                            lastReceiveNanos = System.nanoTime();
                            if (callback != null) {
                                callback.onWeightData(data);
                            }
                            DEVLog.d(TAG, "onParseResult " + data.toString());
                        }
                    }
                }
                lastResult = data;
            }

            @Override
            public void onError(String errMsg) {
                // Parse errors go only to DeviceMonitor, never to the weight callback.
                DeviceMonitor.getInstance().notifyParseError(AutoChangeWeightDriver.this, false, errMsg);
            }
        };
        if (parser != null) {
            parser.setListener(parseCallback);
        }
    }

    /**
     * One callback receives both onConnected and onWeightData.
     */
    @Override
    public void setConnectCallback(WeightCallback callback) {
        this.callback = callback;
    }

    /**
     * This driver takes no data callbacks; the caller gets UNSUPPORTED_OPERATION straight back.
     */
    @Override
    public void setDataCallback(ErrorCallback errorCallback) {
        if (errorCallback != null) {
            errorCallback.onError(ErrorCode.UNSUPPORTED_OPERATION);
        }
    }

    /**
     * Same as setDataCallback: it reports UNSUPPORTED_OPERATION and registers nothing.
     */
    @Override
    public void removeDataCallback(ErrorCallback errorCallback) {
        if (errorCallback != null) {
            errorCallback.onError(ErrorCode.UNSUPPORTED_OPERATION);
        }
    }

    private DeviceWrapper getDevice() {
        return device;
    }

    /**
     * stable mirrors the connected flag, and weightValue carries the current device's name rather
     * than a weight; weightType is null after a connect by model.
     */
    @Override
    public synchronized DeviceConfig getDeviceInfo() {
        DeviceConfig device = new DeviceConfig();
        device.connectType = this.connectType;
        device.weightType = this.weightType;
        device.stable = this.isConnected();
        DeviceWrapper wrapper = getDevice();
        if (wrapper != null) {
            device.weightValue = wrapper.getName();
        }
        return device;
    }

    private boolean isNoData(int count) {
        return count <= 0;
    }
}
