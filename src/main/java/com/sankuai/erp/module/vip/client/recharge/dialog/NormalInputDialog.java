/*
 * A text field edited only through an on-screen keypad, with the system keyboard suppressed.
 * Keypad callbacks insert digits at the caret, dismissAll removes the character before the caret,
 * and showIfNotCancelled clears the field. Subclasses reach the views through protected fields and
 * getters to set the title, buttons and confirm behaviour.
 */
package com.sankuai.erp.module.vip.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.widget.VipInputKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

/**
 * 带数字键盘的单项文本输入对话框
 */
public class NormalInputDialog extends BaseDialog implements VipInputKeyboard.KeyboardListener
{

    @BindView(R.id.vip_input)
    protected VipCardEditText mInputtextView;
    @BindView(R.id.vip_keyboard_layout)
    protected VipInputKeyboard mInputKeyboard;
    @BindView(R.id.vip_input_title)
    protected TextView mTitle;
    @BindView(R.id.cancel)
    protected Button mLeftBtn;
    @BindView(R.id.confirm)
    protected Button mRightBtn;

    /**
     * Held only through its setter and getter, and independent of the field's text.
     */
    private String inputValue;

    public NormalInputDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.v_recharge_dialog;
    }

    @Override
    protected void initViews(View view)
    {
        // The dialog itself receives the keypad callbacks.
        mInputKeyboard.setOnClickListener(this);
        // The dot and double-zero keys are hidden.
        mInputKeyboard.setDotAndDoubleZeroVisibility(View.GONE);

        // Both the field and the window block the system keyboard, so input comes only from the
        // keypad.
        VipUtils.disableSoftInput(mInputtextView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mInputtextView.setNormalTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn28));
        mInputtextView.setHintTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn16));
    }


    /**
     * Inserts at the caret and moves the caret past the insert: "1234" with the caret at 2 and
     * text "5" becomes "12534" with the caret at 3. The caret moves only when the new position
     * fits within the text length.
     */
    @Override
    public void onNumberClick(final CharSequence text)
    {
        int point = mInputtextView.getSelectionStart();

        mInputtextView.getText().insert(point, text);
        if (point + text.length() <= mInputtextView.getText().toString().length())
        {
            mInputtextView.setSelection(point + text.length());
        }
    }

    @OnClick({R.id.cancel, R.id.vip_close})
    protected void onCancel(View v)
    {
        if (!ClickThrottle.isClickAllowed())
        {
            return;
        }
        dismiss();
    }

    /**
     * Removes the character before the caret: "1234" with the caret at 2 becomes "134" with the
     * caret at 1. With the caret at 0, nothing changes.
     */
    @Override
    public void dismissAll()
    {
        String val = mInputtextView.getText().toString();

        int position = mInputtextView.getSelectionStart();
        if(position > 0)
        {
            mInputtextView.setText(val.subSequence(0,position-1)
                    + val.substring(position, val.length()));
            mInputtextView.setSelection(position -1);
        }

    }
    /**
     * Clears the field.
     */
    @Override
    public void showIfNotCancelled()
    {
        mInputtextView.setText("");
    }
    /**
     * Puts the caret at the end, but only when the text is non-empty.
     */
    public void setInputText(String text)
    {
        mInputtextView.setText(text);
        String curValue = mInputtextView.getText().toString();
        if (!TextUtils.isEmpty(curValue))
        {
            mInputtextView.setSelection(curValue.length());
        }
    }

    public void clearInput()
    {
        mInputtextView.setText("");
    }

    public VipCardEditText getInputTextView()
    {
        return mInputtextView;
    }

    public VipInputKeyboard getInputKeyboard()
    {
        return mInputKeyboard;
    }

    public TextView getTitleView()
    {
        return mTitle;
    }

    public Button getLeftButton()
    {
        return mLeftBtn;
    }

    public Button getRightButton()
    {
        return mRightBtn;
    }

    public void setInputValue(String inputValue)
    {
        this.inputValue = inputValue;
    }

    public String getInputValue()
    {
        return this.inputValue;
    }
}
