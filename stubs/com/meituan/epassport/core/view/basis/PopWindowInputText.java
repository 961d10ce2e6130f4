// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.view.basis;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.widgets.popupListWindow.PopupListData;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field whose end icon opens a drop-down of choices (mAccounts); picking one fills the
 * field and tells the item click listener.
 */
public class PopWindowInputText extends InputClearText {

    protected PopupListWindow mPopupListWindow;
    protected List<String> mAccounts = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;

    public PopWindowInputText(Context context) {
        super(context);
        init();
    }

    public PopWindowInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PopWindowInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPopupListWindow = new PopupListWindow();
        initPopupWindow();
        initListeners();
    }

    /**
     * Builds the drop-down; subclasses give their own row layout.
     */
    protected void initPopupWindow() {
        mPopupListWindow.init(this, mAccounts, android.R.layout.simple_list_item_1);
    }

    protected void initListeners() {
        mPopupListWindow.setOnPopupListener(new PopupListWindow.OnPopupListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onItemSelected(PopupListData.Item item) {
                if (item == null) {
                    return;
                }
                setText(item.getText());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item.getText());
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public void setAccounts(List<String> accounts) {
        mAccounts.clear();
        if (accounts != null) {
            mAccounts.addAll(accounts);
        }
        mPopupListWindow.setItems(mAccounts);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    protected void onToggleClick() {
        if (mPopupListWindow.isShowing()) {
            mPopupListWindow.dismiss();
        } else {
            mPopupListWindow.show();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String text);
    }
}
