/*
 * Pays 30.00 from a member's stored value through the real asset page, then takes it off with
 * VipPayCenter.cancelPay and checks the local database and the member logout check. The pay row's
 * id and the order's version are read back by SQL, so the cancel form names the exact row and
 * version that the payment left. The version is read again after the cancel, before the logout
 * check.
 */
package com.sankuai.erp.vippay.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackItem;
import com.sankuai.erp.component.vippay.constant.VipPayTypeEnum;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.VipOrderTestSupport;
import com.sankuai.erp.vippay.asset.dialog.VipAssetPayDialog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Cancelling a member payment at checkout outside CRM (VipPayCenter.cancelPay, as the checkout
 * does when the cashier takes a stored-value payment off the order), on the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CancelVipPayTest extends VipOrderTestSupport {

    /** A stored-value payment of 30.00 on the order is cancelled: the pay is reversed and the member may leave the order. */
    @Test
    public void paidStoredValueIsTakenOffTheOrder() throws Exception {
        // Verify type "0" makes confirming pay at once; with "1" the page would ask for a texted
        // code first.
        store.putConfig(CloudStore.CRM_VERIFY_TYPE, "0");
        VipCampaignRequest request = joinedOrder("A1", member("13800000331", 5000));
        // The page offers this 3000 (30.00), so confirming pays 30.00 of the 50.00 balance.
        request.setRemainPrice(3000);
        pause();
        VipPayCenter.showVipAsset(activity(), request, new ResultDispatcher() {
            @Override public void onFailure(int code, String error) { throw new AssertionError(code + " " + error); }
            @Override public void onPayDetail(ResultVipPayDetail detail) { }
        }, null);
        Dialog page = null;
        // Waits at most 100 rounds of idle(20) until the asset page shows and its amount field has
        // text, so confirm is clicked only once the offer is filled in.
        for (int i = 0; i < 100 && (page == null || ((TextView) page.findViewById(R.id.edit_text)).getText().length() == 0); i++) {
            idle(20);
            page = shown();
        }
        assertNotNull("stored-value page", page);
        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        // The page closing is the sign that the payment finished; the assertion below fails if it
        // is still open after 100 rounds.
        for (int i = 0; i < 100 && page.isShowing(); i++) {
            idle(20);
        }
        assertFalse("paid and closed", page.isShowing());
        String order = request.getOrderId();
        // The join picks the order_pay row linked to this order's member pay and still at status
        // 2; this id goes into the cancel form's dbId.
        long payId = number("SELECT p.id FROM order_pay p JOIN order_vip_pay v ON v.pay_id = p.id WHERE v.order_id = ? AND p.status = 2", order);

        // One item is cancelled, that pay row, typed as the ASSERT (stored-value) pay, against the
        // order's current stored version.
        VipPayCenter.cancelPay(activity(), VipPayBackForm.builder().orderId(order)
                .orderVersion((int) number("SELECT order_version FROM orders WHERE order_id = ?", order))
                .items(Collections.singletonList(VipPayBackItem.builder().dbId(payId).payType(VipPayTypeEnum.ASSERT.getType()).build()))
                .build());
        // The cancel finishes later, so this spins until the row leaves status 2; the next line
        // then requires it to be exactly 4.
        idleUntil(() -> number("SELECT status FROM order_pay WHERE id = ?", payId) != 2);
        assertEquals(4, number("SELECT status FROM order_pay WHERE id = ?", payId));
        // The request still holds the version from when the member joined, so it is replaced with
        // the stored one before the logout check.
        request.setOrderVersion((int) number("SELECT order_version FROM orders WHERE order_id = ?", order));
        assertEquals(0, logoutCode(request));
    }

    /**
     * Returns the first VipAssetPayDialog that Robolectric recorded as shown and is still showing,
     * or null; dismissed ones are skipped.
     */
    private static Dialog shown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VipAssetPayDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
