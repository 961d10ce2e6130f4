/*
 * Supplies the two entries of a routed menu page. The first opens the pay type management
 * activity. The second has no target class and shows a WeChat Pay verification dialog built from a
 * local layout instead of navigating. openMenuItem uses a null target class to choose between
 * these two paths, so any item added later without a target would also open this dialog.
 */
package com.sankuai.erp.component.bosshd.pay.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.android.util.SafeDialogUtils;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.base.activity.BaseMenuFragment;
import com.sankuai.erp.component.bosshd.pay.PayTypeActivity;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.widget.dialog.BaseDialog2;

import java.util.ArrayList;
import java.util.List;

@Route(group = "com.sankuai.erp.component.bosshd", name = "BossHdPayTypeMenuPage")
public class PayTypeMenuFragment extends BaseMenuFragment {
    @Override
    protected List<MenuItem> getMenuItems() {
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new BaseMenuFragment.MenuItem("支付方式管理", "点击设置常用的支付方式，如扫码枪收款、会员储值卡收款等", "b_eco_trcc43b6_mc", PayTypeActivity.class));
        // The null target class is what sends this entry to WechatAuthDialog in openMenuItem.
        menuItems.add(new BaseMenuFragment.MenuItem("微信支付认证", "完成认证后，可避免微信支付失败等情况的发生。", "", null));
        return menuItems;
    }

    @Override
    protected void openMenuItem(MenuItem item) {
        if (item.targetClass == null) {
            SafeDialogUtils.showDialog(new WechatAuthDialog(getContext()));
        } else {
            super.openMenuItem(item);
        }
    }

    /**
     * Shows a fixed layout, and the close icon is the only dismissal this class sets up.
     */
    private static class WechatAuthDialog extends BaseDialog2 {

        public WechatAuthDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.bosshd_dialog_wechat);
            findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses through the same helper class that showed the dialog.
                    SafeDialogUtils.dismissDialog(WechatAuthDialog.this);
                }
            });
        }
    }
}
