package com.sankuai.erp.android.commonutils;

/**
 * 此类只用于目录占位
 *
 */
public final class CommonUtilsHolder {
}
