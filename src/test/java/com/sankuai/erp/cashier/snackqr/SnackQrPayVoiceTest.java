package com.sankuai.erp.cashier.snackqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.push.PushMessageHandleUtil;
import com.sankuai.erp.cashier.decca.bean.SnackQrPayEvent;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.posruntime.LoginStatusHelper;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.VoicePlayService;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Snack QR-pay voice: the push of a table-card payment (type 10, MessagePlugin's SnackQrHandler)
 * reaches the pages and is announced with its pay type and amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class SnackQrPayVoiceTest {
    private static final String PAID = "{\"orderId\":\"o-1\",\"payTypeName\":\"微信支付\",\"payTypeId\":1,\"payAmount\":12345}";
    private final List<SnackQrPayEvent> events = new ArrayList<>();
    private Application app;

    @Subscribe
    public void onPaid(SnackQrPayEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EventBusHelper.getBus().register(this);
        // What the self-check does on the way to the main page: the shop's config loaded, the voice player set up.
        ConfigCenter.init(new EnvDataTO(), ConfigPreferences.getPosConfig(app));
        VoicePlayManager.getInstance(app).init();
        // The voice setting as never stored (ConfigCenter keeps its preferences across tests).
        ConfigCenter.getSharedPreferences().remove("MEDIA_PLAYER_CONFIG_ONLINE_BUFFET").commit();
        while (shadowOf(app).getNextStartedService() != null) {
            // services the start asked for
        }
    }

    @After
    public void tearDown() {
        EventBusHelper.getBus().unregister(this);
    }

    @Test
    public void weChatPaymentIsAnnouncedWithItsAmount() {
        LoginStatusHelper.getInstance().setLoginStatus(LoginStatusHelper.LoginStatus.LOGIN);
        new PushMessageHandleUtil.SnackQrHandler().handle(PAID, null);

        assertEquals(1, events.size());
        assertEquals("o-1", events.get(0).getOrderId());
        Voice voice = playedVoice();
        assertEquals("微信收款一百二十三点四五元", voice.getText());
        assertEquals(Arrays.asList("微信收款", "一", "百", "二", "十", "三", "点", "四", "五", "元"), Arrays.asList(voice.getKeywords()));
    }

    /** Signed out, the push is ignored; with the voice switched off, the pages still get the payment. */
    @Test
    public void signedOutIgnoresItAndVoiceOffOnlyPostsIt() {
        LoginStatusHelper.getInstance().setLoginStatus(LoginStatusHelper.LoginStatus.LOGOUT);
        new PushMessageHandleUtil.SnackQrHandler().handle(PAID, null);
        assertEquals(0, events.size());

        LoginStatusHelper.getInstance().setLoginStatus(LoginStatusHelper.LoginStatus.LOGIN);
        ConfigCenter.getSharedPreferences().edit().putBoolean("MEDIA_PLAYER_CONFIG_ONLINE_BUFFET", false).commit();
        new PushMessageHandleUtil.SnackQrHandler().handle(PAID, null);
        assertEquals(1, events.size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    private Voice playedVoice() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(VoicePlayService.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra(VoicePlayService.EXTRA_VOICE);
    }
}
