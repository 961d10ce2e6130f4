/*
 * Default ESC/POS set, which adds an enum of the four DLE EOT n real-time status queries.
 */
package com.sankuai.erp.core.parser.instruction;

/**
 * 通用 ESC/POS 指令集，注册表未指定指令集时的默认值
 */
public class CommonEscInstrutionSet extends EscInstructionSet {

    /**
     * DLE EOT n 实时状态查询，打印机各回一个状态字节
     */
    public enum DetectorInstructions {
        /**
         * 打印机状态
         */
        PRINTER_STATUS(1),
        /**
         * 脱机原因
         */
        PRINTER_OFFLINE(2),
        /**
         * 错误原因
         */
        PRINTER_FAULT(3),
        /**
         * 纸传感器状态
         */
        PRINTER_PAPER(4);

        public final byte[] data;

        DetectorInstructions(int n) {
            // Each constant builds DLE EOT n from its number, so PRINTER_PAPER gives the bytes
            // 0x10 0x04 4.
            this.data = new byte[]{0x10, 0x04, (byte) n};
        }
    }
}
