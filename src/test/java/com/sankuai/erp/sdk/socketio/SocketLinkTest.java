package com.sankuai.erp.sdk.socketio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.data.socketio.ServerUrlBuilder;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.kit.socketio.Message;
import com.sankuai.erp.kit.socketio.SocketIOClient;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.sjst.LocalServer;

import org.eclipse.jetty.server.Server;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The socket.io link of the POSes through the local server (its socket.io end, on the port of the
 * app's setting): SocketManager dials the host that the master-POS setting names (HostManager, set
 * through ApiManager); a message that another POS sends (the app's own client) is relayed to this
 * one and reaches the app's listener (NetModule's, to MessageDispatcher), which hands order changes
 * to the pages; the sender doesn't get it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class SocketLinkTest {
    private final List<OrderOperationBo> orders = new CopyOnWriteArrayList<>();
    private final List<String> drops = new CopyOnWriteArrayList<>();
    private final List<Message> echoes = new CopyOnWriteArrayList<>();
    private Server server;
    private SocketIOClient master;
    private String savedHost;

    @Subscribe
    public void onOrder(OrderOperationBo order) {
        orders.add(order);
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("localserver.db.url", "jdbc:h2:mem:socketlink;DB_CLOSE_DELAY=-1");
        server = LocalServer.start(0);
        savedHost = HostManager.LOCAL_POS_URL;
        // A secondary POS bound to the master at this machine (not "localhost", which in test
        // mode dials the device's own address).
        ApiManager.getInstance().setLocalPosUrl("127.0.0.1");
        EventBusHelper.getBus().register(this);
    }

    @After
    public void tearDown() throws Exception {
        SocketManager.getInstance().disconnect();
        if (master != null) {
            master.destroy();
        }
        EventBusHelper.getBus().unregister(this);
        ApiManager.getInstance().setLocalPosUrl(savedHost);
        server.stop();
    }

    /** Connect; the master POS merges orders, the merge reaches this POS's order pages; disconnect. */
    @Test
    public void mergeOnTheMasterReachesTheOrderPages() throws Exception {
        final SocketManager manager = connect();
        master = new SocketIOClient();
        master.connect(ServerUrlBuilder.buildUrl("8", "uuid-8", true).toString());
        master.addMessageListener(new SocketIOClient.MessageListener() {
            @Override
            public void onMessage(Message message) {
                echoes.add(message);
            }
        });
        master.open();
        waitFor(master::isConnected);

        merge("o-1");
        waitFor(() -> orders.size() == 1);
        assertEquals("o-1", orders.get(0).getOrderId());
        Thread.sleep(300);
        assertTrue(echoes.toString(), echoes.isEmpty());

        manager.disconnect();
        assertFalse(manager.isConnected());
    }

    /**
     * The local server restarts: the drop reaches the connection listener (where NetModule dials
     * again while signed in), the link comes back and its listener still gets messages. A
     * disconnect of our own is no drop: it must not reach that listener.
     */
    @Test
    public void linkComesBackAfterTheLocalServerRestarts() throws Exception {
        final SocketManager manager = connect();
        server.stop();
        waitFor(() -> !manager.isConnected() && drops.size() == 1);
        server = LocalServer.start(0);
        waitFor(manager::isConnected);

        master = new SocketIOClient();
        master.connect(ServerUrlBuilder.buildUrl("8", "uuid-8", true).toString());
        master.open();
        waitFor(master::isConnected);
        merge("o-2");
        waitFor(() -> orders.size() == 1);
        assertEquals("o-2", orders.get(0).getOrderId());

        manager.disconnect();
        Thread.sleep(300);
        assertEquals(1, drops.size());
    }

    /**
     * What NetModule.connectSocketIO does for POS 7, a secondary one; the connection listener
     * records drops where NetModule's would dial again.
     */
    private SocketManager connect() throws Exception {
        final SocketManager manager = SocketManager.getInstance();
        final String url = ServerUrlBuilder.buildUrl("7", "uuid-7", false).toString();
        manager.connect(url, new ConnectionListener() {
            @Override
            public void onDisconnected() {
                drops.add(url);
            }

            @Override
            public void onConnected() {
            }
        });
        manager.addMessageListener(new NetModule.SocketMessageListener());
        waitFor(manager::isConnected);
        return manager;
    }

    /** What the master POS sends to the secondary ones after a merge. */
    private void merge(String orderId) {
        Message message = Message.obtain(ChannelEnum.SLAVE_POS, false);
        message.setMsgType(MessageEnum.MERGE_ORDER.getType());
        message.setDeviceId("uuid-8");
        message.setData("{\"type\":3,\"orderId\":\"" + orderId + "\"}");
        master.send(message);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
