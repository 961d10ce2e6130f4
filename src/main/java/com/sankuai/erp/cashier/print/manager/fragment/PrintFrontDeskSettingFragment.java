/*
 * Holds the cashier-category print settings page, which has a receipt summary row and a dish-order
 * spinner. initView calls loadConfig and then binds the row's click to the receipt dialog, which
 * edits the same config object. setConfig copies in a new config and reloads the views only while
 * the fragment is attached. getTemplateConfig writes the category id and the chosen order into the
 * config from getConfig() and returns it.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.cashier.print.widget.PrintConfigSpinnerItem;
import com.sankuai.erp.widget.view.SpinnerItemAdapter;

import java.util.List;

/**
 * Description: 前台单据的打印设置页面
 * <p>
 */
public class PrintFrontDeskSettingFragment extends AbsPrintCateSettingFragment {
    @BindView(R2.id.print_bill)
    PrintConfigArrowItem mPrintBillView;
    @BindView(R2.id.print_show_dish_order)
    PrintConfigSpinnerItem<PrintConfigItemBean> mSvDishShowOrder;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_fontdesk_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        loadConfig();
        bindListeners();
    }

    private void loadConfig() {
        // Without a default config the receipt row keeps its previous text, but the spinner is
        // still rebuilt.
        if (getDefaultConfig() != null) {
            mPrintBillView.setContent(PrintConfigUtils.getReceiptSummary(getDefaultConfig(), getConfig()));
        }
        final List<PrintConfigItemBean> dishOrderItems = getDishOrderItems();
        // A new adapter is set on every load; items compare as the same only when both are
        // non-null and equal.
        mSvDishShowOrder.setSpinnerAdapter(new SpinnerItemAdapter<PrintConfigItemBean>(getContext(), dishOrderItems) {
            @Override
            public String getItemText(PrintConfigItemBean item) {
                return item == null ? "" : item.getName();
            }

            @Override
            public boolean isSameItem(PrintConfigItemBean item, PrintConfigItemBean other) {
                return item != null && other != null ? item.equals(other) : false;
            }
        });
        // Selects the item whose id matches orderBy, or the first item when nothing matches.
        PrintConfigItemBean currentDishOrder = findItemById(dishOrderItems, getConfig().getOrderBy());
        mSvDishShowOrder.setCurrentSelected(currentDishOrder == null ? dishOrderItems.get(0) : currentDishOrder);
    }

    private void bindListeners() {
        mPrintBillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceiptDialog(getConfig(), mPrintBillView);
            }
        });
    }

    @Override
    public PrinterCateEnum getCateEnum() {
        return PrinterCateEnum.PRINTER_CATE_CASHIER;
    }

    @Override
    public PrintConfigTO getTemplateConfig() {
        PrintConfigTO cashierCateTO = getConfig();
        if (cashierCateTO == null) {
            return null;
        }
        cashierCateTO.setCate(getCateEnum().getId());
        // Reads the spinner's current selection, so loadConfig must have run before this is
        // called.
        cashierCateTO.setOrderBy(mSvDishShowOrder.getCurrentSelected().getId());
        return cashierCateTO;
    }

    @Override
    public void setConfig(PrintConfigTO printConfigTO) {
        // A null argument is ignored and the existing config is kept.
        if (printConfigTO == null) {
            return;
        }
        copyFrom(printConfigTO);
        if (isAdded()) {
            loadConfig();
        }
    }

    @Override
    protected void releaseResources() {

    }
}
