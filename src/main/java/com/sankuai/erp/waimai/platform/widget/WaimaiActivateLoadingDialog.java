/*
 * Shows a cancelable, centered loading dialog whose icon spins while the dialog is visible. The
 * icon and message setters store their value in a field and also update the view if it already
 * exists. onCreate inflates the layout and applies any stored values, so the setters work before
 * or after the first show. The rotation animator is only built in onCreate, which the first
 * super.show triggers. For that reason show starts the animator after showing, and dismiss cancels
 * it before hiding. Window exceptions from showing or dismissing are logged under TAG and
 * swallowed.
 */
package com.sankuai.erp.waimai.platform.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.R;
import com.sankuai.erp.widget.util.DialogUtils;

public class WaimaiActivateLoadingDialog extends Dialog {

    private static final String TAG = "Waimai_ActivateLoadingDialog";
    /**
     * Built in onCreate; it stays null until the dialog has been created once, which is why show
     * and dismiss both check it for null.
     */
    private ObjectAnimator animator;

    private CharSequence message;
    private TextView messageView;
    private ImageView iconView;
    /**
     * Zero means no override, so onCreate leaves the layout's own image in place.
     */
    private int iconResId;

    public WaimaiActivateLoadingDialog(Context context) {
        this(context, R.style.waimai_VLoadingDialog_DefaultTheme);
    }

    private WaimaiActivateLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The back key may close this dialog; the override of dismiss below then cancels the spin.
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        DialogUtils.centerDialog(this);

        if (getWindow() == null) {
        } else {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        }
        setContentView(R.layout.waimai_activate_loading_dialog);

        iconView = (ImageView) findViewById(R.id.loading_icon);
        messageView = (TextView) findViewById(R.id.loading_message);

        // Values passed to the setters before the views existed are applied here, once the layout
        // has been inflated.
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        // One full turn every 1000 ms, repeated without end. The linear interpolator keeps the
        // speed constant across repeats, for example 90 degrees after 250 ms and 180 after 500 ms,
        // instead of slowing at each turn's ends.
        animator = ObjectAnimator.ofFloat(iconView, "rotation", 0.0f, 360.0f)
                .setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }


    @Override
    public void show() {
        // Guards against calling show twice, which would otherwise hit the animator check again
        // while the window is already up.
        if (this.isShowing()) {
            return;
        }

        // Any exception from showing the window is logged and swallowed, and the code still goes
        // on to the animator check.
        try {
            super.show();
        } catch (Exception e) {
            SdkLog.warn(TAG, "" + e);
        }

        // The animator is null if onCreate never ran, for example when super.show threw first. The
        // isRunning check avoids restarting a spin that is already going.
        if (animator == null || animator.isRunning()) {

        } else {
            animator.start();
        }
    }

    /**
     * Safe to call before the first show: the id is kept in the field and onCreate applies it.
     */
    public void setIconResource(int resId) {
        this.iconResId = resId;
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    /**
     * Stores the text for onCreate and updates the view at once if it has already been inflated.
     */
    public final void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(this.message);
        }
    }

    public final void setMessageResource(@StringRes int messageResId) {
        // Looks the text up in the context's resources; an unknown id makes getString throw.
        final String message = getContext().getString(messageResId);
        setMessage(message);
    }

    @Override
    public void dismiss() {
        // A dialog that is not showing is left untouched, so repeated dismiss calls do nothing.
        if (!this.isShowing()) {
            return;
        }

        // Cancelling ends the infinite repeat. The next show starts the animator again from 0
        // degrees.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        try {
            super.dismiss();
        } catch (Exception e) {
            SdkLog.warn(TAG, "" + e);
        }
    }
}
