package com.sankuai.erp.core.parser.instruction;

/**
 * KS-7645III打印机的 ESC/POS 指令集，与通用指令集相同
 */
public class Ks7645InstructionSet extends CommonEscInstrutionSet {
}
