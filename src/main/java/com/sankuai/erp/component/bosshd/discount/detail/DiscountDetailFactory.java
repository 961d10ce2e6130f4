/*
 * Picks the detail fragment subclass for a promotion's preference type and hands it the promotion
 * as the "promotion" parcelable argument, which BaseDiscountDetailFragment.initView reads back.
 */
package com.sankuai.erp.component.bosshd.discount.detail;

import android.os.Bundle;

import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.detail.fragments.BuyGiveDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.fragments.FullReduceDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.fragments.SchemaDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.fragments.SecondDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.fragments.SpecialDishDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.fragments.WholeOrderDiscountDetailFragment;

/**
 * 优惠详情创建类
 */
public class DiscountDetailFactory {

    public static BaseDiscountDetailFragment create(Promotion promotion) {
        BaseDiscountDetailFragment fragment = null;
        switch (promotion.getPreferenceType()) {
            case DISCOUNT:
                fragment = new WholeOrderDiscountDetailFragment();
                break;
            case MULTI_DISCOUNT:
                fragment = new SchemaDiscountDetailFragment();
                break;
            case FULL_REDUCE:
                fragment = new FullReduceDetailFragment();
                break;
            case SPECIAL:
                fragment = new SpecialDishDetailFragment();
                break;
            // SECOND_DISCOUNT falls through to SECOND_REDUCTION, so both get
            // SecondDiscountDetailFragment.
            case SECOND_DISCOUNT:
            case SECOND_REDUCTION:
                fragment = new SecondDiscountDetailFragment();
                break;
            case BUY_FREE:
                fragment = new BuyGiveDetailFragment();
                break;
        }
        // Passing the promotion through the argument bundle means Android restores it when the
        // fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putParcelable("promotion", promotion);
        fragment.setArguments(bundle);
        return fragment;
    }
}
