/*
 * Keeps one TSPL and one ESC instruction set side by side, so a driver can take whichever its
 * hardware type needs. Both are set once in the constructor, which accepts them without checks.
 */
package com.sankuai.erp.core.bean;

import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.parser.instruction.TsplInstructionSet;

/**
 * 驱动使用的指令集：ESC 小票与 TSPL 标签各一套
 */
public class DriverInstructionSet {

    private final TsplInstructionSet tsplInstructionSet;
    private final EscInstructionSet escInstructionSet;

    public DriverInstructionSet(TsplInstructionSet tsplInstructionSet, EscInstructionSet escInstructionSet) {
        this.tsplInstructionSet = tsplInstructionSet;
        this.escInstructionSet = escInstructionSet;
    }

    public TsplInstructionSet getTsplInstructionSet() {
        return tsplInstructionSet;
    }

    public EscInstructionSet getEscInstructionSet() {
        return escInstructionSet;
    }
}
