/*
 * Keeps a serial customer display connected using one executor that runs connect, reconnect and
 * display tasks. start creates the executor when needed and queues a ConnectTask. display queues a
 * DisplayTask while isConnected holds. Otherwise it starts a single ReconnectTask and keeps only
 * the latest request in pendingTask, which the connect or reconnect task queues once a DataSender
 * is obtained. A failed attempt sleeps on the executor thread and queues another reconnect,
 * repeating until one succeeds.
 */
package com.sankuai.erp.device.serial.customerShow.connection;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.customerShow.DisplayDataTypeEnum;
import com.sankuai.peripheral.util.LimiterUtils;
import com.sankuai.peripheral.util.Task;
import com.sankuai.peripheral.util.ThreadUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * <p>
 * 维护客显连接，该连接由{@link ExecutorService} 维护。
 * <p>
 * 如果此类客显不自行维护重连机制，可以继承此类，该类将保持串口常连接。
 * <p>
 * 具体是：
 * <ul>
 * <li>在客显{@link #start() 开始}后，串口将会自动连接，且连接失败时会自动重连。</li>
 * <li>客显{@link #display 显示方法}是非阻塞的，用户可以放心使用。</li>
 * <li>一旦调用{@link #release 释放}，重连将被立刻终止。</li>
 * </ul>
 */
abstract class AbstractCustomerShow implements CustomerShow {
    /**
     * The wait between attempts, spent sleeping on an executor thread.
     */
    private static final long RETRY_DELAY_MS = 500;
    protected final CustomerShowTypeEnum customerShowType;
    /**
     * Gates the reconnect-failure warnings and is reset after each successful reconnect.
     */
    private final LimiterUtils.LogLimiter logLimiter = LimiterUtils.newLogLimiter(20);
    /**
     * Set to true before any connect is queued, so that concurrent display calls do not queue
     * extra ReconnectTasks. Cleared only after a connect succeeds. Volatile because it is written
     * on the executor and read on callers' threads.
     */
    private volatile boolean reconnecting = false;
    /**
     * Holds only the most recent request made while disconnected. Earlier ones are overwritten and
     * never shown.
     */
    private volatile DisplayTask pendingTask;
    /**
     * Set by ConnectTask and ReconnectTask. It is null until the first success, and DisplayTask
     * skips while it is null.
     */
    private DataSender connection;
    /**
     * Protected so that subclasses such as SBA7CustomerShow can queue their own writes on it.
     */
    protected ExecutorService executor;

    AbstractCustomerShow(CustomerShowTypeEnum customerShowType) {
        this.customerShowType = customerShowType;
    }

    @Override
    public final void start() {
        if (ThreadUtils.isUnavailable(executor)) {
            // 客显只保持有限量的任务
            executor = ThreadUtils.newExecutor(customerShowType.getContent(), 20, new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        // 需要立即连接
        reconnecting = true;
        // After release, isUnavailable makes start build a fresh executor, so a released show can
        // be started again.
        executor.execute(new ConnectTask());
    }

    @Override
    public final void display(DisplayDataTypeEnum displayDataType, String data) {
        DisplayTask task = new DisplayTask(displayDataType, data);
        // isConnected is defined by each subclass. SBA7CustomerShow always returns true, so its
        // displays are always queued directly.
        if (isConnected()) {
            // 如果未关闭串口，显示数据
            if (ThreadUtils.isAvailable(executor)) {
                executor.execute(task);
            }
        } else {
            // 如果没有在重连，则开始重连
            if (!reconnecting) {
                // Only the first caller that finds the connection down starts a reconnect. Later
                // callers just replace pendingTask.
                reconnecting = true;
                if (ThreadUtils.isAvailable(executor)) {
                    executor.execute(new ReconnectTask());
                }
            }
            // 记录下最后一个客显显示任务，等待连接建立
            pendingTask = task;
        }
    }

    @Override
    public final void release() {
        // 先关闭串口，再关闭线程
        disconnect();
        ThreadUtils.shutdown(executor);
    }

    /**
     * 子类可以根据需要利用默认的重连机制
     */
    protected DataSender reconnect() throws IOException {
        // The default reconnect closes any stale port before opening a new one.
        disconnect();
        return connect();
    }

    /**
     * 创建串口，并返回链接对象。
     */
    protected abstract DataSender connect() throws IOException;

    /**
     * 判断在系统层面此串口是否存活
     */
    protected abstract boolean isConnected();

    /**
     * 子类可以根据需要将此连接的串口关闭
     */
    protected abstract void disconnect();

    @Override
    public String toString() {
        // Produces, for example, "通用客显设备-CommonCustomerShow@1b6d3586" from the type's content plus
        // Object's class-and-hash string.
        return customerShowType.getContent() + "-" + super.toString();
    }

    private final class DisplayTask extends Task {
        private final DisplayDataTypeEnum type;
        private final String content;

        public DisplayTask(DisplayDataTypeEnum type, String content) {
            this.type = type;
            this.content = content;
        }

        @Override
        protected void doRun() {
            if (connection != null) {
                connection.display(type, content);
            }
        }
    }

    private final class ConnectTask extends Task {

        @Override
        protected void doRun() {
            try {
                // connect may return null without throwing (CommonCustomerShow does this when no
                // port is found). That still counts as success here and leaves the connection
                // null.
                connection = connect();
                reconnecting = false;
                DEVLog.i(customerShowType.getContent(), "Connection success.");
                // pendingTask is cleared once queued, so the same request is not queued again after a
                // later successful (re)connect.
                if (pendingTask != null) {
                    executor.execute(pendingTask);
                    pendingTask = null;
                }
            } catch (IOException e) {
                // The first failure hands off to ReconnectTask, which calls disconnect before each
                // further attempt.
                ThreadUtils.sleep(RETRY_DELAY_MS);
                executor.execute(new ReconnectTask());
            }
        }
    }

    private final class ReconnectTask extends Task {

        @Override
        protected void doRun() {
            try {
                connection = reconnect();
                reconnecting = false;
                if (pendingTask != null) {
                    executor.execute(pendingTask);
                    pendingTask = null;
                }
                DEVLog.i(customerShowType.getContent(), "Reconnection success.");
                logLimiter.reset();
            } catch (IOException e) {
                if (logLimiter.shouldLog()) {
                    DEVLog.w(customerShowType.getContent(), "Reconnection exception.", e);
                }
                ThreadUtils.sleep(RETRY_DELAY_MS);
                // Queues this same instance again, so retries continue every RETRY_DELAY_MS until
                // a connect succeeds.
                executor.execute(this);
            }
        }
    }
}
