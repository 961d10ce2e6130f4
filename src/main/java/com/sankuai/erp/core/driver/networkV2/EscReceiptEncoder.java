/*
 * Builds one ESC/POS byte stream per job in a fixed order: the instruction set's init bytes, each
 * template line plus LF, the feed and cut, then the drawer pulse. The status query bytes also come
 * from the instruction set, so status checks match the brand.
 */
package com.sankuai.erp.core.driver.networkV2;

import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.utils.ByteArrayUtils;

import java.io.ByteArrayOutputStream;

/**
 * ESC/POS 小票：初始化、逐行文字、走纸切纸；开钱箱任务加钱箱脉冲
 */
public class EscReceiptEncoder extends ReceiptEncoder {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    private final EscInstructionSet instructionSet;

    public EscReceiptEncoder(EscInstructionSet instructionSet) {
        this.instructionSet = instructionSet;
    }

    @Override
    public byte[] encode(PrintJob job) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] init = instructionSet.getInitCommand();
        out.write(init, 0, init.length);
        boolean hasText = false;
        for (String line : lines(job.getTemplate())) {
            byte[] bytes = line.getBytes(CHARSET);
            out.write(bytes, 0, bytes.length);
            out.write(LF);
            hasText = true;
        }
        // The cut is written only if the template produced at least one line; an empty template
        // with openBox gives just the init bytes and the pulse.
        if (hasText) {
            // ESC d n 走纸 n 行（任务没有设定时三行），GS V 66 0 半切
            byte[] cut = {ESC, 'd', (byte) (job.getFeedLine() > 0 ? job.getFeedLine() : 3), GS, 'V', 66, 0};
            out.write(cut, 0, cut.length);
        }
        if (job.isOpenBox()) {
            // ESC p 0 t1 t2 钱箱脉冲
            byte[] drawer = {ESC, 'p', 0, 25, (byte) 250};
            out.write(drawer, 0, drawer.length);
        }
        return out.toByteArray();
    }

    @Override
    public byte[] statusCommand() {
        return instructionSet.buildStatusQueryCommand();
    }

    /**
     * DLE EOT 1 的应答：第 3 位为 1 表示脱机
     */
    @Override
    public DriverStatus parseStatus(byte status) {
        return ByteArrayUtils.isBitSet(status, 3) ? DriverStatus.OFFLINE : DriverStatus.OK;
    }
}
