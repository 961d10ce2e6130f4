/*
 * Bottom-anchored, full-width dialog for typing the text of one tag: a caller creates it, may
 * preset text with withText, registers a confirm listener and shows it. onCreate fills and focuses
 * the edit box and keeps the soft keyboard open. The confirm button passes the typed text to the
 * listener, hides the keyboard and dismisses the dialog.
 */
package com.sankuai.erp.widget.tag;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sankuai.erp.widget.R;

/**
 * 标签编辑弹窗
 */

public class EditTagDialog extends Dialog implements View.OnClickListener {
    EditText editText;
    private OnTextConfirmListener confirmListener;

    public static EditTagDialog create(Context context) {
        return new EditTagDialog(context);
    }

    public static final String CUSTOM_TAG_LABEL = "自定义";

    /**
     * Call this before the first show, because tagText is only read in onCreate, which runs when
     * the dialog is first shown.
     */
    public EditTagDialog withText(String tagText) {
        this.tagText = tagText;
        return this;
    }

    private String tagText;


    public EditTagDialog(@NonNull Context context) {
        super(context, R.style.EditTagDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_edit_tag);
        editText = findViewById(R.id.v2_edit_tag_dialog_et);
        // Empty text and the custom placeholder label both start as an empty box, so the user
        // never has to delete the placeholder.
        editText.setText(TextUtils.isEmpty(tagText) || tagText.equals(CUSTOM_TAG_LABEL) ? "" : tagText);
        // Puts the cursor after any preset text.
        editText.setSelection(editText.getText().length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        findViewById(R.id.v2_edit_tag_dialog_ensure_bt).setOnClickListener(this);
        configureWindow();
    }

    private void configureWindow() {
        // Window settings are applied after setContentView, and a touch outside the dialog cancels
        // it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Works together with requestFocus above to keep the keyboard showing while the dialog has
        // focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the button does nothing and the dialog stays open.
        if (confirmListener != null) {
            confirmListener.onConfirm(editText.getText().toString());
            ((InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
            dismiss();
        }
    }

    public void setConfirmListener(OnTextConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public interface OnTextConfirmListener {
        void onConfirm(String content);
    }
}
