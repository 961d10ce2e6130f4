/*
 * Shows a list of printers in a dialog and lets the user pick one. setPrinters may be called
 * before or after the views exist. Until setupAdapter creates the adapter, the list waits in
 * pendingPrinters and is handed over then. Tapping a row leaves only that printer checked, reports
 * it to the select listener and closes the dialog. A data observer switches between the list and
 * the empty view.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.BaseDialogFragment;
import com.sankuai.erp.cashier.print.bean.PrinterItem;
import com.sankuai.erp.cashier.print.util.DataChangeObserver;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class SelectPrintDialog extends BaseDialogFragment {
    @BindView(R.id.iv_select_print_close)
    ImageView mClose;
    @BindView(R.id.ll_select_print_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.rv_select_print_list)
    RecyclerView mRecyclerView;

    private SingleLayoutAdapter<PrinterItem> printerAdapter;
    /**
     * Printers passed to setPrinters before the adapter existed. setupAdapter applies them once
     * the adapter is built.
     */
    private List<PrinterItem> pendingPrinters;

    private OnPrinterSelectListener selectListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_dialog_select_printer;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtil.getDrawableById(R.drawable.print_divider_config_comm));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        setupCloseListener();
        setupAdapter();
    }

    private void setupCloseListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss closes the dialog even after the host's state was
                // saved, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    private void setupAdapter() {
        // The adapter is created raw, so convert receives Object and casts each item to
        // PrinterItem before binding.
        printerAdapter = new SingleLayoutAdapter(getContext()
                , R.layout.print_item_print_select, null) {
            @Override
            protected void convert(BaseViewHolder2 helper, Object item, int position) {
                bind(helper, (PrinterItem) item, position);
            }

            protected void bind(BaseViewHolder2 helper, PrinterItem data, int position) {
                if (helper == null || data == null) {
                    return;
                }

                // A printer with a config count of zero shows only its puid. Otherwise the shown
                // name also includes the count, formatted by formatPrinterName.
                if (data.getConfigCount() == 0) {
                    helper.setText2(R.id.tv_print_item_name, data.getSearchPrint().getPuid());
                } else {
                    helper.setText2(R.id.tv_print_item_name, formatPrinterName(data.getSearchPrint().getPuid(), data.getConfigCount()));
                }

                // The checked printer gets the check mark and the brand colour; unchecked rows use
                // the title colour.
                helper.setVisible(R.id.iv_print_item_check, data.isChecked());
                helper.setTextColor2(R.id.tv_print_item_name, ResourceUtil.getColorById(
                        data.isChecked() ? R.color.widgetBrandColor : R.color.widgetTitleColor));
            }
        };

        // Shows the empty view and hides the list when the adapter's list is null or empty, and
        // does the reverse otherwise.
        printerAdapter.registerAdapterDataObserver(new DataChangeObserver() {
            @Override
            public void onDataChanged() {
                List<PrinterItem> items = printerAdapter.getDatas();
                boolean empty = items == null || items.isEmpty();
                mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });

        printerAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                List<PrinterItem> items = printerAdapter.getDatas();
                if (items == null) {
                    return;
                }

                PrinterItem printerItem = items.get(position);
                if (printerItem == null) {
                    return;
                }

                // Unchecks every item first so only the tapped one stays checked.
                // notifyDataSetChanged then redraws both the old and the new selection.
                for (PrinterItem item : items) {
                    item.setChecked(false);
                }
                printerItem.setChecked(true);
                printerAdapter.notifyDataSetChanged();

                // The listener may be null; in that case the dialog still updates the selection
                // and closes.
                if (selectListener != null) {
                    selectListener.onPrinterSelected(viewHolder, printerItem);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // Applies printers that arrived before the adapter existed. Without this step, a list set
        // early would never be shown.
        if (pendingPrinters != null) {
            printerAdapter.setData(pendingPrinters);
        }
        mRecyclerView.setAdapter(printerAdapter);
    }


    /**
     * Fills the print_combined_num_printer string resource with the name and count, using the
     * application context's resources.
     */
    private String formatPrinterName(String printerName, int count) {
        return AppContext.getContext().getResources().getString(R.string.print_combined_num_printer, printerName, count);
    }

    public void showPrinterDialog(FragmentManager fm) {
        super.show(fm, "ViewPrintBrandDialog");
    }

    /**
     * Before initViews the adapter is null, so the list is kept and applied later in setupAdapter.
     * After that, it goes straight to the adapter. Calling it twice before the views exist keeps
     * only the last list.
     */
    public void setPrinters(List<PrinterItem> printerItems) {
        if (printerAdapter == null) {
            pendingPrinters = printerItems;
        } else {
            printerAdapter.setData(printerItems);
        }
    }

    public void setSelectListener(OnPrinterSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The base class sizes the dialog from these dimension resources.
     */
    @Override
    protected int getDialogHeight() {
        return (int) getResources().getDimension(R.dimen.yn483);
    }

    @Override
    protected int getDialogWidth() {
        return (int) getResources().getDimension(R.dimen.xn400);
    }

    public interface OnPrinterSelectListener {
        void onPrinterSelected(RecyclerView.ViewHolder viewHolder, PrinterItem printerItem);
    }
}
