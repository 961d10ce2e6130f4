package com.sankuai.erp.android.erpcommon;

/**
 * 此类只用于目录占位
 *
 */
public final class ErpCommonHolder {
}
