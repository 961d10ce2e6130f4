// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A password field whose end icon shows or hides the password. Subclasses pick the icons in
 * setChecked.
 */
public class PrettyPasswordInputText extends InputClearText {

    /**
     * True while the password is shown.
     */
    protected boolean mChecked;

    public PrettyPasswordInputText(Context context) {
        super(context);
        init();
    }

    public PrettyPasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrettyPasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setPasswordVisible(false);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setPasswordVisible(checked);
    }

    /**
     * Shows or hides the text, keeping the cursor at the end.
     */
    protected void setPasswordVisible(boolean visible) {
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onToggleClick() {
        setChecked(!mChecked);
    }
}
