package com.sankuai.erp.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sankuai.erp.checkout.checkout.helper.DigitCharSplitter;
import com.sankuai.erp.media.config.Voice;
import com.sankuai.erp.media.util.ChineseAmountFormatter;
import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The payment announcement as checkout builds it: the amount read out in Chinese, split into
 * keywords, handed to the voice play service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceAnnouncementTest {

    /** Job: a received payment is queued to VoicePlayService with its spoken keywords. */
    @Test
    public void paymentIsAnnouncedThroughTheVoiceService() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start adds a log printer before any part logs.
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message));
        LinkedList<String> keywords = DigitCharSplitter.splitToChars(12345);
        keywords.addFirst("收款");
        Voice voice = new Voice(false, "收款" + ChineseAmountFormatter.formatYuan(12345), keywords.toArray(new String[0]));

        // Without a voice config nothing is queued.
        VoicePlayManager manager = VoicePlayManager.getInstance(app);
        manager.setVoiceConfig(null);
        manager.playVoice(voice);
        assertNull(shadowOf(app).getNextStartedService());

        manager.init();
        manager.playVoice(voice);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VoicePlayService.class.getName(), started.getComponent().getClassName());
        Voice queued = started.getParcelableExtra(VoicePlayService.EXTRA_VOICE);
        assertEquals("收款一百二十三点四五元", queued.getText());
        assertArrayEquals(new String[]{"收款", "一", "百", "二", "十", "三", "点", "四", "五", "元"}, queued.getKeywords());
    }

    /** Job: the service plays the voice's clips (assets/voice_mapping.json) one after another and reports it played. */
    @Test
    public void queuedVoiceIsPlayedFromTheAssetClips() {
        Application app = RuntimeEnvironment.getApplication();
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message));
        // the device's media player knows each clip's length (50 ms of silence)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        VoicePlayManager manager = VoicePlayManager.getInstance(app);
        manager.init();
        AtomicReference<Boolean> played = new AtomicReference<>();
        manager.playVoiceWithCallback(new Voice(false, "收款一元", new String[]{"收款", "一", "元"}),
                new VoicePlayManager.VoicePlayCallback() {
                    @Override
                    public void onPlayed(Voice playedVoice, boolean success) {
                        played.set(success);
                    }
                });
        Robolectric.buildService(VoicePlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 100 && played.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Boolean.TRUE, played.get());
    }

    /** Reading rules: zero runs collapse, 一十 becomes 十, 万 groups, fen digits after 点. */
    @Test
    public void amountsReadInChinese() {
        assertEquals("零点零五元", ChineseAmountFormatter.formatYuan(5));
        assertEquals("十五元", ChineseAmountFormatter.formatYuan(1500));
        assertEquals("一万零一元", ChineseAmountFormatter.formatYuan(1000100));
        assertEquals("二万元", ChineseAmountFormatter.formatYuan(2000000));
        assertEquals("十二万点九九元", ChineseAmountFormatter.formatYuan(12000099));
        assertEquals("一百零五点五元", ChineseAmountFormatter.formatYuan(10550));
    }
}
