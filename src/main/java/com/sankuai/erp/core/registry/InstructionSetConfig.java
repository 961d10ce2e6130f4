package com.sankuai.erp.core.registry;

import com.sankuai.erp.core.parser.instruction.CommonEscInstrutionSet;
import com.sankuai.erp.core.parser.instruction.DefaultInstructionParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: InstructionSetConfig </p>
 * <p>Description: 用于 {@link DriverInstructionSets} 接口字段描述打印机指令集配置</p>
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InstructionSetConfig {

    /**
     * 该配置依附的打印机指令集，默认是通用Esc
     */
    Class parserClass() default CommonEscInstrutionSet.class;

    /**
     * 第二个可配置的指令类
     */
    Class defaultParserClass() default DefaultInstructionParser.class;

    /**
     * 进行Feed操作时，每行的点阵数。默认是1
     */
    int dotsPerLine() default 1;

    /**
     * reverse 函数中，每页的字符的个数。默认是 4
     */
    int dotWidth() default 4;

    /**
     * 进行反白函数设置时，起始位截取长度
     */
    int firstCode() default 0XCB;

    /**
     * 进行反白函数设置时，结束位截取长度
     */
    int secondCode() default 0xCB;

    /**
     * 每行字节数
     */
    int maxCode() default 1984;

    /**
     * 是否支持反白打印
     */
    boolean reverseEnabled() default false;

    /**
     * 是否支持粗体打印
     */
    boolean boldEnabled() default false;

    /**
     * 切刀
     */
    boolean cutEnabled() default true;

    /**
     * 蜂鸣
     */
    boolean beepEnabled() default true;

    /**
     * Feed操作
     */
    boolean feedEnabled() default true;

    /**
     * 状态查询指令
     */
    boolean statusEnabled() default false;

    /**
     * 打印宽度。默认的自动换行的最大长度
     */
    int maxLength() default Integer.MAX_VALUE;

    /**
     * 最小长度
     */
    int minLength() default 0;

    /**
     * 是否重试
     */
    boolean retryEnabled() default false;

    /**
     * 布局缩放系数
     */
    float scale() default 1f;

    /**
     * 重试次数
     */
    int retryCount() default 5;
}
