package com.sankuai.erp.cashier.snackfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Environment;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The self-check's fix of held orders (SelfCheckActivity.onSelfCheckFinish -> SnackFixHelper): a snack
 * order that an older version held on the device (cashierclient.db) is handed to the local server,
 * held there, and dropped from the device. A sandbox of its own: the device database stays here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.snackfix.sandbox")
public class SnackFixTest extends AppLocalServerSupport {

    @Test
    public void orderHeldOnTheDeviceMovesToTheLocalServer() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "meituan/erp");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        hold("old-1", "{\"orderId\":\"old-1\",\"orderBase\":{\"amount\":3800,\"thirdSerialNo\":\"T-old-1\"},"
                + "\"orderDishes\":[{\"skuId\":1,\"name\":\"宫保鸡丁\",\"price\":3800,\"count\":1}]}");

        new SnackFixHelper().fixHoldOrders();

        assertNotNull(store.find(CloudStore.SNACK_HOLDS, "orderId", "old-1"));
        assertEquals(1, number("SELECT order_version FROM orders WHERE order_id = ?", "old-1"));
        assertTrue(new ClientSnackOrderModel(RuntimeEnvironment.getApplication()).queryHoldOrders(20).isEmpty());
    }

    @Test
    public void freshDeviceWithoutTheErpFolderKeepsASnackOrder() throws Exception {
        // A fresh device: no meituan/erp folder on the external storage, no order store opened in this process yet.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "meituan").exists());
        Field opened = SnackDbHelper.class.getDeclaredField("mDbHelper");
        opened.setAccessible(true);
        opened.set(null, null);
        try {
            hold("new-1", "{\"orderId\":\"new-1\"}");

            List<SnackOrder> held = new ClientSnackOrderModel(RuntimeEnvironment.getApplication()).queryHoldOrders(20);
            assertEquals(1, held.size());
            assertEquals("new-1", held.get(0).getOrderId());
        } finally {
            opened.set(null, null);
        }
    }

    /** A snack order held on the device (shop 2 of tenant 1), in the device's order store. */
    private static void hold(String orderId, String content) {
        ContentValues order = new ContentValues();
        order.put("ORDER_ID", orderId);
        order.put("HOLD_STATUS", 0);
        order.put("TENANT_ID", 1);
        order.put("POI_ID", 2);
        order.put("MODIFY_TIME", System.currentTimeMillis());
        order.put("CONTENT", content);
        SnackDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("SNACK_ORDER", null, order);
    }
}
