/*
 * Builds a side-by-side view of one dish: the erp list gets a header row plus the dish SPU's
 * category and name, and the waimai list gets dishDetails.skuMappings, both drawn by
 * WaiMaiDiffSpuAdapter. show5 creates the fragment and stores the DishDetailsV2 before showing it,
 * and initData then reads it.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff.spu;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuMappingV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.diff.WaimaiDiffBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * SPU差异 Fragment
 */
public class WaiMaiDiffSpuFragment extends WaimaiDiffBaseFragment {
    private DishDetailsV2 dishDetails = null;

    public static void show5(DishDetailsV2 dishDetails, FragmentManager fragmentManager) {
        WaiMaiDiffSpuFragment fragment = new WaiMaiDiffSpuFragment();
        // Must run before the fragment is shown, since initData reads dishDetails and
        // setDishDetails itself does not refresh the lists.
        fragment.setDishDetails(dishDetails);
        fragment.showIfPermitted(fragmentManager);
    }

    public void setDishDetails(DishDetailsV2 dishDetails) {
        this.dishDetails = dishDetails;
    }

    @Override
    protected void initData() {
        WaiMaiDiffSpuAdapter erpAdapter = new WaiMaiDiffSpuAdapter(getContext());
        WaiMaiDiffSpuAdapter waimaiAdapter = new WaiMaiDiffSpuAdapter(getContext());
        mErpRecyclerView.setAdapter(erpAdapter);
        mWaimaiRecyclerView.setAdapter(waimaiAdapter);
        // Runs before the null check: with no dishDetails the erp list is empty and the waimai
        // adapter keeps its null list, so both lists show zero rows.
        erpAdapter.setItems(initViews());
        if (dishDetails == null) {
            return;
        }
        waimaiAdapter.setItems(dishDetails.skuMappings);
    }

    @Override
    protected String getDescText() {
        return getString(R.string.bosshd_dish_wai_mai_spu_diff);
    }

    /**
     * 初始化分类及菜品名称VO
     */
    private List<WaiMaiSkuMappingV2> initViews() {
        List<WaiMaiSkuMappingV2> list = new ArrayList<>();
        if (dishDetails == null || dishDetails.dishSpu == null) {
            return list;
        }

        // The first row reuses the bean as a column header, putting the labels in the same fields
        // the adapter displays.
        WaiMaiSkuMappingV2 columnItem = new WaiMaiSkuMappingV2();
        columnItem.waiMaiCateName = "分类";
        columnItem.waiMaiSpuName = "菜品名称";
        list.add(columnItem);

        WaiMaiSkuMappingV2 dataItem = new WaiMaiSkuMappingV2();
        dataItem.waiMaiCateName = dishDetails.dishSpu.cateName;
        dataItem.waiMaiSpuName = dishDetails.dishSpu.name;
        list.add(dataItem);


        return list;
    }

    @Override
    protected View.OnClickListener getJumpListener() {
        return null;
    }

}
