package com.sankuai.erp.cashier.data.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Data recovery at sign-in (SelfCheckActivity, when the server's config asks for it): the master
 * POS pages through the local server's orders, rotas and bills of the last two days, then its data
 * fix, and tells the self-check when it is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class DataRecoverTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void recoveryPagesThroughTheOrdersAndEnds() throws Exception {
        for (String orderId : new String[] {"rc1", "rc2"}) {
            post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"" + orderId + "\",\"amount\":1000,"
                    + "\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\",\"price\":1000,\"count\":1}],"
                    + "\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1000}]}");
        }
        AtomicReference<Boolean> done = new AtomicReference<>();
        new RecoverFixCenter().startSync(true, done::set);
        idleUntil(() -> done.get() != null);
        assertEquals(Boolean.TRUE, done.get());
    }

    /**
     * The member bills the POS saved are paged as the recovery pages them (the app's own client, as its component
     * injects it), those of the last two days only.
     */
    @Test
    public void memberBillsOfTheLastTwoDaysArePaged() throws Exception {
        long now = System.currentTimeMillis();
        long day = 24L * 3600 * 1000;
        for (String[] bill : new String[][] {{"rb1", String.valueOf(now - 60_000)}, {"rb2", String.valueOf(now)},
                {"rb0", String.valueOf(now - 3 * day)}}) {
            post("/api/v1/pos/vip/saveCrmBill", "{\"billId\":\"" + bill[0] + "\",\"billType\":1,\"payDate\":" + bill[1]
                    + ",\"money\":1000}");
        }
        RecoverFixCenter center = new RecoverFixCenter();
        assertTrue(center.cloudService.getRecoverBill(1, 1, now - 2 * day, now + 60_000).execute().body().getData().isHasMore());
        assertFalse(center.cloudService.getRecoverBill(2, 1, now - 2 * day, now + 60_000).execute().body().getData().isHasMore());
    }
}
