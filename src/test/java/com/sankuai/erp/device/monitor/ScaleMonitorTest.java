package com.sankuai.erp.device.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;
import com.sankuai.erp.device.serial.weight.EScaleManager;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The scale's device monitor, as EScaleManager starts it (init with the listener that takes the
 * device events): connecting a scale reports a connect event naming the chosen brand, on the
 * monitor's own thread. A sandbox of its own: the scale manager and the monitor are singletons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.device.monitor.sandbox")
public class ScaleMonitorTest {

    @Test
    public void connectingAScaleIsReported() throws Exception {
        List<PeripheralInfo> reported = new CopyOnWriteArrayList<>();
        EScaleManager scale = EScaleManager.getInstance();
        try {
            scale.init(reported::addAll);
            scale.connect(WeightTypeEnum.DINGJIAN_PBX, ConnectTypeEnum.SERIAL_TYPE);
            PeripheralInfo connect = null;
            for (int i = 0; i < 100 && connect == null; i++) {
                Thread.sleep(20);
                for (PeripheralInfo info : reported) {
                    if ("SCALE_DEVICE_CONNECT".equals(info.getAction())) {
                        connect = info;
                    }
                }
            }
            assertNotNull(reported.toString(), connect);
            assertEquals(0, connect.getResult());
            assertEquals(WeightTypeEnum.DINGJIAN_PBX.getType(), connect.getSelectedBrand());
        } finally {
            scale.disconnect();
            DeviceMonitor.getInstance().stop();
        }
    }
}
