/*
 * Builds an embedded Jetty server bound to the loopback address. A Guice filter sees each request
 * first, and a fallback servlet mapped at / answers whatever the filter does not handle. The
 * socket.io server is added as a managed bean so it starts and stops with Jetty. main blocks on
 * join until the server stops.
 */
package com.sankuai.sjst;

import com.google.inject.servlet.GuiceFilter;
import com.sankuai.sjst.module.LocalServerContextListener;

import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * 本地服务：在 Jetty 中运行，只监听本机。
 * 端口取自系统属性 localserver.port（默认 8080），库地址见 LocalStore；socket.io 端（LocalSocketServer）随它启停。
 */
public class LocalServer {

    public static final String PORT_KEY = "localserver.port";

    private static final String HOST = "127.0.0.1";

    private LocalServer() {
    }

    /**
     * 启动服务，port 为 0 时取一个空闲端口
     */
    public static Server start(int port) throws Exception {
        return start(port, new DefaultServlet());
    }

    /**
     * 启动服务，WebModule 未映射的路径交给 fallback
     */
    public static Server start(int port, Servlet fallback) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(HOST);
        connector.setPort(port);
        server.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath("/");
        context.addEventListener(new LocalServerContextListener());
        context.addFilter(GuiceFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        ServletHolder fallbackHolder = new ServletHolder(fallback);
        // Init order 0 makes Jetty initialize the fallback servlet at startup rather than on the
        // first request.
        fallbackHolder.setInitOrder(0);
        context.addServlet(fallbackHolder, "/");
        server.setHandler(context);
        // Integer.getInteger reads the socket.io port from the system property. It falls back to
        // 9092 when the property is unset or is not a number.
        server.addBean(new LocalSocketServer(Integer.getInteger(LocalSocketServer.PORT_KEY, 9092)));
        // Starting the server also starts the added bean, so this call opens the socket.io port
        // too. A bind failure on either port throws out of start.
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(Integer.parseInt(System.getProperty(PORT_KEY, "8080")));
        server.join();
    }
}
