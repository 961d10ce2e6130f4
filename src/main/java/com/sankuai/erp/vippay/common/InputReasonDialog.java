/*
 * Dialog that asks for a free-text reason and passes the trimmed text to a ReasonListener. The
 * constructor inflates the layout and binds the views at once, so the fields are usable before
 * show. Typing toggles the confirm button, confirm runs submit, and close or cancel dismiss the
 * dialog; both kinds of click pass ClickThrottle first. Submitting does not dismiss the dialog, so
 * closing it afterwards is left to the caller or the user.
 */
package com.sankuai.erp.vippay.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.util.ToastUtil;

public class InputReasonDialog extends BaseDialog2 {
    public interface ReasonListener {
        void onReasonSubmitted(String reason);
    }

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.vip_input)
    EditText mVipInput;
    @BindView(R.id.sure)
    TextView mSure;

    private ReasonListener listener;

    public InputReasonDialog(Context context) {
        super(context);
        initView();
    }

    protected void initView() {
        setContentView(R.layout.vippay_skipverify_dialog);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        // Pan mode keeps the focused input visible above the soft keyboard without resizing the
        // window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mVipInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text disables the button; whitespace such as "  " enables it, and
                // submit then trims it to empty and shows a toast instead.
                if (TextUtils.isEmpty(mVipInput.getText())) {
                    mSure.setEnabled(false);
                } else {
                    mSure.setEnabled(true);
                }
            }
        });
        UiUtils.showKeyboard(mVipInput);
    }

    @OnClick(R.id.sure)
    public void onViewClicked(View view) {
        if (!ClickThrottle.allowClick()) {
            return;
        }
        submit();
    }

    @OnClick({R.id.close, R.id.cancel})
    public void onDismissClick(View view) {
        if (!ClickThrottle.allowClick()) {
            return;
        }
        dismiss();
    }

    public void setListener(ReasonListener listener) {
        this.listener = listener;
    }

    public void clearInput() {
        mVipInput.setText("");
    }

    private void submit() {
        String reason = mVipInput.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showMessage(this, "输入内容不能为空");
            return;
        }
        // With no listener set, a valid reason is read and dropped without notice.
        if (listener != null) {
            listener.onReasonSubmitted(reason);
        }
    }
}
