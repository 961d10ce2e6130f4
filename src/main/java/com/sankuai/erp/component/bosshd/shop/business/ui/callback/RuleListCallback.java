/*
 * Callbacks for a host to receive the saved list of mantissa discount rules and a changed list of
 * remarks; the rule edit screen calls onRulesSaved on save.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.callback;

import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;

import java.util.List;

/**
 * Desc：尾数规则变更
 */
public interface RuleListCallback {

    void onRulesSaved(List<BusinessOminousMantissaDiscount> discounts);

    void onRemarksChanged(List<BusinessRemark> remarkList);
}
