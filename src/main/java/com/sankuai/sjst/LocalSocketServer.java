/*
 * Relays JSON text messages between connected clients. Each incoming message event is parsed for
 * targetType and includeSelf. send then walks every client and forwards the raw text to those
 * whose handshake deviceType the target reaches. The static running field holds the started
 * instance so that announce and sendToMaster can reach it without a reference; both do nothing
 * while no instance is running.
 */
package com.sankuai.sjst;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.util.component.AbstractLifeCycle;

/**
 * 本地服务的 socket.io 端（收银端 NetModule.connectSocketIO 连入，地址参数 deviceId、uuid、deviceType）。
 * 一端发来的 message 按 targetType 转给其余各端（includeSelf 时也回给自己）；本地服务自己的变化由 announce 告诉各 POS，
 * 打印任务由 sendToMaster 发给主 POS。
 * 端口取自系统属性 localserver.socket.port（默认 9092），随本地服务的 Jetty 一起启停。
 * 监听本机的各个地址：主 POS（测试模式下）连入的是本机的网络地址，不是 127.0.0.1。
 */
public class LocalSocketServer extends AbstractLifeCycle {

    public static final String PORT_KEY = "localserver.socket.port";

    private static final String HOST = "0.0.0.0";

    private static final String EVENT = "message";

    /**
     * 本地服务自己发出的消息的 deviceId，与任何收银端的 uuid 都不同
     */
    private static final String SELF = "LOCAL_SERVER";

    /**
     * volatile so that static callers on other threads see the instance set in doStart and cleared
     * in doStop.
     */
    private static volatile LocalSocketServer running;

    private final int port;

    private SocketIOServer server;

    public LocalSocketServer(int port) {
        this.port = port;
    }

    @Override
    protected void doStart() {
        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(port);
        // Address reuse lets a restart bind the same port again right after a stop.
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener(EVENT, String.class, (client, data, ack) -> {
            // The data must be a JSON object. Any other text throws inside the listener, and that
            // message is not relayed.
            JsonObject message = new JsonParser().parse(data).getAsJsonObject();
            // A missing targetType means ALL, and a missing includeSelf means false. The original
            // text is forwarded unchanged, not the parsed object.
            send(client, message.has("targetType") ? message.get("targetType").getAsString() : "ALL",
                    message.has("includeSelf") && message.get("includeSelf").getAsBoolean(), data);
        });
        server.start();
        // Set only after start returns, so static senders never see a server that failed to bind.
        running = this;
    }

    @Override
    protected void doStop() {
        // Cleared only if it still points here, so stopping an older instance cannot hide a newer
        // running one.
        if (running == this) {
            running = null;
        }
        server.stop();
    }

    /**
     * 本地服务的变化告诉所有 POS（主、副），msgType 见收银端 MessageEnum
     */
    public static void announce(String msgType, String data) {
        LocalSocketServer socket = running;
        if (socket != null) {
            JsonObject message = new JsonObject();
            message.addProperty("targetType", "POS");
            message.addProperty("includeSelf", true);
            message.addProperty("msgType", msgType);
            message.addProperty("data", data);
            message.addProperty("deviceId", SELF);
            // from is null, so the client != from test passes for every client, and every master
            // and slave POS receives the message.
            socket.send(null, "POS", true, message.toString());
        }
    }

    /**
     * 发给连着的主 POS（收银端 MessageDispatcher 只处理 deviceId 为自己 uuid 的打印任务，uuid 为其连入地址的参数），
     * 没有主 POS 连着时不发，返回 false
     */
    public static boolean sendToMaster(String msgType, String data) {
        LocalSocketServer socket = running;
        if (socket == null) {
            return false;
        }
        // The loop stops at the first client whose deviceType is MASTER_POS. If two masters are
        // connected, only one of them gets the message.
        for (SocketIOClient client : socket.server.getAllClients()) {
            if ("MASTER_POS".equals(client.getHandshakeData().getSingleUrlParam("deviceType"))) {
                JsonObject message = new JsonObject();
                message.addProperty("targetType", "MASTER_POS");
                message.addProperty("msgType", msgType);
                message.addProperty("data", data);
                message.addProperty("deviceId", client.getHandshakeData().getSingleUrlParam("uuid"));
                client.sendEvent(EVENT, message.toString());
                return true;
            }
        }
        return false;
    }

    private void send(SocketIOClient from, String targetType, boolean includeSelf, String data) {
        for (SocketIOClient client : server.getAllClients()) {
            // The sender is skipped unless includeSelf is set. A client without a deviceType
            // parameter receives only ALL messages.
            if ((client != from || includeSelf) && reaches(targetType, client.getHandshakeData().getSingleUrlParam("deviceType"))) {
                client.sendEvent(EVENT, data);
            }
        }
    }

    /**
     * 通道（收银端 ChannelEnum）是否含这一类设备
     */
    private static boolean reaches(String targetType, String deviceType) {
        // Any value other than the three group names is matched exactly. For example, targetType
        // WAITER_APP reaches only clients whose deviceType is WAITER_APP.
        switch (targetType) {
            case "ALL":
                return true;
            case "POS":
                return "MASTER_POS".equals(deviceType) || "SLAVE_POS".equals(deviceType);
            case "SLAVE_AND_WAITER":
                return "SLAVE_POS".equals(deviceType) || "WAITER_APP".equals(deviceType);
            default:
                return targetType.equals(deviceType);
        }
    }
}
