/*
 * Dialog for entering a delivery tip in yuan and holding it as whole cents. The caller sets the
 * starting amount with setAmount before the view is built, calls checkAmount before accepting the
 * value and reads it with getAmount; the text watcher keeps amount in step with every edit.
 */
package com.sankuai.erp.module.waimai.detail.deliverbycrowd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.util.FormatHelper;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;

public class ShippingTipDialog extends DefaultWaimaiDialog {
    private EditText amountInput;
    /**
     * Tip in cents; 0 means the field starts empty.
     */
    private int amount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_add_shipping_tip;
    }

    @Override
    protected void onTitleInflated(View v) {
        TextView title = v.findViewById(R.id.tv_title);
        title.setText(R.string.waimai_add_shipping_tip_1);
        v.findViewById(R.id.iv_dialog_title_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void onContentInflated(View view) {
        amountInput = view.findViewById(R.id.et_shipping_tip_amount);
        // A zero tip leaves the field empty; otherwise the formatted amount is shown with the
        // cursor placed at its end.
        if (amount != 0) {
            amountInput.setText(FormatHelper.formatMoneyPlain(amount));
            amountInput.setSelection(FormatHelper.formatMoneyPlain(amount).length());
        }
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 金额保留2位小数
                FormatHelper.limitDecimalPlaces(s, 2);
                try {
                    // Text is read as yuan and rounded to cents, e.g. 1.5 becomes 150; empty or
                    // unparsable text sets 0.
                    amount = TextUtils.isEmpty(s.toString()) ? 0 : (int) Math.round(100.0 * Double.valueOf(s.toString()));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
            }
        });
        PriceFormatUtil.attach(amountInput);
    }

    /**
     * Sets the starting tip in cents; the field is prefilled from it only when the content view is
     * inflated.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean checkAmount() {
        // Blank input is refused; otherwise the limit is 2000 cents, so 20 passes while 20.01,
        // parsed as 2001, is refused.
        if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {
            ToastUtils.showIn(this, "请输入金额");
            return false;
        } else if (amount > 2000) {
            ToastUtils.showIn(this, "最高输入20元");
            return false;
        } else {
            return true;
        }
    }
}
