package com.sankuai.erp.component.order.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sankuai.erp.cashier.order.OrderComponent;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Order-change messages from the local server: the socket dispatcher hands the message text to
 * the order component (route component.order.change/OrderChangeReceiver), which posts it as an
 * OrderOperationBo on the event bus, on the main thread, for the order detail and table screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderChangeReceiverTest {
    private final List<Object[]> received = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onOrderChange(OrderOperationBo operation) {
        received.add(new Object[]{operation, Looper.myLooper() == Looper.getMainLooper()});
    }

    @Before
    public void register() {
        EventBusHelper.getBus().register(this);
    }

    @After
    public void unregister() {
        EventBusHelper.getBus().unregister(this);
    }

    /** A broken message is dropped; the next change reaches the bus on the main thread. */
    @Test
    public void changeReachesTheBusOnTheMainThread() throws Exception {
        OrderComponent.notifyOrderChange(RuntimeEnvironment.getApplication(), "{not json");
        OrderComponent.notifyOrderChange(RuntimeEnvironment.getApplication(),
                "{\"type\":2,\"orderId\":\"o-9\",\"mergedOrderId\":\"o-8\"}");
        waitFor(1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        OrderOperationBo operation = (OrderOperationBo) received.get(0)[0];
        assertEquals(2, operation.getType());
        assertEquals("o-9", operation.getOrderId());
        assertEquals("o-8", operation.getMergedOrderId());
        assertTrue((Boolean) received.get(0)[1]);
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && received.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, received.size());
    }
}
