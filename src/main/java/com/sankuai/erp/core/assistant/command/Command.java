/*
 * Wraps the bytes a command sends; the array is kept as passed, not copied.
 */
package com.sankuai.erp.core.assistant.command;

/**
 * 发给打印机的控制命令，携带要写给打印机的指令数据
 */
public class Command {

    private final byte[] data;

    public Command(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
