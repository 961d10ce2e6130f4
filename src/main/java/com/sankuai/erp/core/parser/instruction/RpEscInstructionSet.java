package com.sankuai.erp.core.parser.instruction;

/**
 * 容大打印机的 ESC/POS 指令集，与通用指令集相同
 */
public class RpEscInstructionSet extends CommonEscInstrutionSet {
}
