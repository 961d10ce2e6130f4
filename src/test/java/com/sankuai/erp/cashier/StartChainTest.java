package com.sankuai.erp.cashier;

import static org.junit.Assert.assertEquals;

import com.sankuai.erp.standin.cloud.CloudServlet;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.LocalServer;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start chain, as the README's start runs it: launcher, sign-in with the seeded account,
 * binding, self-check (local server, config download, cloud and offline config), the agreement
 * page the server asks for, and the main shell. The local server and the cloud stand-in run here,
 * on the ports that the develop build's settings name (localserver.port, env.json). A sandbox of its
 * own (an instrumentation setting of its own), so the develop build's static state stays there.
 */
@Config(instrumentedPackages = "com.sankuai.erp.cashier.startchain")
public class StartChainTest extends ProgramStart {
    private static Server local;
    private static Server cloud;
    private static String port;

    @BeforeClass
    public static void startServers() throws Exception {
        // the settings' defaults, whatever tests before this one in the JVM chose
        System.clearProperty("epassport.host");
        port = System.clearProperty("localserver.port");
        System.setProperty("localserver.db.url", "jdbc:h2:mem:startchain;DB_CLOSE_DELAY=-1");
        CloudStore store = CloudStore.seeded();
        local = LocalServer.start(8080, new CloudServlet(store));
        cloud = CloudStandIn.start(8090, store);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        cloud.stop();
        local.stop();
        if (port != null) {
            System.setProperty("localserver.port", port);
        }
    }

    @Test
    @Override
    public void start() throws Exception {
        super.start();
        assertEquals(MainActivity.class.getName(), reached);
    }
}
