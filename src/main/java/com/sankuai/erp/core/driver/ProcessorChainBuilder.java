/*
 * Builds linked chains of receipt processors and returns the head, a ControlProcessor, which a job
 * is then run through. One overload picks an ESC-only or a TSPL-only chain from the instruction
 * set's runtime type. The other two build a mixed chain holding both ESC and TSPL processors, with
 * the head's instruction set chosen by print type. Each call creates its own renderers and parser,
 * and every processor in a chain shares that one ReceiptParser, so separate chains share none of
 * them.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.JobType;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.parser.ReceiptRenderer;
import com.sankuai.erp.core.parser.ReceiptRendererFactory;
import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.parser.instruction.InstructionSet;
import com.sankuai.erp.core.parser.instruction.TsplInstructionSet;
import com.sankuai.erp.core.parser.parser.ReceiptParser;
import com.sankuai.erp.core.parser.processor.ControlProcessor;
import com.sankuai.erp.core.parser.processor.EscAfterBodyProcessor;
import com.sankuai.erp.core.parser.processor.EscBitmapProcessor;
import com.sankuai.erp.core.parser.processor.EscChargeProcessor;
import com.sankuai.erp.core.parser.processor.EscHeadstockProcessor;
import com.sankuai.erp.core.parser.processor.ReceiptProcessor;
import com.sankuai.erp.core.parser.processor.TsplBitmapProcessor;
import com.sankuai.erp.core.parser.processor.TsplChargeProcessor;
import com.sankuai.erp.core.parser.processor.TsplHeadstockProcessor;
import com.sankuai.erp.core.utils.CommonUtils;

/**
 * 内容处理的具体实现（逻辑运算层）
 * 将需要处理的内容按照责任链模版的方式，构建处理单元
 */
public class ProcessorChainBuilder {
    public static ReceiptProcessor<ReceiptSender.Callback> build(InstructionSet instructionSet) {
        // Stays null for an instruction set that is neither ESC nor TSPL, and that null is
        // returned.
        ReceiptProcessor<ReceiptSender.Callback> builtReceiptProcessor = null;
        if (instructionSet instanceof EscInstructionSet) {
            builtReceiptProcessor = buildEsc((EscInstructionSet) instructionSet);
        } else if (instructionSet instanceof TsplInstructionSet) {
            builtReceiptProcessor = buildTspl((TsplInstructionSet) instructionSet);
        }
        return builtReceiptProcessor;
    }

    public static ReceiptProcessor<ReceiptSender.Callback> build(DriverInstructionSet instructionSet) {
        return build(instructionSet, null);
    }

    /**
     * printType may be null, which is what the two-argument overload passes.
     */
    public static ReceiptProcessor<ReceiptSender.Callback> build(DriverInstructionSet instructionSet, PrintType printType) {
        // Both sets are taken from the wrapper, because the mixed chain builds processors for both
        // languages whatever the print type.
        EscInstructionSet escInstructionSet = instructionSet.getEscInstructionSet();
        TsplInstructionSet tsplInstructionSet = instructionSet.getTsplInstructionSet();

        // Bitmap processors get renderers that turn the bitmap into instructions and the others
        // get instruction renderers; ESC and TSPL each get their own pair.
        ReceiptRenderer escBitmapChannel = ReceiptRendererFactory.create(JobType.ESC_XML, ReceiptRenderType.BITMAP_TO_INSTRUCTION);

        ReceiptRenderer tsplBitmapChannel = ReceiptRendererFactory.create(JobType.TSPL_XML, ReceiptRenderType.BITMAP_TO_INSTRUCTION);
        ReceiptRenderer tsplInstructionChannel = ReceiptRendererFactory.create(JobType.TSPL_XML, ReceiptRenderType.INSTRUCTION);

        ReceiptRenderer escInstructionChannel = ReceiptRendererFactory.create(JobType.ESC_XML, ReceiptRenderType.INSTRUCTION);

        ReceiptParser rp = new ReceiptParser<>();

        // 初始化发送内容转换套件
        ControlProcessor controller;
        // TSPL 热敏打印时使用 TSPL 指令集的控制器，否则使用 ESC 指令集的控制器
        if (CommonUtils.isEqual(printType, PrintType.TSPL_THERMAL)) {
            controller = new ControlProcessor(tsplInstructionSet);
        } else {
            controller = new ControlProcessor(escInstructionSet);
        }

        TsplHeadstockProcessor tsplHeadstockProcessor = new TsplHeadstockProcessor(tsplInstructionSet, tsplInstructionChannel, rp);
        EscHeadstockProcessor escHeadstockProcessor = new EscHeadstockProcessor(escInstructionSet, escInstructionChannel, rp);

        EscAfterBodyProcessor escAfterBodyProcessor = new EscAfterBodyProcessor(escInstructionSet, escInstructionChannel, rp);

        TsplChargeProcessor tsplChargeProcessor = new TsplChargeProcessor(tsplInstructionSet, tsplInstructionChannel, rp);

        TsplBitmapProcessor tsplBitmapProcessor = new TsplBitmapProcessor(tsplInstructionSet, tsplBitmapChannel, rp);

        EscChargeProcessor escChargeProcessor = new EscChargeProcessor(escInstructionSet, escInstructionChannel, rp);
        EscBitmapProcessor escBitmapProcessor = new EscBitmapProcessor(escInstructionSet, escBitmapChannel, rp);

        // The mixed chain runs in this order: control, ESC charge, ESC bitmap, TSPL charge, TSPL
        // bitmap, ESC headstock, ESC after-body, TSPL headstock, and no next is set after the
        // last. Reordering changes which processor a job reaches first.
        controller.setNext(escChargeProcessor);
        escChargeProcessor.setNext(escBitmapProcessor);
        escBitmapProcessor.setNext(tsplChargeProcessor);
        tsplChargeProcessor.setNext(tsplBitmapProcessor);
        tsplBitmapProcessor.setNext(escHeadstockProcessor);
        escHeadstockProcessor.setNext(escAfterBodyProcessor);
        escAfterBodyProcessor.setNext(tsplHeadstockProcessor);
        return controller;
    }

    /**
     * Builds the ESC-only chain from fresh ESC renderers and a parser of its own; its raw return
     * type is assigned to the generic result in build.
     */
    private static ReceiptProcessor buildEsc(final EscInstructionSet instructionSet) {
        ReceiptRenderer escBitmapChannel = ReceiptRendererFactory.create(JobType.ESC_XML, ReceiptRenderType.BITMAP_TO_INSTRUCTION);
        ReceiptRenderer escInstructionChannel = ReceiptRendererFactory.create(JobType.ESC_XML, ReceiptRenderType.INSTRUCTION);
        ReceiptParser gIns = new ReceiptParser<>();
        // 初始化发送内容转换套件
        ControlProcessor controller;
        controller = new ControlProcessor(instructionSet);
        EscHeadstockProcessor escHeadstockProcessor = new EscHeadstockProcessor(instructionSet, escInstructionChannel, gIns);
        EscAfterBodyProcessor escAfterBodyProcessor = new EscAfterBodyProcessor(instructionSet, escInstructionChannel, gIns);

        EscChargeProcessor escChargeProcessor = new EscChargeProcessor(instructionSet, escInstructionChannel, gIns);
        EscBitmapProcessor escBitmapProcessor = new EscBitmapProcessor(instructionSet, escBitmapChannel, gIns);

        // Uses the same order as the ESC part of the mixed chain: charge, bitmap, headstock, and
        // after-body last.
        controller.setNext(escChargeProcessor);
        escChargeProcessor.setNext(escBitmapProcessor);
        escBitmapProcessor.setNext(escHeadstockProcessor);
        escHeadstockProcessor.setNext(escAfterBodyProcessor);
        return controller;
    }

    /**
     * Builds the TSPL-only chain in the same way, from TSPL renderers.
     */
    private static ReceiptProcessor buildTspl(final TsplInstructionSet tsplInstructionSet) {
        ReceiptRenderer tsplBitmapChannel = ReceiptRendererFactory.create(JobType.TSPL_XML, ReceiptRenderType.BITMAP_TO_INSTRUCTION);
        ReceiptRenderer tsplInstructionChannel = ReceiptRendererFactory.create(JobType.TSPL_XML, ReceiptRenderType.INSTRUCTION);
        ReceiptParser rs = new ReceiptParser<>();
        ControlProcessor controller;
        controller = new ControlProcessor(tsplInstructionSet);

        TsplHeadstockProcessor tsplHeadstockProcessor = new TsplHeadstockProcessor(tsplInstructionSet, tsplInstructionChannel, rs);
        TsplChargeProcessor tsplChargeProcessor = new TsplChargeProcessor(tsplInstructionSet, tsplInstructionChannel, rs);
        TsplBitmapProcessor tsplBitmapProcessor = new TsplBitmapProcessor(tsplInstructionSet, tsplBitmapChannel, rs);

        // Unlike the ESC chains, this chain puts headstock right after the controller, before
        // charge and bitmap, and it has no after-body step.
        controller.setNext(tsplHeadstockProcessor);
        tsplHeadstockProcessor.setNext(tsplChargeProcessor);
        tsplChargeProcessor.setNext(tsplBitmapProcessor);

        return controller;
    }
}
