/*
 * Runs UnTakenPresenter.callAgain on one hand-built waiting row and reads, from the application's
 * shadow, the voice requests it starts as services. The presenter needs the framework built with a
 * config, VoicePlayManager initialised, and a view whose getContext answers the application. Only
 * the first request is then fed to a real VoicePlayService. The media player shadow gives every
 * clip a 50 ms duration with no preparation delay, so playback finishes as the main looper
 * advances. The test passes once the view is told to refresh the call count for the row's order
 * id.
 */
package com.sankuai.erp.component.callformeal.callformeal.untaken;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.media.VoicePlayManager;
import com.sankuai.erp.media.VoicePlayService;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Calling a waiting number again from the call-for-meal page: the number is read out as the
 * business settings say (suffix, times), and the row's call count goes up once it has been played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallAgainTest {

    /** Number 12 is read "请壹拾贰号到取餐口取餐" twice (the default settings); once played the row counts the call. */
    @Test
    public void callAgainReadsTheNumberOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sends log lines to standard output so that runs can be read.
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message));
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        VoicePlayManager.getInstance(app).init(); // as the self-check does at start
        // Every clip lasts 50 ms with no preparation delay, so a played reading completes within a
        // few looper steps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ViewRecorder<MealUnTakenContract.View2> recorder = new ViewRecorder<>(MealUnTakenContract.View2.class)
                .answer("getContext", app);
        // A row for order cfm-12 with number "12", which the reading spells out in full.
        CallPickupListItem item = new CallPickupListItem("cfm-12", 1, "12", "取餐号", 1, 1, 0L);

        new UnTakenPresenter(recorder.view).callAgain(item);
        // Each getNextStartedService call takes the next started service in order; the two calls
        // are the two readings the default times setting gives.
        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        Voice voice = first.getParcelableExtra(VoicePlayService.EXTRA_VOICE);
        assertEquals("请壹拾贰号到取餐口取餐", voice.getText());
        assertEquals(voice.getText(), ((Voice) second.getParcelableExtra(VoicePlayService.EXTRA_VOICE)).getText());

        ServiceController<VoicePlayService> service = Robolectric.buildService(VoicePlayService.class, first).create();
        // Playing the first reading alone is enough to lead to the call-count refresh.
        service.startCommand(0, 1);
        // Advances the main looper 50 ms at a time, at most 100 steps (5 s of looper time),
        // stopping once refreshCallCount is recorded.
        for (int i = 0; i < 100 && !recorder.calls.contains("refreshCallCount"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The refresh carries the row's order id.
        assertEquals("cfm-12", recorder.arg("refreshCallCount"));
        service.destroy();
    }
}
