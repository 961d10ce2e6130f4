/*
 * Sends launcher analytics through StatisticsUtil: page views, page clicks, and element clicks.
 * For element clicks, the element ID is looked up from the icon type of the clicked launcher item.
 * All three kinds of report use the same fixed page-level ID string.
 */
package com.sankuai.erp.cashier.launcher;

import android.util.SparseArray;

import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * <P>Description: 启动器点击监控</P>
 */
public class LauncherClickTracker {

    /** 如果要新加元素，需要建立元素ID之间的对应关系 */
    private static SparseArray<String> ELEMENT_IDS = new SparseArray<>();

    private static final String CLICK_EVENT = "click";

    static {
        // Keys are the launchIconType values built in LauncherPresenter.buildLauncherItems, 0
        // through 16 except 9. Insertion order does not matter because SparseArray keeps its keys
        // sorted.
        ELEMENT_IDS.put(0, "b_f72rgp92");
        ELEMENT_IDS.put(1, "b_g3ntexj0");
        ELEMENT_IDS.put(2, "b_0mixzby8");
        ELEMENT_IDS.put(11, "b_7th46b65");
        ELEMENT_IDS.put(3, "b_bnqnqn4m");
        ELEMENT_IDS.put(4, "b_kzhgt2bz");
        ELEMENT_IDS.put(5, "b_kmaf7p9r");
        ELEMENT_IDS.put(6, "b_eqs0vddz");
        ELEMENT_IDS.put(8, "b_1tkqsjqk");
        ELEMENT_IDS.put(7, "b_dsihcwdq");
        ELEMENT_IDS.put(10, "b_1uc3f5qm");
        ELEMENT_IDS.put(12, "b_6501dc96");
        ELEMENT_IDS.put(14, "b_2036nzgf");
        ELEMENT_IDS.put(13, "b_rpsmld4u");
        ELEMENT_IDS.put(15, "b_vkvcvtnc");
        ELEMENT_IDS.put(16, "b_1tilhanp");
    }


    /**
     * For a menuType with no entry, SparseArray.get returns null, and that null is passed on as
     * the element ID.
     */
    public static void reportElementClick(String pageId, int menuType) {
        StatisticsUtil.elementClick(pageId, "c_pz8xfh59", ELEMENT_IDS.get(menuType));
    }

    public static void reportPageShow(String pageId) {
        StatisticsUtil.pageView(pageId, "c_pz8xfh59");
    }

    public static void reportPageClick(String pageId) {
        StatisticsUtil.pageClick(pageId, "c_pz8xfh59");
    }

}
