/*
 * Connects the number dialog's eight view fields to the inflated layout and clears them on unbind.
 * Five views are required and fail binding if the layout lacks them or has the wrong type. The
 * negative button, title image and unit text are optional and stay null when absent, which is why
 * the dialog checks them before use. unbind may run only once.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.R;

public class CommonNumberInputDialog_ViewBinding implements Unbinder {
    private CommonNumberInputDialog target;

    @UiThread
    public CommonNumberInputDialog_ViewBinding(CommonNumberInputDialog target, View source) {
        this.target = target;

        target.mTvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'mTvInputNum'", EditText.class);
        target.mGvNumber = Utils.findRequiredViewAsType(source, R.id.gv_number, "field 'mGvNumber'", GridView.class);
        target.mBtInputNumConfirm = Utils.findRequiredViewAsType(source, R.id.bt_input_num_confirm, "field 'mBtInputNumConfirm'", Button.class);
        // Optional lookups return null instead of failing when the id is missing from the layout.
        target.mBtInputNumNegative = Utils.findOptionalViewAsType(source, R.id.bt_input_num_negative, "field 'mBtInputNumNegative'", Button.class);
        target.mTitleImageView = Utils.findOptionalViewAsType(source, R.id.tv_hint_image, "field 'mTitleImageView'", ImageView.class);
        target.mUnitTextView = Utils.findOptionalViewAsType(source, R.id.tv_input_unit, "field 'mUnitTextView'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonNumberInputDialog target = this.target;
        // Clearing target first makes a second unbind throw. Nulling the fields stops the dialog
        // from holding on to its views after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvInputNum = null;
        target.mGvNumber = null;
        target.mBtInputNumConfirm = null;
        target.mBtInputNumNegative = null;
        target.mTitleImageView = null;
        target.mUnitTextView = null;
        target.mIvClose = null;
        target.mTvTitle = null;
    }
}
