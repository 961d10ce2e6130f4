/*
 * Opens a USB printer through UsbManager, claiming its printer interface and picking its bulk OUT
 * and IN endpoints, then writes job data in chunks and reads status bytes. A failed open, missing
 * permission or failed write is kept as errorReason for queryErrorReason. The cancelled flag comes
 * from the creator: release sets it so a write loop stops between chunks, and connect clears it
 * before reopening. connect, write, read and release all lock the channel.
 */
package com.sankuai.erp.print.v2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.sankuai.erp.core.bean.ErrorReason;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * USB 打印机通道：打印类接口的批量输出端点写数据，批量输入端点读状态
 */
class AndroidUsbChannel implements AndroidChannel {

    private static final int WRITE_TIMEOUT_MS = 5000;
    private static final String ACTION_USB_PERMISSION = "com.sankuai.erp.print.USB_PERMISSION";

    /**
     * Key passed to UsbUtils.findDevice to locate the device.
     */
    protected final String puid;
    /**
     * 置位后正在进行的分包写入停止；释放通道时置位，重新连接时清除
     */
    private final AtomicBoolean cancelled;
    /**
     * volatile so isConnected, which does not lock, sees a connection set or cleared by another
     * thread.
     */
    private volatile UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint outEndpoint;
    private UsbEndpoint inEndpoint;
    private volatile ErrorReason errorReason;

    AndroidUsbChannel(String puid, AtomicBoolean cancelled) {
        this.puid = puid;
        this.cancelled = cancelled;
    }

    @Override
    public boolean isConnected() {
        return connection != null;
    }

    @Override
    public synchronized void connect(Callback callback) {
        // Opens only when not connected, so repeated connects reuse the open connection; clearing
        // cancelled first lets writes run again after a release.
        if (connection == null) {
            cancelled.set(false);
            open();
        }
        // Reports whether a connection exists now, whether newly opened or already open.
        callback.onResult(connection != null);
    }

    private void open() {
        UsbManager usbManager = UsbUtils.getUsbManager();
        UsbDevice device = UsbUtils.findDevice(puid);
        if (usbManager == null || device == null) {
            errorReason = ErrorReason.msgOf(new IOException("usb device not found: " + puid));
            return;
        }
        // Without permission a request is sent and this attempt fails; once the user agrees, the
        // next connect from the status watcher can open the device.
        if (!usbManager.hasPermission(device)) {
            // 向用户申请权限，同意后状态监控下一次重连时即可打开
            Context context = AndroidEnvironment.getContext();
            if (context != null) {
                usbManager.requestPermission(device,
                        PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0));
            }
            errorReason = ErrorReason.msgOf(new IOException("no usb permission: " + puid));
            return;
        }
        UsbInterface printerInterface = UsbUtils.findPrinterInterface(device);
        UsbDeviceConnection newConnection = usbManager.openDevice(device);
        // claimInterface with force true detaches any kernel driver on the interface; a connection
        // that was opened but not claimed is closed here.
        if (printerInterface == null || newConnection == null || !newConnection.claimInterface(printerInterface, true)) {
            if (newConnection != null) {
                newConnection.close();
            }
            errorReason = ErrorReason.msgOf(new IOException("usb device open failed: " + puid));
            return;
        }
        outEndpoint = null;
        inEndpoint = null;
        // Only bulk endpoints are kept, the last one found winning per direction; either may stay
        // null, which write and read check.
        for (int i = 0; i < printerInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = printerInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                continue;
            }
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                outEndpoint = endpoint;
            } else {
                inEndpoint = endpoint;
            }
        }
        usbInterface = printerInterface;
        // The connection is published only after the endpoints are chosen, so write never sees a
        // connection without its endpoints.
        connection = newConnection;
        errorReason = null;
        if (outEndpoint != null) {
            // encrypt runs only when there is an OUT endpoint to send through.
            encrypt(newConnection, outEndpoint);
        }
    }

    /**
     * 打开设备后、发送数据前的校验，需要校验的设备由子类实现
     */
    protected void encrypt(UsbDeviceConnection connection, UsbEndpoint usbEpOut) {
    }

    @Override
    public synchronized void write(byte[] data) throws IOException {
        if (connection == null || outEndpoint == null) {
            throw new IOException("not connected: " + puid);
        }
        int offset = 0;
        while (offset < data.length && !cancelled.get()) {
            // Each transfer carries at most 16 packets, e.g. a 64-byte packet size gives 1024-byte
            // chunks, so 2500 bytes go as 1024, 1024 and 452.
            int length = Math.min(outEndpoint.getMaxPacketSize() * 16, data.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);
            // A negative result means the transfer failed; releasing the channel makes isConnected
            // false, so the status watcher reconnects.
            if (connection.bulkTransfer(outEndpoint, chunk, length, WRITE_TIMEOUT_MS) < 0) {
                IOException e = new IOException("usb write failed: " + puid);
                errorReason = ErrorReason.msgOf(e);
                release();
                throw e;
            }
            offset += length;
        }
        // The loop only ends early when cancelled was set, so a partly sent job is reported as an
        // exception, not success.
        if (offset < data.length) {
            throw new IOException("usb write cancelled: " + puid);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, int timeoutMillis) throws IOException {
        if (connection == null) {
            throw new IOException("not connected: " + puid);
        }
        // Without an IN endpoint the printer cannot send status; returning 0 tells the caller
        // nothing arrived.
        if (inEndpoint == null) {
            return 0;
        }
        int count = connection.bulkTransfer(inEndpoint, buffer, buffer.length, timeoutMillis);
        // A failed or timed-out transfer also returns 0 instead of throwing.
        return count < 0 ? 0 : count;
    }

    @Override
    public synchronized void release() {
        // Sets the shared flag so any write loop reading it stops until the next connect clears
        // it.
        cancelled.set(true);
        UsbDeviceConnection current = connection;
        // The field is cleared before closing so isConnected reports false at once.
        connection = null;
        if (current != null) {
            if (usbInterface != null) {
                current.releaseInterface(usbInterface);
            }
            current.close();
        }
    }

    @Override
    public ErrorReason queryErrorReason() {
        return errorReason;
    }
}
