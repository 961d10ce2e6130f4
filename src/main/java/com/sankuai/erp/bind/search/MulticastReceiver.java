/*
 * Runs a background thread that listens for UDP datagrams on port 8000 and turns each valid one
 * into a DeviceInfo. Each packet is decrypted with the same key rule MainPosInfoSender uses and
 * parsed as JSON. Packets from this device are dropped, and the sender's IP is set from the
 * packet's source address. The result is posted to a Handler on the main looper, which calls the
 * listener. The volatile running flag and socket let requestStop, called from another thread, end
 * the loop. If the receiver is built with alwaysOn false, it binds, skips the receive loop and
 * ends.
 */
package com.sankuai.erp.bind.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.CryptoUtil;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * 接收组播信息的线程，常驻后台,收到的消息使用handler 分发到UI线程
 */
public class MulticastReceiver extends Thread {
    /**
     * 接收消息
     */
    private static final int MSG_DEVICE_INFO = 0xd3;

    /**
     * Must equal MainPosInfoSender's PORT.
     */
    private static final int PORT = 8000;

    /**
     * 收到数据后的数据监听，主线程的回调
     */
    public interface DeviceInfoListener {
        /**
         * 获取到发现的设备
         *
         * @param deviceInfo 设备信息
         */
        void onDeviceInfo(DeviceInfo deviceInfo);
    }

    private static final String TAG = "multi";

    private volatile boolean running;

    /**
     * The open socket is kept here so requestStop can close it and unblock receive().
     */
    private volatile DatagramSocket socket;

    private MulticastHandler handler;
    private String decryptKey;


    public MulticastReceiver(DeviceInfoListener listener, boolean alwaysOn) {
        running = alwaysOn;
        // The handler is tied to the main looper whatever thread builds the receiver.
        handler = new MulticastHandler(listener);
        decryptKey = AppEnvironment.isTestMode()
                ? MainPosInfoSender.DEBUG_KEY : BaseConfig.signature.substring(0, 20);
    }

    public void setListener(DeviceInfoListener listener) {
        handler.setListener(listener);
    }

    @Override
    public void run() {
        while (true) {
            DatagramSocket receiver = null;
            try {
                // With no IPv4 address the thread waits 3 s. An interrupt while running is false
                // ends the thread.
                if (TextUtils.isEmpty(NetworkUtils.getLocalIpv4Address())) {
                    try {
                        sleep(3000);
                    } catch (InterruptedException e) {
                        if (!running) {
                            break;
                        }
                    }
                    continue;
                }

                // The socket is created unbound so that address reuse is set before binding to
                // port 8000.
                receiver = new DatagramSocket(null);
                socket = receiver;
                receiver.setReuseAddress(true);
                receiver.bind(new InetSocketAddress(PORT));
                // A datagram longer than 1024 bytes is cut to the buffer size.
                byte[] msgBuffer = new byte[1024];
                while (running) {
                    Arrays.fill(msgBuffer, (byte) 0);
                    DatagramPacket p = new DatagramPacket(msgBuffer, msgBuffer.length);
                    receiver.receive(p);
                    // Stops without handing on a packet that arrived as a stop was requested.
                    if (!running) {
                        break;
                    }
                    // Only the received bytes, from the packet's offset and length, are copied for
                    // decryption.
                    byte[] data = new byte[p.getLength()];
                    System.arraycopy(msgBuffer, p.getOffset(), data, 0, p.getLength());
                    String val = CryptoUtil.decrypt(data, decryptKey);
                    DeviceInfo info;
                    try {
                        // Bad JSON skips just this packet and keeps the socket.
                        info = BindSdk.getInstance().getGson().fromJson(val, DeviceInfo.class);
                    } catch (JsonSyntaxException e) {
                        BindLog.notice(TAG, "数据解析失败: " + e);
                        continue;
                    }
                    if (info == null) {
                        continue;
                    }
                    // 忽略自己发的
                    if (ObjectUtils.equalsNullSafe(info.deviceId, BaseConfig.uuid)) {
                        continue;
                    }

                    // 设置IP
                    info.ipAddress = p.getAddress().getHostAddress();
                    handler.sendMessage(Message.obtain(handler, MSG_DEVICE_INFO, info));

                }
                // The inner loop exits only when running is false, so the thread ends here.
                BindLog.warn(TAG, "mAlwaysOn break");
                break;
            } catch (BindException e) {
                // The port is probably held elsewhere. While running, the thread waits 60 s and
                // tries again.
                BindLog.notice(TAG, "MulticastReceiver 绑定端口失败 " + e);
                // 不成功60s重试一次
                if (running) {
                    try {
                        Thread.sleep(60000);
                    } catch (InterruptedException e1) {
                        BindLog.notice(TAG, "MulticastReceiver wait com.sankuai.erp.bind Interrupted");
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                // This includes the SocketException raised when requestStop closes the socket. It
                // exits if stopped and otherwise retries at once.
                BindLog.notice(TAG, "MulticastReceiver run Exception: " + e);
                if (!running) {
                    break;
                }
            } finally {
                BindLog.warn(TAG, "MulticastReceiver run finally，关闭socket");
                // Each socket opened in this pass is closed however the pass ends.
                if (receiver != null) {
                    receiver.close();
                }
            }
        }
    }

    /**
     * interrupt() wakes the sleeps, and closing the socket is what unblocks a waiting receive().
     * Removing messages drops DeviceInfo still queued for the main thread.
     */
    public void requestStop() {
        running = false;
        interrupt();
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
        handler.removeMessages(MSG_DEVICE_INFO);
    }

    /**
     * 结果分发到主线程
     */
    private static class MulticastHandler extends Handler {
        /**
         * Can be replaced through setListener. While it is null, messages are dropped.
         */
        private DeviceInfoListener listener;

        MulticastHandler(DeviceInfoListener listener) {
            super(Looper.getMainLooper());
            this.listener = listener;
        }

        public void setListener(DeviceInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_DEVICE_INFO messages carry a DeviceInfo in obj.
            if (msg.what == MSG_DEVICE_INFO) {
                if (listener == null) {
                    return;
                }
                listener.onDeviceInfo((DeviceInfo) msg.obj);
            }
        }
    }
}
