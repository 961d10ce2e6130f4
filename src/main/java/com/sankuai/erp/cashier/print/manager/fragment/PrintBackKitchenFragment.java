/*
 * Holds the kitchen-category print settings page, which shows one config object through three
 * summary rows, four check boxes and a dish-order spinner. initView calls loadConfig to push the
 * values from getConfig() into the widgets, then bindListeners. After that, the combine and buzz
 * boxes write into the config at once, and the three summary rows open dialogs that get the same
 * config and the row to update. The cut-mode, combo and spinner values are copied into the config
 * only when getTemplateConfig is called. setConfig copies in a new config and reloads the widgets
 * if the fragment is attached.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigCheckItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigSpinnerItem;
import com.sankuai.erp.widget.view.SpinnerItemAdapter;

import java.util.List;

/**
 * Description: 后打厨房的打印设置页面
 * <p>
 */
public class PrintBackKitchenFragment extends AbsPrintCateSettingFragment {
    @BindView(R2.id.print_cashier_dish)
    PrintConfigArrowItem mPrintCashierDishView;
    @BindView(R2.id.print_bill)
    PrintConfigArrowItem mPrintBillView;
    @BindView(R2.id.print_area)
    PrintConfigArrowItem mPrintAreaView;
    /**
     * Checked means print type 1 and unchecked means 2, so this box has the opposite polarity to
     * the others, where checked means 2.
     */
    @BindView(R2.id.print_config_dish_cut_mode)
    PrintConfigCheckItem mPrintDishCutMode;
    /**
     * Visible unless the resolved cut mode has id 2. It has no listener of its own, so its state
     * reaches the config only through getTemplateConfig.
     */
    @BindView(R2.id.print_config_cut_dish_combo)
    PrintConfigCheckItem mPrintDishCutCombo;
    @BindView(R2.id.print_config_combine_same_dish)
    PrintConfigCheckItem mPrintCombineSameDish;
    @BindView(R2.id.print_show_dish_order)
    PrintConfigSpinnerItem<PrintConfigItemBean> mSvShowDishOrder;
    @BindView(R2.id.print_config_buzz)
    PrintConfigCheckItem mPrintBuzz;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_back_kitchen;
    }

    @Override
    protected void initView() {
        super.initView();
        loadConfig();
        bindListeners();
    }

    /**
     * Pushes the values held by getConfig() into the views. It runs from initView and
     * again from setConfig, so every step must give the same result when repeated.
     */
    private void loadConfig() {
        // All three summaries need the default config. When it is null, these rows keep whatever
        // text they had, and the rest of the method still runs.
        if (getDefaultConfig() != null) {
            mPrintBillView.setContent(PrintConfigUtils.getReceiptSummary(getDefaultConfig(), getConfig()));
            mPrintCashierDishView.setContent(getDishesSummary());
            // An area filter of 1 shows the all-area string directly. On the other branch, a
            // summary equal to the literal "全部" is swapped for the same resource string, so both
            // paths show identical text.
            if (getConfig().getAreaFilter() == 1) {
                mPrintAreaView.setContent(ResourceUtil.getStringById(R.string.print_print_all_area));
            } else {
                String areaSummeray = PrintConfigUtils.getAreaSummary(getDefaultConfig(), getConfig());
                areaSummeray = TextUtils.equals(areaSummeray, "全部")
                        ? ResourceUtil.getStringById(R.string.print_print_all_area) : areaSummeray;
                mPrintAreaView.setContent(areaSummeray);
            }
        }
        mPrintDishCutMode.setItemTextSize(getResources().getDimension(R.dimen.yn18));
        mPrintCombineSameDish.setItemTextSize(getResources().getDimension(R.dimen.yn18));
        mPrintBuzz.setItemTextSize(getResources().getDimension(R.dimen.yn18));
        // Only the value 2 checks the box. For example, combine 1 or any other value leaves it
        // unchecked.
        mPrintCombineSameDish.setChecked(getConfig().getCombine() == 2);
        mPrintBuzz.setChecked(getConfig().getBuzze() == 2);
        setupOrderSpinner();
        // Runs last, so the combo box ends up reflecting the stored printTypeCombo after the cut
        // mode is resolved.
        updateDishCutMode();
    }

    /**
     * Builds a new adapter on every load, labelling items by name and "" for null. Two items count
     * as the same only when both are non-null and equal. The selection is the item whose id equals
     * orderBy, or the first item when none matches; for example, an orderBy with no matching id
     * selects the first item.
     */
    private void setupOrderSpinner() {
        List<PrintConfigItemBean> dishOrderItems = getDishOrderItems();
        mSvShowDishOrder.setSpinnerAdapter(new SpinnerItemAdapter<PrintConfigItemBean>(getContext(), dishOrderItems) {
            @Override
            public String getItemText(PrintConfigItemBean item) {
                return item == null ? "" : item.getName();
            }

            @Override
            public boolean isSameItem(PrintConfigItemBean item, PrintConfigItemBean other) {
                return item != null && other != null && item.equals(other);
            }
        });
        PrintConfigItemBean currentDishOrder = findItemById(dishOrderItems, getConfig().getOrderBy());
        mSvShowDishOrder.setCurrentSelected(currentDishOrder == null ? dishOrderItems.get(0) : currentDishOrder);
    }

    /**
     * Resolves the stored printType to an item and falls back to the first cook item when no id
     * matches. For example, printType 2 leaves the cut-mode box unchecked and hides the combo box;
     * printType 1 checks it and shows the combo box.
     */
    private void updateDishCutMode() {
        List<PrintConfigItemBean> cookItems = getCookItems();
        PrintConfigItemBean cookItem = findItemById(cookItems, getConfig().getPrintType());
        cookItem = cookItem == null ? cookItems.get(0) : cookItem;
        mPrintDishCutMode.setChecked(cookItem.getId() == 1);
        updateComboVisibility(cookItem);
    }

    /**
     * 更新对套餐出单方式的显示
     *
     * @param item 当前选择的出单方式 1-一菜一切 2-不切单
     */
    private void updateComboVisibility(PrintConfigItemBean item) {
        if (item.getId() == 2) {
            mPrintDishCutCombo.setVisibility(View.GONE);
        } else {
            mPrintDishCutCombo.setVisibility(View.VISIBLE);
        }
        // The check state is re-read from the config on every call. Toggling cut mode therefore
        // resets the combo box to the stored printTypeCombo, because combo clicks are not written
        // back before getTemplateConfig.
        mPrintDishCutCombo.setChecked(getConfig().getPrintTypeCombo() == 2);
    }

    private void bindListeners() {
        mPrintCashierDishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the live config object and the row, so the edits and the
                // row's summary text come from the dialog, not from this fragment.
                showDishDialog(getConfig(), mPrintCashierDishView);
            }
        });

        mPrintBillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceiptDialog(getConfig(), mPrintBillView);
            }
        });

        mPrintAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaDialog(getConfig(), mPrintAreaView);
            }
        });

        mPrintDishCutMode.setCheckedChangeListener(new PrintConfigCheckItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // The item is built only to drive the combo box's visibility. The config's
                // printType is not touched here; getTemplateConfig reads the box instead.
                int id = checked ? 1 : 2;
                String name = checked ? "一菜一切" : "不切单";
                PrintConfigItemBean cookItem = new PrintConfigItemBean(id, name);
                updateComboVisibility(cookItem);
            }
        });

        mPrintCombineSameDish.setCheckedChangeListener(new PrintConfigCheckItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // Writes straight into the config: 2 when checked, 1 when not. The buzz listener
                // below does the same for buzze.
                final int combine = checked ? 2 : 1;
                getConfig().setCombine(combine);
            }
        });

        mPrintBuzz.setCheckedChangeListener(new PrintConfigCheckItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                final int combine = checked ? 2 : 1;
                getConfig().setBuzze(combine);
            }
        });
    }

    @Override
    public PrinterCateEnum getCateEnum() {
        return PrinterCateEnum.PRINTER_CATE_KITCHEN;
    }

    @Override
    public PrintConfigTO getTemplateConfig() {
        // Copies every widget's state into the config from getConfig() and returns that
        // same object, or null when there is none. It reads the spinner selection, so loadConfig
        // must have run first.
        PrintConfigTO cateConfigTO = getConfig();
        if (cateConfigTO == null) {
            return null;
        } else {
            cateConfigTO.setCate(getCateEnum().getId());
            cateConfigTO.setPrintType(mPrintDishCutMode.getChecked() ? 1 : 2);
            cateConfigTO.setPrintTypeCombo(mPrintDishCutCombo.getChecked() ? 2 : 1);
            cateConfigTO.setCombine(mPrintCombineSameDish.getChecked() ? 2 : 1);
            cateConfigTO.setOrderBy(mSvShowDishOrder.getCurrentSelected().getId());
            cateConfigTO.setBuzze(mPrintBuzz.getChecked() ? 2 : 1);
            return cateConfigTO;
        }
    }

    @Override
    public void setConfig(PrintConfigTO printConfigTO) {
        // A null argument is ignored and the current config stays in place.
        if (printConfigTO == null) {
            return;
        }
        copyFrom(printConfigTO);
        // The views are refreshed only while the fragment is attached. Otherwise the copied values
        // are shown later, when initView runs loadConfig.
        if (isAdded()) {
            loadConfig();
        }
    }

    @Override
    protected void releaseResources() {

    }
}
