/*
 * Checks submitted specs and reports one result code to the view. Only specs marked saledOnWaiMai
 * must have a takeout price, box price and box count. The first gap stops the check and reports
 * that spec's one-based position.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec.waimai;

import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;

import java.util.List;

public class EditWaimaiSpecPresenter implements SpecContract.SpecPresenter {

    private SpecContract.ResultView view;

    EditWaimaiSpecPresenter(SpecContract.ResultView view) {
        this.view = view;
    }

    @Override
    public void submitSpecs(List<DishSkuV2> specs) {
        if (specs == null) {
            view.showResult(EditWaimaiSpecFragment.RESULT_INVALID_ITEM, 0);
            return;
        }
        // index counts every element, sold or not, so the third spec reports 3 even if the first
        // two are skipped.
        int index = 0;
        for (DishSkuV2 dishSkuV2 : specs) {
            ++index;
            // A null list or null element yields RESULT_INVALID_ITEM with index 0 and stops.
            if (dishSkuV2 == null) {
                view.showResult(EditWaimaiSpecFragment.RESULT_INVALID_ITEM, 0);
                return;
            }
            // Unsold specs may leave every field empty.
            if (!dishSkuV2.saledOnWaiMai) {
                continue;
            }
            // Fields are checked in order: price, then box price, then box count.
            if (dishSkuV2.waiMaiPrice == null) {
                view.showResult(EditWaimaiSpecFragment.RESULT_EMPTY_PRICE, index);
                return;
            }
            if (dishSkuV2.packingboxPrice == null) {
                view.showResult(EditWaimaiSpecFragment.RESULT_EMPTY_BOX_PRICE, index);
                return;
            }
            if (dishSkuV2.packingboxNum == null) {
                view.showResult(EditWaimaiSpecFragment.RESULT_EMPTY_BOX_NUM, index);
                return;
            }
        }
        view.showResult(EditWaimaiSpecFragment.RESULT_SUCCESS, 0);
    }
}
