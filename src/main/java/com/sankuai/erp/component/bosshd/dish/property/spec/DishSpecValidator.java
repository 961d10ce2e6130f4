/*
 * Checks the edited spec rows before saving and reports exactly one result code to the view. Rows
 * are walked in order, and the first failing row stops the walk with its code. If every row
 * passes, RESULT_OK is reported. Along the way, each passing row with no member price gets its
 * member price set to its sales price.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec;

import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Package:com.sankuai.erp.component.bosshd.dish.property.spec
 */
public class DishSpecValidator implements AddOrEditSpecContract.SpecValidator {

    private AddOrEditSpecContract.SpecView view;

    DishSpecValidator(AddOrEditSpecContract.SpecView view) {
        this.view = view;
    }

    /**
     * Checks per row, in this order: the row is non-null, its name is not blank, its price is set,
     * its name is unique and its member price is at most its price. The index is incremented
     * before the checks, so it is 1-based; a null list reports index 0.
     */
    @Override
    public void save(List<DishSkuV2> skus) {
        if (skus == null) {
            view.onSelectionChanged(AddOrEditSpecFragment.RESULT_INVALID_DATA, 0);
            return;
        }
        Set<String> names = new HashSet<>();
        int index = 0;
        for (DishSkuV2 v2 : skus) {
            index++;
            if (v2 == null) {
                view.onSelectionChanged(AddOrEditSpecFragment.RESULT_INVALID_DATA, index);
                return;
            }
            // A name made only of whitespace counts as empty.
            if (TextUtils.isEmpty(v2.spec) || TextUtils.isEmpty(v2.spec.trim())) {
                view.onSelectionChanged(AddOrEditSpecFragment.RESULT_EMPTY_NAME, index);
                return;
            } else if (v2.price == null) {
                view.onSelectionChanged(AddOrEditSpecFragment.RESULT_EMPTY_PRICE, index);
                return;
            } else {
                boolean sameName = false;
                // Names are compared exactly, so "Big" and "big" count as different. For example,
                // two rows both named "Big" fail on the second with RESULT_SAME_NAME and index 0.
                for (String n : names) {
                    if (TextUtils.equals(n, v2.spec)) {
                        sameName = true;
                        break;
                    }
                }
                if (sameName) {
                    view.onSelectionChanged(AddOrEditSpecFragment.RESULT_SAME_NAME, 0);
                    return;
                } else {
                    names.add(v2.spec);
                    // Price 10 with member price 12 fails here. Earlier rows may already have had
                    // member prices defaulted before a later row fails.
                    if (v2.memberPrice != null && v2.memberPrice > v2.price) {
                        view.onSelectionChanged(AddOrEditSpecFragment.RESULT_HIGH_MEMBER_PRICE, 0);
                        return;
                    } else if (v2.memberPrice == null) {
                        v2.memberPrice = v2.price;
                    }
                }
            }
        }
        view.onSelectionChanged(AddOrEditSpecFragment.RESULT_OK, 0);
    }

}
