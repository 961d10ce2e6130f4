/*
 * Holds the string constants used for tracking: two key names, then nested groups of button-click
 * ids and page-view ids. Nothing here runs; other code reads the values. They are compile-time
 * string constants, so Java copies each value into every class that uses it, and changing one
 * means rebuilding those classes too. The reported id is the string value, not the field name.
 */
package com.sankuai.erp.component.bosshd.common;

/**
 * Boss埋点常量
 */
public class BossConstants {
    /**
     * These two are key names, not event ids, so they have none of the prefixes that the nested
     * ids carry.
     */
    public static final String CID_KEY = "cid";
    public static final String PAGE_INFO_KEY = "pageInfo";

    /**
     * 点击按钮打点的id值,目前总共26个
     */
    public static class ButtonIds {
        /**
         * Every click id starts with "b_". The number in BUTTON_n only orders the fields and says
         * nothing about which control sends it, so find where an id is used by its references, not
         * by its number.
         */
        public static final String BUTTON_1 = "b_bri9ojd9";
        public static final String BUTTON_2 = "b_7wf0wa5x";
        public static final String BUTTON_3 = "b_hddisheditsave";
        public static final String BUTTON_4 = "b_hddishdeditelete";
        public static final String BUTTON_5 = "b_hddishad";
        public static final String BUTTON_6 = "b_hddishaddsave";
        public static final String BUTTON_7 = "b_hddishaddsavecontinue";
        public static final String BUTTON_8 = "b_hddishaddsimplesave";
        public static final String BUTTON_9 = "b_hddishaddsimplesavenext";
        public static final String BUTTON_10 = "b_hddishaddsimplemore";
        public static final String BUTTON_11 = "b_lo8fus00";
        public static final String BUTTON_12 = "b_majzqh8i";
        public static final String BUTTON_13 = "b_hdeditremarks";
        public static final String BUTTON_14 = "b_hdeditrules";
        public static final String BUTTON_15 = "b_savesettings";
        public static final String BUTTON_16 = "b_9b0fa7ji";
        public static final String BUTTON_17 = "b_d9h23kpe";
        public static final String BUTTON_18 = "b_nsk7wsoc";
        public static final String BUTTON_19 = "b_mr4zbdvi";
        public static final String BUTTON_20 = "b_k204vhot";
        public static final String BUTTON_21 = "b_wvhedcwi";
        public static final String BUTTON_22 = "b_7vdk3zbb";
        public static final String BUTTON_23 = "b_0ev9lktg";
        public static final String BUTTON_24 = "b_ieokvdkm";
        public static final String BUTTON_25 = "b_izjwcgem";
        public static final String BUTTON_26 = "b_vfcq636e";
    }

    /**
     * 进入页面打点的id值，目前总共14个
     */
    public static class ViewIds {
        /**
         * Every page-view id starts with "c_", which keeps it apart from the "b_" click ids. As
         * with the buttons, the VIEW_n number has no meaning, and only the string value matters.
         */
        public static final String VIEW_1 = "c_nu1pfju3";
        public static final String VIEW_2 = "c_apoujlfw";
        public static final String VIEW_3 = "c_hddishedit";
        public static final String VIEW_4 = "c_hddishadd";
        public static final String VIEW_5 = "c_hddishaddsimple";
        public static final String VIEW_6 = "c_mpbg9irq";
        public static final String VIEW_7 = "c_hdbusiness";
        public static final String VIEW_8 = "c_qoo7gtbh";
        public static final String VIEW_9 = "c_jaxdz6xz";
        public static final String VIEW_10 = "c_zotjvdw2";
        public static final String VIEW_11 = "c_tyy51x5s";
        public static final String VIEW_12 = "c_rwkljjur";
        public static final String VIEW_13 = "c_nybj3cwg";
        public static final String VIEW_14 = "c_mw01utrd";

    }

}
