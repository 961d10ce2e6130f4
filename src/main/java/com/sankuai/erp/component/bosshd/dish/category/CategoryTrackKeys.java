/*
 * Holds the string keys passed to StatisticsUtils.logView for category screens. In
 * CategorySimpleDialog, a PAGE_ value serves as the cid argument and CLICK_ values serve as the
 * event key.
 */
package com.sankuai.erp.component.bosshd.dish.category;

public class CategoryTrackKeys {
    public static final String PAGE_CATE_ADD = "c_hdcateadd";
    public static final String CLICK_CATE_ADD_SAVE = "b_hdcateaddsave";
    public static final String CLICK_CATE_ADD_NEXT = "b_hdcateaddnext";
    public static final String PAGE_CATE_ADD_SIMPLE = "c_hdcateaddsimple";
    public static final String CLICK_CATE_ADD_SIMPLE_SAVE = "b_hdcateaddsimplesave";
    public static final String CLICK_VFCQ636E = "b_vfcq636e";
    public static final String CLICK_CATE_ADD_SIMPLE_NEXT = "b_hdcateaddsimplenext";
    /**
     * Same string as CLICK_CATE_ADD_SAVE, so events logged under either key are recorded as one.
     */
    public static final String CLICK_CATE_ADD_SAVE_ALT = "b_hdcateaddsave";
    public static final String CLICK_CATE_ADD_SIMPLE_MORE = "b_hdcateaddsimplemore";
    public static final String PAGE_CATE_EDIT = "c_hdcateedit";
    public static final String CLICK_CATE_SAVE = "b_hdcatesave";
    public static final String CLICK_CATE_EDIT_DELETE = "b_hdcateeditdelete";
    public static final String PAGE_CATE_LONG = "c_hdcatelong";
    public static final String CLICK_LONG_EDIT = "b_hdlongedit";
    public static final String CLICK_031TDBQK = "b_031tdbqk";
    public static final String CLICK_LONG_DELETE = "b_hdlongdelete";
    public static final String CLICK_7P008LEN = "b_7p008len";
    /**
     * Same string as CLICK_VFCQ636E, so both keys log the same event.
     */
    public static final String CLICK_VFCQ636E_ALT = "b_vfcq636e";
    public static final String CLICK_LH6WFI6Z = "b_lh6wfi6z";
    /**
     * Same string as CLICK_031TDBQK, so both keys log the same event.
     */
    public static final String CLICK_031TDBQK_ALT = "b_031tdbqk";
    public static final String CLICK_0WV8UBZS = "b_0wv8ubzs";
    public static final String CLICK_A9Y2DQM7 = "b_a9y2dqm7";
    public static final String CLICK_42F6EJST = "b_42f6ejst";
    public static final String CLICK_R1I89RW0 = "b_r1i89rw0";
}
