package com.sankuai.erp.sdk.socketio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.data.socketio.ServerUrlBuilder;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.domain.socketio.MessageEnum;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.sdk.netframework.ApiManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The socket.io link to the master POS: SocketManager dials the host that the master-POS setting
 * names (HostManager, set through ApiManager), and each message the master pushes reaches the
 * app's listener (NetModule's, to MessageDispatcher), which hands order changes to the pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class SocketLinkTest {
    private final List<OrderOperationBo> orders = new CopyOnWriteArrayList<>();
    private final List<String> drops = new CopyOnWriteArrayList<>();
    private SocketIOServer server;
    private int port;
    private String savedHost;

    @Subscribe
    public void onOrder(OrderOperationBo order) {
        orders.add(order);
    }

    @Before
    public void setUp() throws Exception {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        server = startServer();
        savedHost = HostManager.LOCAL_POS_URL;
        // A secondary POS bound to the master at this machine (not "localhost", which in test
        // mode dials the device's own address).
        ApiManager.getInstance().setLocalPosUrl("127.0.0.1");
        EventBusHelper.getBus().register(this);
    }

    @After
    public void tearDown() {
        SocketManager.getInstance().disconnect();
        EventBusHelper.getBus().unregister(this);
        ApiManager.getInstance().setLocalPosUrl(savedHost);
        server.stop();
    }

    /** Connect, the master pushes a merge made on another POS, it reaches the order pages; disconnect. */
    @Test
    public void pushFromTheMasterReachesTheOrderPages() throws Exception {
        final SocketManager manager = connect();
        SocketIOClient peer = server.getAllClients().iterator().next();
        assertEquals("SLAVE_POS", peer.getHandshakeData().getSingleUrlParam(ServerUrlBuilder.DEVICE_TYPE));
        assertEquals("7", peer.getHandshakeData().getSingleUrlParam(ServerUrlBuilder.DEVICE_ID));

        push("o-1");
        waitFor(() -> orders.size() == 1);
        assertEquals("o-1", orders.get(0).getOrderId());

        manager.disconnect();
        assertFalse(manager.isConnected());
        waitFor(() -> server.getAllClients().isEmpty());
    }

    /**
     * The master's server restarts: the drop reaches the connection listener (where NetModule
     * dials again while signed in), the link comes back and its listener still gets pushes. A
     * disconnect of our own is no drop: it must not reach that listener.
     */
    @Test
    public void linkComesBackAfterTheMasterRestarts() throws Exception {
        final SocketManager manager = connect();
        server.stop();
        waitFor(() -> !manager.isConnected() && drops.size() == 1);
        server = startServer();
        waitFor(() -> manager.isConnected() && server.getAllClients().size() == 1);

        push("o-2");
        waitFor(() -> orders.size() == 1);
        assertEquals("o-2", orders.get(0).getOrderId());

        manager.disconnect();
        waitFor(() -> server.getAllClients().isEmpty());
        Thread.sleep(300);
        assertEquals(1, drops.size());
    }

    private SocketIOServer startServer() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer started = new SocketIOServer(config);
        started.start();
        return started;
    }

    /**
     * What NetModule.connectSocketIO does, on this test's port (its buildUrl names 9092); the
     * connection listener records drops where NetModule's would dial again.
     */
    private SocketManager connect() throws Exception {
        final SocketManager manager = SocketManager.getInstance();
        final String url = ServerUrlBuilder.buildUrlWithPort(NetModule.getLocalPosUrl(), port, "7", "uuid-7", false).toString();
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

    private void push(String orderId) {
        server.getBroadcastOperations().sendEvent("message", "{\"msgType\":\"" + MessageEnum.MERGE_ORDER.getType()
                + "\",\"deviceId\":\"other-pos\",\"data\":\"{\\\"type\\\":3,\\\"orderId\\\":\\\"" + orderId + "\\\"}\"}");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
