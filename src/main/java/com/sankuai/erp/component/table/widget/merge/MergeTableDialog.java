/*
 * Shows a number-input dialog for the diner count of a merged table group. The builder's show()
 * creates an instance, which makes a MergeTablePresenter that registers itself back as this view's
 * presenter and loads the tables. When the tables arrive, showTables stores them and opens the
 * dialog prefilled with the remaining shared seats. Confirming dismisses the dialog, detaches the
 * presenter and passes the parsed count to the builder's customer-count listener, while the toggle
 * event is forwarded to the cancel listener. Load errors end in a toast and no dialog.
 */
package com.sankuai.erp.component.table.widget.merge;

import android.content.Context;

import com.sankuai.erp.component.table.widget.R;
import com.sankuai.erp.component.table.widget.listener.OnCustomerCountListener;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.NumberInputDialog;

import java.util.ArrayList;
import java.util.List;

public class MergeTableDialog implements MergeTableContract.View2 {

    private static final String TAG = "MergeTableDialog";

    /**
     * 最大拼桌数
     */
    private static final int MAX_MERGE_TABLES = 5;

    /**
     * 默认顾客数
     */
    private static final int DEFAULT_CUSTOMER_COUNT = 1;

    private Context context;

    /**
     * 数量输入框
     */
    private NumberInputDialog dialog;

    /**
     * Set twice on creation, once by bind() and again through setPresenter from the presenter's
     * constructor, and nulled in dismissDialog after detaching.
     */
    private MergeTableContract.Presenter presenter;

    /**
     * 当前Dialog拼桌数据保存
     */
    private List<Table> tables = new ArrayList<>();
    /**
     * Kept from bind() because the dialog is opened later, from showTables, once the presenter's
     * result arrives.
     */
    private MergeTableDialogBuilder builder;

    private MergeTableDialog(Context context) {
        this.context = context;
    }

    private static void show(MergeTableDialogBuilder builder) {
        new MergeTableDialog(builder.context).bind(builder);
    }

    /**
     * The builder must be stored before loadTables, since the result path ends in
     * showDialog(builder).
     */
    private void bind(MergeTableDialogBuilder builder) {
        this.builder = builder;
        presenter = new MergeTablePresenter(this);
        presenter.loadTables();
    }

    /**
     * 显示就餐人数框
     *
     * @param builder
     */
    private void showDialog(final MergeTableDialogBuilder builder) {
        if (builder == null) {
            return;
        }

        String defValue;

        // Both exceptions come from calculateCustomerCount's empty-list and too-many-tables
        // checks; the localized message is logged and toasted, and no dialog is shown.
        try {
            defValue = String.valueOf(calculateCustomerCount());
        } catch (NullPointerException | UnsupportedOperationException e) {
            SdkLog.error(TAG, e.getMessage(), null);
            ToastUtils.show(this, e.getMessage());
            return;
        }

        dialog = new NumberInputDialog.NumberInputBuilder()
                .setContext(context)
                .setDefaultValue(defValue)
                .setShowRightButton(true)
                .setShowLeftButton(false)
                .setHintText(context.getString(R.string.table_customer_count))
                .setRightText(context.getString(R.string.table_open_and_dish))
                .setConfirmListener(new NumberInputDialog.ConfirmListener() {
                    @Override
                    public boolean onLeftClick(String s) {
                        return true;
                    }

                    @Override
                    public boolean onRightClick(String s) {
                        // Closing first also detaches the presenter, so no later load result
                        // reaches this view.
                        dismissDialog();

                        // The entered text is parsed with DEFAULT_CUSTOMER_COUNT passed as the
                        // fallback value.
                        Integer customerCount = StringUtils2.parseIntOrDefault(s, DEFAULT_CUSTOMER_COUNT);
                        if (builder.customerCountListener != null) {
                            builder.customerCountListener.onCustomerCountSelected(customerCount);
                        }

                        return true;
                    }
                })
                .setToggleListener(new NumberInputDialog.ToggleListener() {
                    @Override
                    public void onToggle() {
                        // The toggle event is only forwarded; the dialog is not dismissed here and
                        // the presenter stays attached.
                        if (builder.cancelListener != null) {
                            builder.cancelListener.onToggle();
                        }
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * 计算可用就座人数
     * 可用就座人数为所拼桌子共享座位剩余数
     * 可用就座人数 = 第一张桌子座位数 - 所有桌子下单人数
     *
     * @return
     */
    private int calculateCustomerCount() {
        if (CollectionUtils.isEmpty(tables)) {
            throw new NullPointerException(context.getString(R.string.table_empty_merge_tables));
        }

        if (tables.size() >= MAX_MERGE_TABLES) {
            throw new UnsupportedOperationException(context.getString(R.string.table_limit_merge_tables));
        }

        //利用第一张桌台座位数减去所用桌台下单人数
        int surplusCustomerCount = tables.get(0).getSeats();
        for (Table table : tables) {
            surplusCustomerCount -= table.getCustomerCount();
        }

        return surplusCustomerCount >= 0 ? surplusCustomerCount : 0;
    }

    /***
     * 关闭对话框
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Detaching clears the presenter's view so its callbacks return early, and nulling the
        // field makes a second call skip this step.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    public static class MergeTableDialogBuilder {

        private Context context;

        private OnCustomerCountListener customerCountListener;
        private NumberInputDialog.ToggleListener cancelListener;

        public MergeTableDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置顾客数量监听
         *
         * @param listener
         * @return
         */
        public MergeTableDialogBuilder setCustomerCountListener(OnCustomerCountListener listener) {
            customerCountListener = listener;
            return this;
        }

        /**
         * 设置取消事件
         *
         * @param listener
         * @return
         */
        public MergeTableDialogBuilder setCancelListener(NumberInputDialog.ToggleListener listener) {
            cancelListener = listener;
            return this;
        }

        /**
         * 显示就餐人数输入框
         */
        public void show() {
            MergeTableDialog.show(this);
        }
    }

    @Override
    public void setPresenter(@org.jetbrains.annotations.NotNull MergeTableContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyTip() {
        ToastUtils.show(this, context.getString(R.string.table_empty_data));
    }

    @Override
    public void showOrderInfoError() {
        ToastUtils.show(this, context.getString(R.string.table_order_table_info_error));
    }

    @Override
    public void showTables(List<Table> datas) {
        // Appends rather than replaces, so the seat count covers every table delivered so far.
        tables.addAll(datas);
        showDialog(builder);
    }

}
