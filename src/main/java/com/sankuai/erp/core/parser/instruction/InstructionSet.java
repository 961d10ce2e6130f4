package com.sankuai.erp.core.parser.instruction;

/**
 * 打印机指令集（ESC 小票或 TSPL 标签）
 */
public abstract class InstructionSet {
}
