/*
 * Callbacks for adding, editing and deleting a mantissa discount rule, plus hasConflict, which
 * reports whether a mantissa is already used by a rule other than the given one.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.callback;

import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;

/**
 * Desc：尾数折扣增删改查监听器
 */
public interface MantissaDiscountCallback {

    void onAdd(BusinessOminousMantissaDiscount discount);

    boolean hasConflict(BusinessOminousMantissaDiscount ignored, int mantissa);

    void onEdit(BusinessOminousMantissaDiscount discount);

    void onDelete(BusinessOminousMantissaDiscount discount);
}
