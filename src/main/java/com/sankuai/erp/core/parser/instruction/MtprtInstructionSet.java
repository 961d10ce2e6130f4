package com.sankuai.erp.core.parser.instruction;

/**
 * 自有品牌 MTPRT打印机的 ESC/POS 指令集，与通用指令集相同
 */
public class MtprtInstructionSet extends CommonEscInstrutionSet {
}
