package com.sankuai.erp.component.bosshd.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Back-office web pages: the webview deep link (as the till's menu and the internet-restaurant
 * cards open it) loads the page it names, with the back office's parameters added, under its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class BossHdWebViewTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void deepLinkLoadsItsPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("erpbosshd://bosshd/webview?url="
                + Uri.encode("https://admin.example/report?id=7") + "&title=" + Uri.encode("营业报表") + "&title_mode=1"));
        ActivityController<BossHdWebViewActivity> opened = Robolectric.buildActivity(BossHdWebViewActivity.class, intent).setup();
        BossHdWebViewActivity page = opened.get();
        WebView web = page.findViewById(R.id.safe_webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // startsWith and not equals, because the back office's parameters are appended after the
        // given query.
        assertTrue(loaded, loaded.startsWith("https://admin.example/report?id=7"));
        assertTrue(loaded, loaded.contains("s=pos_boss"));
        assertTrue(loaded, loaded.contains("os=android"));
        assertEquals("营业报表", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        opened.pause().stop().destroy();
    }
}
