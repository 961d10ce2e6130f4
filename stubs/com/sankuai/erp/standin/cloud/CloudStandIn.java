// Stand-in for the maker's cloud (the *.example hosts: platform, boss, CRM, pay, waimai, settle, push,
// config, activation, sign-in), written from the app's own client interfaces and beans.
package com.sankuai.erp.standin.cloud;

import com.google.inject.Injector;
import com.sankuai.erp.standin.printer.NetworkPrinter;
import com.sankuai.sjst.LocalServer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * 云端替身：在 Jetty 中运行，只监听本机，端口取自系统属性 cloud.port（默认 8090）。
 * main 同时启动本地服务（端口取自 localserver.port）、云端替身与网络打印机替身（NetworkPrinter）；本地服务未映射的路径由云端替身应答，
 * 报表取本地服务的订单。
 */
public class CloudStandIn {

    public static final String PORT_KEY = "cloud.port";

    private static final String HOST = "127.0.0.1";

    private CloudStandIn() {
    }

    /**
     * 启动云端替身，port 为 0 时取一个空闲端口；store 为它读写的数据
     */
    public static Server start(int port, CloudStore store) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(HOST);
        connector.setPort(port);
        server.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath("/");
        context.addServlet(new ServletHolder(new CloudServlet(store)), "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    /**
     * 本机实际监听的端口
     */
    public static int port(Server server) {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /**
     * 本地服务的 Guice 注入器（云端替身由它读本地服务的订单）
     */
    public static Injector localServer(Server local) {
        return (Injector) ((ServletContextHandler) local.getHandler()).getServletContext().getAttribute(Injector.class.getName());
    }

    public static void main(String[] args) throws Exception {
        // 本地服务未映射的路径（桌台、估清...）由同一份数据上的云端替身应答
        CloudStore store = CloudStore.seeded();
        Server local = LocalServer.start(Integer.parseInt(System.getProperty(LocalServer.PORT_KEY, "8080")), new CloudServlet(store));
        Server cloud = start(Integer.parseInt(System.getProperty(PORT_KEY, "8090")), store);
        NetworkPrinter printer = NetworkPrinter.start();
        System.out.println("local server on 127.0.0.1:" + port(local) + ", cloud stand-in on 127.0.0.1:" + port(cloud)
                + ", network printer on port " + printer.port() + " (records to " + printer.record() + ")");
        cloud.join();
        local.join();
    }
}
