/*
 * Holds int order counts and payment sums, with Lombok generating accessors, equals and toString,
 * and derives the number of orders not yet complete.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@NoProGuard
@Data
public class RotaWaiMaiInfo
{
    private int orderCount;

    private int sumPayed;

    private int completeOrderCount;

    private int completeSumPayed;

    private int completeSumAmount;

    private int completeReceivable;

    public int getIncompleteOrderCount()
    {
        // Clamps to zero: 5 orders with 7 complete gives 0, not -2, while 10 with 4 gives 6.
        if (orderCount < completeOrderCount)
        {
            return 0;
        }

        return orderCount - completeOrderCount;
    }
}
