package com.sankuai.erp.module.vip2.client.addvip.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Opening a card by its number (the add-member dialog's card-number input): the number is keyed
 * on the dialog's keypad and confirmed; the cloud checks the physical card before it is taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardNumberInputTest extends VipCloudTestSupport {

    /** An issued card is taken and handed to the add-member dialog; a number never issued is refused and the dialog stays. */
    @Test
    public void issuedCardIsTakenUnknownOneRefused() throws Exception {
        AtomicReference<String> taken = new AtomicReference<>();
        CardNumberInputDialog dialog = new CardNumberInputDialog(page());
        dialog.setListener(taken::set);
        dialog.show();
        settle(50);

        key(dialog, "8899999");
        pause();
        dialog.findViewById(R.id.confirm).performClick();
        settle(1500);
        assertNull(taken.get());
        assertEquals(true, dialog.isShowing());

        dialog.showInternal(); // the keypad's clear key
        key(dialog, "8800003");
        pause();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("8800003", await(taken));
        assertEquals(false, dialog.isShowing());
    }

    private static void key(CardNumberInputDialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            dialog.onKeyPressed(String.valueOf(digit));
        }
    }
}
