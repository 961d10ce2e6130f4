package com.sankuai.erp.print;

public final class R {
    public static final class attr {
        public static final int font = 2130772453;
        public static final int fontProviderAuthority = 2130772446;
        public static final int fontProviderCerts = 2130772449;
        public static final int fontProviderFetchStrategy = 2130772450;
        public static final int fontProviderFetchTimeout = 2130772451;
        public static final int fontProviderPackage = 2130772447;
        public static final int fontProviderQuery = 2130772448;
        public static final int fontStyle = 2130772452;
        public static final int fontWeight = 2130772454;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131492864;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624375;
        public static final int notification_material_background_media_default_color = 2131624376;
        public static final int primary_text_default_material_dark = 2131624561;
        public static final int ripple_material_light = 2131624609;
        public static final int secondary_text_default_material_dark = 2131624610;
        public static final int secondary_text_default_material_light = 2131624611;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131304318;
        public static final int compat_button_inset_vertical_material = 2131304319;
        public static final int compat_button_padding_horizontal_material = 2131304320;
        public static final int compat_button_padding_vertical_material = 2131304321;
        public static final int compat_control_corner_material = 2131304322;
        public static final int notification_action_icon_size = 2131304417;
        public static final int notification_action_text_size = 2131304418;
        public static final int notification_big_circle_margin = 2131304419;
        public static final int notification_content_margin_start = 2131304212;
        public static final int notification_large_icon_height = 2131304420;
        public static final int notification_large_icon_width = 2131304421;
        public static final int notification_main_column_padding_top = 2131304213;
        public static final int notification_media_narrow_margin = 2131304214;
        public static final int notification_right_icon_size = 2131304422;
        public static final int notification_right_side_padding_top = 2131304210;
        public static final int notification_small_icon_background_padding = 2131304423;
        public static final int notification_small_icon_size_as_large = 2131304424;
        public static final int notification_subtext_size = 2131304425;
        public static final int notification_top_pad = 2131304426;
        public static final int notification_top_pad_large_text = 2131304427;
    }

    public static final class drawable {
        public static final int diagnosis_ic_item_net = 2130838109;
        public static final int notification_action_background = 2130838336;
        public static final int notification_bg = 2130838337;
        public static final int notification_bg_low = 2130838338;
        public static final int notification_bg_low_normal = 2130838339;
        public static final int notification_bg_low_pressed = 2130838340;
        public static final int notification_bg_normal = 2130838341;
        public static final int notification_bg_normal_pressed = 2130838342;
        public static final int notification_icon_background = 2130838343;
        public static final int notification_template_icon_bg = 2130839451;
        public static final int notification_template_icon_low_bg = 2130839452;
        public static final int notification_tile_bg = 2130838344;
        public static final int notify_panel_notification_icon_bg = 2130838345;
    }

    public static final class id {
        public static final int action0 = 2131691501;
        public static final int action_container = 2131691498;
        public static final int action_divider = 2131691505;
        public static final int action_image = 2131691499;
        public static final int action_text = 2131691500;
        public static final int actions = 2131691514;
        public static final int async = 2131689612;
        public static final int blocking = 2131689613;
        public static final int cancel_action = 2131691502;
        public static final int chronometer = 2131691510;
        public static final int end_padder = 2131691516;
        public static final int forever = 2131689614;
        public static final int icon = 2131689650;
        public static final int icon_group = 2131691515;
        public static final int info = 2131691511;
        public static final int italic = 2131689615;
        public static final int line1 = 2131689497;
        public static final int line3 = 2131689498;
        public static final int media_actions = 2131691504;
        public static final int normal = 2131689563;
        public static final int notification_background = 2131691512;
        public static final int notification_main_column = 2131691507;
        public static final int notification_main_column_container = 2131691506;
        public static final int right_icon = 2131691513;
        public static final int right_side = 2131691508;
        public static final int status_bar_latest_event_content = 2131691503;
        public static final int tag_transition_group = 2131689517;
        public static final int text = 2131689518;
        public static final int text2 = 2131689519;
        public static final int time = 2131691509;
        public static final int title = 2131689523;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131558405;
        public static final int status_bar_notification_info_maxnum = 2131558409;
    }

    public static final class layout {
        public static final int notification_action = 2130969170;
        public static final int notification_action_tombstone = 2130969171;
        public static final int notification_media_action = 2130969172;
        public static final int notification_media_cancel_action = 2130969173;
        public static final int notification_template_big_media = 2130969174;
        public static final int notification_template_big_media_custom = 2130969175;
        public static final int notification_template_big_media_narrow = 2130969176;
        public static final int notification_template_big_media_narrow_custom = 2130969177;
        public static final int notification_template_custom_big = 2130969178;
        public static final int notification_template_icon_group = 2130969179;
        public static final int notification_template_lines_media = 2130969180;
        public static final int notification_template_media = 2130969181;
        public static final int notification_template_media_custom = 2130969182;
        public static final int notification_template_part_chronometer = 2130969183;
        public static final int notification_template_part_time = 2130969184;
    }

    public static final class string {
        public static final int app_name = 2131361856;
        public static final int status_bar_notification_info_overflow = 2131361810;
    }



    public static final class styleable {
        public static final int[] FontFamily = {
                2130772446, 2130772447, 2130772448, 2130772449, 2130772450,
                2130772451
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 2130772452, 2130772453,
                2130772454
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427447;
        public static final int TextAppearance_Compat_Notification_Info = 2131427448;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427449;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427821;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427822;
        public static final int TextAppearance_Compat_Notification_Media = 2131427450;
        public static final int TextAppearance_Compat_Notification_Time = 2131427451;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427452;
        public static final int TextAppearance_Compat_Notification_Title = 2131427453;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427454;
        public static final int Widget_Compat_NotificationActionContainer = 2131427455;
        public static final int Widget_Compat_NotificationActionText = 2131427456;
    }
}
