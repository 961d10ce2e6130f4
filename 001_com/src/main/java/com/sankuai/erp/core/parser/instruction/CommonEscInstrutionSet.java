package com.sankuai.erp.core.parser.instruction;

/**
 * 通用 ESC/POS 指令集，注册表未指定指令集时的默认值
 */
public class CommonEscInstrutionSet extends EscInstructionSet {
}
