package com.sankuai.erp.cashier.component.net;

/**
 * 标记
 */
public interface PosMarker {
}
