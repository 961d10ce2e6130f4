/*
 * Holder for the factory interface that hands out a Calculator for each receipt render type.
 */
package com.sankuai.erp.core.parser.calculate;

import com.sankuai.erp.core.bean.ReceiptRenderType;

/**
 * 测量器工厂入口
 */
public class Calculators {

    public interface Factory {

        Calculator getCalculator(ReceiptRenderType renderType);
    }
}
