package com.sankuai.erp.cashier.guide;

import static org.junit.Assert.assertEquals;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.checkout.NotSupportCodePayActivity;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user guide's voice: once the self-check has installed the guide (GuideHelper), a page
 * that guides the user (the code-pay page) speaks its step; the guide's mute stops the voice. A
 * sandbox of its own: the guide's delegate is static.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.guide.sandbox")
public class GuideVoiceTest {
    private ActivityController<NotSupportCodePayActivity> controller;

    @After
    public void tearDown() {
        GuideInstance.INSTANCE.setGuideVoiceMute(false);
        controller.pause().stop().destroy();
    }

    @Test
    public void guidePageSpeaksItsStepAndMuteStopsIt() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        new GuideHelper().shouldShow();

        controller = Robolectric.buildActivity(NotSupportCodePayActivity.class).setup();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        GuideInstance.INSTANCE.setGuideVoiceMute(true);
        assertEquals(ShadowMediaPlayer.State.STOPPED, players.get(0).getState());
    }
}
