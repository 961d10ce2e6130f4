/*
 * One entry in a filter popup, created with the all-args constructor in field order: position,
 * display text, filter value.
 */
package com.sankuai.erp.component.order.entity.vo;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 筛选弹窗的一项
 */
@NoProGuard
@Data
@AllArgsConstructor
public class OrderPopItem {
    /**
     * 在弹窗中的位置
     */
    private int position;
    private String showString;
    /**
     * 选中后用于筛选的值
     */
    private long realValue;
}
