package com.sankuai.erp.module.onlinepay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The member recharge's online-pay dialog (OnLinePayDialog, opened by the recharge dialogs): the
 * customer's payment code from a scanner (key events ending with Enter) or typed on its keyboard,
 * and closing it, on the member client that Vip2BaseConfigCCP sets up, against the cloud stand-in.
 * The scan throttle counts the device clock too, so each step waits as a person would (pause).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnLinePayDialogTest extends VipCloudTestSupport {
    private static final String CODE = "134567890123456789";
    private OnLinePayDialog dialog;
    private final AtomicReference<Object> result = new AtomicReference<>();
    private boolean finished;

    /** A scanned code fills the field digit by digit; Enter pays with it, and the dialog closes once paid. */
    @Test
    public void scannedCodePays() throws Exception {
        open("bill-scan");
        for (char digit : CODE.toCharArray()) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (digit - '0')));
        }
        assertEquals(CODE, ((EditText) dialog.findViewById(R.id.main_edit)).getText().toString());
        pause();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        String tradeNo = awaitPayment("bill-scan");
        store.setPayStatus(tradeNo, PayStatusEnum.PAID.getPayStatus());
        settleUntilResult();
        assertTrue("paid: " + result.get(), result.get() instanceof Integer);
        assertFalse(dialog.isShowing());
    }

    /** "Pay code" switches to typing: confirm opens at 18 digits and pays with the typed code; a failed payment keeps the dialog. */
    @Test
    public void typedCodePays() throws Exception {
        open("bill-typed");
        pause();
        dialog.findViewById(R.id.pay_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.onlinepay_keyboard_layout).getVisibility());
        View confirm = dialog.findViewById(R.id.confirm_btn);
        View keyboard = dialog.findViewById(R.id.vip_input_keyborad);
        for (int i = 0; i < CODE.length(); i++) {
            assertFalse("open at " + i + " digits", confirm.isEnabled());
            key(keyboard, String.valueOf(CODE.charAt(i))).performClick();
        }
        assertTrue(confirm.isEnabled());
        pause();
        confirm.performClick();
        String tradeNo = awaitPayment("bill-typed");
        store.setPayStatus(tradeNo, PayStatusEnum.CANCELED.getPayStatus());
        settleUntilResult();
        assertTrue("failed: " + result.get(), result.get() instanceof String);
        assertTrue(dialog.isShowing());
    }

    /** The close button closes the dialog and ends the recharge's dialog step without a payment. */
    @Test
    public void closeWithoutPaying() throws Exception {
        open("bill-closed");
        pause();
        dialog.findViewById(R.id.dismiss_btn).performClick();
        // the click's debounce is lifted on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(finished);
        assertNull(store.find(CloudStore.PAYS, "orderno", "bill-closed"));
    }

    /** As the recharge dialogs open it: 50 yuan by WeChat scanner for the bill. */
    private void open(String billId) {
        OnLinePayBean bean = new OnLinePayBean();
        bean.setPayed(5000);
        bean.setOrderId(billId);
        bean.setPayTypeId(OnLinePayTyeIdEnum.WEIXIN.getType());
        dialog = new OnLinePayDialog(page(), bean).setListener(new PayCallback() {
            @Override
            public void onSuccess(int payType) {
                result.set(payType);
            }

            @Override
            public void onFailure(String errorMsg) {
                result.set(errorMsg);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keyboard's key with this text. */
    private static View key(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String awaitPayment(String billId) throws Exception {
        for (int i = 0; i < 500; i++) {
            JsonObject pay = store.find(CloudStore.PAYS, "orderno", billId);
            if (pay != null) {
                return pay.get("tradeno").getAsString();
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no payment sent: " + result.get());
    }

    private void settleUntilResult() throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
