package com.sankuai.sjst.ls.bo.crm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 会员积分抵现规则
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class PointRule {
    /**
     * 抵扣 1 元所需积分
     */
    public int cashRate;
    /**
     * 积分最多可抵扣应付金额的百分比
     */
    public int useRate;
    /**
     * 可用积分
     */
    public int amount;
}
