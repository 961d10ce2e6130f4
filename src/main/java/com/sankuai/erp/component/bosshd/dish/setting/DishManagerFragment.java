/*
 * Builds the menu for the dish management page and routes taps on it. getMenuItems supplies three
 * entries, each with a title, a subtitle, an id string and a target class. openMenuItem handles
 * the entry without a target class itself and hands every other entry to the base class. Each
 * start of the fragment also calls refreshPoiInfoCategory on BusinessSettingManager.
 */
package com.sankuai.erp.component.bosshd.dish.setting;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.base.activity.BaseMenuFragment;
import com.sankuai.erp.component.bosshd.common.BusinessSettingManager;
import com.sankuai.erp.component.bosshd.dish.DishComboActivity;
import com.sankuai.erp.component.bosshd.dish.DishManagerActivity;
import com.sankuai.erp.component.bosshd.dish.modifydish.ModifyChooseDialogFragment;
import com.sankuai.erp.componentcenter.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :商品管理模块的菜单展示界面
 */
@Route(group = "com.sankuai.erp.component.bosshd", name = "BossHdDishMenuPage")
public class DishManagerFragment extends BaseMenuFragment {

    public static final String TAG = "DishManagerFragment";

    @Override
    protected List<MenuItem> getMenuItems() {
        // The order of the add calls is the order of the list. The first item's null target class
        // is what openMenuItem tests for.
        List<MenuItem> dishManangerItems = new ArrayList<>();

        dishManangerItems.add(new MenuItem(getString(R.string.bosshd_dish_manager_item_set_header), getString(R.string.bosshd_dish_manager_item_set_subhead),
                "b_eco_36b7rlzg_mc", null));
        dishManangerItems.add(new MenuItem(getString(R.string.bosshd_dish_manager_item_manage_header), getString(R.string.bosshd_dish_manager_item_manage_subhead),
                "b_eco_avvkqden_mc", DishManagerActivity.class));
        dishManangerItems.add(new MenuItem(getString(R.string.bosshd_dish_manager_item_side_combo_header), getString(R.string.bosshd_dish_manager_item_side_combo_subhead),
                "b_eco_mp3dlf81_mc", DishComboActivity.class));

        return dishManangerItems;
    }

    @Override
    protected void openMenuItem(MenuItem item) {
        // A null targetClass marks an entry with no page of its own, which here is only the first
        // one built in getMenuItems. It opens ModifyChooseDialogFragment through the child
        // fragment manager, so the dialog belongs to this fragment.
        if (item.targetClass == null) {
            //没有跳转页面的菜单项打开料理设置选择弹窗
            ModifyChooseDialogFragment.showChooseDialog(getChildFragmentManager(), "1", -1, "");

        } else {
            super.openMenuItem(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back from a page opened here triggers another
        // refresh.
        BusinessSettingManager.INSTANCE.refreshPoiInfoCategory();
    }

}
