/*
 * Turns a campaign preference type into the matching creation fragment and attaches its arguments.
 * createFragment marks the fragment as creating a new promotion with operate type 0.
 * createEditFragment takes the type from a Promotion, stores promotion.deepCopy() under
 * "promotion" and uses operate type 1. Both go through instantiateFragment; a type without a case
 * gives null and no arguments are set.
 */
package com.sankuai.erp.component.bosshd.discount.add;

import android.os.Bundle;

import com.sankuai.erp.component.bosshd.discount.DiscountConst;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.create.fragments.BaseDiscountCreateFragment;
import com.sankuai.erp.component.bosshd.discount.create.fragments.BuyGiveDiscountFragment;
import com.sankuai.erp.component.bosshd.discount.create.fragments.FullReduceFragment;
import com.sankuai.erp.component.bosshd.discount.create.fragments.SchemaDiscountFragment;
import com.sankuai.erp.component.bosshd.discount.create.fragments.SecondDiscountFragment;
import com.sankuai.erp.component.bosshd.discount.create.fragments.SpecialDishFragment;
import com.sankuai.erp.component.bosshd.discount.create.fragments.WholeOrderDiscountFragment;

public class DiscountFragmentFactory {

    /**
     * Returns null for any type outside the seven cases in instantiateFragment, so callers that
     * use the result must check for null.
     */
    public static BaseDiscountCreateFragment createFragment(DiscountConst.CampaignPreferenceType type) {
        BaseDiscountCreateFragment fragment = instantiateFragment(type);

        if (fragment != null) {
            Bundle args = new Bundle();
            // 0: create a new promotion
            args.putInt("promotion_operate_type", 0);
            fragment.setArguments(args);
        }

        return fragment;
    }

    private static BaseDiscountCreateFragment instantiateFragment(DiscountConst.CampaignPreferenceType type) {
        BaseDiscountCreateFragment fragment;
        // Switching on a null type throws NullPointerException rather than reaching default.
        switch (type) {
            case DISCOUNT:
                fragment = new WholeOrderDiscountFragment();
                break;
            case MULTI_DISCOUNT:
                fragment = new SchemaDiscountFragment();
                break;
            case FULL_REDUCE:
                fragment = new FullReduceFragment();
                break;
            case SPECIAL:
                fragment = new SpecialDishFragment();
                break;
            // createFragment does not pass the type on, so a new SECOND_REDUCTION and a new
            // SECOND_DISCOUNT get identical fragments.
            case SECOND_REDUCTION:
            case SECOND_DISCOUNT:
                fragment = new SecondDiscountFragment();
                break;
            case BUY_FREE:
                fragment = new BuyGiveDiscountFragment();
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    public static BaseDiscountCreateFragment createEditFragment(Promotion promotion) {
        // promotion must be non-null; its own preference type picks the fragment class.
        BaseDiscountCreateFragment fragment = instantiateFragment(promotion.getPreferenceType());
        if (fragment != null) {
            Bundle args = new Bundle();
            args.putParcelable("promotion", promotion.deepCopy());
            // 1: edit an existing promotion
            args.putInt("promotion_operate_type", 1);
            fragment.setArguments(args);
        }

        return fragment;
    }
}
