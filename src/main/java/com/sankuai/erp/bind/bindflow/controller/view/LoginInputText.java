/*
 * Extends the epassport account input so its dropdown of saved accounts uses this module's row
 * layout and arrow icons. initPopupWindow fills the popup from mAccounts, and initListeners adds a
 * popup listener after the parent's own listeners so that the toggle icon and the field text
 * follow the popup.
 */
package com.sankuai.erp.bind.bindflow.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.epassport.core.view.PrettyUserNameInputText;
import com.meituan.epassport.widgets.popupListWindow.PopupListData;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindow;
import com.sankuai.erp.bind.R;

public class LoginInputText extends PrettyUserNameInputText {

    @Override
    protected void initPopupWindow() {
        mPopupListWindow.init(this, mAccounts, R.layout.bind_login_account_pop_list);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Set after super.initListeners(), so these callbacks are the ones in force. The arrow
        // points up while the list is open and down once it closes.
        mPopupListWindow.setOnPopupListener(new PopupListWindow.OnPopupListener() {
            @Override
            public void onShow() {
                setToggleDrawable(getResources().getDrawable(R.mipmap.bind_ic_arrow_up));
            }

            @Override
            public void onItemSelected(PopupListData.Item userName) {
                // A null pick leaves the text as it is. A picked name goes into the field before
                // any account listener hears of it, and with no listener set, the pick only fills
                // the field.
                if (userName == null) {
                    return;
                }
                setText(userName.getText());
                if (mOnAccountSelectedListener == null) {
                    return;
                }
                mOnAccountSelectedListener.onAccountSelected(userName.getText());
            }

            @Override
            public void onDismiss() {
                setToggleDrawable(getResources().getDrawable(R.mipmap.bind_ic_arrow_down));
            }
        });
    }

    public LoginInputText(Context context) {
        super(context);
    }

    public LoginInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
