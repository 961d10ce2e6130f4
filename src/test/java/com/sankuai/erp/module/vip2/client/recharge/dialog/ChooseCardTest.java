/*
 * Checks how the recharge input dialog routes a looked-up number. Member rows are written straight
 * into the store by card, the dialog is opened on a page by open, and shown polls Robolectric's
 * record of shown dialogs until one of the wanted type is up. When two rows share a mobile,
 * looking up that mobile must bring up a ChooseVipDialog first, and clicking an entry must lead to
 * a RechargePayDialog and close the chooser. When there is a single row, the card number must go
 * straight to the pay dialog with no chooser showing.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.addvip.dialog.ChooseVipDialog;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Finding the member to recharge (the recharge input dialog): one card goes straight to the
 * recharge, several cards on one phone are chosen among first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChooseCardTest extends VipCloudTestSupport {

    /** Two cards on one phone: the chooser lists both, and the chosen card opens the recharge. */
    @Test
    public void cardIsChosenAmongThePhonesCards() throws Exception {
        // Both rows carry mobile 13800000131, so a lookup by that mobile matches two members,
        // which is what makes the chooser appear.
        card("8800011", "13800000131");
        card("8800012", "13800000131");
        RechargeInputDialog input = open();
        // The mobile is passed here, not a card number, so the lookup can return more than one
        // member.
        input.onCardNumberHandled("13800000131");
        ChooseVipDialog chooser = shown(ChooseVipDialog.class);
        // Picks the second entry (index 1); the test checks only that a pay dialog follows, not
        // which card it carries.
        chooser.onItemClick(1);
        settle(300);
        shown(RechargePayDialog.class);
        // The chooser has to be gone once the pay dialog is up.
        assertEquals(false, chooser.isShowing());
    }

    /** One card: the recharge opens at once, with no chooser. */
    @Test
    public void singleCardOpensRecharge() throws Exception {
        card("8800013", "13800000132");
        // The card number itself is looked up, and only one row exists, so only one member can
        // match.
        open().onCardNumberHandled("8800013");
        shown(RechargePayDialog.class);
        // Each recorded dialog is checked, so a chooser fails the test only if it is an instance
        // that is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(false, dialog instanceof ChooseVipDialog && dialog.isShowing());
        }
    }

    /**
     * The row's levelId comes from the first row of MEMBER_LEVELS, so the store must hold at least
     * one level or get(0) throws.
     */
    private void card(String number, String mobile) {
        store.add(CloudStore.MEMBERS, CloudStore.row("number", number, "customerName", "张三", "mobile", mobile,
                "levelId", store.list(CloudStore.MEMBER_LEVELS, null, null).get(0).get("id").getAsLong(),
                "levelName", "普通会员", "balance", 0, "poiId", CloudStore.POI_ID, "tenantId", CloudStore.TENANT_ID,
                "status", 1, "type", 2, "createdTime", System.currentTimeMillis(), "modifyTime", System.currentTimeMillis()));
    }

    /**
     * Shows a fresh RechargeInputDialog on page() and runs settle(50) before handing it back, so
     * the test feeds it a number only after that settling.
     */
    private RechargeInputDialog open() throws Exception {
        FragmentActivity activity = page();
        RechargeInputDialog dialog = new RechargeInputDialog(activity);
        dialog.show();
        settle(50);
        return dialog;
    }

    /**
     * The unchecked cast is covered by the type.isInstance check before it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) throws Exception {
        // Up to 50 rounds with settle(100) between them; when none matches, the error names the
        // wanted type and lists every recorded dialog.
        for (int i = 0; i < 50; i++) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    return (T) dialog;
                }
            }
            settle(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + ShadowDialog.getShownDialogs());
    }
}
