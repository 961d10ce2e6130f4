/*
 * Carries a list of integer ids, a map from integer keys to lists of longs, and two flags. Lombok
 * names the flag accessors isPrint() and setPrint().
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 交班请求
 */
@NoProGuard
@Data
public class RotaShiftInfo {
    private List<Integer> userIds;
    private Map<Integer, List<Long>> userBillDetailMap;
    private boolean isPrint;
    private boolean isPrintDishCategory;
}
