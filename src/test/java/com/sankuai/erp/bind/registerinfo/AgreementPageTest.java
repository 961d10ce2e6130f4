package com.sankuai.erp.bind.registerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The agreement page that the register page opens for 《软件服务协议》 and 《隐私政策》
 * (RegisterProtocolActivity with the URL and title the register page puts in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementPageTest {
    private static final String URL = "https://admin-erp.example/common/agreement/protocol_service?pos_brand=MEITUAN";

    /** Job: the agreement is loaded in the page under its title; back closes it. */
    @Test
    public void agreementIsShownUnderItsTitle() {
        Logger2.addPrinter((level, tag, message, t) -> { });
        RegisterProtocolActivity page = open(URL);
        assertEquals("《软件服务协议》", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.safe_web_view)).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        page.findViewById(R.id.back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /** Without an address there is nothing to show: the page closes at once. */
    @Test
    public void noAddressClosesThePage() {
        Logger2.addPrinter((level, tag, message, t) -> { });
        assertTrue(open(null).isFinishing());
    }

    private static RegisterProtocolActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RegisterProtocolActivity.class);
        intent.putExtra(RegisterProtocolActivity.EXTRA_URL, url);
        intent.putExtra(RegisterProtocolActivity.EXTRA_TITLE, "《软件服务协议》");
        RegisterProtocolActivity page = Robolectric.buildActivity(RegisterProtocolActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
