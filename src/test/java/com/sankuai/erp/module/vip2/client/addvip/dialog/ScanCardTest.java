package com.sankuai.erp.module.vip2.client.addvip.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.sankuai.erp.module.vip2.VipCloudTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Opening a card by scanning a physical card (the add-member dialog's scan dialog): the reader
 * types the card number and Enter; the cloud checks the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanCardTest extends VipCloudTestSupport {

    /** A new physical card is taken: the add-member dialog gets its number. */
    @Test
    public void scannedCardIsTaken() throws Exception {
        AtomicReference<String> scanned = new AtomicReference<>();
        ScanCardDialog dialog = open(scanned);
        swipe(dialog, "8800001");
        assertEquals("8800001", await(scanned));
    }

    /** A card that is already a member's is refused: the dialog stays open and no number is taken. */
    @Test
    public void usedCardIsRefused() throws Exception {
        member("13800000141", 0);
        store.update(com.sankuai.erp.standin.cloud.CloudStore.MEMBERS, "mobile", "13800000141",
                com.sankuai.erp.standin.cloud.CloudStore.row("number", "8800002"));
        AtomicReference<String> scanned = new AtomicReference<>();
        ScanCardDialog dialog = open(scanned);
        swipe(dialog, "8800002");
        settle(1500);
        assertNull(scanned.get());
        assertEquals(true, dialog.isShowing());
    }

    private ScanCardDialog open(AtomicReference<String> scanned) throws Exception {
        FragmentActivity activity = page();
        ScanCardDialog dialog = new ScanCardDialog(activity);
        dialog.setOnCardScannedListener(scanned::set);
        dialog.show();
        settle(50);
        return dialog;
    }

    /** A card reader: the digits in quick succession, then Enter. */
    private static void swipe(ScanCardDialog dialog, String number) {
        for (char digit : number.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (digit - '0');
            dialog.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        dialog.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
