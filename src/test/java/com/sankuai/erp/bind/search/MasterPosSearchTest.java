package com.sankuai.erp.bind.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.CheckMasterPosActivity;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CryptoUtil;
import com.sankuai.erp.sdk.config.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finding the master POS on the LAN, on a slave: its check page listens through
 * MasterPosInfoReceiveHelper for the master's broadcast (what the master's MainPosInfoSender
 * sends: its shop as DeviceInfo JSON, sealed with the build's key, to port 8000) and lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MasterPosSearchTest {

    /** Job: the slave hears the master's shop and address; its own broadcast is not listed. */
    @Test
    public void slaveHearsTheMastersShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        AppEnvironment.enableTestMode(); // a develop build: the broadcast is sealed with the debug key
        BindSdk.getInstance().init(app, false);
        BaseConfig.uuid = "slave-device";

        List<DeviceInfo> heard = new CopyOnWriteArrayList<>();
        MulticastReceiver.DeviceInfoListener listener = heard::add;
        MasterPosInfoReceiveHelper.getInstance().addListener(listener);
        MasterPosInfoReceiveHelper.getInstance().startReceiver();
        try (DatagramSocket master = new DatagramSocket()) {
            for (int i = 0; i < 300 && heard.isEmpty(); i++) {
                if (i % 50 == 0) {
                    broadcast(master, new DeviceInfo(2, 1, "shop", "slave-device")); // its own
                    broadcast(master, new DeviceInfo(2, 1, "shop", "master-device"));
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            MasterPosInfoReceiveHelper.getInstance().stopReceiver();
            MasterPosInfoReceiveHelper.getInstance().removeListener(listener);
        }
        assertFalse(heard.isEmpty());
        DeviceInfo info = heard.get(0);
        assertEquals("master-device", info.deviceId);
        assertEquals(2, info.poiId);
        assertEquals(1, info.tenantId);
        assertEquals("shop", info.poiName);
        assertNotNull(info.ipAddress);
    }

    /** The master's shop name in Chinese is read by the slave as the master sealed it. */
    @Test
    public void slaveReadsAChineseShopName() {
        String json = new Gson().toJson(new DeviceInfo(2, 1, "小店", "master-device"));
        assertEquals(json, CryptoUtil.decrypt(CryptoUtil.encrypt(json, MainPosInfoSender.DEBUG_KEY), MainPosInfoSender.DEBUG_KEY));
    }

    /** The check page, destroyed by the system with no master found, does not open the IP input page 10 s later. */
    @Test
    public void destroyedCheckPageOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        AppEnvironment.enableTestMode();
        BindSdk.getInstance().init(app, false);
        ActivityController<CheckMasterPosActivity> page = Robolectric.buildActivity(CheckMasterPosActivity.class).setup();
        try {
            page.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertNull(shadowOf(page.get()).getNextStartedActivity());
        } finally {
            MasterPosInfoReceiveHelper.getInstance().stopReceiver();
        }
    }

    private static void broadcast(DatagramSocket socket, DeviceInfo info) throws Exception {
        byte[] sealed = CryptoUtil.encrypt(BindSdk.getInstance().getGson().toJson(info), MainPosInfoSender.DEBUG_KEY);
        socket.send(new DatagramPacket(sealed, sealed.length, InetAddress.getByName("255.255.255.255"), 8000));
    }
}
