/*
 * Wraps one socket.io Socket behind synchronized methods. initSocket creates the socket from a URL
 * and attaches logging listeners, the add and remove methods manage listeners for the connect,
 * disconnect and message events, and connect, disconnect, sendMessage and close drive the
 * connection. A pluggable MessageConverter turns messages to and from text, and logging goes
 * through a SocketLogger that defaults to a no-op. initSocket must run first and listeners belong
 * before connect, since other methods silently do nothing while no socket exists.
 */
package com.sankuai.erp.platform.component.socketio;

import com.sankuai.erp.kit.socketio.Message;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

/**
 * socket client
 */
public class SocketIOClient {
    private static final String TAG = "SocketIOClient";
    private static final SocketIOClient.SocketLogger NO_OP_LOGGER = new SocketIOClient.NoOpLogger();
    private MessageConverter converter;
    private SocketIOClient.SocketLogger logger;
    /**
     * Null before initSocket, after close, and after a URL that fails to parse. Every public
     * method checks it and returns without effect while it is null.
     */
    private Socket socket;

    public SocketIOClient() {
        this.converter = new DefaultMessageConverter();
        this.logger = NO_OP_LOGGER;
    }

    public void setConverter(MessageConverter converter) {
        this.converter = converter;
    }

    public void setLogger(SocketIOClient.SocketLogger logger) {
        this.logger = logger;
    }

    public synchronized void initSocket(String serviceUrl) {
        // Any previous socket is disconnected, closed and dropped first, so listeners registered
        // on it are not carried over and must be added again after this call.
        close();
        try {
            this.socket = IO.socket(serviceUrl);
        } catch (URISyntaxException e) {
            this.logger.logError(TAG, e);
        }

        if (this.socket == null) {
            return;
        }

        // These logging listeners stay attached alongside listeners added later, until
        // removeConnectListener or removeDisconnectListener clears the whole event.
        this.socket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logger.log(TAG, "socket onConnect");
            }
        }).on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logger.log(TAG, "socket onDisConnect");
            }
        });
    }

    public synchronized void addDisconnectListener(Emitter.Listener listener) {
        if(this.socket == null) {
            return;
        }

        this.socket.on("disconnect", listener);
        this.logger.log(TAG, "socket 注册断连监听");
    }

    public synchronized void addConnectListener(Emitter.Listener listener) {
        if(this.socket == null) {
            return;
        }

        this.socket.on("connect", listener);
        this.logger.log(TAG, "socket 注册连接监听");
    }

    public synchronized void addMessageListener(SocketIOClient.MessageCallback callback) {
        if(this.socket == null) {
            return;
        }

        // The callback receives the converter and logger current at registration, so a later
        // setConverter or setLogger does not reach callbacks already registered.
        callback.setConverter(this.converter);
        callback.setLogger(this.logger);
        this.socket.on("message", callback);
        this.logger.log(TAG, "socket 注册message监听");
    }

    public synchronized void connect() {
        if(this.socket == null) {
            return;
        }

        this.socket.connect();
        this.logger.log(TAG, "socket 连接");
    }

    public synchronized void disconnect() {
        if(this.socket == null) {
            return;
        }

        this.socket.disconnect();
        this.logger.log(TAG, "socket 断开连接");
    }

    public synchronized void removeMessageListener() {
        if(this.socket == null) {
            return;
        }

        // off with only an event name removes every message listener, not just one callback.
        this.socket.off("message");
        this.logger.log(TAG, "socket 移除消息回调");
    }

    public synchronized void close() {
        if(this.socket == null) {
            return;
        }

        // Disconnects before closing and then nulls the field, so later calls do nothing until
        // initSocket runs again.
        this.socket.disconnect();
        this.socket.close();
        this.socket = null;
        this.logger.log(TAG, "socket 断开并关闭连接");
    }

    public synchronized void sendMessage(Message message) {
        if(this.socket == null) {
            return;
        }

        // The outgoing Message is converted by the same converter that parses incoming messages
        // and is emitted as the single argument of a message event.
        this.socket.emit("message", new Object[]{this.converter.convert(message)});
    }

    public synchronized boolean isConnected() {
        boolean connected = false;
        if(this.socket != null){
            connected = this.socket.connected();
        }
        this.logger.log(TAG, "socket connected:" + connected);
        return connected;
    }

    public synchronized void removeDisconnectListener() {
        if(this.socket == null) {
            return;
        }

        this.socket.off("disconnect");
        this.logger.log(TAG, "socket 反注册断连监听");
    }

    public synchronized void removeConnectListener() {
        if(this.socket == null) {
            return;
        }

        this.socket.off("connect");
        this.logger.log(TAG, "socket 反注册连接监听");
    }

    private static class NoOpLogger implements SocketIOClient.SocketLogger {
        public NoOpLogger() {
        }

        @Override
        public void log(String tag, String message) {
        }

        @Override
        public void logError(String tag, Throwable throwable) {
        }
    }

    public interface SocketLogger {
        void log(String tag, String message);

        void logError(String tag, Throwable throwable);
    }

    public abstract static class MessageCallback implements Emitter.Listener {
        private MessageConverter converter;
        private SocketIOClient.SocketLogger logger;

        public MessageCallback() {
        }

        void setConverter(MessageConverter converter) {
            this.converter = converter;
        }

        void setLogger(SocketIOClient.SocketLogger logger) {
            this.logger = logger;
        }

        @Override
        public void call(Object... args) {
            // Only the first event argument is read: its toString() text is converted to a
            // Message. Any Exception from logging, conversion or onMessage, including one from a
            // null argument, is logged rather than thrown back into the socket library.
            if(args != null && args.length >= 1) {
                Object message = args[0];

                try {
                    this.logger.log(SocketIOClient.TAG, "message" + message.toString());
                    this.onMessage(this.converter.convert(message.toString(), Message.class));
                } catch (Exception e) {
                    this.logger.logError(SocketIOClient.TAG, e);
                }

            }
        }

        public abstract void onMessage(Message message);
    }
}
