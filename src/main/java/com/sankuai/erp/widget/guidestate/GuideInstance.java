/*
 * Holds one process-wide delegate behind a single-constant enum and forwards every
 * GuideStateDelegate call to it, so callers go through GuideInstance.INSTANCE while setDelegate
 * swaps in the real implementation. Until then a built-in default answers: it hands out disabled
 * states, keeps the access switch off, reports all low-16 flags as stored, ignores writes and has
 * no SharedPreferences. genKeySteps reads the stored flags to build the ordered key-step list and
 * marks each step against the current one.
 */
package com.sankuai.erp.widget.guidestate;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide 入口类
 */
public enum GuideInstance implements GuideStateDelegate {

    /**
     * Because getStorageState returns ALL and both bit tests return true for any input, callers
     * see every flag as already set until a real delegate is installed.
     */
    INSTANCE(new GuideStateDelegate() {
        @Override
        public GuideState getGuideState(int guideFlags) {
            // Here this is the anonymous delegate, not the enum, so the state holds the default
            // directly.
            return new DisabledGuideState(this);
        }

        @Override
        public boolean accessFilter() {
            return false;
        }

        @Override
        public int getStorageState() {
            return GuideStateFlags.ALL;
        }

        @Override
        public void setStorageState(int bitFlags) {
        }

        @Override
        public void appendStorageState(int guideFlags) {
        }

        @Override
        public boolean containBit(int bitFlags) {
            return true;
        }

        @Override
        public boolean containAllBit(int... guideFlags) {
            return true;
        }

        @Override
        public boolean isEnterNewPoiGuide() {
            return false;
        }

        @Override
        public void setEnterNewPoiGuide(boolean enterNewPoiGuide) {
        }

        @Override
        public void setGuideInterruptRecovery(boolean needGuideInterruptRecovery) {
        }

        @Override
        public boolean needGuideInterruptRecovery() {
            return false;
        }

        @Override
        public void setGuideVoiceMute(boolean voiceMute) {
        }

        @Override
        public boolean isVoiceMute() {
            return false;
        }

        @Override
        public boolean isMaskDisappear() {
            return true;
        }

        @Override
        public void playGuideVoice(GuideVoiceEnum guideVoiceEnum) {
        }

        @Override
        public SharedPreferences getSp() {
            // Matches the @Nullable contract on getSp; callers must cope with null while the
            // default is in place.
            return null;
        }
    });

    /**
     * 当前生效的引导实例
     */
    private GuideStateDelegate mDelegate;

    GuideInstance(GuideStateDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Affects every later forwarded call; a null delegate makes each forwarding method throw
     * NullPointerException.
     */
    public void setDelegate(GuideStateDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public GuideState getGuideState(int guideFlags) {
        return mDelegate.getGuideState(guideFlags);
    }

    @Override
    public boolean accessFilter() {
        return mDelegate.accessFilter();
    }

    @Override
    public int getStorageState() {
        return mDelegate.getStorageState();
    }

    @Override
    public void setStorageState(int bitFlags) {
        mDelegate.setStorageState(bitFlags);
    }

    @Override
    public void appendStorageState(int guideFlags) {
        mDelegate.appendStorageState(guideFlags);
    }

    @Override
    public boolean containBit(int bitFlags) {
        return mDelegate.containBit(bitFlags);
    }

    @Override
    public boolean containAllBit(int... guideFlags) {
        return mDelegate.containAllBit(guideFlags);
    }

    @Override
    public boolean isEnterNewPoiGuide() {
        return mDelegate.isEnterNewPoiGuide();
    }

    @Override
    public void setEnterNewPoiGuide(boolean enterNewPoiGuide) {
        mDelegate.setEnterNewPoiGuide(enterNewPoiGuide);
    }

    @Override
    public void setGuideInterruptRecovery(boolean needGuideInterruptRecovery) {
        mDelegate.setGuideInterruptRecovery(needGuideInterruptRecovery);
    }

    @Override
    public boolean needGuideInterruptRecovery() {
        return mDelegate.needGuideInterruptRecovery();
    }

    @Override
    public void setGuideVoiceMute(boolean voiceMute) {
        mDelegate.setGuideVoiceMute(voiceMute);
    }

    @Override
    public boolean isVoiceMute() {
        return mDelegate.isVoiceMute();
    }

    @Override
    public SharedPreferences getSp() {
        return mDelegate.getSp();
    }

    @Override
    public boolean isMaskDisappear() {
        return mDelegate.isMaskDisappear();
    }

    @Override
    public void playGuideVoice(GuideVoiceEnum guideVoiceEnum) {
        mDelegate.playGuideVoice(guideVoiceEnum);
    }

    /**
     * Returns a new list of the shared enum constants in step order, with MANAGE_TABLE only when
     * TABLE_MANAGE_FLAG is stored. The flags are written onto the constants themselves, so any
     * other holder sees them and the next call overwrites them. parentNode must be non-null.
     */
    public List<GuideKeyStepEnum> genKeySteps(GuideKeyStepEnum parentNode) {
        List<GuideKeyStepEnum> keySteps = new ArrayList<>();
        if (GuideStateUtil.containBit(GuideInstance.INSTANCE.getStorageState(),
                GuideStateFlags.TABLE_MANAGE_FLAG)) {
            keySteps.add(GuideKeyStepEnum.MANAGE_TABLE);
        }
        keySteps.add(GuideKeyStepEnum.MANAGE_DISH);
        keySteps.add(GuideKeyStepEnum.PLACE_ORDER);
        keySteps.add(GuideKeyStepEnum.CONNECT_PRINTER);

        // Example: parentNode PLACE_ORDER (id 3) leaves MANAGE_TABLE and MANAGE_DISH complete,
        // PLACE_ORDER highlighted and CONNECT_PRINTER neither; NON_KEY (id 0) marks every step
        // pending.
        for (GuideKeyStepEnum key : keySteps) {
            if (key.getStepId() == parentNode.getStepId()) {
                // Only highlight is set here, so the matching step keeps whatever complete value
                // an earlier call left.
                key.setHighLight(true);
            } else if (key.getStepId() < parentNode.getStepId()) {
                key.setComplete(true);
                key.setHighLight(false);
            } else {
                key.setComplete(false);
                key.setHighLight(false);
            }
        }
        return keySteps;
    }
}
