package com.sankuai.erp.bind.search;

import android.text.TextUtils;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.CryptoUtil;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.NetworkUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 主POS机信息发送线程，定时发送主POS信息
 * <p/>
 * 从POS机收到后依据最后一次保存的信息 和 当前POS POI和tenantId对比，如果改变了，则主POS发送变化了
 * 若相同，不用做任何处理
 */
public class MainPosInfoSender extends Thread {

    private static final String BROADCAST_ADDRESS = "255.255.255.255";
    /**
     * Must equal MulticastReceiver.PORT, or receivers never get these packets.
     */
    private static final int PORT = 8000;

    /**
     * 多长时间发送一次主POS信息
     */
    private static final int INTERVAL_MS = 5 * 1000;

    /**
     * 非线上环境使用debug key
     */
    public static final String DEBUG_KEY = "DEBUG_ENCRYPT_KEY";

    /**
     * 结束这个线程
     */
    private boolean stopped;

    UserCenter userCenter = UserCenter.INSTANCE;

    private String encryptKey;


    public MainPosInfoSender() {
        // Must pick the key the same way as MulticastReceiver, or receivers cannot decrypt.
        // Outside test mode, substring throws StringIndexOutOfBoundsException if the signature is
        // shorter than 20 characters.
        encryptKey = AppEnvironment.isTestMode() ? DEBUG_KEY : BaseConfig.signature.substring(0, 20);
    }

    @Override
    public void run() {
        DatagramSocket sender = null;
        while (true) {
            try {
                // An empty local address means there is no usable network, so nothing is sent.
                if (TextUtils.isEmpty(NetworkUtils.getLocalIpv4Address())) {
                    try {
                        sleep(INTERVAL_MS);
                    } catch (InterruptedException e) {
                        if (stopped) {
                            return;
                        }
                    }
                    continue;
                }
                // A new socket is opened for each pass of the outer loop, and the finally block
                // closes it.
                sender = new DatagramSocket();
                InetAddress serverAddress = InetAddress.getByName(BROADCAST_ADDRESS);
                while (true) {
                    // The info is rebuilt before every send, so a change of POI or tenant goes out
                    // within one interval.
                    DeviceInfo info = new DeviceInfo(userCenter.getCurrentPoiId(),
                            userCenter.getCurrentTenantId(), userCenter.getCurrentPoiName(),
                            BaseConfig.uuid);
                    // The POS id goes through its string form into GsonUtils.parseInt, with 0
                    // passed as the default.
                    info.posId = GsonUtils.parseInt(String.valueOf(userCenter.getPosId()), 0);

                    String infoInJson = BindSdk.getInstance().getGson().toJson(info);

                    byte[] msgBuffer = CryptoUtil.encrypt(infoInJson, encryptKey);
                    DatagramPacket p = new DatagramPacket(msgBuffer,
                            msgBuffer.length,
                            serverAddress,
                            PORT);
                    sender.send(p);
                    try {
                        sleep(INTERVAL_MS);
                    } catch (InterruptedException e) {
                        // Without the stop flag, an interrupt breaks out to the finally block and
                        // a fresh socket is opened.
                        if (stopped) {
                            return;
                        }
                        // 被打断后重新创建socket
                        break;
                    }
                }
            } catch (Exception e) {
                // The exception is only logged, and the outer loop starts again with a new address
                // check.
                BindLog.debug("MainPosInfoMulticast run Exception: " + e);
            } finally {
                BindLog.debug("MainPosInfoMulticast run finally，关闭socket");
                if (sender != null) {
                    sender.close();
                }
            }
        }
    }

    /**
     * The flag is set before interrupt() so that the catch blocks in run see it and return.
     */
    public void requestStop() {
        stopped = true;
        interrupt();
    }
}
