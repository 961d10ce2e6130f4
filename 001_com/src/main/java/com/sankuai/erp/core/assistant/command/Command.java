package com.sankuai.erp.core.assistant.command;

/**
 * 发给打印机的控制命令
 */
public class Command {
}
