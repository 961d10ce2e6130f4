package com.sankuai.erp.core.parser.instruction;

/**
 * MT80 网口打印机的 ESC/POS 指令集，与通用指令集相同
 */
public class Mt80LanInstructionSet extends CommonEscInstrutionSet {
}
