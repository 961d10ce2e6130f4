package com.sankuai.erp.core.assistant.command;

/**
 * 控制命令的执行结果
 */
public class CommandResult {
}
