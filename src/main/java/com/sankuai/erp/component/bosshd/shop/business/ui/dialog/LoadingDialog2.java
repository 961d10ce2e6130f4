/*
 * A dialog that shows only a LoadingView with a fixed loading message, using the transparent
 * dialog style.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.LoadingView;
import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * 统一loading 加载
 */

public class LoadingDialog2 extends BaseDialog2 {


    public LoadingDialog2(Context context) {
        super(context, R.style.bosshd_dialog_transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingView loadingView = new LoadingView(getContext());
        setContentView(loadingView);
        loadingView.setLoadingDes("正在加载，请稍候");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Dialog.getWindow can return null, so the background is set only when a window exists; it
        // replaces the window's default background so only the loading view shows.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
