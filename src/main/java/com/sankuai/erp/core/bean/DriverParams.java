/*
 * Holds the brand, model, print type, driver type and version used to create a driver, and picks
 * the instruction set that driver should emit. Both smartCast methods hand a print type to lookup.
 * lookup scans the public fields of DriverInstructionSets for one that carries SupportedBrands,
 * DriverSupport and PrinterConfig2, and whose print type, brand list and driver-type list all
 * match. It then builds a new instance from PrinterConfig2's instructionSet value. Only brand and
 * model are set by the constructor. The other fields stay null until their setters run, so set
 * driverType and printType before calling either smartCast method.
 */
package com.sankuai.erp.core.bean;

import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.parser.instruction.InstructionSet;
import com.sankuai.erp.core.parser.instruction.TsplInstructionSet;
import com.sankuai.erp.core.registry.v2.DriverInstructionSets;
import com.sankuai.erp.core.registry.v2.DriverSupport;
import com.sankuai.erp.core.registry.v2.PrinterConfig2;
import com.sankuai.erp.core.registry.v2.SupportedBrands;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * 创建驱动的参数
 */
public class DriverParams {

    /**
     * Set only by the constructor; there is no setter for it.
     */
    private DriverBrand brand;
    private DriverModel model;
    private PrintType printType;
    private DriverType driverType;
    private DriverVersion driverVersion;

    public DriverParams(DriverBrand brand, DriverModel model) {
        this.brand = brand;
        this.model = model;
    }

    public DriverBrand getBrand() {
        return brand;
    }

    public DriverModel getModel() {
        return model;
    }

    public void setModel(DriverModel model) {
        this.model = model;
    }

    public PrintType getPrintType() {
        return printType;
    }

    public void setPrintType(PrintType printType) {
        this.printType = printType;
    }

    public DriverType getDriverType() {
        return driverType;
    }

    public void setDriverType(DriverType driverType) {
        this.driverType = driverType;
    }

    public DriverVersion getDriverVersion() {
        return driverVersion;
    }

    public void setDriverVersion(DriverVersion driverVersion) {
        this.driverVersion = driverVersion;
    }

    /**
     * 按品牌、驱动类型与打印类型在注册表中找 ESC 指令集，找不到时用通用指令集
     */
    public EscInstructionSet smartCastEscInstructionSet() {
        // Only ESC_BUMP selects the bump set; any other value, including null or TSPL_THERMAL,
        // looks up ESC_THERMAL. A null or non-ESC result falls back to CommonEscInstrutionSet, so
        // this method never returns null.
        InstructionSet set = lookup(printType == PrintType.ESC_BUMP ? PrintType.ESC_BUMP : PrintType.ESC_THERMAL);
        return set instanceof EscInstructionSet ? (EscInstructionSet) set : new CommonEscInstrutionSet();
    }

    /**
     * 按品牌与驱动类型在注册表中找 TSPL 指令集，找不到时用默认 TSPL 指令集
     */
    public TsplInstructionSet smartCastTsplInstructionSet() {
        // A null result from lookup fails the instanceof test, so a new TsplInstructionSet is
        // returned instead.
        InstructionSet set = lookup(PrintType.TSPL_THERMAL);
        return set instanceof TsplInstructionSet ? (TsplInstructionSet) set : new TsplInstructionSet();
    }

    private InstructionSet lookup(PrintType type) {
        for (Field field : DriverInstructionSets.class.getFields()) {
            SupportedBrands brands = field.getAnnotation(SupportedBrands.class);
            DriverSupport support = field.getAnnotation(DriverSupport.class);
            PrinterConfig2 config = field.getAnnotation(PrinterConfig2.class);
            // Annotation arrays cannot hold null, so a null brand or driverType matches no field
            // and the lookup ends in null.
            if (brands == null || support == null || config == null || support.printType() != type
                    || !Arrays.asList(brands.brands()).contains(brand)
                    || !Arrays.asList(support.driverTypes()).contains(driverType)) {
                continue;
            }
            try {
                // The first matching field in getFields order wins. A failed instantiation returns
                // null at once and does not go on to later fields.
                return (InstructionSet) config.instructionSet().newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "DriverParams{brand=" + brand + ", model=" + model + ", printType=" + printType + ", driverType="
                + driverType + ", driverVersion=" + driverVersion + '}';
    }
}
