/*
 * Drives the add-member and recharge components through ComponentCaller in a Robolectric activity,
 * then checks the dialog each one opens and, for adding, the answer given to the callback. Each
 * test calls a component, waits with settle, and finds the expected dialog with shown. The add
 * test then confirms the dialog, looks the member up in the same store, and clicks through the
 * follow-up prompt before it reads the callback's answer.
 */
package com.sankuai.erp.module.vip2.component.ccp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.ThreadType;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.PromptDialog;
import com.sankuai.erp.module.vip2.client.addvip.dialog.AddVipDialog;
import com.sankuai.erp.module.vip2.client.recharge.dialog.RechargePayDialog;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.vippay.component.ComponentCaller;
import com.sankuai.erp.vippay.component.ComponentIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The add-member and recharge components that checkout's member dialogs call (ComponentCaller,
 * group com.sankuai.erp.component.vip2): each opens its dialog; adding a member answers the new
 * member to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipComponentsTest extends VipCloudTestSupport {
    /**
     * A new activity comes from page() before each test and hosts the dialogs the components open.
     */
    private FragmentActivity activity;

    @Before
    public void openActivity() {
        activity = page();
    }

    /** Checkout's "add member" with a typed phone: the dialog opens with it, and confirming makes the member and answers it. */
    @Test
    public void addMemberComponentOpensCardAndAnswersMember() throws Exception {
        // On success this holds the result object, on failure the message string, so a failure
        // shows up in the instanceof assertion's text.
        AtomicReference<Object> answer = new AtomicReference<>();
        ComponentCaller.callComponent(ComponentIds.addVipComponent, activity,
                VipAddRecharge.builder().phoneNumber("13800000121").orderId("order-121").build(),
                new ResultCallback(ThreadType.UI) {
                    @Override public void onSuccess(Object object) { answer.set(object); }
                    @Override public void onFailure(int code, String message) { answer.set(message); }
                });
        settle(1500);
        Dialog dialog = shown(AddVipDialog.class);
        // Spaces are stripped before comparing because the field may show the number in groups,
        // for example "138 0000 0121".
        assertEquals("13800000121", ((TextView) dialog.findViewById(R.id.vip_phonenumber)).getText().toString().replace(" ", ""));
        pause();
        dialog.findViewById(R.id.vip_ok).performClick();
        // Polls at most 50 rounds of settle(100) until the dialog closes; if it never closes the
        // loop just ends and the store lookup below decides the test.
        for (int i = 0; i < 50 && dialog.isShowing(); i++) {
            settle(100);
        }
        JsonObject member = store.find(CloudStore.MEMBERS, "mobile", "13800000121");
        assertNotNull("member made", member);
        // Adding a member ends in a prompt, and the test reads the answer only after clicking the
        // prompt's operate button, so await(answer) follows that click.
        Dialog prompt = shown(PromptDialog.class);
        pause();
        prompt.findViewById(R.id.promot_operate).performClick();
        Object result = await(answer);
        assertTrue("answer: " + result, result instanceof VipAddRecharge);
        // The customer id in the answer must be the stored member's id, which ties the callback
        // result to the record the confirm made.
        assertEquals(id(member), ((VipAddRecharge) result).getCustomerId());
    }

    /** Checkout's "recharge" for a member: the recharge dialog opens for that member. */
    @Test
    public void rechargeComponentOpensRechargeDialog() throws Exception {
        JsonObject member = member("13800000122", 0);
        ComponentCaller.callComponent(ComponentIds.reChargeComponent, activity,
                VipAddRecharge.builder().cardNumber("13800000122").customerId(id(member)).build(),
                new ResultCallback(ThreadType.UI) {
                    @Override public void onSuccess(Object object) { }
                    @Override public void onFailure(int code, String message) { }
                });
        settle(1500);
        // The test only checks that the recharge dialog is showing; shown throws if it is not, and
        // the callbacks do nothing.
        shown(RechargePayDialog.class);
    }

    /**
     * Returns the first dialog of the given type that is still showing, so one that was shown and
     * then dismissed is skipped; if none matches it throws an AssertionError listing every dialog
     * shown.
     */
    private static Dialog shown(Class<?> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + ShadowDialog.getShownDialogs());
    }
}
