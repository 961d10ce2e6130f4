/*
 * Lists the rows of the settings detail lists, each with a title, a description and the
 * component-center group and path that identify its page. The title doubles as the tag, so
 * SettingContainerFragment caches and tags opened pages by title and SettingListFragment keys its
 * click ids by it. Every constant leaves the data field null.
 */
package com.sankuai.erp.setting.container;

/**
 * 设置详情
 **/
public enum SettingDetailVO implements ChangeFragmentTO {
    /**
     * 叫号取餐相关
     */
    CALLFORMEAL_SET("叫号取餐设置", "点击设置常用的叫号模式，仅针对先结账后就餐的场景",
            "com.sankuai.erp.component.setting", "callformeal", null),
    /**
     * 菜品卡片相关
     */
    DISHCARD_SET("菜品卡片设置", "点击选择点餐常用的菜品卡片展示模式",
            "com.sankuai.erp.component.setting", "dish", null),
    /**
     * 语音播报相关
     */
    VOICE_CALL_SET("语音播报设置", "点击设置收款、扫码点餐等语音播报功能",
            "com.sankuai.erp.component.setting", "voicebroadcast", null),
    /**
     * 双屏相关
     */
    DUAL_SCREEN_SET("双屏设置", "点击设置收银机副屏展示模式",
            "com.sankuai.erp.component.setting", "dualscreen", null),
    /**
     * 电子秤连接
     */
    ELECTRONIC_SCALE_SET("电子秤连接", "点击连接电子秤",
            "com.sankuai.erp.component.setting", "callformeal", null),
    /**
     * 配件商城
     */
    FITTING_MALL("配件商城", "点击前往收银商城选购配件",
            "com.sankuai.erp.component.bosshd", "detail", null);

    /**
     * Also returned by getTag, so titles must stay distinct for the container's cache and fragment
     * tags to keep pages apart.
     */
    private String detailTitle;
    private String detailDesc;
    private String ccpGroup;
    private String ccpPath;
    private String ccpData;

    SettingDetailVO(String title, String desc, String ccpGroup, String ccpPath, String ccpData) {
        this.detailTitle = title;
        this.detailDesc = desc;
        this.ccpGroup = ccpGroup;
        this.ccpPath = ccpPath;
        this.ccpData = ccpData;
    }

    /**
     * Text for the row's heading in the detail list.
     */
    public String getDetailTitle() {
        return detailTitle;
    }

    /**
     * Short hint shown under the title describing what tapping the row does.
     */
    public String getDetailDesc() {
        return detailDesc;
    }

    @Override
    public String getCcpGroup() {
        return ccpGroup;
    }

    @Override
    public String getCcpPath() {
        return ccpPath;
    }

    @Override
    public String getCcpData() {
        return ccpData;
    }

    @Override
    public String getTag() {
        return detailTitle;
    }
}
