// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.epassport.core.view.basis.PopWindowInputText;
import com.meituan.epassport.utils.AccountUtils;

/**
 * The account field: its drop-down offers the accounts signed in on this device.
 */
public class PrettyUserNameInputText extends PopWindowInputText {

    protected OnAccountSelectedListener mOnAccountSelectedListener;

    public PrettyUserNameInputText(Context context) {
        super(context);
        loadAccounts();
    }

    public PrettyUserNameInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAccounts();
    }

    public PrettyUserNameInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAccounts();
    }

    private void loadAccounts() {
        setAccounts(AccountUtils.getLoginAccounts(getContext()));
    }

    public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
        this.mOnAccountSelectedListener = listener;
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(String account);
    }
}
