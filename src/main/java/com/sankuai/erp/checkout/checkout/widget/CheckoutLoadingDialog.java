/*
 * Loading dialog with an optional title, subtitle and two buttons, each hidden until it is given
 * content. The constructor inflates the layout, binds the views, hides all four and routes both
 * buttons to onClick. onClick forwards to the left or right listener if one is set, and each
 * listener receives this dialog. The setters return the dialog for chaining. showThenDismiss shows
 * the dialog and posts a delayed dismiss on a Handler created in the constructor.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.util.PayMonitorLogger;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.widget.dialog.BaseDialog2;

public class CheckoutLoadingDialog extends BaseDialog2 implements View.OnClickListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.button_left)
    Button mButtonLeft;
    @BindView(R.id.button_right)
    Button mButtonRight;

    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;
    private Handler handler;

    private static final String TAG = "CheckoutLoadingDialog";

    public CheckoutLoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.checkout_dialog_loading);
        // Binding has to follow setContentView, because the views are found in the inflated
        // layout; the visibility calls below rely on those fields.
        ButterKnife.bind(this);
        mTitle.setVisibility(View.GONE);
        mSubTitle.setVisibility(View.GONE);
        mButtonLeft.setVisibility(View.GONE);
        mButtonRight.setVisibility(View.GONE);
        // new Handler() takes the constructing thread's Looper, so the delayed dismiss runs on
        // that thread.
        handler = new Handler();

        mButtonLeft.setOnClickListener(this);
        mButtonRight.setOnClickListener(this);
    }

    public CheckoutLoadingDialog setLeftButtonVisible(boolean isVisible) {
        if (isVisible) {
            mButtonLeft.setVisibility(View.VISIBLE);
            // Showing the button also logs, using the current order id from DataCenter; hiding the
            // button logs nothing.
            PayMonitorLogger.logOnlinePayShowCancel(DataCenter.getInstance().getOrder().getOrderId());
        } else {
            mButtonLeft.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Changes only the text and leaves visibility as it is, unlike setLeftButton.
     */
    public void setLeftButtonText(String leftButtonText) {
        this.mButtonLeft.setText(leftButtonText);
    }

    public CheckoutLoadingDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置副标题
     */
    public CheckoutLoadingDialog setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
        mSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置左边按钮文字，为空时隐藏按钮
     */
    public CheckoutLoadingDialog setLeftButton(String leftName) {
        mButtonLeft.setText(leftName);
        mButtonLeft.setVisibility(TextUtils.isEmpty(leftName) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CheckoutLoadingDialog setRightButton(String rightName) {
        mButtonRight.setText(rightName);
        mButtonRight.setVisibility(TextUtils.isEmpty(rightName) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CheckoutLoadingDialog setOnRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public CheckoutLoadingDialog setOnLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    /**
     * 显示对话框，延迟指定毫秒后关闭
     */
    public void showThenDismiss(int delayMillis) {
        show();
        // Nothing here cancels this post. When it runs, it dismisses only if an owner activity is
        // set and that activity is not destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果activity 已经消毁，不做任何操作
                if (getOwnerActivity() == null || getOwnerActivity().isDestroyed()) {
                    return;
                }
                dismiss();
            }
        }, delayMillis);
    }


    @Override
    public void onClick(View v) {
        // The two ids are checked separately, and a click whose listener is null does nothing.
        if (v.getId() == R.id.button_left) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick(this);
            }
        }
        if (v.getId() == R.id.button_right) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick(this);
            }
        }
    }


    public interface LeftClickListener {
        void onLeftClick(Dialog dialog);
    }

    public interface RightClickListener {
        void onRightClick(Dialog dialog);
    }

}
