package com.erp.sankuai.envmanager;

public final class R {

    public static final class style {

        public static final int checkbox_left = 0x7f0b02ea;

  };

  public static final class layout {

    public static final int env_activity = 0x7f04020a;

  };

    public static final class id {

        public static final int beta = 0x7f0f0731;

        public static final int cancel = 0x7f0f073b;

        public static final int develop = 0x7f0f0730;

        public static final int env = 0x7f0f072f;

        public static final int env_radio_group_yoda = 0x7f0f0735;

        public static final int env_radio_group_yoda_beta = 0x7f0f0739;

        public static final int env_radio_group_yoda_dev = 0x7f0f0738;

        public static final int env_radio_group_yoda_online = 0x7f0f0736;

        public static final int env_radio_group_yoda_stage = 0x7f0f0737;

        public static final int env_radio_group_yoda_test = 0x7f0f073a;

        public static final int prod = 0x7f0f0734;

        public static final int save = 0x7f0f073c;

        public static final int st = 0x7f0f0733;

        public static final int test = 0x7f0f0732;

  };

    public static final class drawable {

        public static final int icon_check_false = 0x7f0202ce;

        public static final int icon_check_true = 0x7f0202cf;

        public static final int selector_checkbox = 0x7f020480;

  };

    public static final class color {

        public static final int e_gray_33 = 0x7f0e018a;

        public static final int e_gray_66 = 0x7f0e018b;

        public static final int e_gray_99 = 0x7f0e018c;

        public static final int e_gray_f9 = 0x7f0e018d;

        public static final int e_yellow_ff5 = 0x7f0e018e;

  };

    public static final class string {

        public static final int app_name = 0x7f0a0040;

  };

}
