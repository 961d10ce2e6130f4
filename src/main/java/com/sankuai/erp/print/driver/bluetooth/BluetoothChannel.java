/*
 * Channel to one Bluetooth printer, addressed by MAC, over an RFCOMM socket that it opens, writes
 * to, polls for replies and closes. connect, write, read and release all lock the instance, so
 * they run one at a time. The socket and the last error are volatile, so isConnected and
 * queryErrorReason can read them without the lock. Any failure in connect or write records an
 * ErrorReason and releases the socket, so the next connect opens a fresh one.
 */
package com.sankuai.erp.print.driver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.print.v2.AndroidChannel;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * 蓝牙打印机通道：RFCOMM（串口协议）连接
 */
class BluetoothChannel implements AndroidChannel {

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when opening the socket.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int READ_POLL_MS = 20;

    private final String macAddress;
    private volatile BluetoothSocket socket;
    private volatile ErrorReason errorReason;

    BluetoothChannel(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public boolean isConnected() {
        BluetoothSocket current = socket;
        return current != null && current.isConnected();
    }

    @Override
    public synchronized void connect(Callback callback) {
        // When already connected, no new socket is opened; the callback reports the current state
        // either way.
        if (!isConnected()) {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // A missing adapter or a malformed MAC is thrown as an IOException so it takes the
                // same error-recording path as a failed socket connect.
                if (adapter == null || macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                    throw new IOException("bluetooth device not available: " + macAddress);
                }
                // Discovery is cancelled first because a running scan slows down or disturbs an
                // RFCOMM connect.
                adapter.cancelDiscovery();
                BluetoothDevice device = adapter.getRemoteDevice(macAddress);
                BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                newSocket.connect();
                // The field is set only after connect() returns, so isConnected never sees a
                // half-open socket.
                socket = newSocket;
                errorReason = null;
            } catch (IOException | SecurityException e) {
                errorReason = ErrorReason.msgOf(e);
                release();
            }
        }
        callback.onResult(isConnected());
    }

    @Override
    public synchronized void write(byte[] data) throws IOException {
        if (!isConnected()) {
            throw new IOException("not connected: " + macAddress);
        }
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
        } catch (IOException e) {
            errorReason = ErrorReason.msgOf(e);
            release();
            throw e;
        }
    }

    /**
     * 蓝牙流没有读超时，在超时之内轮询可读字节
     */
    @Override
    public synchronized int read(byte[] buffer, int timeoutMillis) throws IOException {
        if (!isConnected()) {
            throw new IOException("not connected: " + macAddress);
        }
        InputStream in = socket.getInputStream();
        long deadline = System.currentTimeMillis() + timeoutMillis;
        // Example: with timeoutMillis 100 the loop polls about every 20 ms and returns 0 if
        // nothing arrives within about 100 ms; with 0 it returns 0 at once unless bytes are
        // already waiting. An interrupt also returns 0 and keeps the thread's interrupt flag set.
        while (in.available() <= 0) {
            if (System.currentTimeMillis() >= deadline) {
                return 0;
            }
            try {
                Thread.sleep(READ_POLL_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        // Reading no more than available() means this call returns without waiting for more data.
        return in.read(buffer, 0, Math.min(buffer.length, in.available()));
    }

    @Override
    public synchronized void release() {
        BluetoothSocket current = socket;
        // The field is cleared before close so isConnected reports false at once; close errors are
        // ignored because the socket is dropped anyway.
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // 关闭失败无需处理
            }
        }
    }

    @Override
    public ErrorReason queryErrorReason() {
        return errorReason;
    }
}
