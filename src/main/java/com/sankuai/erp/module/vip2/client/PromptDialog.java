/*
 * Shows a prompt with a message, an icon and one operate button whose clicks are throttled and
 * forwarded to an optional OnOperateListener. The three views are filled in by
 * PromptDialog_ViewBinding, so the setters need that binding to have run first.
 */
package com.sankuai.erp.module.vip2.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.util.ClickThrottle;

public class PromptDialog extends BaseVip2Dialog {

    @BindView(R.id.promot_msg)
    protected TextView mMsgView;
    @BindView(R.id.promot_icon)
    protected ImageView mIconImg;
    @BindView(R.id.promot_operate)
    protected TextView mOperateBtn;
    /**
     * Null until setListener is called; the click handler reads the current value on each click,
     * so it can be replaced at any time.
     */
    private OnOperateListener listener;

    public interface OnOperateListener {
        public void onOperate();
    }

    public PromptDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.vip2_promot_dialog;
    }

    @Override
    protected void initViews(View rootView) {
        // Looks the button up on the root view directly; a click rejected by
        // ClickThrottle.tryAcquire is dropped, and with no listener set an accepted click does
        // nothing.
        rootView.findViewById(R.id.promot_operate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickThrottle.tryAcquire()) {
                    return;
                }
                if (listener != null) {
                    listener.onOperate();
                }
            }
        });
    }

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }


    public void setMessage(String message) {
        mMsgView.setText(message);
    }

    public void setOperateText(String message) {
        mOperateBtn.setText(message);
    }

    @Override
    public void show() {
        super.show();

    }

    public void setIconResource(int resId) {
        mIconImg.setImageResource(resId);
    }
}
