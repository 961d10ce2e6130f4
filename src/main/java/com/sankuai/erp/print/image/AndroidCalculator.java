package com.sankuai.erp.print.image;

import com.sankuai.erp.core.parser.calculate.Calculator;

/**
 * Android 平台的排版测量器
 */
public class AndroidCalculator implements Calculator {
}
