/*
 * Shows a dialog for picking a dish type (drink, normal or weighed) and routes the pick to a
 * per-type hook. Callers use showChooseDialog, which first asks BusinessSettingManager for the
 * merchant category and then builds the dialog through createAndShowDialog, falling back to the
 * OTHER category if that lookup fails. The bundle written in createAndShowDialog is read back in
 * onViewCreated (business category) and in onClick (source tag, category id and name), so the keys
 * must match on both sides. A click on any tile or on the close button ends by dismissing the
 * dialog.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.BusinessSettingManager;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.widget.BossHdShadowLayout;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum;

import rx.functions.Action1;

/**
 * 选择菜品类型（酒水/普通/称重）的Dialog
 */
public abstract class BaseModifyChooseDialogFragment extends BaseDialogFragment {
    /**
     * Page id returned by getPageCid and passed as the cid of both statistics events logged below.
     */
    private static final String PAGE_CID = "c_eco_sap68o1w";

    public static final String ARG_CATEGORY_ID = "arg_category_id";
    public static final String ARG_CATEGORY_NAME = "arg_category_name";
    /**
     * 商户的业务类别
     *
     * @see BusinessCategoryEnum
     */
    public static final String ARG_BUSINESS_SETTING_CATEGORY = "arg_business_setting_category";
    /**
     * Tags where the dialog was opened from; onClick passes it on as the selectid statistics
     * parameter, and uses FROM_DEFAULT when it is missing or empty.
     */
    public static final String ARG_FROM = "arg_from";
    public static final String FROM_DEFAULT = "1";
    public static final String FROM_OTHER = "2";

    /**
     * Bound to the drink tile, which is also one of the click ids routed to onClick.
     */
    @BindView(R.id.bosshd_dish_drink)
    protected BossHdShadowLayout mDrinkLayout;

    /**
     * Starts as OTHER and keeps that value unless the arguments carry
     * ARG_BUSINESS_SETTING_CATEGORY.
     */
    protected int businessCategory = BusinessCategoryEnum.OTHER.getValue();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bosshd_dish_modify_choose_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before mDrinkLayout is used; the category is then read with the
        // current value as its fallback.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            businessCategory = getArguments().getInt(ARG_BUSINESS_SETTING_CATEGORY, businessCategory);
        }
    }

    /**
     * The close id has no branch below, so a close click only dismisses the dialog.
     */
    @OnClick({R.id.modify_dish_choose_close,
            R.id.bosshd_dish_drink,
            R.id.bosshd_dish_normal,
            R.id.bosshd_dish_weight})
    protected void onClick(View view) {
        int id = view.getId();
        // Arguments are read again on every click; for example, no bundle at all gives from "1",
        // cateId -1 and cateName "".
        String from = getArguments() == null || TextUtils.isEmpty(getArguments().getString(ARG_FROM)) ?
                FROM_DEFAULT : getArguments().getString(ARG_FROM);
        int cateId = getArguments() == null ? -1 : getArguments().getInt(ARG_CATEGORY_ID, -1);
        String cateName = getArguments() == null ? "" : getArguments().getString(ARG_CATEGORY_NAME, "");
        if (R.id.bosshd_dish_drink == id) {
            onDrinkSelected(cateId, cateName, from);
        } else if (R.id.bosshd_dish_normal == id) {
            onNormalSelected(cateId, cateName, from);
        } else if (R.id.bosshd_dish_weight == id) {
            onWeightSelected(cateId, cateName, from);
        }

        // Runs after the hook, so each hook opens its follow-up dialog before this one is
        // dismissed.
        dismissAllowingStateLoss();
    }

    /**
     * Does nothing here; a subclass may override it to handle the drink tile.
     */
    protected void onDrinkSelected(final int cateId, final String cateName, final String from) {
    }

    protected void onNormalSelected(final int cateId, final String cateName, final String from) {
        // The normal and weighed paths differ only in the boolean passed (false here, true for
        // weight) and in the event id they log; both pass the OTHER category.
        ModifyDishDialogFragment.showCategoryDialog(BusinessCategoryEnum.OTHER.getValue(), false, cateId, cateName, getFragmentManager());
        StatisticsUtils.logEventWithParams(getPageInfoKey(), "b_eco_hwcdffl3_mc", getPageCid(),
                "selectid", from);
    }

    protected void onWeightSelected(final int cateId, final String cateName, final String from) {
        ModifyDishDialogFragment.showCategoryDialog(BusinessCategoryEnum.OTHER.getValue(), true, cateId, cateName, getFragmentManager());
        StatisticsUtils.logEventWithParams(getPageInfoKey(), "b_eco_tef0swge_mc", getPageCid(),
                "selectid", from);
    }

    @Override
    public String getPageCid() {
        return PAGE_CID;
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.yn600);
    }

    /**
     * The dialog opens only after the category lookup emits either a value or an error; on success
     * the emitted category is passed through unchanged.
     */
    public static void showChooseDialog(final FragmentManager fragmentManager, final String from,
                                        final int categoryId, final String categoryName) {
        BusinessSettingManager.INSTANCE.getPoiInfoCategory().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                createAndShowDialog(fragmentManager, from, categoryId, categoryName, integer);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                createAndShowDialog(fragmentManager, from, categoryId, categoryName, BusinessCategoryEnum.OTHER.getValue());
            }
        });
    }

    public static void createAndShowDialog(final FragmentManager fragmentManager, final String from,
                                           final int categoryId, final String categoryName, final int businessCategory) {
        // Writes all four keys that onViewCreated and onClick read, then shows the dialog through
        // showIfPermitted rather than a plain show.
        ModifyChooseDialogFragment dialogFragment = new ModifyChooseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BaseModifyChooseDialogFragment.ARG_FROM, from);
        bundle.putInt(BaseModifyChooseDialogFragment.ARG_CATEGORY_ID, categoryId);
        bundle.putString(BaseModifyChooseDialogFragment.ARG_CATEGORY_NAME, categoryName);
        bundle.putInt(BaseModifyChooseDialogFragment.ARG_BUSINESS_SETTING_CATEGORY, businessCategory);
        dialogFragment.setArguments(bundle);
        dialogFragment.showIfPermitted(fragmentManager);
    }

}
