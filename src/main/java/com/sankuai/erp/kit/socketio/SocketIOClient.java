/*
 * Wraps one Socket.IO socket for sending and receiving Message objects as encoded strings on the
 * "message" event. A caller first calls connect(url), which closes any previous socket, creates a
 * new one and attaches logging listeners; listeners are then added, and open() starts the
 * connection, because creating the socket does not connect it. Every socket operation is
 * synchronized on the client and does nothing while no socket exists: before connect, after a URL
 * that fails to parse, and after destroy. Outgoing messages go through the current codec. Incoming
 * ones are decoded by MessageListener, using the codec and logger handed to it at registration.
 */
package com.sankuai.erp.kit.socketio;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

/**
 * 引用第三方框架基于socket库实现的连接服务框架
 */
public class SocketIOClient {

    private static final String TAG = "SocketIOClient";
    private static final Logger2 NO_OP_LOGGER = new NoOpLogger();

    /**
     * Defaults to Gson. setCodec and setLogger are not synchronized and only affect listeners
     * registered afterwards, because addMessageListener copies the current values into each
     * listener.
     */
    private MessageCodec codec;
    private Logger2 logger;

    private Socket socket;

    public SocketIOClient() {
        codec = new GsonMessageCodec();
        logger = NO_OP_LOGGER;
    }

    /**
     * 地址url可以修改
     *
     * @param url 服务地址
     */
    public synchronized void connect(String url) {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        try {
            socket = IO.socket(url);
        } catch (URISyntaxException e) {
            logger.log(TAG, e);
        }
        // A malformed URL leaves socket null, so the client stays inert until a later connect
        // succeeds.
        if (socket == null) {
            return;
        }
        socket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logger.log(TAG, "socket onConnect");
            }
        })
                .on("disconnect", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        logger.log(TAG, "socket onDisConnect");
                    }
                });
    }

    /**
     * 添加断连接监听
     *
     * @param disconnectListener 断连回调
     */
    public synchronized void addDisconnectListener(Emitter.Listener disconnectListener) {
        if (socket == null) {
            return;
        }
        socket.on("disconnect", disconnectListener);
        logger.log(TAG, "socket 注册断连监听");
    }

    /**
     * 添加连接监听
     *
     * @param connectListener 连接
     */
    public synchronized void addConnectListener(Emitter.Listener connectListener) {
        if (socket == null) {
            return;
        }
        socket.on("connect", connectListener);
        logger.log(TAG, "socket 注册连接监听");
    }

    /**
     * 消息来回调，及其监听
     *
     * @param messageListener
     */
    public synchronized void addMessageListener(final MessageListener messageListener) {
        if (socket == null) {
            return;
        }
        // The listener gets the codec and logger here, so registering it any other way leaves them
        // unset; a later setCodec does not reach a listener already registered.
        messageListener.setCodec(codec);
        messageListener.setLogger(logger);
        socket.on("message", messageListener);
        logger.log(TAG, "socket 注册message监听");
    }

    public synchronized void open() {
        if (socket == null) {
            return;
        }
        // Starts the connection of the socket created by connect; creating and connecting are
        // separate steps.
        socket.connect();
        logger.log(TAG, "socket 连接");
    }

    public synchronized void disconnect() {
        if (socket == null) {
            return;
        }
        socket.disconnect();
        logger.log(TAG, "socket 断开连接");
    }

    public synchronized void removeMessageListener() {
        if (socket == null) {
            return;
        }
        // off with only the event name removes every listener for that event. In the same way,
        // removeConnectListener and removeDisconnectListener also drop the logging listeners added
        // in connect.
        socket.off("message");
        logger.log(TAG, "socket 移除消息回调");
    }

    public synchronized void destroy() {
        if (socket == null) {
            return;
        }
        socket.close();
        // Clearing the field makes every other method a no-op until connect is called again.
        socket = null;
        logger.log(TAG, "socket 断开并关闭连接");
    }

    public synchronized void send(Message message) {
        if (socket == null) {
            return;
        }
        socket.emit("message", codec.encode(message));
    }

    public void setCodec(MessageCodec codec) {
        this.codec = codec;
    }

    public void setLogger(Logger2 logger) {
        this.logger = logger;
    }

    public synchronized boolean isConnected() {
        boolean isConnected = false;
        if (socket != null) {
            isConnected = socket.connected();
        }
        logger.log(TAG, "socket connected:" + isConnected);
        return isConnected;
    }

    public synchronized void removeDisconnectListener() {
        if (socket == null) {
            return;
        }
        socket.off("disconnect");
        logger.log(TAG, "socket 反注册断连监听");
    }

    public synchronized void removeConnectListener() {
        if (socket == null) {
            return;
        }
        socket.off("connect");
        logger.log(TAG, "socket 反注册连接监听");
    }

    /**
     * 日志接口
     */
    public interface Logger2 {
        /**
         * tag 与Description
         *
         * @param tag         tag
         * @param description text Description
         */
        void log(String tag, String description);

        /**
         * 错误 Throwable
         *
         * @param tag
         * @param e
         */
        void log(String tag, Throwable e);
    }

    /**
     * 消息监听抽象类
     */
    public abstract static class MessageListener implements Emitter.Listener {

        private MessageCodec codec;
        private Logger2 logger;

        /**
         * Package-private, so only SocketIOClient sets the codec and logger, during
         * addMessageListener.
         */
        void setCodec(MessageCodec codec) {
            this.codec = codec;
        }

        void setLogger(Logger2 logger) {
            this.logger = logger;
        }

        @Override
        public void call(Object... args) {
            if (args == null || args.length < 1) {
                return;
            }
            // Only the first argument is used, and its toString() is taken as the encoded message
            // text.
            Object arg = args[0];
            try {
                logger.log(TAG, "message" + arg.toString());
                Message message = codec.decode(arg.toString(), Message.class);
                onMessage(message);
            } catch (Exception e) {
                // A decode failure or an exception thrown by onMessage is logged here and does not
                // reach the socket library.
                logger.log(TAG, e);
            }
        }

        /**
         * 感兴趣的通道来的消息回调
         */
        public abstract void onMessage(Message message);
    }

    /**
     * 默认空实现
     */
    private static class NoOpLogger implements Logger2 {

        /**
         * Default logger that drops every entry.
         */
        @Override
        public void log(String tag, String Description) {

        }

        @Override
        public void log(String tag, Throwable e) {

        }
    }

}
