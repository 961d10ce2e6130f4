/*
 * Hands out one AndroidCalculator, created together with the factory, for every render type; the
 * argument is ignored, so all callers of one factory share it. AndroidEnvironment builds a new
 * factory on each getMeasureFactory call.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.ReceiptRenderType;
import com.sankuai.erp.core.parser.calculate.Calculator;
import com.sankuai.erp.core.parser.calculate.Calculators;
import com.sankuai.erp.print.image.AndroidCalculator;

/**
 * 测量计算器工厂，所有渲染类型共用同一个计算器
 */
public class MeasureFactory implements Calculators.Factory {

    private Calculator calculator;

    public MeasureFactory() {
        calculator = new AndroidCalculator();
    }

    @Override
    public Calculator getCalculator(ReceiptRenderType renderType) {
        return calculator;
    }
}
