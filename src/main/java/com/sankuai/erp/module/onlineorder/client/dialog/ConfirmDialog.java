/*
 * Two-button confirmation dialog with a title, an icon and a message. The layout is set and bound
 * in the constructor, so the text, icon and style setters work as soon as the object exists.
 * Either button first dismisses the dialog and then passes the dialog to the listener registered
 * for that button, if one is set.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;

/**
 * 二次确认提示框
 */
public class ConfirmDialog extends OnlinePayBaseDialog {

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.layout_title)
    RelativeLayout mTitleLayout;
    @BindView(R2.id.icon)
    ImageView mIcon;
    @BindView(R2.id.content)
    TextView mContent;
    @BindView(R2.id.left_btn)
    TextView mLeftBtn;
    @BindView(R2.id.right_btn)
    TextView mRightBtn;
    @BindView(R2.id.confirm_layout)
    LinearLayout confirmLayout;

    /**
     * One listener per button: a later setter call replaces the earlier one, and null leaves the
     * button doing nothing but dismissing.
     */
    protected OnLeftBtnClickListener mOnLeftBtnClickListener;
    protected OnRightBtnClickListener mOnRightBtnClickListener;

    public ConfirmDialog(Context context) {
        super(context);
        // Inflating and binding before any setter can run is what makes the bound view fields
        // non-null for those setters.
        setContentView(R.layout.onlineorder_pay_confirm_dialog);
        ButterKnife.bind(this);
    }


    /**
     * 隐藏标题和icon
     */
    public void setSimpleStyle() {
        mTitleLayout.setVisibility(View.GONE);
        mIcon.setVisibility(View.GONE);
        // In this style the message is also left-aligned instead of keeping the layout's own
        // gravity.
        mContent.setGravity(Gravity.LEFT);
    }

    public void setLeftBtnText(String text) {
        mLeftBtn.setText(text);
    }

    public void setRightBtnText(String text) {
        mRightBtn.setText(text);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setIcon(int icon) {
        mIcon.setImageResource(icon);
    }


    public void setOnLeftBtnClickListener(OnLeftBtnClickListener listener) {
        this.mOnLeftBtnClickListener = listener;
    }


    public void setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        this.mOnRightBtnClickListener = listener;
    }


    @OnClick(R2.id.left_btn)
    protected void onLeftBtnClick(View view) {
        // Dismiss is requested before the listener runs, and the listener receives this dialog as
        // its argument.
        dismiss();
        if (mOnLeftBtnClickListener != null) {
            mOnLeftBtnClickListener.onLeftBtnClickListener(this);
        }
    }

    @OnClick(R2.id.right_btn)
    protected void onRightBtnClick(View view) {
        dismiss();
        if (mOnRightBtnClickListener != null) {
            mOnRightBtnClickListener.onRightBtnClickListener(this);
        }
    }

    public interface OnLeftBtnClickListener {
        /**
         * Called with the dialog whose button was clicked, after its dismiss was requested.
         */
        void onLeftBtnClickListener(Dialog dialog);
    }

    public interface OnRightBtnClickListener {
        void onRightBtnClickListener(Dialog dialog);
    }

    public static class Builder {

    }
}
