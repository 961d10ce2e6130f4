/*
 * Tells a custom temporary dish apart from one bound to an existing product.
 */
package com.sankuai.erp.framework.service.to.mandatorydish;

/**
 * 必点菜类型：自定义临时菜、关联商品
 */
public enum Type {
    CUSTOMIZED,
    BINDING_DISH
}
