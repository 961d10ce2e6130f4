package com.sankuai.erp.core.parser.instruction;

/**
 * TSPL 标签打印机指令集
 */
public class TsplInstructionSet extends InstructionSet {
}
