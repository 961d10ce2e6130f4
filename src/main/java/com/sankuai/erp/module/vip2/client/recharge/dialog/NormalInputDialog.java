/*
 * Provides a text-entry dialog driven by an on-screen VipInputKeyboard instead of the system
 * keyboard, with cancel, close and confirm buttons. Keys arrive in onKeyPressed and are inserted
 * at the cursor, up to maxLength characters. dismissInternal removes text the way a backspace
 * does, while showInternal and endPageTrack clear it. Confirm reads the text and passes it to the
 * overridable onInputConfirmed hook, and cancel and close dismiss the dialog; both paths pass
 * ClickThrottle first. Subclasses reach the bound views through the protected fields or the
 * getters.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.VipInputKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

public class NormalInputDialog extends BaseVip2Dialog implements VipInputKeyboard.KeyListener{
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
     * This is the upper limit on text length enforced by onKeyPressed and returned by
     * startPageTrack; setMaxLength replaces it.
     */
    protected int maxLength = DEFAULT_MAX_LENGTH;

    protected InputListener listener;
    private String inputValue;

    public static final int PHONE_LENGTH = 11;
    public static final int DEFAULT_MAX_LENGTH = 30;

    public NormalInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_recharge_dialog;
    }

    @Override
    protected void initViews(View root) {
        // Registers this dialog as the keyboard's key receiver and hides the dot and double-zero
        // keys. The system soft keyboard is disabled on both the field and the window, so only
        // this keypad types. Focus goes to the field so it holds the cursor that onKeyPressed
        // inserts at.
        mInputKeyboard.setOnClickListener(this);
        mInputKeyboard.setDotAndDoubleZeroVisibility(View.GONE);
        VipUtils.disableSoftInput(mInputtextView);
        mInputtextView.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //设置字体相关
        mInputtextView.setNormalTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn28));
        mInputtextView.setHintTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn16));
    }

    // Hook for subclasses, called with the entered text on confirm.
    protected void onInputConfirmed(String inputValue) {
    }

    @OnClick({R.id.cancel, R.id.vip_close})
    protected void onCancel(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        dismiss();
    }

    @Override
    public void onKeyPressed(CharSequence input) {
        // Rejects the key once the text plus one character would exceed maxLength: with maxLength
        // 11, a ten-character text still accepts a key, but an eleven-character text does not.
        if (getInputText().length() + 1 > startPageTrack()) {
            return;
        }
        int index = mInputtextView.getSelectionStart();
        mInputtextView.getText().insert(index, input);
        // Moves the cursor past the inserted text when that position exists; for example, cursor 3
        // plus a one-character key lands at 4.
        if (input.length() + index <= mInputtextView.getText().toString().length()) {
            mInputtextView.setSelection(index + input.length());
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int startPageTrack() {
        return maxLength;
    }

    @Override
    public void showInternal() {
        mInputtextView.setText("");
    }

    public void replaceText(String text) {
        mInputtextView.setText(text);
        String textValue = mInputtextView.getText().toString();
        // Puts the cursor at the end of the new text; for an empty text the selection is left
        // alone.
        if (!TextUtils.isEmpty(textValue)) {
            mInputtextView.setSelection(textValue.length());
        }
    }

    @Override
    public void dismissInternal() {
        String value = mInputtextView.getText().toString();
        int pointIndex = mInputtextView.getSelectionStart();
        int pointEnd = mInputtextView.getSelectionEnd();
        // With a collapsed cursor after the first character, deletes the character before it:
        // "12345" with the cursor at 3 becomes "1245" with the cursor at 2. A cursor at 0 deletes
        // nothing.
        if (pointIndex == pointEnd && pointIndex > 0) {
            mInputtextView.setText(value.subSequence(0, pointIndex - 1) + value.substring(pointIndex, value.length()));
            mInputtextView.setSelection(pointIndex - 1);
            return;
        }
        // With a range selected, removes the range and leaves the cursor at its start: "12345"
        // with 1 to 3 selected becomes "145" with the cursor at 1.
        if (pointIndex != pointEnd) {
            mInputtextView.setText(value.subSequence(0, pointIndex) + value.substring(pointEnd, value.length()));
            mInputtextView.setSelection(pointIndex);
        }
    }

    public void endPageTrack() {
        mInputtextView.setText("");
    }

    public EditText isTrackable() {
        return mInputtextView;
    }

    public VipInputKeyboard getInputKeyboard() {
        return mInputKeyboard;
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public Button getLeftButton() {
        return mLeftBtn;
    }

    public Button getRightButton() {
        return mRightBtn;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public String getInputValue() {
        return inputValue;
    }

    @OnClick(R.id.confirm)
    protected void onConfirm(View v) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }

        final String value = mInputtextView.getText().toString();

        // The dialog is not dismissed here, and onInputConfirmed does nothing in this class, so a
        // subclass decides what confirm leads to.
        onInputConfirmed(value);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setHint(String hint) {
        mInputtextView.setHint(hint);
    }

    public String getInputText() {
        return mInputtextView.getText().toString();
    }

    /**
     * Callback type that setListener stores for the entered text.
     */
    public interface InputListener {
        void onInputConfirmed(String input);
    }
}
