/*
 * Extends DriverController with a queue of control tasks; runNextTask moves the queue on, and the
 * default stop does nothing but clear the pending tasks.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.assistant.control.DriverControlPlugin;

/**
 * 控制任务队列：逐个执行控制任务，停止即清空队列
 */
public interface TaskController extends DriverController {

    void runNextTask();

    void addTask(DriverControlPlugin.ControlTask task);

    void removeTask(DriverControlPlugin.ControlTask task);

    void clearTasks();

    @Override
    default void stop() {
        clearTasks();
    }
}
