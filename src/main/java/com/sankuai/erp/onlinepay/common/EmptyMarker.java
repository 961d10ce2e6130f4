package com.sankuai.erp.onlinepay.common;

/**
 * 空占位对象
 */
public class EmptyMarker {
}
