package com.sankuai.erp.android.smartthreadpool;

/**
 * 此类只用于目录占位
 *
 */
public final class SmartThreadPoolHolder {
}
