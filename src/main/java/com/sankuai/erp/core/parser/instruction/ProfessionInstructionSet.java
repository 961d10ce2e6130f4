package com.sankuai.erp.core.parser.instruction;

/**
 * 专业厨房打印机打印机的 ESC/POS 指令集，与通用指令集相同
 */
public class ProfessionInstructionSet extends CommonEscInstrutionSet {
}
