/*
 * Contract for the object that answers guide queries: it hands out GuideState objects for a flag
 * set, exposes an int bit set with replace, append and bit tests, and holds switches for new-store
 * entry, interrupt recovery, voice mute and mask visibility. The string constants name a
 * preferences file and keys under the guide_ prefix. GuideInstance forwards every method here to
 * one current implementation.
 */
package com.sankuai.erp.widget.guidestate;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

/**
 * 引导代理类
 */
public interface GuideStateDelegate {

    String SP_FILE_NAME = "guide_file";

    String PRE_LOGIN_KEY = "guide_pre_login";

    String STATE_KEY = "guide_state";

    /**
     * 是否主动进入新店引导
     */
    String IS_ENTER_NEW_POI_GUIDE_KEY = "guide_is_enter_new_poi_guide";
    /**
     * 订单ID
     */
    String ORDER_ID_KEY = "guide_order_id";
    /**
     * 引导中 添加桌台的 桌台号
     */
    String TABLE_ID_KEY = "guide_table_id";

    /**
     * 引导中添加的菜品spuId
     */
    String SPU_ID_KEY = "guide_spu_id";

    /**
     * 引导中新增菜品的ID
     */
    String NEW_DISH_ID_KEY = "guide_new_dish_id";

    /**
     * 引导中新增桌台的ID
     */
    String NEW_TABLE_ID_KEY = "guide_new_table_id";
    /**
     * 是否需要恢复中断的引导
     */
    String INTERRUPT_RECOVERY_KEY = "guide_interrupt_recovery";

    /**
     * 连接打印机的开始时间
     */
    String CONNECT_PRINTER_START_TIME_KEY = "guide_connect_printer_start_time";

    /**
     * 引导语音禁用开关
     */
    String VOICE_MUTE_KEY = "guide_voice_mute";

    /**
     * The default delegate in GuideInstance returns a DisabledGuideState whatever flags are
     * passed.
     */
    GuideState getGuideState(int guideFlags);

    /**
     * 访问引导总开关
     */
    boolean accessFilter();

    int getStorageState();

    /**
     * Replaces the whole bit set, while appendStorageState takes flags to add; GuideInstance's
     * default implementation ignores both.
     */
    void setStorageState(int bitFlags);

    void appendStorageState(int guideFlags);

    /**
     * Checked against GuideStateFlags values such as TABLE_MANAGE_FLAG, as genKeySteps does.
     */
    boolean containBit(int bitFlags);

    boolean containAllBit(int... guideFlags);

    /**
     * 是否主动进入切点新店
     */
    boolean isEnterNewPoiGuide();

    /**
     * 设置是否主动进入切点新店状态
     */
    void setEnterNewPoiGuide(boolean enterNewPoiGuide);

    /**
     * 设置是否需要中断引导恢复
     */
    void setGuideInterruptRecovery(boolean needGuideInterruptRecovery);

    /**
     * 是否需要中断引导恢复
     */
    boolean needGuideInterruptRecovery();

    /**
     * 设置引导中的语音静音
     */
    void setGuideVoiceMute(boolean voiceMute);

    /**
     * 引导中语音是否静音
     */
    boolean isVoiceMute();

    /**
     * 获取SharedPreference
     */
    @Nullable
    SharedPreferences getSp();


    /**
     * 当前mask是否需要消失
     */
    boolean isMaskDisappear();

    /**
     * 播放引导语音
     */
    void playGuideVoice(GuideVoiceEnum guideVoiceEnum);
}
