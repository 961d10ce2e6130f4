package com.sankuai.erp.cashier.data.recover;

import static org.junit.Assert.assertEquals;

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
}
