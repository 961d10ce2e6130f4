package com.sankuai.erp.brandconfig;

public final class R {
    public static final class drawable {
        public static final int brand_checkbox_check = 2130837891;
        public static final int brand_checkbox_uncheck = 2130837892;
        public static final int brand_common_back_normal = 2130837893;
        public static final int brand_common_back_pressed = 2130837894;
        public static final int brand_common_menu_normal = 2130837895;
        public static final int brand_common_menu_pressed = 2130837896;
        public static final int brand_dish_add_normal_ic = 2130837897;
        public static final int brand_dish_add_pressed_ic = 2130837898;
        public static final int brand_dish_minus_normal_ic = 2130837899;
        public static final int brand_dish_minus_pressed_ic = 2130837900;
        public static final int brand_dish_printer_selected = 2130837901;
        public static final int brand_flash_bg = 2130837902;
        public static final int brand_ic_banner_default = 2130837903;
        public static final int brand_ic_error_hint = 2130837904;
        public static final int brand_ic_orange_right_arrow = 2130837905;
        public static final int brand_ic_setting_add = 2130837906;
        public static final int brand_icon_loading = 2130837907;
        public static final int brand_icon_pay_vip = 2130837908;
        public static final int brand_is_open_switch_off = 2130837909;
        public static final int brand_is_open_switch_on = 2130837910;
        public static final int brand_muban_one_normal = 2130837911;
        public static final int brand_muban_one_selected = 2130837912;
        public static final int brand_muban_two_normal = 2130837913;
        public static final int brand_muban_two_selected = 2130837914;
        public static final int brand_open_bg = 2130837915;
        public static final int brand_popup_checked = 2130837916;
        public static final int brand_print_guidance_1 = 2130837917;
        public static final int brand_print_guidance_2 = 2130837918;
        public static final int brand_print_guidance_3 = 2130837919;
        public static final int brand_print_guidance_4 = 2130837920;
        public static final int brand_shop_logo_placeholder = 2130837921;
        public static final int brand_thunder_pay = 2130837922;
        public static final int brand_toolbar_back_nopress = 2130837923;
        public static final int brand_toolbar_back_press = 2130837924;
        public static final int brand_welcome_bg = 2130837925;
        public static final int widget_add_dish_normal = 2130839244;
        public static final int widget_add_dish_pressed = 2130839245;
        public static final int widget_arrow_right = 2130839247;
        public static final int widget_checkbox_checked = 2130839255;
        public static final int widget_checkbox_disable = 2130839256;
        public static final int widget_checkbox_normal = 2130839257;
        public static final int widget_common_pos_loading = 2130839275;
        public static final int widget_double_back_normal = 2130839287;
        public static final int widget_double_back_pressed = 2130839288;
        public static final int widget_failed_circle = 2130839299;
        public static final int widget_grid_selected = 2130839300;
        public static final int widget_list_selected = 2130839339;
        public static final int widget_menu = 2130839344;
        public static final int widget_message_new = 2130839347;
        public static final int widget_minus_circle_disable = 2130839351;
        public static final int widget_minus_circle_normal = 2130839352;
        public static final int widget_minus_circle_pressed = 2130839353;
        public static final int widget_minus_normal = 2130839354;
        public static final int widget_minus_pressed = 2130839355;
        public static final int widget_notice_1 = 2130839357;
        public static final int widget_notice_2 = 2130839358;
        public static final int widget_notice_3 = 2130839359;
        public static final int widget_notice_4 = 2130839360;
        public static final int widget_notice_disconnected = 2130839361;
        public static final int widget_plus_circle_diable = 2130839374;
        public static final int widget_plus_circle_normal = 2130839375;
        public static final int widget_plus_circle_pressed = 2130839376;
        public static final int widget_plus_normal = 2130839377;
        public static final int widget_plus_normal_large = 2130839378;
        public static final int widget_plus_normal_large_pressed = 2130839379;
        public static final int widget_plus_normal_small = 2130839380;
        public static final int widget_plus_normal_small_pressed = 2130839381;
        public static final int widget_plus_pressed = 2130839382;
        public static final int widget_radio_checked = 2130839389;
        public static final int widget_radio_disable = 2130839390;
        public static final int widget_radio_normal = 2130839391;
        public static final int widget_right_angle_table_selected = 2130839393;
        public static final int widget_search_big = 2130839395;
        public static final int widget_search_small = 2130839399;
        public static final int widget_switch_off = 2130839404;
        public static final int widget_switch_on = 2130839405;
        public static final int widget_table_selected = 2130839408;
        public static final int widget_tag_disable_selected = 2130839411;
        public static final int widget_tag_edit_normal = 2130839413;
        public static final int widget_tag_edit_selected = 2130839414;
        public static final int widget_tag_selected = 2130839416;
    }

    public static final class mipmap {
        public static final int brand_app_logo = 2130903109;
        public static final int brand_boss_app_qr_code = 2130903110;
        public static final int brand_boss_app_qr_code_big = 2130903111;
        public static final int brand_buffet_guide_qrcode = 2130903112;
        public static final int brand_common_loading = 2130903113;
        public static final int brand_first_register_detail = 2130903114;
        public static final int brand_first_register_img = 2130903115;
        public static final int brand_login_title = 2130903116;
        public static final int brand_retail_icon = 2130903117;
        public static final int brand_second_register_detail = 2130903118;
        public static final int brand_second_register_img = 2130903119;
        public static final int brand_third_register_detail = 2130903120;
        public static final int brand_third_register_img = 2130903121;
        public static final int brand_waiter_app_qr_code = 2130903122;
        public static final int brand_wechat_qr_code = 2130903123;
    }

    public static final class color {
        public static final int brandAssistBackgroundColor = 2131624168;
        public static final int brandAssistTextColor = 2131624169;
        public static final int brandBrandColor = 2131624170;
        public static final int brandCautionColor = 2131624171;
        public static final int brandDisableTextColor = 2131624172;
        public static final int brandDivideLineColor = 2131624173;
        public static final int brandHalfColor = 2131624174;
        public static final int brandInputHintColor = 2131624175;
        public static final int brandLightColor = 2131624176;
        public static final int brandLinkColor = 2131624177;
        public static final int brandMainBgColor = 2131624178;
        public static final int brandPageBgColor = 2131624179;
        public static final int brandSelectedBackgroundColor = 2131624180;
        public static final int brandSubBgColor = 2131624181;
        public static final int brandSubTitleColor = 2131624182;
        public static final int brandSuccessColor = 2131624183;
        public static final int brandTablePreCheckoutColor = 2131624184;
        public static final int brandTablePreClearColor = 2131624185;
        public static final int brandTablePreOrderColor = 2131624186;
        public static final int brandTitleAndBodyColor = 2131624187;
        public static final int brandTitleColor = 2131624188;
        public static final int brandWeakLinkColor = 2131624189;
    }

    public static final class string {
        public static final int brand_app_name = 2131362905;
    }
}
