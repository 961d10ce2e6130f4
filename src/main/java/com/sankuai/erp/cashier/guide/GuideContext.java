/*
 * Keeps the guide bitmask and related flags in one SharedPreferences file per store and user, and
 * maps each bit key to the GuideState that handles it. States call back through the
 * GuideStateDelegate methods to test bits, add bits on completion, and read or write timing, voice
 * and recovery flags. Lookups fall back to the disabled state for unknown keys or once all guides
 * are done, except key 128.
 */
package com.sankuai.erp.cashier.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guidestate.GuideInstance;
import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;
import com.sankuai.erp.widget.guidestate.GuideStateUtil;
import com.sankuai.erp.widget.guidestate.GuideVoiceEnum;

import java.text.MessageFormat;

/**
 * Description: 这个类是引导的运行环境。所有状态共享数据的存取在这里。
 */
public class GuideContext implements GuideStateDelegate {
    private static final String TAG = "GuideContext";

    public static final String FIRST_GUIDE_TIME_KEY = "FIRST_GUIDE_TIME";

    /**
     * Keyed by each state's bit value; filled once in the constructor.
     */
    private SparseArray<GuideState> guideStates = new SparseArray<>();

    /**
     * A separate instance from the one stored under 65535; this is what lookups fall back to.
     */
    private GuideState disabledState = new DisabledGuideState(this);

    public GuideContext() {
        guideStates.put(2, new PrinterGuideState(this));
        guideStates.put(1, new OrderGuideState(this));
        guideStates.put(65535, new DisabledGuideState(this));
        guideStates.put(128, new PreLoginState(this));
        guideStates.put(4, new OpenTableState(this));
        guideStates.put(8, new PrinterStatusState(this));
        guideStates.put(16, new PrinterConnectState(this));
        guideStates.put(64, new ReceiptPrintState(this));
        guideStates.put(32, new PrinterConnectGuideState(this));
    }

    @Override
    public GuideState getGuideState(int key) {
        // Checked before the all-done test so the pre-login state stays reachable after the other
        // guides finish.
        if (key == 128) {
            SdkLog.debug(TAG, "返回登录前状态");
            return guideStates.get(key);
        }
        // 全部引导已完成
        if (GuideStateUtil.containBit(getStorageState(), 65535)) {
            return disabledState;
        }
        GuideState state = guideStates.get(key);
        if (state != null) {
            return state;
        }
        return disabledState;
    }

    @Override
    public int getStorageState() {
        // Read fresh on each call, with 0 as the default, so a new store and user pair starts with
        // no bits set.
        return getSp().getInt("guide_state", 0);
    }

    @Override
    public void setStorageState(int newState) {
        getSp().edit().putInt("guide_state", newState).apply();
    }

    @Override
    public SharedPreferences getSp() {
        // The file name follows the current store and user, so switching either one switches to a
        // separate guide state.
        return BaseApplication.getInstance().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
    }

    @Override
    public boolean isMaskDisappear() {
        int currentStorageState = GuideInstance.INSTANCE.getStorageState();
        if (currentStorageState == 65535) {
            return true;
        }
        // When the state contains 8192, bits 1 and 4 are added to the lists checked. In both
        // branches the two lists differ only in 64 versus 32.
        if (GuideStateUtil.containBit(currentStorageState, 8192)) {
            return GuideStateUtil.containAllBit(currentStorageState, 1, 2, 4, 8, 16, 64)
                    || GuideStateUtil.containAllBit(currentStorageState, 1, 2, 4, 8, 16, 32);
        } else {
            return GuideStateUtil.containAllBit(currentStorageState, 2, 8, 16, 64)
                    || GuideStateUtil.containAllBit(currentStorageState, 2, 8, 16, 32);
        }
    }

    @Override
    public void playGuideVoice(GuideVoiceEnum guideVoiceEnum) {
        recordFirstGuideTime();
        GuideVoicePlayer.getInstance().play(guideVoiceEnum);
    }

    /**
     * Writes the current time only while the stored value is still 0, so later calls keep the time
     * of the first guide voice.
     */
    private void recordFirstGuideTime() {
        long firstTime = getFirstGuideTime();
        if (firstTime == 0) {
            if (getSp() != null) {
                getSp().edit().putLong(FIRST_GUIDE_TIME_KEY, System.currentTimeMillis()).apply();
            }
        }
    }

    private long getFirstGuideTime() {
        if (getSp() != null) {
            return getSp().getLong(FIRST_GUIDE_TIME_KEY, 0);
        }
        return 0;
    }

    @NonNull
    private String getSpName() {
        final String poiId = String.valueOf(UserCenter.INSTANCE.getCurrentPoiId());
        final String userId = String.valueOf(UserCenter.INSTANCE.getUserId());
        // Both ids are turned into strings first, so MessageFormat adds no digit grouping; store
        // 1024 and user 7 give 1024_7_business.
        return MessageFormat.format("{0}_{1}_business", poiId, userId);
    }

    @Override
    public void appendStorageState(int appendState) {
        // OR-ing keeps every existing bit: a stored 3 with 32 appended becomes 35. This method
        // never clears a bit.
        getSp().edit().putInt("guide_state", (appendState | getStorageState())).apply();
    }

    @Override
    public boolean containBit(int bit) {
        return GuideStateUtil.containBit(getStorageState(), bit);
    }

    @Override
    public boolean containAllBit(int... bitmask) {
        return GuideStateUtil.containAllBit(getStorageState(), bitmask);
    }

    @Override
    public boolean isEnterNewPoiGuide() {
        return getSp().getBoolean("guide_is_enter_new_poi_guide", false);
    }

    @Override
    public void setEnterNewPoiGuide(boolean newPoiGuide) {
        getSp().edit().putBoolean("guide_is_enter_new_poi_guide", newPoiGuide).apply();
    }

    @Override
    public void setGuideInterruptRecovery(boolean isInterrupt) {
        getSp().edit().putBoolean("guide_interrupt_recovery", isInterrupt).apply();
    }

    @Override
    public boolean needGuideInterruptRecovery() {
        return getSp().getBoolean("guide_interrupt_recovery", false);
    }

    @Override
    public void setGuideVoiceMute(boolean mute) {
        // The flag is saved before playback is stopped or replayed, so isVoiceMute already reports
        // the new value.
        getSp().edit().putBoolean("guide_voice_mute", mute).apply();
               if (mute) {
            GuideVoicePlayer.getInstance().stop();
        } else {
            GuideVoicePlayer.getInstance().replay();
        }
    }

    @Override
    public boolean isVoiceMute() {
        return getSp().getBoolean("guide_voice_mute", false);
    }

    // 不做额外过滤，所有引导状态均可进入
    @Override
    public boolean accessFilter() {
        return true;
    }
}
