/*
 * Executes control tasks by writing their bytes through a NetworkDriver, and reports completion
 * once the write returns without error.
 */
package com.sankuai.erp.core.assistant.control;

import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.assistant.command.Command;
import com.sankuai.erp.core.assistant.command.CommandResult;
import com.sankuai.erp.core.bean.DriverControlType;
import com.sankuai.erp.core.driver.networkV2.NetworkDriver;

import java.io.IOException;

/**
 * 控制插件：把控制任务的指令写给打印机，写成功即完成
 */
public class DriverControlPlugin {

    public boolean canHandle(Command command) {
        // Accepts only ControlTask instances, so a plain Command passes on to the next plugin in
        // DriverAssistant.
        return command instanceof ControlTask;
    }

    /**
     * Does not recheck the command type; callers reach this through canHandle first.
     */
    public CommandResult execute(Command command, NetworkDriver driver) throws PrinterException {
        try {
            driver.write(command.getData());
            return new CommandResult(true);
        } catch (IOException e) {
            // Any write failure, including TransmitterException as an IOException subclass,
            // becomes a PrinterException with TRANSMIT_ERROR and keeps the original as cause.
            throw new PrinterException(PrinterException.ErrorCode.TRANSMIT_ERROR, e);
        }
    }

    /**
     * 控制任务，按类型区分
     */
    public static class ControlTask extends Command {

        private final DriverControlType type;

        public ControlTask(DriverControlType type, byte[] data) {
            super(data);
            this.type = type;
        }

        public DriverControlType getAssistantPluginTag() {
            return type;
        }
    }
}
