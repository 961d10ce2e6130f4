package com.sankuai.erp.shoppingcart;

/**
 * @description 购物车基类
 */

public abstract class ShoppingCartBase {
}
