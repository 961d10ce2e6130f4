/*
 * Shows a dismiss-only dialog, inflated from vip2_level_change_dialog, that displays three
 * caller-supplied texts: a name, a right and a points value. The view fields are filled only by
 * LevelChangeDialog_ViewBinding, so the setters work only once binding has run. Both the vip_iknow
 * and vip_close buttons just dismiss the dialog.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;

public class LevelChangeDialog extends BaseVip2Dialog {
    @BindView(R.id.vip2_name_des)
    TextView mName;
    @BindView(R.id.vip2_right)
    TextView mRight;
    @BindView(R.id.vip2_level_lift_points)
    TextView mPoint;

    public LevelChangeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_level_change_dialog;
    }

    @Override
    protected void initViews(View root) {

    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setRight(String right) {
        mRight.setText(right);
    }

    public void setPoint(String point) {
        mPoint.setText(point);
    }


    /**
     * Both buttons share this handler, so v is never checked.
     */
    @OnClick({R.id.vip_iknow, R.id.vip_close})
    public void onClick(View v) {
        dismiss();
    }
}
