package com.sankuai.erp.core.parser.instruction;

/**
 * 默认的指令解析器（注册表 defaultParserClass 的默认值）
 */
public class DefaultInstructionParser {
}
