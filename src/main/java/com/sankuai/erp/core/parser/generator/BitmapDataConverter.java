package com.sankuai.erp.core.parser.generator;

/**
 * 位图数据转换器（位图 -> 打印数据），由平台（Environment）提供实现
 */
public interface BitmapDataConverter {
}
