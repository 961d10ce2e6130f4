package com.sankuai.erp.module.vip2.client.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Card management: the SMS code check (the verify-code dialog). The cloud asks for the Yoda
 * check first; its stand-in fails it, so no code is sent and none is accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmsCodeCheckTest extends VipCloudTestSupport {
    private final AtomicReference<String> shown = new AtomicReference<>();

    /** Sending a code goes to the Yoda check, which fails: the dialog names the failure and starts no countdown. */
    @Test
    public void sendCodeEndsInFailedYodaCheck() throws Exception {
        VerifyCodeDialog dialog = open("13800000051");
        pause();
        dialog.findViewById(R.id.send_code).performClick();
        assertEquals(app.getString(R.string.vip2_verify_code_yoda_failure, "验证服务不可用"), await(shown));
        assertTrue("no countdown", dialog.findViewById(R.id.send_code).isEnabled());
    }

    /** A typed code that the cloud does not accept keeps the dialog open with the reason. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        VerifyCodeDialog dialog = open("13800000052");
        dialog.setInputText("123456");
        pause();
        dialog.findViewById(R.id.confirm).performClick();
        assertNotNull(await(shown));
        assertTrue(dialog.isShowing());
    }

    private VerifyCodeDialog open(String mobile) throws Exception {
        JsonObject member = member(mobile, 0);
        FragmentActivity activity = page();
        // the error the dialog shows (as a toast) is kept here
        VerifyCodeDialog dialog = new VerifyCodeDialog(activity) {
            @Override
            public void showError(String error) {
                shown.set(error);
                super.showError(error);
            }
        };
        dialog.show();
        VipDetailBasicBean info = new VipDetailBasicBean();
        info.mCustomerId = id(member);
        info.mCardNumber = mobile;
        info.mPhoneNumber = mobile;
        info.mName = "张三";
        dialog.showVipInfo(info);
        settle(50);
        return dialog;
    }
}
