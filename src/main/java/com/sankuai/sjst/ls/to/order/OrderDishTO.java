/*
 * Holds one order dish line for the calculation engine as a mutable bean. Lombok generates the
 * accessors, equals, hashCode, toString and the no-argument constructor. Child dishes nest through
 * children. The copy constructor gives callers a separate object to alter, and isDishCombo derives
 * combo status from the combo flag or the type code.
 */
package com.sankuai.sjst.ls.to.order;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单菜品（计算引擎用），字段与 OrderDishTOThrift 一致
 */
@Data
@NoArgsConstructor
public class OrderDishTO {
    private Long id;
    private String orderId;
    private Integer tenantId;
    private Integer serialNo;
    private String dishNo;
    private Integer skuId;
    private String skuNo;
    private String specs;
    private String name;
    private Integer spuId;
    private String spuName;
    private Boolean combo;
    private Integer type;
    private Boolean weight;
    private Boolean laterServing;
    private Integer count;
    private Double weightCount;
    private Integer price;
    private Integer reviseType;
    private Integer revisedPrice;
    private Integer actualPrice;
    private Integer totalPrice;
    private String comment;
    private String attrs;
    private String comboComment;
    private Long createdTime;
    private Long modifyTime;
    private Integer groupId;
    private Integer status;
    private Integer spuCount;
    private Integer discount;
    private Integer creator;
    private String userId;
    private Integer parentNo;
    private String parentDishNo;
    private Integer parentType;
    private Integer memberPrice;
    private String printerId;
    private Boolean temporary;
    private Integer apportionPrice;
    /**
     * Each child is itself an OrderDishTO with its own children, so dishes can nest to any depth;
     * the list may be null.
     */
    private List<OrderDishTO> children;
    private Integer cateId;
    private Integer parentSkuId;
    private Boolean mandatoryDish;

    /**
     * 复制一道菜（子菜列表为新列表）
     */
    public OrderDishTO(OrderDishTO other) {
        // other must not be null, since its fields are read directly. Scalar fields are assigned
        // as they are; Strings, boxed numbers and Booleans are immutable, so later setter calls on
        // either object do not affect the other.
        this.id = other.id;
        this.orderId = other.orderId;
        this.tenantId = other.tenantId;
        this.serialNo = other.serialNo;
        this.dishNo = other.dishNo;
        this.skuId = other.skuId;
        this.skuNo = other.skuNo;
        this.specs = other.specs;
        this.name = other.name;
        this.spuId = other.spuId;
        this.spuName = other.spuName;
        this.combo = other.combo;
        this.type = other.type;
        this.weight = other.weight;
        this.laterServing = other.laterServing;
        this.count = other.count;
        this.weightCount = other.weightCount;
        this.price = other.price;
        this.reviseType = other.reviseType;
        this.revisedPrice = other.revisedPrice;
        this.actualPrice = other.actualPrice;
        this.totalPrice = other.totalPrice;
        this.comment = other.comment;
        this.attrs = other.attrs;
        this.comboComment = other.comboComment;
        this.createdTime = other.createdTime;
        this.modifyTime = other.modifyTime;
        this.groupId = other.groupId;
        this.status = other.status;
        this.spuCount = other.spuCount;
        this.discount = other.discount;
        this.creator = other.creator;
        this.userId = other.userId;
        this.parentNo = other.parentNo;
        this.parentDishNo = other.parentDishNo;
        this.parentType = other.parentType;
        this.memberPrice = other.memberPrice;
        this.printerId = other.printerId;
        this.temporary = other.temporary;
        this.apportionPrice = other.apportionPrice;
        this.cateId = other.cateId;
        this.parentSkuId = other.parentSkuId;
        this.mandatoryDish = other.mandatoryDish;
        // Only the list is new. Adding or removing children on the copy leaves the source list
        // alone, but both lists hold the same child objects, so changing a child's field shows in
        // both. A null list stays null.
        this.children = other.children == null ? null : new ArrayList<>(other.children);
    }

    /**
     * 是否套餐：标记为套餐，或类型为固定套餐（2）、可选套餐（3）、全单套餐（4）
     */
    public boolean isDishCombo() {
        // Boolean.TRUE.equals treats a null combo as false, and the null check on type avoids an
        // unboxing NullPointerException. For example, combo=null with type=3 gives true,
        // combo=false with type=1 gives false, and combo=true with type=null gives true.
        return Boolean.TRUE.equals(combo) || (type != null && type >= 2 && type <= 4);
    }
}
