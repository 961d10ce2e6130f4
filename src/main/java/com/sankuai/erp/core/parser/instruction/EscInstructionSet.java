/*
 * Builds raw ESC/POS byte commands for init, the real-time status query and font style. Several
 * methods are aliases that return the same bytes under another name. The text and bitmap mode
 * selectors return empty arrays.
 */
package com.sankuai.erp.core.parser.instruction;

/**
 * ESC/POS 指令集
 */
public class EscInstructionSet extends InstructionSet {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte DLE = 0x10;
    private static final byte EOT = 0x04;

    /**
     * ESC @ 初始化打印机
     */
    public byte[] getInitCommand() {
        return new byte[]{ESC, '@'};
    }

    /**
     * Alias of getInitCommand, giving the same two bytes.
     */
    public byte[] buildInitCommand() {
        return getInitCommand();
    }

    /**
     * DLE EOT 1 实时查询打印机状态，返回一个状态字节
     */
    public byte[] buildStatusQueryCommand() {
        // Same bytes as CommonEscInstrutionSet.DetectorInstructions.PRINTER_STATUS.
        return new byte[]{DLE, EOT, 1};
    }

    /**
     * 打印结果反馈查询，与状态查询相同
     */
    public byte[] getFeedbackCommand() {
        return buildStatusQueryCommand();
    }

    /**
     * ESC E n 加粗，GS ! n 倍宽倍高
     */
    public byte[] fontCommand(boolean bold, boolean doubleWidth, boolean doubleHeight) {
        // Width sets the high nibble and height sets the low one. Bold plus double width gives 1B
        // 45 01 1D 21 10, and double in both directions gives size 0x11.
        int size = (doubleWidth ? 0x10 : 0) | (doubleHeight ? 0x01 : 0);
        return new byte[]{ESC, 'E', (byte) (bold ? 1 : 0), GS, '!', (byte) size};
    }

    public byte[] buildFontClear(boolean bold, boolean doubleWidth, boolean doubleHeight) {
        // The flags pass straight through, so calling with all false gives 1B 45 00 1D 21 00,
        // which resets to normal text.
        return fontCommand(bold, doubleWidth, doubleHeight);
    }

    /**
     * 通用 ESC/POS 打印机不区分文本与图片模式，没有切换指令
     */
    public byte[] selectTextMode() {
        // An empty array lets callers append the result without a null check.
        return new byte[0];
    }

    public byte[] selectBitmapMode(int mode) {
        return new byte[0];
    }
}
