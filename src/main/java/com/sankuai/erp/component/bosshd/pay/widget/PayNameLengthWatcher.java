/*
 * Text watcher that keeps a payment-name field at 6 characters or fewer, after first running the
 * base MaxLengthWatcher logic.
 */
package com.sankuai.erp.component.bosshd.pay.widget;

import android.text.Editable;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.edittext.MaxLengthWatcher;

/**
 * 设置支付名称长度
 */
public class PayNameLengthWatcher extends MaxLengthWatcher {

    private EditText editText = null;

    public PayNameLengthWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);

        if (editText != null) {
            // Anything past the sixth character is deleted, the cursor is set to 6 and a toast
            // shows the limit. Pasting "ABCDEFGH" leaves "ABCDEF".
            if (s.length() > 6) {
                s.delete(6, s.length());
                editText.setSelection(6);
                ToastUtils.showShort(editText.getContext().getString(R.string.bosshd_add_pay_name_error, 6));
            }
        }
    }
}
