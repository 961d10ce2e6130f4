package com.sankuai.erp.android.possocketio;

/**
 * 此类只用于目录占位
 *
 */
public final class PosSocketIoHolder {
}
