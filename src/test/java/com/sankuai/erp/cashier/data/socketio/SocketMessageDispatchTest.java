package com.sankuai.erp.cashier.data.socketio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.print.bean.PrintJobChangeEvent;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.netframework.ApiManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local server link, socket.io: each message the socket receives (NetModule's listener) goes to
 * MessageDispatcher, which hands order changes to the pages on the EventBus and asks the print
 * pages to reload their jobs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class SocketMessageDispatchTest {
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onOrder(OrderOperationBo order) {
        posted.add(order);
    }

    @Subscribe
    public void onPrintJob(PrintJobChangeEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        EventBusHelper.getBus().register(this);
        // What signing in on the master POS does: the local-server client points at this device.
        ApiManager.getInstance().setLocalPosUrl("localhost");
    }

    @After
    public void tearDown() {
        EventBusHelper.getBus().unregister(this);
    }

    /** A merge made on another POS reaches this POS's order pages. */
    @Test
    public void mergeOrderFromAnotherPosReachesTheOrderPages() throws Exception {
        receive(MessageEnum.MERGE_ORDER, "other-pos", "{\"type\":3,\"orderId\":\"o-1\",\"mergedOrderId\":\"o-2\"}");
        waitForPosted(1);
        OrderOperationBo order = (OrderOperationBo) posted.get(0);
        assertEquals("o-1", order.getOrderId());
        assertEquals("o-2", order.getMergedOrderId());
    }

    /** The POS's own business operation comes back over the socket and is dropped; a self-service one is not. */
    @Test
    public void ownOperationIsDroppedUnlessTheTypeIncludesTheSender() throws Exception {
        receive(MessageEnum.BUSINESS_OPERATION, BaseConfig.getUuid(), "{\"type\":1,\"orderId\":\"mine\"}");
        receive(MessageEnum.BUSINESS_OPERATION_SELF, BaseConfig.getUuid(), "{\"type\":1,\"orderId\":\"self-service\"}");
        waitForPosted(1);
        Thread.sleep(300);
        assertEquals(1, posted.size());
        assertEquals("self-service", ((OrderOperationBo) posted.get(0)).getOrderId());
    }

    /** A new print job for this POS makes the print pages reload; one for another POS does not. */
    @Test
    public void refreshPrintJobOnlyForThisPos() throws Exception {
        receive(MessageEnum.REFRESH_PRINTJOB, "other-pos", "another-device-uuid");
        receive(MessageEnum.REFRESH_PRINTJOB, "other-pos", BaseConfig.getUuid());
        waitForPosted(1);
        Thread.sleep(300);
        assertEquals(1, posted.size());
        assertEquals(2, ((PrintJobChangeEvent) posted.get(0)).getType());
    }

    private static void receive(MessageEnum type, String deviceId, String data) {
        Message message = new Message();
        message.setMsgType(type.getType());
        message.setDeviceId(deviceId);
        message.setData(data);
        new NetModule.SocketMessageListener().onMessage(message);
    }

    private void waitForPosted(int count) throws InterruptedException {
        for (int i = 0; i < 500 && posted.size() < count; i++) {
            Thread.sleep(10);
        }
        assertTrue("posted " + posted, posted.size() >= count);
    }
}
