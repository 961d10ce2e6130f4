/*
 * Finds a registry entry, a public field of InstructionSetRegistry or DriverInstructionRegistry
 * whose SupportedBrands and DriverSupport annotations match brand, print type and driver type,
 * then builds parameter objects from that field's configuration annotations. Each value is read
 * reflectively from the entry's annotation, or from the annotation element's declared default when
 * the entry or annotation is missing. Instruction sets are instantiated from PrinterConfig2 and
 * otherwise taken from DriverParams.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverHardWareType;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.FlowControlParameter;
import com.sankuai.erp.core.bean.FontWidthParameter;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.parser.instruction.EscInstructionSet;
import com.sankuai.erp.core.parser.instruction.TsplInstructionSet;
import com.sankuai.erp.core.registry.v2.DriverSupport;
import com.sankuai.erp.core.registry.v2.FontConfig;
import com.sankuai.erp.core.registry.v2.PrinterConfig2;
import com.sankuai.erp.core.registry.v2.ReadConfig;
import com.sankuai.erp.core.registry.v2.SupportedBrands;
import com.sankuai.erp.core.registry.v2.TimeoutConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * 从驱动注册表（InstructionSetRegistry、DriverInstructionRegistry 及其继承的 DriverInstructionSets）中
 * 按品牌、驱动类型与打印类型取出驱动参数。没有对应条目、或条目缺少某个注解时，用注解的默认值，所以每个解析结果都不为 null
 */
final class DriverParameterParser {

    /**
     * Search order: a matching entry in InstructionSetRegistry wins over one in
     * DriverInstructionRegistry.
     */
    private static final Class<?>[] REGISTRIES = {InstructionSetRegistry.class, DriverInstructionRegistry.class};

    private DriverParameterParser() {
    }

    static DriverInstructionSet parseInstructionSet(DriverParams params) {
        // The TSPL set is looked up for every printer, since DriverInstructionSet carries both
        // kinds.
        Object tspl = newInstructionSet(find(params.getBrand(), params.getDriverType(), PrintType.TSPL_THERMAL));
        // ESC_BUMP looks up a bump entry; every other print type uses the thermal ESC entry.
        Object esc = newInstructionSet(find(params.getBrand(), params.getDriverType(), escPrintType(params)));
        // A missing entry, missing PrinterConfig2, failed instantiation or a class of the other
        // kind falls back to the set DriverParams derives.
        return new DriverInstructionSet(
                tspl instanceof TsplInstructionSet ? (TsplInstructionSet) tspl : params.smartCastTsplInstructionSet(),
                esc instanceof EscInstructionSet ? (EscInstructionSet) esc : params.smartCastEscInstructionSet());
    }

    static FlowControlParameter parseReceiverFlowControl(DriverType type, DriverParams params) {
        // The driver type comes from the caller, not from params, so one params object can be
        // resolved for another driver type.
        return receiverFlowControl(find(params.getBrand(), type, printTypeOf(params)));
    }

    static FlowControlParameter parseSenderFlowControl(DriverType type, DriverParams params) {
        return senderFlowControl(find(params.getBrand(), type, printTypeOf(params)));
    }

    static ConnectionParameter parseConnectionParameter(DriverType type, DriverParams params) {
        return connectionParameter(find(params.getBrand(), type, printTypeOf(params)));
    }

    static FontWidthParameter parseFontWidthParameter(DriverType type, DriverParams params) {
        return fontWidthParameter(find(params.getBrand(), type, printTypeOf(params)));
    }

    /**
     * 收：每次读的字节数、轮询间隔与最长等待
     */
    static FlowControlParameter receiverFlowControl(Field entry) {
        // pollInterval is the same TimeoutConfig element that senderFlowControl and
        // connectionParameter read.
        return new FlowControlParameter(
                (Integer) value(entry, ReadConfig.class, "bufferSize"),
                (Integer) value(entry, TimeoutConfig.class, "pollInterval"),
                (Integer) value(entry, ReadConfig.class, "maxWaitMillis"));
    }

    /**
     * 发：每包字节数、发送间隔与写超时
     */
    static FlowControlParameter senderFlowControl(Field entry) {
        return new FlowControlParameter(
                (Integer) value(entry, PrinterConfig2.class, "chunkSize"),
                (Integer) value(entry, TimeoutConfig.class, "pollInterval"),
                (Integer) value(entry, TimeoutConfig.class, "writeTimeout"));
    }

    /**
     * 连接超时、状态查询间隔、任务发送间隔（至少 1 毫秒）与反馈读取超时
     */
    static ConnectionParameter connectionParameter(Field entry) {
        // pollInterval is raised to at least 1, so a 0 in the annotation cannot give a zero task
        // interval.
        return new ConnectionParameter(
                (Integer) value(entry, TimeoutConfig.class, "openTimeout"),
                (Integer) value(entry, TimeoutConfig.class, "statusTimeout"),
                Math.max(1, (Integer) value(entry, TimeoutConfig.class, "pollInterval")),
                (Integer) value(entry, TimeoutConfig.class, "readTimeout"));
    }

    static FontWidthParameter fontWidthParameter(Field entry) {
        return new FontWidthParameter(
                (Integer) value(entry, FontConfig.class, "fontHeight"),
                (Integer) value(entry, FontConfig.class, "fontWidth"),
                (Integer) value(entry, FontConfig.class, "lineSpacing"));
    }

    /**
     * 注册表中品牌、驱动类型与打印类型都符合的条目；type 为 null 时不比较驱动类型
     */
    static Field find(DriverBrand brand, DriverType type, PrintType printType) {
        // Fields are scanned in getFields order per registry, and the first match is returned.
        for (Class<?> registry : REGISTRIES) {
            for (Field field : registry.getFields()) {
                SupportedBrands brands = field.getAnnotation(SupportedBrands.class);
                DriverSupport support = field.getAnnotation(DriverSupport.class);
                // Entries lacking either annotation are skipped; the print type must match exactly
                // and the brand must be listed.
                if (brands == null || support == null || support.printType() != printType
                        || !Arrays.asList(brands.brands()).contains(brand)) {
                    continue;
                }
                // With a null type the first entry matching brand and print type is taken,
                // whatever driver types it lists.
                if (type == null || Arrays.asList(support.driverTypes()).contains(type)) {
                    return field;
                }
            }
        }
        // A null result makes every value lookup fall back to annotation defaults.
        return null;
    }

    private static Object newInstructionSet(Field entry) {
        PrinterConfig2 config = entry == null ? null : entry.getAnnotation(PrinterConfig2.class);
        if (config == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor; any failure yields null so
            // the DriverParams fallback applies.
            return config.instructionSet().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 条目上注解的取值；没有条目或注解时取注解声明的默认值
     */
    private static Object value(Field entry, Class<? extends Annotation> annotationType, String name) {
        try {
            Annotation annotation = entry == null ? null : entry.getAnnotation(annotationType);
            if (annotation != null) {
                // The element is invoked by name, so renaming an annotation element shows up only
                // at run time, as the IllegalStateException below.
                return annotationType.getMethod(name).invoke(annotation);
            }
            // Absent configuration still yields the element's declared default.
            return annotationType.getMethod(name).getDefaultValue();
        } catch (Exception e) {
            // Reached only when the named element does not exist or cannot be invoked.
            throw new IllegalStateException("no " + annotationType.getSimpleName() + "." + name, e);
        }
    }

    private static PrintType printTypeOf(DriverParams params) {
        // An explicit print type wins; otherwise a model with ware type TSPL gives TSPL_THERMAL,
        // and anything else, including no model, gives ESC_THERMAL.
        if (params.getPrintType() != null) {
            return params.getPrintType();
        }
        return params.getModel() != null && params.getModel().getWareType() == DriverHardWareType.TSPL
                ? PrintType.TSPL_THERMAL : PrintType.ESC_THERMAL;
    }

    private static PrintType escPrintType(DriverParams params) {
        return params.getPrintType() == PrintType.ESC_BUMP ? PrintType.ESC_BUMP : PrintType.ESC_THERMAL;
    }
}
