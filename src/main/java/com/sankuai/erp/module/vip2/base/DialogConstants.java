/*
 * Holds a default limit of 10 for dialog code to share.
 */
package com.sankuai.erp.module.vip2.base;

/**
 * DialogConstants 常量定义
 */
public interface DialogConstants {

    public static final int DEFAULT_LIMIT = 10;

}
