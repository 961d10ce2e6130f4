/*
 * Routes each command to the first registered plugin that accepts it and returns that plugin's
 * result.
 */
package com.sankuai.erp.core.assistant;

import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.assistant.command.Command;
import com.sankuai.erp.core.assistant.command.CommandResult;
import com.sankuai.erp.core.assistant.control.DriverControlPlugin;
import com.sankuai.erp.core.driver.networkV2.NetworkDriver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 驱动助手：把命令交给能处理它的插件执行；没有插件处理时返回未完成
 */
public class DriverAssistant {

    /**
     * The copy-on-write list lets addPlugin run while execute is iterating, without a
     * ConcurrentModificationException.
     */
    private final List<DriverControlPlugin> plugins = new CopyOnWriteArrayList<>();

    public void addPlugin(DriverControlPlugin plugin) {
        plugins.add(plugin);
    }

    public CommandResult execute(Command command, NetworkDriver driver) throws PrinterException {
        // Registration order decides which plugin wins when several accept the same command.
        for (DriverControlPlugin plugin : plugins) {
            if (plugin.canHandle(command)) {
                // Exceptions thrown by the plugin reach the caller unchanged.
                return plugin.execute(command, driver);
            }
        }
        return new CommandResult(false);
    }
}
