package com.sankuai.erp.component.callformeal.statistics;

/**
 * 叫号相关的埋点 cid / bid
 */
public class BidCodes {
    /*********************** 装修相关 ****************************/
    /**
     * 装修界面
     */
    public static final String CID_DECORATION = "c_lpj410w3";

    /**
     * 装修界面 开启收银台/叫号 按钮
     */
    public static final String BID_DECORATION_OPEN_CALL = "b_3vrx6o3f";

    /**
     * 装修界面 设置（进入叫号设置）
     */
    public static final String BID_DECORATION_SETTING = "b_kn8e6h39";

    /**
     * 装修界面 更多语音选项切换按钮
     */
    public static final String BID_DECORATION_MORE_VOICE = "b_5p80eogm";

    /**
     * 装修界面 面板切换
     */
    public static final String BID_DECORATION_SWITCH_PANEL = "b_qx2huyk5";

    /**
     * 装修界面 关闭预览
     */
    public static final String BID_DECORATION_CLOSE_PREVIEW = "b_mvnejmzy";

    /**
     * 面板选择界面 选择“傻瓜版” Item
     */
    public static final String BID_PANEL_SIMPLE = "b_2gerj5ai";

    /**
     * 面板选择界面 选择“列表版” Item
     */
    public static final String BID_PANEL_LIST = "b_eytesbhs";

    /**
     * 面板选择界面 选择“图文版” Item
     */
    public static final String BID_PANEL_PICTURE = "b_0gsz8e9e";
    /**
     * 面板选择界面 选择“叫号面板” Item
     */
    public static final String BID_PANEL_CALL = "b_1rsja4cg";
    /**
     * 面板选择界面 选择“分长表” Item
     */
    public static final String BID_PANEL_SPLIT_TABLE = "b_qe272wf4";
    /**
     * 面板选择界面
     */
    public static final String CID_PANEL_SELECTION = "c_fwqni2fe";
    /**
     * 面板选择界面 “▽”按钮
     */
    public static final String BID_PANEL_DOWN = "b_f6wlkblp";
    /**
     * 面板选择界面 “<”按钮
     */
    public static final String BID_PANEL_PREVIOUS = "b_c4dqt05m";
    /**
     * 面板选择界面 ">"按钮
     */
    public static final String BID_PANEL_NEXT = "b_nvft69m9";
    /**
     * 面板选择界面 “X”按钮
     */
    public static final String BID_PANEL_CLOSE = "b_fictgxm2";
}
