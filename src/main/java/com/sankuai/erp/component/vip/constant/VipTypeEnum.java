/*
 * Maps a chain id to the member card type code, and reads the store's online chain setting to pick
 * the default type.
 */
package com.sankuai.erp.component.vip.constant;

import com.sankuai.erp.component.vip.bean.result.ChainSettingRes;
import com.sankuai.erp.component.vip.util.OnlineConfigHelper;

/**
 * 会员卡类型：本店会员或连锁会员
 */
public enum VipTypeEnum {

    NORMAL(0, "本店会员"),
    CHAIN(1, "连锁会员");

    private int type;
    private String name;

    VipTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Only chain id 0 maps to NORMAL; every other value maps to CHAIN.
     */
    public static int getChainType(int chainId) {
        return chainId == 0 ? NORMAL.type : CHAIN.type;
    }

    /**
     * 门店线上设置中的连锁id对应的类型；设置未取到时按本店会员
     */
    public static int getDefaultChainType() {
        // The setting comes from the OnlineConfigHelper singleton; a null result is handled on the
        // next line rather than thrown.
        ChainSettingRes setting = OnlineConfigHelper.getInstance().getChainSetting();
        // A missing setting gives NORMAL's 0; a setting with chainId 12 gives CHAIN's 1.
        return setting == null ? NORMAL.type : getChainType(setting.chainId);
    }
}
