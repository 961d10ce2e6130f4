/*
 * Password field whose toggle switches both the eye icon and whether the password text is shown,
 * using this module's own show and hide icons.
 */
package com.sankuai.erp.bind.bindflow.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.epassport.core.view.PrettyPasswordInputText;
import com.sankuai.erp.bind.R;

public class LoginPasswordText extends PrettyPasswordInputText {
    @Override
    public void setChecked(boolean checked) {
        // The flag is stored first so the icon and the visibility below both follow the new state:
        // true shows the password and the show icon.
        mChecked = checked;
        int drawable = mChecked ? R.mipmap.bind_ic_show_password : R.mipmap.bind_ic_hide_password;
        setToggleDrawable(getResources().getDrawable(drawable));
        setPasswordVisible(checked);
    }

    public LoginPasswordText(Context context) {
        super(context);
    }

    public LoginPasswordText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPasswordText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
