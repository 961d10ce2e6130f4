/*
 * Holds one page of items of any type plus a total count.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

import lombok.Data;

/**
 * 分页数据
 */
@NoProGuard
@Data
public class RotaPageTO<T> {
    private int totalCount;
    private List<T> items;
}
