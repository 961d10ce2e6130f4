/*
 * Holds one dish ranking row. As an OrderNoSetter, setAsHolder replaces the dish name with the
 * given placeholder text.
 */
package com.sankuai.erp.component.bosshd.statement.dish_rank;

import com.sankuai.erp.component.bosshd.statement.sensitive.OrderNoSetter;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class DishRankBean implements OrderNoSetter {
    public String dishName;
    public float dishCnt;
    public long dishAmt;

    @Override
    public void setAsHolder(String orderNoHolder) {
        dishName = orderNoHolder;
    }
}
