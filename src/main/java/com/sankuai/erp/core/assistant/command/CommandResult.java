/*
 * Carries only whether a command finished; DriverAssistant returns false when no plugin accepts
 * the command.
 */
package com.sankuai.erp.core.assistant.command;

/**
 * 控制命令的执行结果，未完成的命令由调用方择机重试
 */
public class CommandResult {

    private final boolean completed;

    public CommandResult(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }
}
