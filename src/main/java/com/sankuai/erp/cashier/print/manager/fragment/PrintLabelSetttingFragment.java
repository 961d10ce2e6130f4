/*
 * Settings page for the label printer category, shown as a child of the program setting page.
 * initView fills three arrow items with summaries of the dish, receipt and area settings, then
 * wires each item to open the matching dialog from the base class. setConfig copies a new config
 * in and refreshes the summaries, and getTemplateConfig returns the current config with the label
 * category id written into it.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.util.PrintConfigUtils;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.PrintConfigArrowItem;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 标签打印模板打印设置
 */

public class PrintLabelSetttingFragment extends AbsPrintCateSettingFragment {

    @BindView(R2.id.print_cashier_dish)
    PrintConfigArrowItem mPrintCashierDishView;
    @BindView(R2.id.print_bill)
    PrintConfigArrowItem mPrintBillView;
    @BindView(R2.id.print_area)
    PrintConfigArrowItem mPrintAreaView;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_label_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        loadConfig();
        bindClickListeners();
    }

    /**
     * The dish and receipt summaries are written only when a default config exists, because the
     * receipt summary is built against it. An area filter of 1 shows the all-areas text, and any
     * other value shows a summary built from both configs. Any exception is logged and leaves the
     * remaining items as they were.
     */
    private void loadConfig() {
        try {
            if (getDefaultConfig() != null) {
                mPrintBillView.setContent(PrintConfigUtils.getReceiptSummary(getDefaultConfig(), getConfig()));
                mPrintCashierDishView.setContent(getDishesSummary());
            }

            if (getConfig().getAreaFilter() == 1) {
                mPrintAreaView.setContent(ResourceUtil.getStringById(R.string.print_print_all_area));
            } else {
                mPrintAreaView.setContent(PrintConfigUtils.getAreaSummary(getDefaultConfig(), getConfig()));
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Each listener calls getConfig when the click happens rather than capturing a config when the
     * listener is set.
     */
    private void bindClickListeners() {
        mPrintCashierDishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDishDialog(getConfig(), mPrintCashierDishView);
            }
        });
        mPrintBillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReceiptDialog(getConfig(), mPrintBillView);
            }
        });
        mPrintAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaDialog(getConfig(), mPrintAreaView);
            }
        });
    }

    @Override
    public PrinterCateEnum getCateEnum() {
        return PrinterCateEnum.PRINTER_CATE_LABEL;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Sets the label category id on whatever getConfig() returns and hands that object
     * back. Returns null when there is no current config.
     */
    @Override
    public PrintConfigTO getTemplateConfig() {
        PrintConfigTO configTO = getConfig();
        if (configTO == null) {
            return null;
        }
        configTO.setCate(getCateEnum().getId());
        return configTO;
    }

    @Override
    public void setConfig(PrintConfigTO config) {
        if (config == null) {
            return;
        }
        copyFrom(config);
        if (isAdded()) {
            loadConfig();
        }
    }
}
