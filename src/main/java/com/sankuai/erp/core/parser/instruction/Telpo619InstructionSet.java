package com.sankuai.erp.core.parser.instruction;

/**
 * 天波 619打印机的 ESC/POS 指令集，与通用指令集相同
 */
public class Telpo619InstructionSet extends CommonEscInstrutionSet {
}
