/*
 * Lets the user set a print count from 0 to 9 for each ReceiptSelectBean in a list. The adapter
 * writes every plus or minus tap straight into the beans, so the list passed to the constructor is
 * edited in place. Save hands that same list to OnSaveListener and then dismisses. The close
 * button only dismisses and does not undo counts already written into the beans.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.ReceiptSelectBean;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class ReceiptNumDialog extends ManagedDialog {
    /**
     * Held by reference and shared with the adapter, so the caller sees every change.
     */
    private List<ReceiptSelectBean> receipts;

    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView saveButton;

    private OnSaveListener listener;

    public ReceiptNumDialog(final Context context, final List<ReceiptSelectBean> receipts) {
        super(context);
        this.receipts = receipts;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_dialog_receipt_num_select);
        bindViews();
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        saveButton = findViewById(R.id.btn_save);
        recyclerView = findViewById(R.id.rv);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setupList();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, Save just closes the dialog.
                if (listener != null) {
                    listener.onSave(receipts);
                }
                dismiss();
            }
        });
    }

    private void setupList() {
        final Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ReceiptNumAdapter adapter = new ReceiptNumAdapter(context, R.layout.print_item_receipt_num_select, receipts);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(final OnSaveListener listener) {
        this.listener = listener;
    }

    public interface OnSaveListener {
        void onSave(List<ReceiptSelectBean> rs);
    }

    private static final class ReceiptNumAdapter extends SingleLayoutAdapter {
        /**
         * Bounds for a row's count. A count of 0 is shown as the do-not-print text instead of a
         * number.
         */
        public static final int MIN_NUM = 0;
        public static final int MAX_NUM = 9;
        private Context context;

        public ReceiptNumAdapter(final Context context, final int layoutId, final List data) {
            super(context, layoutId, data);
            this.context = context;
        }

        /**
         * Listeners are set again on every bind, so a recycled holder always acts on the bean at
         * its current position. The closing updateNum call shows the stored count and also clamps
         * it, so a bean holding 12 is written back as 9.
         */
        protected void bindItem(final BaseViewHolder2 holder, final ReceiptSelectBean bean, int position) {
            holder.setText2(R.id.tv_title, bean.getName());
            holder.setOnClickListener2(R.id.iv_reduce, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    updateNum(holder, bean, bean.getNum() - 1);
                }
            });
            holder.setOnClickListener2(R.id.iv_add, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    updateNum(holder, bean, bean.getNum() + 1);
                }
            });
            updateNum(holder, bean, bean.getNum());
        }

        /**
         * Clamps the requested value into 0..9 before storing it. Minus at 0 asks for -1 and stays
         * at 0; plus at 9 asks for 10 and stays at 9.
         */
        private void updateNum(
            BaseViewHolder2 holder,
            ReceiptSelectBean bean,
            int num) {
            // 控制范围，并保存到bean
            num = Math.max(MIN_NUM, Math.min(MAX_NUM, num));
            bean.setNum(num);
            // 更新text
            String numText = num == MIN_NUM ? context.getString(R.string.print_do_not_print) : String.valueOf(num);
            // At 0 the row shows the do-not-print string instead of "0".
            holder.setText2(R.id.tv_num, numText);
            // 隐藏按钮
            holder.findView(R.id.iv_reduce).setVisibility(num == MIN_NUM ? View.INVISIBLE : View.VISIBLE);
            // Minus is hidden at 0 and plus at 9, so the button that would cross a bound is not
            // offered. INVISIBLE keeps the row's layout steady where GONE would not.
            holder.findView(R.id.iv_add).setVisibility(num == MAX_NUM ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        protected void convert(final BaseViewHolder2 holder, final Object item, final int position) {
            // The base adapter passes untyped items, so every list element must be a
            // ReceiptSelectBean or this cast fails.
            bindItem(holder, (ReceiptSelectBean) item, position);
        }
    }
}
