/*
 * A password input whose eye toggle switches the icon and the visibility of the password, then
 * tells an optional listener about the new state. The listener is held weakly, so it gets notified
 * only while something else still references it.
 */
package com.sankuai.erp.bind.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.epassport.core.view.PrettyPasswordInputText;
import com.sankuai.erp.bind.R;

import java.lang.ref.WeakReference;

public class BindYoungPasswordEditText extends PrettyPasswordInputText {

    /**
     * Weak, so the widget does not keep the listener alive; a caller that passes a short-lived
     * object may find it is never called.
     */
    private WeakReference<PasswordCheckListener> checkListener;

    public BindYoungPasswordEditText(final Context context) {
        super(context);
    }

    public BindYoungPasswordEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BindYoungPasswordEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(final boolean checked) {
        mChecked = checked;
        // Checked means the password is visible, shown by the open-eye icon.
        int resId = mChecked ? R.mipmap.bind_open_eye : R.mipmap.bind_close_eye;
        setToggleDrawable(getResources().getDrawable(resId));
        setPasswordVisible(checked);

        // get() may return null at any time once the listener has been collected, so both checks
        // are needed.
        if (checkListener != null && checkListener.get() != null) {
            checkListener.get().onCheckChanged(mChecked);
        }
    }

    public void setCheckListener(final PasswordCheckListener checkListener) {
        this.checkListener = new WeakReference<>(checkListener);
    }

    public interface PasswordCheckListener {

        void onCheckChanged(boolean checked);
    }
}
