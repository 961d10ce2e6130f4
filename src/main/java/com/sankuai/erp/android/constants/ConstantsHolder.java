package com.sankuai.erp.android.constants;

/**
 * 此类只用于目录占位
 *
 */
public final class ConstantsHolder {
}
