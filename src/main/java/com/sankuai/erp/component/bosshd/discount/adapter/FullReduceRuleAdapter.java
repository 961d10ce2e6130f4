/*
 * Edits a list of full-reduce levels, each a threshold amount and a reduction amount typed in yuan
 * and stored in fen on the bound FullReduceLevel. Each bind takes the previous text watchers off
 * the row's inputs, fills in the current values, then attaches new watchers that write later edits
 * back and run the optional change listener. validateLevels then checks the whole list, stopping
 * at the first problem and showing a toast for it.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.discount.bean.FullReduceLevel;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FullReduceRuleAdapter extends BaseQuickAdapter<FullReduceLevel, BaseViewHolder> {

    /**
     * Optional; it runs after any threshold or reduction edit in any row.
     */
    Runnable changeListener;

    public FullReduceRuleAdapter() {
        super(R.layout.bosshd_full_reduce_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullReduceLevel item) {
        bindLevel(helper, item);
    }

    protected void bindLevel(BaseViewHolder holder, final FullReduceLevel item) {
        EditText fullValue = (EditText) holder.getView(R.id.et_full_value);
        EditText reduceValue = (EditText) holder.getView(R.id.et_reduce_value);
        // Both inputs take decimals up to 999999.0, which is 99999900 fen after yuanToFen.
        ViewUtils2.addDecimalFilter(fullValue, 0, 999999.0, "");
        ViewUtils2.addDecimalFilter(reduceValue, 0, 999999.0, "");
        // Each watcher is stored in a tag keyed by its own input id. Taking it off here keeps a
        // recycled row from writing into the item it showed before, and it also means the setText
        // calls below fire no watcher.
        Object oldFullWatcher = fullValue.getTag(R.id.et_full_value);
        if (oldFullWatcher instanceof TextWatcher) {
            fullValue.removeTextChangedListener((TextWatcher) oldFullWatcher);
        }
        Object oldReduceWatcher = reduceValue.getTag(R.id.et_reduce_value);
        if (oldReduceWatcher instanceof TextWatcher) {
            reduceValue.removeTextChangedListener((TextWatcher) oldReduceWatcher);
        }
        // Null or non-positive amounts show as empty fields rather than "0".
        if (item.threshold != null && item.threshold > 0) {
            fullValue.setText(MoneyUtils.formatFenAsYuan(item.threshold));
        } else {
            fullValue.setText("");
        }
        if (item.value != null && item.value > 0) {
            reduceValue.setText(MoneyUtils.formatFenAsYuan(item.value));
        } else {
            reduceValue.setText("");
        }
        // Attached only after the text is set, so filling the fields does not write to the item or
        // run the change listener.
        TextWatcher fullWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing a field sets the amount to null, which validateLevels rejects as
                // incomplete.
                if (TextUtils.isEmpty(editable)) {
                    item.threshold = null;
                } else {
                    // The text is parsed as a decimal with 0 as the fallback, then is
                    // converted from yuan to fen.
                    item.threshold = MoneyUtils.yuanToFen(PriceFormatter.parseDouble(editable.toString(), 0));
                }
                if (changeListener != null) {
                    changeListener.run();
                }
            }
        };
        fullValue.addTextChangedListener(fullWatcher);
        fullValue.setTag(R.id.et_full_value, fullWatcher);
        TextWatcher reduceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the threshold: empty text clears to null; otherwise yuan text is
                // parsed with 0 as the fallback and stored as fen.
                if (TextUtils.isEmpty(editable)) {
                    item.value = null;
                } else {
                    item.value = MoneyUtils.yuanToFen(PriceFormatter.parseDouble(editable.toString(), 0));
                }
                if (changeListener != null) {
                    changeListener.run();
                }
            }
        };
        reduceValue.addTextChangedListener(reduceWatcher);
        reduceValue.setTag(R.id.et_reduce_value, reduceWatcher);
        // The delete click is only registered; removing the row is left to the adapter's listener.
        holder.addOnClickListener(R.id.iv_delete);
        // Rows flagged with focus open the soft keyboard on the threshold input.
        if (item.focus) {
            KeyboardUtils.showSoftInput(fullValue);
        }
    }

    /**
     * Fails with a hint toast on the first problem found: an empty list, a level missing either
     * amount, a reduction not below its threshold, or a repeated threshold.
     */
    public boolean validateLevels() {
        if (getData() == null || getData().size() < 1) {
            ToastUtils.showShortRes(R.string.bosshd_discount_full_reduce_rules_hint);
            return false;
        }
        for (FullReduceLevel fullReduceLevel : getData()) {
            if (fullReduceLevel.threshold == null || fullReduceLevel.value == null) {
                ToastUtils.showShortRes(R.string.bosshd_discount_full_reduce_empty_hint);
                return false;
            }
            // The threshold must strictly exceed the reduction: 10000 against 10000 fails, 10000
            // against 9999 passes.
            if (fullReduceLevel.threshold <= fullReduceLevel.value) {
                ToastUtils.showShortRes(R.string.bosshd_discount_full_reduce_value_hint);
                return false;
            }
        }
        // Duplicates are found with Integer equality in a growing list, so levels with thresholds
        // 5000, 8000, 5000 fail on the third.
        List<Integer> thresholds = new ArrayList<>();
        for (FullReduceLevel fullReduceLevel : getData()) {
            if (thresholds.contains(fullReduceLevel.threshold)) {
                ToastUtils.showShortRes(R.string.bosshd_discount_full_reduce_repeat_hint);
                return false;
            }
            thresholds.add(fullReduceLevel.threshold);
        }
        return true;
    }

    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Holds the threshold and reduction inputs found in a full-reduce row.
     */
    class FullReduceViewHolder extends RecyclerView.ViewHolder {
        public EditText thresholdInput;
        public EditText valueInput;

        public FullReduceViewHolder(View itemView) {
            super(itemView);
            thresholdInput = itemView.findViewById(R.id.et_full_value);
            valueInput = itemView.findViewById(R.id.et_reduce_value);
        }
    }
}
