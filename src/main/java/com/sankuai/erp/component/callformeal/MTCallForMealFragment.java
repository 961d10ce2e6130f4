/*
 * Supplies the call-for-meal screen's tab text colors: widgetTitleColor for the unselected tab and
 * widgetLinkColor for the selected one.
 */
package com.sankuai.erp.component.callformeal;

import com.sankuai.erp.component.callformeal.callformeal.CallForMealFragment;

public class MTCallForMealFragment extends CallForMealFragment {
    @Override
    protected int getNormalColor() {
        return R.color.widgetTitleColor;
    }

    @Override
    protected int getSelectedColor() {
        return R.color.widgetLinkColor;
    }
}
