/*
 * Owns one TCP socket to a network printer and offers raw writes, packetized writes, single-reply
 * queries and a four-byte status query on it. The socket exists only between open and release.
 * connect and monitor each open and release it within one synchronized call. A job transmitter
 * opens it, sets a read timeout, uses it, then releases it. Failures are kept in mErrorReason for
 * queryErrorReason, and subclasses decide what the status bytes mean.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.core.driver.Connectable;
import com.sankuai.erp.core.driver.DriverChannel;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * 网络打印机的 TCP 连接，puid 为 ip:port（没有端口时用 9100）。
 * 传输器每个任务打开一次连接，用完即释放；状态字节的含义由各品牌的子类解释
 */
public abstract class NetworkConnection implements DriverChannel {

    private static final int DEFAULT_PORT = 9100;

    /**
     * GS a n：打印机回 4 字节状态（脱机、开盖、切刀、缺纸等）
     */
    private static final byte[] STATUS_COMMAND = new byte[]{0x1D, 0x61, (byte) 0xFF};
    /**
     * This is the upper bound for one status reply; fewer bytes are accepted if the printer stops
     * sending or the read times out.
     */
    private static final int STATUS_LENGTH = 4;

    /**
     * getLogger runs during field initialization, before any subclass constructor body, so an
     * override must not rely on subclass fields.
     */
    protected final Logger2 log = getLogger();
    protected final String puid;
    protected final String ip;
    protected final int port;
    protected final ConnectionParameter connectionParam;
    /**
     * Holds the last failure. It is written by connect, by monitor and by
     * BaseDetectorNetworkTransmitter in this package, and set back to null after a successful
     * connect.
     */
    volatile ErrorReason mErrorReason;
    private volatile Socket socket;

    public NetworkConnection(String puid, ConnectionParameter connectionParam) {
        // NSD 打印机的 puid 带类型前缀
        String address = DriverTypeResolver.getPortName(puid);
        // Splits at the last colon. For example, "printer:9101" gives host "printer" and port
        // 9101, and "printer:abc" falls back to 9100. A name with no colon after its first
        // character is used whole, with port 9100.
        int split = address.lastIndexOf(':');
        int parsedPort = DEFAULT_PORT;
        if (split > 0) {
            try {
                parsedPort = Integer.parseInt(address.substring(split + 1));
            } catch (NumberFormatException e) {
                parsedPort = DEFAULT_PORT;
            }
        }
        this.puid = puid;
        this.ip = split > 0 ? address.substring(0, split) : address;
        this.port = parsedPort;
        this.connectionParam = connectionParam;
    }

    /**
     * 解释 GS a 返回的状态字节
     */
    protected abstract DriverStatus parseStatus(byte[] feedbackBytes);

    protected Logger2 getLogger() {
        return LoggerFactory2.getLogger("NetworkConnection");
    }

    /**
     * 打开连接，已打开时不重复打开
     */
    public synchronized void open(int connectTimeout) throws IOException {
        if (socket != null && socket.isConnected() && !socket.isClosed()) {
            return;
        }
        // Only a socket that connected is stored; a failed attempt closes the new socket and
        // leaves the field as it was.
        Socket newSocket = new Socket();
        try {
            newSocket.connect(new InetSocketAddress(ip, port), connectTimeout);
        } catch (IOException e) {
            newSocket.close();
            throw e;
        }
        socket = newSocket;
    }

    public void setReadTimeout(int readTimeout) throws IOException {
        // The timeout stays on the socket for later query and queryStatus reads until it is
        // changed again.
        requireSocket().setSoTimeout(readTimeout);
    }

    @Override
    public void write(byte[] data) throws IOException {
        OutputStream out = requireSocket().getOutputStream();
        out.write(data);
        out.flush();
    }

    /**
     * 按包发送，包与包之间停 interval 毫秒
     */
    public void writeInPackages(byte[] data, int packageSize, int interval) throws IOException {
        // A non-positive packageSize sends everything as one packet. Example: 10 bytes with
        // packageSize 4 and interval 50 are sent as 4, 4 and 2 bytes, with a 50 ms sleep before
        // the second and third packets only.
        int size = packageSize > 0 ? packageSize : data.length;
        for (int offset = 0; offset < data.length; offset += size) {
            if (offset > 0 && interval > 0) {
                CommonUtils.sleep(interval);
            }
            write(Arrays.copyOfRange(data, offset, Math.min(offset + size, data.length)));
        }
    }

    /**
     * 发送指令并读取回复（读超时为 setReadTimeout 设定的值，超时抛出 SocketTimeoutException）
     *
     * @return 读到的字节数
     */
    public int query(byte[] command, byte[] result) throws IOException {
        write(command);
        InputStream in = requireSocket().getInputStream();
        // A single read, so result may be only partly filled. A read timeout throws, and end of
        // stream becomes an IOException.
        int count = in.read(result);
        if (count < 0) {
            throw new IOException("closed by printer: " + ip + ":" + port);
        }
        return count;
    }

    /**
     * 查询打印机状态，没有回复时为 DISCONNECT
     */
    public DriverStatus queryStatus() throws IOException {
        write(STATUS_COMMAND);
        InputStream in = requireSocket().getInputStream();
        // Reads until four bytes arrive, the stream ends, or a read times out. A partial reply is
        // passed on trimmed: a timeout after 2 bytes gives parseStatus a 2-byte array.
        byte[] buffer = new byte[STATUS_LENGTH];
        int total = 0;
        try {
            while (total < STATUS_LENGTH) {
                int count = in.read(buffer, total, STATUS_LENGTH - total);
                if (count < 0) {
                    break;
                }
                total += count;
            }
        } catch (SocketTimeoutException e) {
            log.error("queryStatus() ip: {} read {} bytes", ip, total);
        }
        // No bytes at all, whether from a timeout or an immediate end of stream, counts as
        // disconnected.
        if (total == 0) {
            return DriverStatus.DISCONNECT;
        }
        return parseStatus(Arrays.copyOf(buffer, total));
    }

    /**
     * 能否连上打印机：打开后即释放
     */
    @Override
    public synchronized void connect(Connectable.Callback callback) {
        // Without a callback nothing is opened.
        if (callback == null) {
            return;
        }
        boolean connected;
        try {
            open(connectionParam.getConnectTimeout());
            mErrorReason = null;
            connected = true;
        } catch (IOException e) {
            mErrorReason = ErrorReason.msgOf(e);
            connected = false;
        } finally {
            // The socket is released whether or not open succeeded, so this only probes
            // reachability; the callback runs afterwards, still holding the lock.
            release();
        }
        callback.onResult(connected);
    }

    @Override
    public synchronized DriverStatus monitor() {
        // Uses the connect timeout as the read timeout. Every failure, including a failed open,
        // becomes DISCONNECT with the reason recorded.
        try {
            open(connectionParam.getConnectTimeout());
            setReadTimeout(connectionParam.getConnectTimeout());
            return queryStatus();
        } catch (Exception e) {
            mErrorReason = ErrorReason.msgOf(e);
            log.error("monitor() ip: {} errorReason: {}", ip, mErrorReason);
            return DriverStatus.DISCONNECT;
        } finally {
            release();
        }
    }

    /**
     * 通用网络打印机查不到硬件信息
     */
    @Override
    public DriverHardWareInfo queryDriverHardWareInfo() {
        return null;
    }

    @Override
    public int read(byte[] buffer, int timeoutMillis) throws IOException {
        // Changes the socket timeout for later reads as well; unlike query, a timeout here returns
        // 0 instead of throwing.
        setReadTimeout(timeoutMillis);
        try {
            int count = requireSocket().getInputStream().read(buffer);
            if (count < 0) {
                throw new IOException("closed by printer: " + ip + ":" + port);
            }
            return count;
        } catch (SocketTimeoutException e) {
            return 0;
        }
    }

    @Override
    public synchronized void release() {
        // The field is cleared before closing, so requireSocket fails from now on even if close
        // throws.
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
        return mErrorReason;
    }

    private Socket requireSocket() throws IOException {
        Socket current = socket;
        if (current == null || current.isClosed()) {
            throw new IOException("not connected: " + ip + ":" + port);
        }
        return current;
    }
}
