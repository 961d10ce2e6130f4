/*
 * Hosts CustomCallFragment in a bare FragmentActivity, types on its number pad by clicking grid
 * positions, presses call, and plays the voice requests the fragment starts through a real
 * VoicePlayService. The framework config and VoicePlayManager must be set up first. The media
 * player shadow makes each clip 50 ms long with no preparation delay, so playback finishes as the
 * main looper advances. The in-call text stays visible while a call is in progress, and pad keys
 * typed meanwhile must not change the display. closePage destroys the activity after the test.
 */
package com.sankuai.erp.component.callformeal.customcall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.VoicePlayService;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The call-for-meal page's custom call tab: a number typed on its pad is read out as many times as
 * the settings say; the pad is locked while calling, and calling ends when the last reading has played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomCallTest {
    /**
     * Set inside the test and torn down by closePage.
     */
    private ActivityController<FragmentActivity> controller;

    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    /** 3, 0, 5 show "0305", "请叁菱伍号到取餐口取餐" is read twice, and the page is free again after both. */
    @Test
    public void typedNumberIsCalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message));
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        VoicePlayManager.getInstance(app).init(); // as the self-check does at start
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        CustomCallFragment fragment = CustomCallFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNowAllowingStateLoss();
        View page = fragment.getView();
        TextView number = page.findViewById(R.id.custom_call_num);
        // Before any key, the display shows four zeros.
        assertEquals("0000", number.getText().toString());

        GridView pad = page.findViewById(R.id.common_number_input_view_gv);
        for (int position : new int[]{2, 10, 4}) { // keys 3, 0, 5
            pad.performItemClick(null, position, position);
        }
        // The three keys fill the four-digit display with a leading zero: 0305.
        assertEquals("0305", number.getText().toString());
        page.findViewById(R.id.custom_call_button).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.in_call_text).getVisibility());
        // A key tapped while calling must leave the display unchanged.
        pad.performItemClick(null, 0, 0);
        assertEquals("locked while calling", "0305", number.getText().toString());

        // Created once without an intent; each reading's intent is passed in turn below.
        ServiceController<VoicePlayService> service = Robolectric.buildService(VoicePlayService.class).create();
        for (int i = 0; i < 2; i++) {
            // Takes the started-service intents in order, one per reading, and the default
            // settings give two.
            Intent reading = shadowOf(app).getNextStartedService();
            assertEquals("请叁菱伍号到取餐口取餐", ((Voice) reading.getParcelableExtra(VoicePlayService.EXTRA_VOICE)).getText());
            // startId counts up from 1, one for each command delivered to the service.
            service.withIntent(reading).startCommand(0, i + 1);
        }
        // Advances the main looper up to 200 steps of 50 ms (10 s of looper time), stopping once
        // the in-call text is hidden.
        for (int i = 0; i < 200 && page.findViewById(R.id.in_call_text).getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.GONE, page.findViewById(R.id.in_call_text).getVisibility());
        service.destroy();
    }
}
