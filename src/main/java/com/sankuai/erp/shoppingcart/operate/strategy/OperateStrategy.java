/*
 * Base class for the operation strategies. A subclass gets a StrategyContext through setContext
 * before buildOperation and reads it through the protected predicates here. It returns one
 * OperateItemVO, or null to hide the entry. The predicates treat a null context as neither type 1
 * nor type 2 and not temporary.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 操作策略抽象基类
 *
 */
public abstract class OperateStrategy {

    StrategyContext context;

    public void setContext(StrategyContext context) {
        this.context = context;
    }

    protected boolean isTypeTwo() {
        return context != null && context.getType() == 2;
    }

    protected boolean isTypeOne() {
        return context != null && context.getType() == 1;
    }

    /**
     * With a dish, placed means any status other than STORAGE. With no dish or no context, it
     * falls back to the place flag of the current order held by the DataCenter singleton.
     */
    protected boolean isPlacedOrder() {
        if (context != null && context.getDish() != null) {
            return context.getDish().getStatus() != DishStatusEnum.STORAGE;
        }
        return DataCenter.getInstance().getOrder().getOrderBaseInfo().isPlaceOrder();
    }

    protected boolean isNotPlacedOrder() {
        return !isPlacedOrder();
    }

    protected boolean isTemporaryItem() {
        return context != null && context.isTemporary();
    }

    /**
     * 构建操作项
     * @return 单个操作项，如果不需要显示则返回null
     */
    public abstract OperateItemVO buildOperation();

    public interface StrategyContext {
        DishInfo getDish();

        boolean isTemporary();

        int getType();
    }
}
