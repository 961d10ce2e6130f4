/*
 * Builds control tasks that pair a DriverControlType with the bytes to write.
 */
package com.sankuai.erp.core.assistant.control;

import com.sankuai.erp.core.bean.DriverControlType;

/**
 * 创建控制任务
 */
public class ControlTaskFactory {

    private static final byte ESC = 0x1B;

    /**
     * 退出图片模式：ESC @ 复位打印机，丢弃未完成的图片数据
     */
    public static DriverControlPlugin.ControlTask create(DriverControlType type) {
        switch (type) {
            // EXIT_BITMAP_MODE falls through to default, so every type gets the same two-byte ESC
            // @ sequence, tagged with the given type.
            case EXIT_BITMAP_MODE:
            default:
                return new DriverControlPlugin.ControlTask(type, new byte[]{ESC, '@'});
        }
    }
}
