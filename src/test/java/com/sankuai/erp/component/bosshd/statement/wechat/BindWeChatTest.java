package com.sankuai.erp.component.bosshd.statement.wechat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.sdk.config.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * WeChat statement binding: the binding page shows the back office's QR code image for the
 * signed-in account, from the web host the host setting names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class BindWeChatTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        // Put in setUp so the host value is in place before buildActivity().setup() creates the
        // page, which builds the URL from it.
        EnvManager.getInstance().put("BOSS_H5_API", "http://127.0.0.1:8090/h5/");
    }

    @Test
    public void pageShowsTheAccountsQrCode() {
        ActivityController<BindWeChatActivity> opened = Robolectric.buildActivity(BindWeChatActivity.class).setup();
        BindWeChatActivity page = opened.get();
        WebView qrCode = page.findViewById(R.id.bosshd_webview_erweima);
        // The shadow records the most recent loadDataWithBaseURL call; its data field is the HTML
        // string the page passed in.
        String html = shadowOf(qrCode).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("src = \"http://127.0.0.1:8090/h5/api/weixin-qrcode?bizlogintoken="
                + UserInfoManager.getInstance().getLoginToken() + "\""));
        // Runs the activity through pause, stop and destroy so it does not outlive the test.
        opened.pause().stop().destroy();
    }
}
