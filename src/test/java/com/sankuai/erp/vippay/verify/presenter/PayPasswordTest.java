/*
 * Stores the MD5 hash of a pay password on a member in the cloud store, then runs
 * VerifyPasswordPresenter once with a wrong password and once with the right one. Each attempt
 * reports to its own recording keyboard view, whose result the test awaits. The wrong password
 * must come back as code 62002, the right one as the keyboard being shown.
 */
package com.sankuai.erp.vippay.verify.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.platform.util.Md5Util;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.verify.view.KeyboardView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Checkout's pay-password check before stored value is used (the password keyboard's presenter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayPasswordTest extends VipCloudTestSupport {

    /** The member's password lets the payment on; a wrong one is refused with the code the keyboard shows. */
    @Test
    public void onlyTheMembersPasswordPasses() throws Exception {
        VipPayInitializer.init(app);
        JsonObject member = member("13800000201", 5000);
        // The member row holds the MD5 hash of "246810", not the digits themselves.
        store.update(CloudStore.MEMBERS, "id", id(member), CloudStore.row("payPwd", Md5Util.md5("246810")));
        // A fresh Keyboard for each attempt keeps the wrong attempt's result from being read as
        // the right one's.
        Keyboard wrong = new Keyboard();
        check(wrong, member, "135790");
        assertEquals(62002, await(wrong.result));
        Keyboard right = new Keyboard();
        check(right, member, "246810");
        assertEquals("passed", await(right.result));
    }

    /**
     * Builds a presenter on the given view, gives it the order, customer id and member number, and
     * starts the check; the outcome only reaches the view later, so callers await view.result.
     */
    private static void check(Keyboard view, JsonObject member, String password) {
        VerifyPasswordPresenter presenter = new VerifyPasswordPresenter(view);
        presenter.setCampaignRequest(VipCampaignRequest.builder().orderId("order-201").customerId(id(member))
                .memberNo(member.get("number").getAsString()).build());
        presenter.verifyPassword(password);
    }

    private static class Keyboard implements KeyboardView2 {
        final AtomicReference<Object> result = new AtomicReference<>();

        /**
         * Codes are recorded as boxed Integers, so assertEquals(62002, ...) compares equal Integer
         * objects.
         */
        @Override public void showKeyboardError(int msgCode, String errMsg) { result.set(msgCode); }
        @Override public void hideKeyboard() { }
        @Override public void showKeyboardInfo(int statusCode, String msg) { result.set(statusCode); }
        /**
         * Showing the keyboard is what this view records as "passed".
         */
        @Override public void onKeyboardShown() { result.set("passed"); }
        @Override public void onKeyboardHidden() { result.set("hidden"); }
    }
}
