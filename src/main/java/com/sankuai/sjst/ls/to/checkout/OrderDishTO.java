/*
 * Describes one dish line with prices in fen. Gson fills dishId from either a dishId key or a
 * skuId key, and total() derives the line amount from the price and either the weight or the
 * count.
 */
package com.sankuai.sjst.ls.to.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * 一道菜（价格为分）
 */
public class OrderDishTO {

    /**
     * 菜品 id：收银端的结账单（OrderDishTOThrift）送来的是规格 id skuId
     */
    @SerializedName(value = "dishId", alternate = "skuId")
    public long dishId;

    public String name;

    public int price;

    public int count;

    /**
     * 称重菜：份数为 1，重量（公斤）在 weightCount 中
     */
    public boolean weight;

    public double weightCount;

    /**
     * 收银端的菜品号（结账时送来订单的全部菜品，已下单的带着下单时的菜品号）
     */
    public String dishNo;

    /**
     * 收银端 Thrift 下单送来的菜品行（JSON）：规格、做法、备注、套餐与配菜的归属都在其中，读回时原样返回
     */
    public String detail;

    /**
     * 这一行的金额（分）：称重菜为单价乘重量，其余为单价乘份数
     */
    public int total() {
        // For example, price 1200 with weightCount 0.35 gives Math.round(420.0) = 420, while an
        // unweighted price 1200 with count 3 gives 3600.
        return weight ? (int) Math.round(price * weightCount) : price * count;
    }
}
