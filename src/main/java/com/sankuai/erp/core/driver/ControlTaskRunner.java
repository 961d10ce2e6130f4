/*
 * Queues control tasks and runs them one at a time on a single scheduled thread, retrying each
 * until the assistant reports it completed. addTask and removeTask share the queue and the
 * volatile currentTask with runNextTask, which the executor calls with a fixed delay of the
 * connection's monitor interval. clearTasks stops the executor and empties the queue.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.NamedThreadFactory;
import com.sankuai.erp.core.PeriodicTask;
import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.assistant.DriverAssistant;
import com.sankuai.erp.core.assistant.control.DriverControlPlugin;
import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.driver.networkV2.NetworkDriver;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ControlTaskRunner<T extends NetworkDriver> implements TaskController {
    private final static Logger2 LOG = LoggerFactory2.getLogger("TaskController");
    private final LinkedBlockingQueue<DriverControlPlugin.ControlTask> taskQueue;
    private ScheduledThreadPoolExecutor executor;
    private final ConnectionParameter connectionParameter;
    /**
     * Holds the task being tried across ticks until execution reports completion, so an unfinished
     * task is retried before any queued one.
     */
    private volatile DriverControlPlugin.ControlTask currentTask;

    protected final DriverAssistant assistant;
    protected final T driver;

    public ControlTaskRunner(final DriverAssistant assistant, final ConnectionParameter connectionParameter, final T driver) {
        this.assistant = assistant;
        this.connectionParameter = connectionParameter;
        this.driver = driver;
        taskQueue = new LinkedBlockingQueue<>();
    }

    @Override
    public void start() {
        if (CommonUtils.isNotNull(executor)) {
            return;
        }
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("ControlExecutor"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // The monitor interval is the pause after each attempt, and take() inside runNextTask
        // blocks this thread while the queue is empty.
        executor.scheduleWithFixedDelay(new PeriodicTask() {
            @Override
            public void execute() {
                runNextTask();
            }
        }, 0, connectionParameter.getMonitorInterval(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void runNextTask() {
        try {
            if (null == currentTask) {
                // Blocks until a task is queued; an interrupt, such as one from shutdownNow in
                // clearTasks, leaves currentTask null, and the check below returns.
                currentTask = taskQueue.take();
            }
        } catch (final InterruptedException e) {
            LOG.error("take() interrupt exception");
        }

        if (null == currentTask) {
            return;
        }

        try {
            // Holds the driver's monitor while executing, so other code that synchronizes on the
            // same driver waits for this step.
            synchronized (driver) {
                // 执行当前任务，由执行结果决定是否可以移除
                if (assistant.execute(currentTask, driver).isCompleted()) {
                    currentTask = null;
                }
            }
        } catch (PrinterException e) {
            // A failed execution keeps currentTask, so the same task is tried again on the next
            // tick.
            LOG.error("execute -> e:", e);
        }
    }

    @Override
    public void addTask(DriverControlPlugin.ControlTask task) {
        if (null != task) {
            LOG.info("添加任务Task：{}", task.getAssistantPluginTag());
            taskQueue.offer(task);
        }
    }

    @Override
    public void removeTask(DriverControlPlugin.ControlTask task) {
        if (null != task) {
            taskQueue.remove(task);
        }
        // Also drops the in-progress task when its plugin tag matches, compared with ==; the
        // remove call above deletes at most one queued occurrence.
        if (null != task && null != currentTask && currentTask.getAssistantPluginTag() == task.getAssistantPluginTag()) {
            currentTask = null;
        }
    }

    @Override
    public void clearTasks() {
        if (null != executor) {
            executor.shutdownNow();
        }
        taskQueue.clear();
    }
}
