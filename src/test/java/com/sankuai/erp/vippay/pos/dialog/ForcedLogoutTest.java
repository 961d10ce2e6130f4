package com.sankuai.erp.vippay.pos.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.vippay.VipOrderTestSupport;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.VipConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A member joined to a table's order at checkout (the verify dialog's presenter), then logged out
 * by force when the member's data no longer fits (VipLogoutDialogHelper, confirmed by the cashier),
 * on the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForcedLogoutTest extends VipOrderTestSupport {

    /** The member joins the order; after the confirmed forced logout the order has no member to log out (3008). */
    @Test
    public void memberJoinsOrderAndIsLoggedOutByForce() throws Exception {
        JsonObject member = member("13800000211", 0);
        VipCampaignRequest request = joinedOrder("A3", member);

        new VipLogoutDialogHelper().showLogoutConfirm(activity(), VipLoginForm.builder().orderId(request.getOrderId())
                .orderVersion(request.getOrderVersion()).orderVip(vipOf(member).toLsOrderVip()).build(), "会员已冻结");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VipConfirmDialog && dialog.isShowing()) {
                confirm = dialog;
            }
        }
        assertNotNull("asked first", confirm);
        pause();
        confirm.findViewById(R.id.sure).performClick();

        // a plain logout of the order's next version now finds no member on the order
        VipCampaignRequest next = VipCampaignRequest.builder().orderId(request.getOrderId())
                .orderVersion(request.getOrderVersion() + 1).build();
        int code = logoutCode(next);
        for (int i = 0; i < 20 && code != 3008; i++) {
            idle(200);
            code = logoutCode(next);
        }
        assertEquals(3008, code);
    }
}
