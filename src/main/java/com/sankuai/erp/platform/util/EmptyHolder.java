package com.sankuai.erp.platform.util;

/**
 * 空持有类
 */
public class EmptyHolder {
}
