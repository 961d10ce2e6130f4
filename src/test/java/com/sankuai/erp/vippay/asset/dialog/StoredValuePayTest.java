package com.sankuai.erp.vippay.asset.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.VipOrderTestSupport;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.component.ResultDispatcher;
import com.sankuai.erp.vippay.component.VipPayCenter;
import com.sankuai.erp.vippay.verify.dialog.VerifyCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paying with stored value at checkout (VipPayCenter.showVipAsset, the stored-value page) for a
 * member joined to a table's order, on the local server: the page offers what is due, and the
 * payment is put on the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoredValuePayTest extends VipOrderTestSupport {

    /** 30.00 due, 50.00 balance: 30.00 is offered and paid on the order, which then keeps its member (a plain logout is refused). */
    @Test
    public void balanceIsOfferedAndPaidOnTheOrder() throws Exception {
        // a shop whose stored-value payments need no check
        store.putConfig(CloudStore.CRM_VERIFY_TYPE, "0");
        VipCampaignRequest request = joinedOrder("A4", member("13800000321", 5000));
        Dialog page = open(request);
        assertEquals("￥30", ((TextView) page.findViewById(R.id.edit_text)).getText().toString());

        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        for (int i = 0; i < 100 && page.isShowing(); i++) {
            idle(20);
        }
        assertFalse("paid and closed", page.isShowing());
        assertEquals(3009, logoutCode(request));
    }

    /** A shop that checks stored-value payments by texted code: confirming asks the code first, and nothing is paid yet. */
    @Test
    public void smsCheckedShopAsksTheCodeFirst() throws Exception {
        store.putConfig(CloudStore.CRM_VERIFY_TYPE, "1");
        VipCampaignRequest request = joinedOrder("A1", member("13800000323", 5000));
        Dialog page = open(request);
        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        Dialog code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            idle(20);
            code = shown(VerifyCodeDialog.class);
        }
        assertNotNull("code asked", code);
        assertTrue(page.isShowing());
        assertEquals(0, logoutCode(request));
    }

    /** More than the page offers is refused before anything is sent. */
    @Test
    public void amountOverWhatIsOfferedIsRefused() throws Exception {
        VipCampaignRequest request = joinedOrder("A2", member("13800000322", 5000));
        Dialog page = open(request);
        ((TextView) page.findViewById(R.id.edit_text)).setText("40");
        pause();
        page.findViewById(R.id.confirm_btn).performClick();
        idle(200);
        assertEquals("超出当前订单应收金额", ((TextView) page.findViewById(R.id.hint_tv)).getText().toString());
        assertTrue(page.isShowing());
        // nothing on the order: the member leaves it freely
        assertEquals(0, logoutCode(request));
    }

    /** The stored-value page with 30.00 still due, once it shows what it offers. */
    private Dialog open(VipCampaignRequest request) throws Exception {
        request.setRemainPrice(3000);
        pause();
        VipPayCenter.showVipAsset(activity(), request, new ResultDispatcher() {
            @Override public void onFailure(int code, String error) { throw new AssertionError(code + " " + error); }
            @Override public void onPayDetail(ResultVipPayDetail detail) { }
        }, null);
        Dialog page = null;
        for (int i = 0; i < 100 && (page == null || ((TextView) page.findViewById(R.id.edit_text)).getText().length() == 0); i++) {
            idle(20);
            page = shown(VipAssetPayDialog.class);
        }
        assertNotNull("stored-value page", page);
        return page;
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
