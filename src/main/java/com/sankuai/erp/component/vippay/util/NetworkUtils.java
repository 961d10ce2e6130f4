/*
 * Connectivity probes. One reads Android's active network state; the others do blocking work by
 * running the system ping binary once, opening a TCP connection with a two-second timeout, or
 * walking network interfaces for an IPv4 address. None of them throws: failures are logged and
 * reported as false or null.
 */
package com.sankuai.erp.component.vippay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtils {

    private static String TAG = NetworkUtils.class.getSimpleName();

    /**
     * 检测当前网络是否可用
     *
     * @return ture:可用;false:不可用;
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            // All three must hold: a network exists, it reports connected, and its state is
            // CONNECTED. No active network gives false.
            return info != null && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    /**
     * ping ip or hostname.
     *
     * @param ip ip or hostname
     */
    @WorkerThread
    public static boolean ping(@NonNull String ip) {
        Runtime run = Runtime.getRuntime();
        // Sends one echo request, and the call blocks until the ping process exits, with no
        // timeout of its own.
        String cmd = "/system/bin/ping -c 1 " + ip;
        Process process = null;
        try {
            process = run.exec(cmd);
            int status = process.waitFor();
            // Exit code 0 means a reply came back; any nonzero exit code gives false.
            if (status == 0) {
                return true;
            }
        } catch (InterruptedException | IOException e) {
            SdkLog.error(TAG, e.getMessage());
        } finally {
            // destroy() also closes the process's input, output and error streams.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * 检测端口连通性
     *
     * @param address 地址
     * @param port    端口
     * @return true:指定端口可连通
     */
    @WorkerThread
    public static boolean isPortReachable(String address, int port) {
        boolean isReachable = false;
        Socket socket = null;
        try {
            // An unresolvable host, a refused connection or a timeout makes connect throw, so the
            // result stays false.
            SocketAddress socketAddress = new InetSocketAddress(address, port);
            socket = new Socket();
            // 超时时间2S
            socket.connect(socketAddress, 2000);
            // Reached only when connect returns, so true means the TCP handshake completed.
            isReachable = true;
        } catch (Exception e) {
            SdkLog.error(TAG, e.getMessage());
        } finally {
            if (socket != null) {
                try {
                    // Closed in finally so the probe connection is released whether or not it
                    // succeeded.
                    socket.close();
                } catch (Exception e) {
                    SdkLog.error(TAG, e.getMessage());
                }
            }
        }
        return isReachable;
    }

    /**
     * return the local ip address
     *
     * @return the address in the type of String
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = netInterfaces.nextElement();
                Enumeration<InetAddress> address = netInterface.getInetAddresses();
                while (address.hasMoreElements()) {
                    InetAddress ip = address.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order.
                    // IPv6 and loopback addresses are skipped, and no match gives null.
                    if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            SdkLog.error(TAG, e.getMessage());
            return null;
        }
        return null;
    }
}
