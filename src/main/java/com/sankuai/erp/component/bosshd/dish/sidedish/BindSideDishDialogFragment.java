/*
 * Dialog for choosing the side dishes of one dish, either from the dish's own custom list or from
 * its category's list. The caller passes in a DishDetailsV2 and a DishModifyCallback. Two radio
 * buttons switch the mode, and each switch rebuilds the rows in the flow layout: editable rows
 * from dishSpu in custom mode, read-only rows from dishCate in category mode. In category mode the
 * add button opens SelectSideDishDialogFragment and then calls the presenter's bindSideDish;
 * onBindResult, the view callback for that binding, redraws the category rows. Saving runs
 * collectSideDishes, which writes the rows and the chosen source back into dishDetails.dishSpu
 * before handing it to the callback and closing.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.dish.modifydish.DishModifyCallback;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpEditDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BindSideDishDialogFragment extends BaseMvpEditDialogFragment implements BindSideDishContract.BindSideDishView {

    @BindView(R.id.bosshd_dish_scroll_container)
    BottomDetectScrollView mDishContainer;

    /**
     * This is the caller's own object, so the writes in collectSideDishes change it in place. If
     * setDishDetails is never called, initSourceRadio creates an empty one.
     */
    private DishDetailsV2 dishDetails = null;

    private DishModifyCallback resultListener = null;

    /**
     * True while the custom radio is checked. It decides whether collectSideDishes reads the rows
     * back and which sideDishSource value is stored.
     */
    private Boolean customMode = true;

    @BindView(R.id.tv_sidedish_custom_title)
    TextView sidedishCategoryTextView;

    @BindView(R.id.tv_sidedish_count_description)
    TextView sidedishDescTextView;

    @BindView(R.id.flowlayout_bind_sidedish_list)
    FlowLayout sidedishList;

    @Override
    protected BindSideDishContract.BindPresenter createPresenter() {
        return new BindSideDishPresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        emptyHook();
        setContentView(R.layout.bosshd_dialog_sidedish_add);
        setTitle(R.string.bosshd_bind_sidedish_title);
        setPositiveButton(R.string.bosshd_common_btn_save_and_return, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a result listener the save button does nothing, not even the checks.
                if (resultListener != null) {
                    // collectSideDishes returns false at the first row with an empty name or
                    // price, after moving focus there. The dialog then stays open and shows a
                    // toast.
                    if (collectSideDishes()) {
                        StatisticsUtils.logView(getPageInfoKey(), "b_hdbindsidedishsave", "c_hdbindsidedish");
                        // The dishSpu passed on is the one collectSideDishes has just updated.
                        resultListener.onResult(3, dishDetails.dishSpu);
                        dismiss();
                    } else {
                        ToastUtils.showShort("包含为空的内容！！！");
                    }
                }
            }
        });
        setCornerImage(R.drawable.bosshd_dialog_back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(false);

        // This runs after setContentView, because it uses mDishContainer and looks up the radio
        // buttons in view.
        initSourceRadio(view);
    }

    private void initSourceRadio(View view) {
        // With no details supplied, the dialog starts in custom mode from a new DishDetailsV2. Its
        // dishSpu is written at once, so it must exist on a new object.
        if (dishDetails == null) {
            dishDetails = new DishDetailsV2();
            dishDetails.dishSpu.sideDishSource = 1;//未传入菜品详情时默认使用自定义浇头
        }
        RadioButton button;
        // Source 2 selects the category radio; any other value, including 1, selects the custom
        // one. These match the values collectSideDishes writes back.
        if (dishDetails.dishSpu.sideDishSource == 2) {
            button = view.findViewById(R.id.bosshd_category_sidedish_radio);
        } else {
            button = view.findViewById(R.id.bosshd_custom_sidedish_radio);
        }
        // Checking a radio is what fills the list, through OnCheckedChanged. If the radio is
        // already checked, no change event fires.
        button.setChecked(true);

        mDishContainer.setOnBottomReachedListener(new BottomDetectScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(boolean isReach) {
                // The save button is enabled only while the scroll container is not at its bottom;
                // refreshScrollState applies the same rule after each rebuild.
                setPositiveEnabled(!isReach);
            }
        });
    }

    @Override
    public String getPageCid() {
        return "c_hdbindsidedish";
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.xn800);
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @OnClick(R.id.tv_sidedish_add_item)
    public void onClickAdd() {
        // The mode is read from the title text, not from customMode. showCustomItems sets the
        // custom title, and populateCategoryItems replaces it with the category name.
        if (sidedishCategoryTextView.getText().equals(getString(R.string.bosshd_bind_sidedish_custom))) {
            addCustomSideDish();
        } else {
            showCategorySideDishDialog();
        }
    }

    public void addCustomSideDish() {
        // Each new row is an empty name and price pair with its own delete button.
        // collectSideDishes later reads every child of sidedishList as a row of this layout.
        final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.bosshd_dialog_dish_sidedish_add_item, null);
        sidedishList.addView(itemView);
        itemView.findViewById(R.id.im_sidedish_edit_add_dish_delete).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sidedishList.removeView(itemView);
                    }
                });
        StatisticsUtils.logView(getPageInfoKey(), "b_hdcustomsidedishadd", "c_hdbindsidedish");
        // Focus moves to the new row's name field.
        itemView.findViewById(R.id.bosshd_input_name).requestFocus();
    }

    public void showCategorySideDishDialog() {
        // Category side dishes come from dishCate; without a category, only a toast is shown.
        final DishCateV2 category = dishDetails.dishCate;
        if (category == null) {
            ToastUtils.showShortRes(R.string.bosshd_common_category_null_noti);
            return;
        }
        // A missing list is replaced by an empty one, so both the selector and the callback below
        // get a list to work on.
        if (category.sideDishes == null) {
            category.sideDishes = new ArrayList<>();
        }
        StatisticsUtils.logView(getPageInfoKey(), "b_hdcatsidedishedit", "c_hdbindsidedish");
        new SelectSideDishDialogFragment()
                .addSelectedSideDishes(category.sideDishes)
                .setSelectCallback(new SideDishListCallback() {
                    @Override
                    public void onSideDishesLoaded(List<SideDishV2TO> list) {
                        // The category's list is replaced in place with the selection and then
                        // sent to the presenter; the rows are redrawn later, in onBindResult.
                        category.sideDishes.clear();
                        category.sideDishes.addAll(list);
                        ((BindSideDishContract.BindPresenter) presenter).bindSideDish(category);
                    }
                })
                .show(getFragmentManager(), null);
    }

    @OnCheckedChanged({R.id.bosshd_category_sidedish_radio, R.id.bosshd_custom_sidedish_radio})
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An unchecked event is ignored; only the newly checked button clears and refills the
        // list.
        if (isChecked) {
            sidedishList.removeAllViews();
            switch (buttonView.getId()) {
                case R.id.bosshd_category_sidedish_radio:
                    customMode = false;
                    showCategoryItems();
                    break;
                case R.id.bosshd_custom_sidedish_radio:
                    customMode = true;
                    showCustomItems();
                    break;
                default:
                    break;
            }
            //初始化滚动位置状态
            refreshScrollState();
        }
    }

    private void refreshScrollState() {
        // Posted so the check runs in a later turn of the UI thread, once the rebuilt rows have
        // been added and can be measured.
        mDishContainer.post(new Runnable() {
            @Override
            public void run() {
                boolean reachBottom = mDishContainer.isBottomReached();
                setPositiveEnabled(!reachBottom);
            }
        });
    }

    private void showCategoryItems() {
        DishCateV2 category = dishDetails.dishCate;
        // Without a category, neither the texts nor the rows change, so the list stays empty after
        // the clear in OnCheckedChanged.
        if (category == null) {
            return;
        }
        sidedishDescTextView.setText(getString(R.string.bosshd_bind_category_sidedish_info, category.name));
        populateCategoryItems();
    }

    private void showCustomItems() {
        sidedishCategoryTextView.setText(R.string.bosshd_bind_sidedish_custom);
        sidedishDescTextView.setText(R.string.bosshd_bind_category_sidedish_count_default);
        populateSpuItems();
    }

    /**
     * Builds one read-only row for each category side dish. It is called both when category mode
     * is chosen and from onBindResult after the list has been cleared, so it never clears the list
     * itself.
     */
    private void populateCategoryItems() {
        if (dishDetails != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View itemView;
            TextView nameEdit;
            TextView priceEdit;
            DishCateV2 category = dishDetails.dishCate;
            //当平台分类为空时，再浇头来源列表中不在显示平台分类浇头
            if (category == null) {
                return;
            }
            sidedishCategoryTextView.setText(getString(R.string.bosshd_bind_sidedish_cat_name, category.name));
            if (category.sideDishes == null) {
                return;
            }
            for (SideDishV2TO sideDish : category.sideDishes) {
                itemView = inflater.inflate(R.layout.bosshd_dialog_dish_sidedish_edit_item, null);
                nameEdit = (TextView) itemView.findViewById(R.id.ev_sidedish_edit_add_dish_name);
                priceEdit = (TextView) itemView.findViewById(R.id.ev_sidedish_edit_add_dish_price);
                nameEdit.setText(sideDish.name);
                // The value shown is the yen sign, a space, and PriceFormatter.format applied to
                // the int part of price, so any fractional part is dropped before formatting.
                priceEdit.setText("\u00a5 " + PriceFormatter.format(sideDish.price.intValue()));
                sidedishList.addView(itemView);
            }
        }
    }

    /**
     * Builds one editable row for each of the dish's side dishes, prefilled with the name and the
     * formatted price and given a delete handler. It uses the same layout as addCustomSideDish, so
     * collectSideDishes can read both kinds of row alike.
     */
    private void populateSpuItems() {
        if (dishDetails != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View itemView;
            EditText nameEdit;
            EditText priceEdit;

            DishSpuV2 spu = dishDetails.dishSpu;
            if (spu == null || spu.sideDishes == null) {
                return;
            }
            for (SideDishV2TO sideDish : spu.sideDishes) {
                itemView = inflater.inflate(R.layout.bosshd_dialog_dish_sidedish_add_item, null);
                nameEdit = (EditText) itemView.findViewById(R.id.bosshd_input_name);
                priceEdit = (EditText) itemView.findViewById(R.id.bosshd_input_price);

                nameEdit.setText(sideDish.name);
                priceEdit.setText(PriceFormatter.format(sideDish.price.intValue()));
                sidedishList.addView(itemView);
                // itemView is reassigned on each pass, so a final copy is needed for the handler
                // to remove its own row and not the last one.
                final View delView = itemView;
                itemView.findViewById(R.id.im_sidedish_edit_add_dish_delete).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sidedishList.removeView(delView);
                            }
                        });
            }
        }
    }

    /**
     * In custom mode this rebuilds dishSpu.sideDishes from the rows in screen order. For example,
     * the rows ("Egg", "2") and ("", "3") move focus to the second name field and return false,
     * and dishSpu stays untouched. In category mode no rows are read, and only sideDishSource is
     * set, to 2.
     */
    private Boolean collectSideDishes() {
        if (customMode) {
            ArrayList<SideDishV2TO> sideDishes = new ArrayList<>();
            int count = sidedishList.getChildCount();
            View itemView;
            EditText nameEdit;
            EditText priceEdit;
            String nameString;
            String priceString;
            SideDishV2TO newItem;

            for (int i = 0; i < count; i++) {
                itemView = sidedishList.getChildAt(i);
                // Each child is read as a custom row: an InputCheckEditText holds the name, which
                // is trimmed, and an EditText holds the price.
                nameEdit = (InputCheckEditText) itemView.findViewById(R.id.bosshd_input_name);
                priceEdit = (EditText) itemView.findViewById(R.id.bosshd_input_price);
                nameString = ((InputCheckEditText) nameEdit).getTrimText();
                priceString = priceEdit.getText().toString();
                if (TextUtils.isEmpty(nameString)) {
                    nameEdit.requestFocus();
                    return false;
                }
                if (TextUtils.isEmpty(priceString)) {
                    priceEdit.requestFocus();
                    return false;
                }

                newItem = new SideDishV2TO();
                newItem.name = nameString;
                newItem.price = PriceFormatter.parse(priceString);
                sideDishes.add(newItem);
            }

            // The list is replaced only after every row has passed the checks, so a failed save
            // keeps the old list.
            dishDetails.dishSpu.sideDishes = sideDishes;
        }

        // 1 stands for the custom list and 2 for the category list, the same values
        // initSourceRadio reads.
        dishDetails.dishSpu.sideDishSource = (customMode ? 1 : 2);

        return true;
    }


    /**
     * Call this before the dialog is shown, because initSourceRadio reads the details when the
     * view is built.
     */
    public BindSideDishDialogFragment setDishDetails(DishDetailsV2 details) {
        this.dishDetails = details;
        return this;
    }

    public BindSideDishDialogFragment setResultListener(DishModifyCallback listener) {
        this.resultListener = listener;
        return this;
    }


    /******************
     * BindSideDishView
     ********************/
    @Override
    public void onBindResult(boolean result) {
        // The result flag is not checked; the category rows are redrawn from dishCate either way.
        sidedishList.removeAllViews();
        populateCategoryItems();
    }

    /*************
     * private方法
     *******************************/
    private void emptyHook() {
    }

}
