package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.epassport.core.view.PrettyPasswordInputText;
import com.sankuai.erp.module.waimai.R;

public class WaimaiPasswordEditText extends PrettyPasswordInputText {

    private OnCheckedChangeListener checkListener;

    public WaimaiPasswordEditText(Context context) {
        super(context);
    }

    public WaimaiPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaimaiPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores checked into mChecked. Shows the show-password drawable when checked and the hide-password
     * one otherwise. Then calls setPasswordVisible(checked), and only after that notifies the listener with the new
     * state.
     */
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        int drawable = mChecked ? R.drawable.waimai_ic_login_show_password : R.drawable.waimai_ic_login_hide_password;
        this.setToggleDrawable(getResources().getDrawable(drawable));
        setPasswordVisible(checked);
        if (checkListener != null) {
            checkListener.onCheckedChanged(mChecked);
        }
    }

    /**
     * Only one listener is held. A later call replaces it, and null stops notification.
     */
    public void setCheckListener(OnCheckedChangeListener listener){
        this.checkListener = listener;
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged(boolean checked);
    }
}
