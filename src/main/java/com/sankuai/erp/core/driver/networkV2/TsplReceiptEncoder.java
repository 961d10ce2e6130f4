/*
 * Encodes each job as one TSPL label. It sets a fixed 40 x 30 mm label with a 2 mm gap and clears
 * the buffer. It then writes each template line as a TEXT command, stepping down the label, and
 * prints one copy. Status replies are decoded bit by bit.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.utils.ByteArrayUtils;

/**
 * TSPL 标签：每个任务一张标签，文字逐行排在标签上
 */
public class TsplReceiptEncoder extends ReceiptEncoder {

    private static final int LINE_HEIGHT_DOTS = 30;

    @Override
    public byte[] encode(PrintJob job) {
        StringBuilder builder = new StringBuilder();
        builder.append("SIZE 40 mm,30 mm\r\n").append("GAP 2 mm,0 mm\r\n").append("CLS\r\n");
        // Text starts 10 dots from the top and each line moves 30 dots down. Three lines land at y
        // = 10, 40 and 70.
        int y = 10;
        for (String line : lines(job.getTemplate())) {
            // The text sits inside a double-quoted TSPL string, so any double quote in it is
            // turned into a single quote.
            builder.append("TEXT 10,").append(y).append(",\"TSS24.BF2\",0,1,1,\"")
                    .append(line.replace("\"", "'")).append("\"\r\n");
            y += LINE_HEIGHT_DOTS;
        }
        builder.append("PRINT 1,1\r\n");
        return builder.toString().getBytes(CHARSET);
    }

    /**
     * ESC ! ? 查询标签机状态
     */
    @Override
    public byte[] statusCommand() {
        return new byte[]{0x1B, '!', '?'};
    }

    /**
     * 第 0 位开盖，第 1、2 位卡纸或缺纸，其余位为其他错误
     */
    @Override
    public DriverStatus parseStatus(byte status) {
        // Bits are tested in order, so open cover wins: 0x03 gives OPEN_BOX, 0x04 gives
        // MISS_PAPER, and 0x08 gives RECOVERABLE_ERROR.
        if (status == 0) {
            return DriverStatus.OK;
        }
        if (ByteArrayUtils.isBitSet(status, 0)) {
            return DriverStatus.OPEN_BOX;
        }
        if (ByteArrayUtils.isBitSet(status, 1) || ByteArrayUtils.isBitSet(status, 2)) {
            return DriverStatus.MISS_PAPER;
        }
        return DriverStatus.RECOVERABLE_ERROR;
    }
}
