/*
 * Empty presenter that only fills the activity's presenter type parameter; it holds no state and
 * adds no behaviour.
 */
package com.sankuai.erp.component.bosshd.discount.add;

public class AddDiscountPresenterImpl implements AddDiscountContract.AddDiscountView {
}
