/*
 * Entry screen for creating a promotion. Each of six buttons passes one campaign preference type
 * to addDiscount. addDiscount asks DiscountFragmentFactory for the matching creation fragment,
 * already set to create mode, and adds it to this activity. The generated binding class wires the
 * clicks, which is why the handler methods stay package-private.
 */
package com.sankuai.erp.component.bosshd.discount.add;

import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.discount.DiscountConst;
import com.sankuai.erp.component.bosshd.discount.create.fragments.BaseDiscountCreateFragment;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;

public class DiscountAddEntranceActivity extends BaseMvpActivity<AddDiscountPresenterImpl> {

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_discount_add_entrance_activity;
    }

    @Override
    protected AddDiscountPresenterImpl createPresenter() {
        return new AddDiscountPresenterImpl();
    }

    @OnClick(R2.id.btn_add_whole_order)
    void addWholeOrderDiscount() {
        addDiscount(DiscountConst.CampaignPreferenceType.DISCOUNT);
    }

    @OnClick(R2.id.btn_add_schema)
    void addSchemaDiscount() {
        addDiscount(DiscountConst.CampaignPreferenceType.MULTI_DISCOUNT);
    }

    @OnClick(R2.id.btn_add_full_reduce)
    void addFullReduceDiscount() {
        addDiscount(DiscountConst.CampaignPreferenceType.FULL_REDUCE);
    }

    @OnClick(R2.id.btn_add_special_dish)
    void addSpecialDishDiscount() {
        addDiscount(DiscountConst.CampaignPreferenceType.SPECIAL);
    }

    @OnClick(R2.id.btn_add_second_dish)
    void addSecondDishDiscount() {
        // The factory would build the same fragment for SECOND_REDUCTION; this button sends
        // SECOND_DISCOUNT.
        addDiscount(DiscountConst.CampaignPreferenceType.SECOND_DISCOUNT);
    }

    @OnClick(R2.id.btn_add_buy_give)
    void addBuyGiveDiscount() {
        addDiscount(DiscountConst.CampaignPreferenceType.BUY_FREE);
    }

    /**
     * Each of the six types sent by this activity has a case in the factory's switch, so the
     * fragment is not null here; a type without a case would fail on getClass. The fragment is
     * added with no container view and tagged with its simple class name, so repeated taps add
     * more instances under the same tag.
     */
    private void addDiscount(DiscountConst.CampaignPreferenceType discountType) {
        BaseDiscountCreateFragment fragment = DiscountFragmentFactory.createFragment(discountType);
        getSupportFragmentManager().beginTransaction().add(fragment, fragment.getClass().getSimpleName()).commit();
    }

    @Override
    protected void init() {
        super.init();
        setTitle(R.string.bosshd_create_preferential_title);
    }
}
