package com.sankuai.erp.core.parser.calculate;

/**
 * 排版测量器，由平台提供实现
 */
public interface Calculator {
}
