package com.sankuai.erp.vippay.component;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.recharge.dialog.RechargePayDialog;
import com.sankuai.erp.vippay.asset.dialog.VipAssetPayDialog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.VipConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paying with stored value at checkout (VipPayCenter.showVipAsset): a balance short of what is
 * left to pay offers a recharge first (the recharge component); declining still opens the
 * stored-value payment while there is a balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipAssetTest extends VipCloudTestSupport {
    private FragmentActivity activity;

    @Before
    public void startVipPay() throws Exception {
        // as the self-check step of the start does
        VipPayInitializer.init(app);
        for (int i = 0; i < 100 && !VipPermissionHelper.getInstance().hasCashPermission(); i++) {
            settle(20);
        }
        activity = page();
    }

    /** Short balance: "recharge now" opens the member's recharge. */
    @Test
    public void shortBalanceOffersRecharge() throws Exception {
        open(member("13800000221", 1000)).findViewById(R.id.sure).performClick();
        settle(500);
        assertNotNull(shown(RechargePayDialog.class));
    }

    /** Short balance, recharge declined: the balance there is still offered for payment. */
    @Test
    public void declinedRechargeStillPaysWithBalance() throws Exception {
        open(member("13800000222", 1000)).findViewById(R.id.cancel).performClick();
        settle(500);
        assertNotNull(shown(VipAssetPayDialog.class));
    }

    private Dialog open(JsonObject member) throws Exception {
        pause();
        VipPayCenter.showVipAsset(activity, VipCampaignRequest.builder().orderId("order-22")
                .memberNo(member.get("number").getAsString()).customerId(id(member))
                .asset(member.get("balance").getAsLong()).remainPrice(3000).build(), new ResultDispatcher() {
                    @Override public void onFailure(int code, String error) { throw new AssertionError(code + " " + error); }
                }, null);
        settle(200);
        Dialog confirm = shown(VipConfirmDialog.class);
        assertNotNull("recharge offered", confirm);
        pause();
        return confirm;
    }

    private static Dialog shown(Class<?> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
