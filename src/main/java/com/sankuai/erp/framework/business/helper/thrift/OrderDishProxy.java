/*
 * A read-only adapter that exposes a thrift order dish through the DishTOProxy getters the
 * transfers use. Each getter reads a public field of the wrapped object at call time, so later
 * changes to that object show through; nothing is copied.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

public class OrderDishProxy extends DishTOProxy {

    /**
     * Must be non-null, because every getter dereferences it; DishMapTransfer only wraps non-null
     * entries.
     */
    private OrderDishTOThrift orderDish;

    public OrderDishProxy(OrderDishTOThrift orderDish) {
        this.orderDish = orderDish;
    }

    @Override
    public long getId() {
        return orderDish.id;
    }

    @Override
    public int getSpuId() {
        return orderDish.spuId;
    }

    @Override
    public int getSkuId() {
        return orderDish.skuId;
    }

    @Override
    public int getGroupId() {
        return orderDish.groupId;
    }

    @Override
    public String getDishNo() {
        return orderDish.dishNo;
    }

    @Override
    public int getStatus() {
        return orderDish.status;
    }

    @Override
    public int getCount() {
        // Together with getWeightCount this holds the quantity: a floating-weight dish is sent
        // with count 1 and its weight, and any other dish with its count and weight 1.
        return orderDish.count;
    }

    @Override
    public double getWeightCount() {
        return orderDish.weightCount;
    }

    @Override
    public boolean getWeight() {
        return orderDish.weight;
    }

    @Override
    public int getSpuCount() {
        // On set-meal children this holds the combo count set by the combo transfers, not the
        // child's own count.
        return orderDish.spuCount;
    }

    @Override
    public String getSpuName() {
        return orderDish.spuName;
    }

    @Override
    public boolean getLaterServing() {
        return orderDish.laterServing;
    }

    @Override
    public String getAttrs() {
        return orderDish.attrs;
    }

    @Override
    public String getComment() {
        return orderDish.comment;
    }

    @Override
    public String getComboComment() {
        return orderDish.comboComment;
    }

    @Override
    public boolean getTemporary() {
        return orderDish.temporary;
    }

    @Override
    public String getName() {
        return orderDish.name;
    }

    @Override
    public String getSpecs() {
        return orderDish.specs;
    }

    @Override
    public int getPrice() {
        return orderDish.price;
    }

    @Override
    public int getActualPrice() {
		return orderDish.actualPrice;
	}

    @Override
    public String getParentDishNo() {
        return orderDish.parentDishNo;
    }


    @Override
    public int getMemberPrice() {
        return orderDish.memberPrice;
    }

    @Override
    public String getPrinterId() {
        return orderDish.printerId;
    }

    @Override
    public long getCreatedTime() {
        return orderDish.createdTime;
    }

    @Override
    public long getModifyTime() {
        return orderDish.modifyTime;
    }

    @Override
    public int getCateId() {
        return orderDish.cateId;
    }

    @Override
    public int getType() {
        return orderDish.type;
    }

	@Override
	public DishOrderTypeEnum getTypeEnum() {
		// Mapped from the raw type on each call, so it always matches getType().
		return DishOrderTypeEnum.typeOf(getType());
	}

    @Override
    public boolean getMandatoryDish() {
        return orderDish.mandatoryDish;
    }
}
