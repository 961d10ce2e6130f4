/*
 * TCP link to one printer that stays open across calls until release or an I/O failure. connect
 * reuses a live socket or opens a new one. write and read need a live socket; on an I/O error they
 * record the reason and drop the socket, so the next connect starts fresh. connect, write, read
 * and release all synchronize on this object.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.ErrorReason;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * 网络打印机的 TCP 通道，puid 为 ip:port（没有端口时用 9100）
 */
public class NetworkSocketChannel implements NetworkChannel {

    private static final int DEFAULT_PORT = 9100;
    private static final int DEFAULT_TIMEOUT_MS = 5000;

    private final String ip;
    private final int port;
    private final int connectTimeout;
    private volatile Socket socket;
    private volatile ErrorReason errorReason;

    public NetworkSocketChannel(String puid, ConnectionParameter parameter) {
        // Splits the raw puid at the last colon: "printer:9101" gives port 9101, and "printer:x"
        // falls back to 9100.
        int split = puid.lastIndexOf(':');
        int parsedPort = DEFAULT_PORT;
        if (split > 0) {
            try {
                parsedPort = Integer.parseInt(puid.substring(split + 1));
            } catch (NumberFormatException e) {
                parsedPort = DEFAULT_PORT;
            }
        }
        this.ip = split > 0 ? puid.substring(0, split) : puid;
        this.port = parsedPort;
        // A null parameter or a non-positive timeout gives 5000 ms; a configured 3000 is used as
        // is.
        this.connectTimeout = parameter == null || parameter.getConnectTimeout() <= 0
                ? DEFAULT_TIMEOUT_MS : parameter.getConnectTimeout();
    }

    public boolean isConnected() {
        Socket current = socket;
        return current != null && current.isConnected() && !current.isClosed();
    }

    @Override
    public synchronized void connect(Callback callback) {
        boolean connected;
        try {
            // A live socket is kept, so repeated connects do not reconnect.
            if (!isConnected()) {
                Socket newSocket = new Socket();
                newSocket.connect(new InetSocketAddress(ip, port), connectTimeout);
                socket = newSocket;
            }
            errorReason = null;
            connected = true;
        } catch (IOException e) {
            errorReason = ErrorReason.msgOf(e);
            // A failure clears any stale socket, and the callback then gets false while the lock
            // is still held.
            release();
            connected = false;
        }
        callback.onResult(connected);
    }

    @Override
    public synchronized void write(byte[] data) throws IOException {
        if (!isConnected()) {
            throw new IOException("not connected: " + ip + ":" + port);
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

    @Override
    public synchronized int read(byte[] buffer, int timeoutMillis) throws IOException {
        if (!isConnected()) {
            throw new IOException("not connected: " + ip + ":" + port);
        }
        try {
            // The timeout is set on each call. A timeout returns 0 and keeps the socket open,
            // while other errors drop it.
            socket.setSoTimeout(timeoutMillis);
            InputStream in = socket.getInputStream();
            int count = in.read(buffer);
            if (count < 0) {
                throw new IOException("closed by printer: " + ip + ":" + port);
            }
            return count;
        } catch (SocketTimeoutException e) {
            return 0;
        } catch (IOException e) {
            errorReason = ErrorReason.msgOf(e);
            release();
            throw e;
        }
    }

    @Override
    public synchronized void release() {
        // Cleared before closing, so isConnected turns false even if close throws.
        Socket current = socket;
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
