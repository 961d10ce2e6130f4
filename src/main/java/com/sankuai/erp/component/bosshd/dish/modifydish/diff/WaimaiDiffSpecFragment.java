/*
 * Fills the base dialog's two lists with spec rows, the ERP list from dishSkus and the waimai list
 * from waimaiSkus. Callers hand over data with setSkus, or with setDishSkus, which builds the
 * waimai list from the dish entries sold on waimai. The lists must be set before the view is
 * created, since initData passes them to the adapters once.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff;

import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuV2;
import com.sankuai.erp.component.bosshd.dish.property.spec.waimai.EditWaimaiSpecFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 差异比对规格
 */
public class WaimaiDiffSpecFragment extends WaimaiDiffBaseFragment {

    private List<DishSkuV2> dishSkus;
    private List<WaiMaiSkuV2> waimaiSkus;

    @Override
    protected void initData() {
        WaimaiDiffSpecAdapter erpAdapter = new WaimaiDiffSpecAdapter(true);
        WaimaiDiffSpecAdapter waimaiAdapter = new WaimaiDiffSpecAdapter(false);
        mErpRecyclerView.setAdapter(erpAdapter);
        mWaimaiRecyclerView.setAdapter(waimaiAdapter);
        erpAdapter.setDishSkus(dishSkus);
        waimaiAdapter.setWaimaiSkus(waimaiSkus);
    }

    @Override
    protected String getDescText() {
        return getString(R.string.bosshd_dish_waimai_diff_desc_waimai);
    }

    @Override
    protected View.OnClickListener getJumpListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditWaimaiSpecFragment dialogFragment = new EditWaimaiSpecFragment();
                dialogFragment.setSpecs(dishSkus);
                // Opens the spec editor on the same dish list through showIfPermitted, then closes
                // this dialog.
                dialogFragment.showIfPermitted(getFragmentManager());
                dismiss();
            }
        };
    }

    public void setSkus(List<DishSkuV2> dishSkus, List<WaiMaiSkuV2> waimaiSkuSet) {
        this.dishSkus = dishSkus;
        this.waimaiSkus = waimaiSkuSet;
    }

    public void setDishSkus(List<DishSkuV2> dishSkus) {
        this.dishSkus = dishSkus;
        initViews();
    }

    /**
     * Builds a new waimai list from the entries flagged saledOnWaiMai, copying spec and price;
     * e.g. three dish SKUs with two flagged give two waimai rows. A null dishSkus leaves
     * waimaiSkus unchanged.
     */
    private void initViews() {
        if (dishSkus != null) {
            waimaiSkus = new ArrayList<>();
            for (DishSkuV2 dishSkuV2 : dishSkus) {
                if (dishSkuV2 != null && dishSkuV2.saledOnWaiMai) {
                    WaiMaiSkuV2 waiMaiSkuV2 = new WaiMaiSkuV2();
                    waiMaiSkuV2.spec = dishSkuV2.spec;
                    waiMaiSkuV2.price = dishSkuV2.price;
                    waimaiSkus.add(waiMaiSkuV2);
                }
            }
        }
    }
}
