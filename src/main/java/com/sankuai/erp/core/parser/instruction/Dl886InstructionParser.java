package com.sankuai.erp.core.parser.instruction;

/**
 * 得力 886 系列的指令解析器
 */
public class Dl886InstructionParser extends DefaultInstructionParser {
}
