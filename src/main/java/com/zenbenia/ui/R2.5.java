package com.zenbenia.ui;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Such values can be used where a constant expression is required, such as switch case
 * labels and annotation arguments. Because of that, the compiler copies each value into every
 * class that reads it. After a value changes, every referencing class must be recompiled, or it
 * keeps the old number.
 */
public final class R2 {
    /**
     * Style constants take the consecutive values 17601 to 17706, with no gaps or repeats, so no
     * two styles here share an id. This range does not overlap the string range below (9157 to
     * 9349).
     */
    public final static class style {
        /**
         * Within each nested class, entries run in ascending order of name by character code, and
         * values rise by one per entry. So a value equals the first value plus the entry's
         * position. For example, this is entry 1 at 17601, and es_Customer_Switch is entry 65, so
         * it is 17601 + 64 = 17665. Under this layout, inserting a name in sorted position moves
         * every later entry up by one.
         */
        @StyleRes public static final int Widget_MaterialComponents_CompoundButton_Switch = 17601;
        @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 17602;
        @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 17603;
        @StyleRes public static final int Widget_MaterialComponents_FloatingActionButton = 17604;
        @StyleRes public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 17605;
        @StyleRes public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 17606;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar = 17607;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day = 17608;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 17609;
        /**
         * Ordering compares raw character codes, so "DayTextView" sorts before "Day_Invalid": 'T'
         * is 0x54 and '_' is 0x5F. A maintainer looking for a name by its spoken order will search
         * in the wrong place.
         */
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 17610;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 17611;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 17612;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 17613;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 17614;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 17615;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 17616;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 17617;
        /**
         * A name that is a prefix of another sorts first. That is why HeaderSelection_Fullscreen
         * directly follows HeaderSelection, and its value is exactly one higher (17617, then
         * 17618).
         */
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 17618;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 17619;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 17620;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Item = 17621;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year = 17622;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 17623;
        @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 17624;
        @StyleRes public static final int Widget_MaterialComponents_NavigationView = 17625;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu = 17626;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 17627;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 17628;
        @StyleRes public static final int Widget_MaterialComponents_PopupMenu_Overflow = 17629;
        @StyleRes public static final int Widget_MaterialComponents_ShapeableImageView = 17630;
        @StyleRes public static final int Widget_MaterialComponents_Slider = 17631;
        @StyleRes public static final int Widget_MaterialComponents_Snackbar = 17632;
        @StyleRes public static final int Widget_MaterialComponents_Snackbar_FullWidth = 17633;
        @StyleRes public static final int Widget_MaterialComponents_Snackbar_TextView = 17634;
        @StyleRes public static final int Widget_MaterialComponents_TabLayout = 17635;
        @StyleRes public static final int Widget_MaterialComponents_TabLayout_Colored = 17636;
        @StyleRes public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 17637;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 17638;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 17639;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 17640;
        @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 17641;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 17642;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 17643;
        /**
         * Dense_ExposedDropdownMenu sorts ahead of the plain ExposedDropdownMenu variant because
         * 'D' comes before 'E'. A Dense variant is therefore not always adjacent to its base name.
         */
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 17644;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 17645;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 17646;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 17647;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 17648;
        @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 17649;
        @StyleRes public static final int Widget_MaterialComponents_TextView = 17650;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar = 17651;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar_Primary = 17652;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 17653;
        @StyleRes public static final int Widget_MaterialComponents_Toolbar_Surface = 17654;
        @StyleRes public static final int Widget_MaterialComponents_Tooltip = 17655;
        /**
         * MaterialProgressBar follows every MaterialComponents entry because 'P' sorts after 'C'
         * at the first differing character. This holds even though Tooltip, just above, would come
         * later in the alphabet as a word.
         */
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar = 17656;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 17657;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 17658;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Large = 17659;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 17660;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 17661;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Small = 17662;
        @StyleRes public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 17663;
        /**
         * This is the last name starting with an uppercase letter. All uppercase characters (0x41
         * to 0x5A) sort before lowercase ones (0x61 to 0x7A), so the es_ entries come after every
         * Widget_ entry.
         */
        @StyleRes public static final int Widget_Support_CoordinatorLayout = 17664;
        /**
         * Names starting with es_ occupy 17665 to 17704. The mixed-case letters inside them follow
         * the same code-point rule, so es_Customer_Switch precedes es_SwitchButtonStyle and both
         * precede es_about_activity_content.
         */
        @StyleRes public static final int es_Customer_Switch = 17665;
        @StyleRes public static final int es_SwitchButtonStyle = 17666;
        @StyleRes public static final int es_about_activity_content = 17667;
        @StyleRes public static final int es_about_activity_icon = 17668;
        @StyleRes public static final int es_about_activity_title = 17669;
        @StyleRes public static final int es_custom_dialog2 = 17670;
        @StyleRes public static final int es_custom_sms_dialog_confirm_normal = 17671;
        @StyleRes public static final int es_custom_sms_dialog_confirm_selector_color = 17672;
        @StyleRes public static final int es_dialogWindowAnim = 17673;
        @StyleRes public static final int es_kline_AppTheme = 17674;
        @StyleRes public static final int es_kline_toolbar_title = 17675;
        @StyleRes public static final int es_kline_trade_popup_window_qty_and_price_color = 17676;
        @StyleRes public static final int es_market_setting_icon = 17677;
        @StyleRes public static final int es_market_setting_title = 17678;
        @StyleRes public static final int es_multiSelect_keyboard_dialog = 17679;
        @StyleRes public static final int es_newCustom_listDialog_adapter_text_view_login = 17680;
        @StyleRes public static final int es_newCustom_listDialog_adapter_text_view_logout = 17681;
        @StyleRes public static final int es_plate_info_adapter_defItem_is_not_position = 17682;
        @StyleRes public static final int es_plate_info_adapter_defItem_is_position = 17683;
        @StyleRes public static final int es_pop_anim_style = 17684;
        @StyleRes public static final int es_popup_window_anim = 17685;
        @StyleRes public static final int es_strategy_panel_price_last_bigger_preSettle = 17686;
        @StyleRes public static final int es_strategy_panel_price_last_equal_preSettle = 17687;
        @StyleRes public static final int es_strategy_panel_price_last_smaller_preSettle = 17688;
        @StyleRes public static final int es_tatic_list_dialog_selector_color = 17689;
        @StyleRes public static final int es_toolbar_icon_text_view = 17690;
        @StyleRes public static final int es_trade_button_trade_primal = 17691;
        @StyleRes public static final int es_trade_fragment_rectangle_checked_color = 17692;
        @StyleRes public static final int es_trade_fragment_rectangle_unchecked_color = 17693;
        @StyleRes public static final int es_trade_match_list_adapter_side_both = 17694;
        @StyleRes public static final int es_trade_match_list_adapter_side_buy = 17695;
        @StyleRes public static final int es_trade_match_list_adapter_side_sell = 17696;
        @StyleRes public static final int es_trade_money_detail_activity_image_not_show = 17697;
        @StyleRes public static final int es_trade_money_detail_activity_image_show = 17698;
        @StyleRes public static final int es_trade_price_keyboard_view_color_available = 17699;
        @StyleRes public static final int es_trade_price_keyboard_view_color_not_available = 17700;
        @StyleRes public static final int es_trade_simple_panel_last_bigger_preSettle = 17701;
        @StyleRes public static final int es_trade_simple_panel_last_equal_preSettle = 17702;
        @StyleRes public static final int es_trade_simple_panel_last_or_preSettle_small_zero = 17703;
        @StyleRes public static final int es_trade_simple_panel_last_smaller_preSettle = 17704;
        /**
         * tab sorts after every es_ entry because 't' comes after 'e'. The next entry follows for
         * the same reason ('u' after 't').
         */
        @StyleRes public static final int tab = 17705;
        /**
         * This is the highest style value, 17706. A new style whose name sorts after this one
         * would take 17707 under the one-per-entry rule.
         */
        @StyleRes public static final int umeng_socialize_popup_dialog = 17706;
    }
    /**
     * String constants run from 9157 to 9349, which is 193 entries. They follow the same sorted,
     * consecutive layout as the styles.
     */
    public final static class string {
        @StringRes public static final int abc_action_bar_home_description = 9157;
        @StringRes public static final int abc_action_bar_home_description_format = 9158;
        @StringRes public static final int abc_action_bar_home_subtitle_description_format = 9159;
        @StringRes public static final int abc_action_bar_up_description = 9160;
        @StringRes public static final int abc_action_menu_overflow_description = 9161;
        @StringRes public static final int abc_action_mode_done = 9162;
        @StringRes public static final int abc_activity_chooser_view_see_all = 9163;
        @StringRes public static final int abc_activitychooserview_choose_application = 9164;
        @StringRes public static final int abc_capital_off = 9165;
        @StringRes public static final int abc_capital_on = 9166;
        @StringRes public static final int abc_font_family_body_1_material = 9167;
        @StringRes public static final int abc_font_family_body_2_material = 9168;
        @StringRes public static final int abc_font_family_button_material = 9169;
        @StringRes public static final int abc_font_family_caption_material = 9170;
        @StringRes public static final int abc_font_family_display_1_material = 9171;
        @StringRes public static final int abc_font_family_display_2_material = 9172;
        @StringRes public static final int abc_font_family_display_3_material = 9173;
        @StringRes public static final int abc_font_family_display_4_material = 9174;
        @StringRes public static final int abc_font_family_headline_material = 9175;
        @StringRes public static final int abc_font_family_menu_material = 9176;
        @StringRes public static final int abc_font_family_subhead_material = 9177;
        @StringRes public static final int abc_font_family_title_material = 9178;
        @StringRes public static final int abc_menu_alt_shortcut_label = 9179;
        @StringRes public static final int abc_menu_ctrl_shortcut_label = 9180;
        @StringRes public static final int abc_menu_delete_shortcut_label = 9181;
        @StringRes public static final int abc_menu_enter_shortcut_label = 9182;
        @StringRes public static final int abc_menu_function_shortcut_label = 9183;
        @StringRes public static final int abc_menu_meta_shortcut_label = 9184;
        @StringRes public static final int abc_menu_shift_shortcut_label = 9185;
        @StringRes public static final int abc_menu_space_shortcut_label = 9186;
        @StringRes public static final int abc_menu_sym_shortcut_label = 9187;
        @StringRes public static final int abc_prepend_shortcut_label = 9188;
        @StringRes public static final int abc_search_hint = 9189;
        @StringRes public static final int abc_searchview_description_clear = 9190;
        @StringRes public static final int abc_searchview_description_query = 9191;
        @StringRes public static final int abc_searchview_description_search = 9192;
        @StringRes public static final int abc_searchview_description_submit = 9193;
        @StringRes public static final int abc_searchview_description_voice = 9194;
        @StringRes public static final int abc_shareactionprovider_share_with = 9195;
        @StringRes public static final int abc_shareactionprovider_share_with_application = 9196;
        @StringRes public static final int abc_toolbar_collapse_description = 9197;
        /**
         * app_name comes after all abc_ entries because the second character 'p' sorts after 'b'.
         * It is not placed among the a-names by word.
         */
        @StringRes public static final int app_name = 9198;
        @StringRes public static final int appbar_scrolling_view_behavior = 9199;
        @StringRes public static final int bottom_sheet_behavior = 9200;
        @StringRes public static final int brvah_app_name = 9201;
        @StringRes public static final int brvah_load_end = 9202;
        @StringRes public static final int brvah_load_failed = 9203;
        @StringRes public static final int brvah_loading = 9204;
        @StringRes public static final int character_counter_content_description = 9205;
        @StringRes public static final int character_counter_overflowed_content_description = 9206;
        @StringRes public static final int character_counter_pattern = 9207;
        @StringRes public static final int chip_text = 9208;
        @StringRes public static final int clear_text_end_icon_content_description = 9209;
        /**
         * The numeric suffixes after ctp_ are compared as text, not as numbers. The value of a
         * ctp_ constant therefore cannot be worked out from its suffix. Look up the name instead.
         */
        @StringRes public static final int ctp_0 = 9210;
        @StringRes public static final int ctp_1 = 9211;
        @StringRes public static final int ctp_10 = 9212;
        /**
         * Text ordering puts ctp_1000 directly after ctp_10 and before ctp_101. "1000" and "101"
         * first differ at the fourth character, '0' against '1'. So ctp_1000 is 9213 while ctp_101
         * is 9223.
         */
        @StringRes public static final int ctp_1000 = 9213;
        @StringRes public static final int ctp_1001 = 9214;
        @StringRes public static final int ctp_1002 = 9215;
        @StringRes public static final int ctp_1003 = 9216;
        @StringRes public static final int ctp_1004 = 9217;
        @StringRes public static final int ctp_1005 = 9218;
        @StringRes public static final int ctp_1006 = 9219;
        @StringRes public static final int ctp_1007 = 9220;
        @StringRes public static final int ctp_1008 = 9221;
        @StringRes public static final int ctp_1009 = 9222;
        /**
         * ctp_101 sits after the whole ctp_1000 to ctp_1009 run. A new suffix such as ctp_1043
         * would land before ctp_106 and shift ctp_106 and every later string up by one.
         */
        @StringRes public static final int ctp_101 = 9223;
        @StringRes public static final int ctp_1010 = 9224;
        @StringRes public static final int ctp_1011 = 9225;
        @StringRes public static final int ctp_1012 = 9226;
        @StringRes public static final int ctp_1013 = 9227;
        @StringRes public static final int ctp_1014 = 9228;
        @StringRes public static final int ctp_1015 = 9229;
        @StringRes public static final int ctp_1016 = 9230;
        @StringRes public static final int ctp_1017 = 9231;
        @StringRes public static final int ctp_1018 = 9232;
        @StringRes public static final int ctp_1019 = 9233;
        @StringRes public static final int ctp_102 = 9234;
        @StringRes public static final int ctp_1020 = 9235;
        @StringRes public static final int ctp_1021 = 9236;
        @StringRes public static final int ctp_1022 = 9237;
        @StringRes public static final int ctp_1023 = 9238;
        @StringRes public static final int ctp_1024 = 9239;
        @StringRes public static final int ctp_1025 = 9240;
        @StringRes public static final int ctp_1026 = 9241;
        @StringRes public static final int ctp_1027 = 9242;
        @StringRes public static final int ctp_1028 = 9243;
        @StringRes public static final int ctp_1029 = 9244;
        @StringRes public static final int ctp_103 = 9245;
        @StringRes public static final int ctp_1030 = 9246;
        @StringRes public static final int ctp_1031 = 9247;
        @StringRes public static final int ctp_1032 = 9248;
        @StringRes public static final int ctp_1033 = 9249;
        @StringRes public static final int ctp_1034 = 9250;
        @StringRes public static final int ctp_1035 = 9251;
        @StringRes public static final int ctp_1036 = 9252;
        @StringRes public static final int ctp_1037 = 9253;
        @StringRes public static final int ctp_1038 = 9254;
        @StringRes public static final int ctp_1039 = 9255;
        @StringRes public static final int ctp_1040 = 9256;
        @StringRes public static final int ctp_1041 = 9257;
        @StringRes public static final int ctp_1042 = 9258;
        @StringRes public static final int ctp_106 = 9259;
        @StringRes public static final int ctp_11 = 9260;
        @StringRes public static final int ctp_113 = 9261;
        @StringRes public static final int ctp_114 = 9262;
        @StringRes public static final int ctp_116 = 9263;
        @StringRes public static final int ctp_12 = 9264;
        @StringRes public static final int ctp_13 = 9265;
        @StringRes public static final int ctp_131 = 9266;
        @StringRes public static final int ctp_132 = 9267;
        @StringRes public static final int ctp_133 = 9268;
        @StringRes public static final int ctp_139 = 9269;
        @StringRes public static final int ctp_14 = 9270;
        @StringRes public static final int ctp_140 = 9271;
        @StringRes public static final int ctp_141 = 9272;
        @StringRes public static final int ctp_142 = 9273;
        @StringRes public static final int ctp_143 = 9274;
        @StringRes public static final int ctp_144 = 9275;
        @StringRes public static final int ctp_15 = 9276;
        @StringRes public static final int ctp_16 = 9277;
        @StringRes public static final int ctp_17 = 9278;
        @StringRes public static final int ctp_18 = 9279;
        @StringRes public static final int ctp_19 = 9280;
        /**
         * ctp_2 appears only after ctp_19, and ctp_3 only after ctp_2017, for the same text
         * comparison. Nearby suffixes can have widely separated values, for example ctp_2 = 9281
         * and ctp_3 = 9307.
         */
        @StringRes public static final int ctp_2 = 9281;
        @StringRes public static final int ctp_20 = 9282;
        @StringRes public static final int ctp_2000 = 9283;
        @StringRes public static final int ctp_2001 = 9284;
        @StringRes public static final int ctp_2004 = 9285;
        @StringRes public static final int ctp_2005 = 9286;
        @StringRes public static final int ctp_2006 = 9287;
        @StringRes public static final int ctp_2007 = 9288;
        @StringRes public static final int ctp_2008 = 9289;
        @StringRes public static final int ctp_2009 = 9290;
        @StringRes public static final int ctp_2011 = 9291;
        @StringRes public static final int ctp_2012 = 9292;
        @StringRes public static final int ctp_2013 = 9293;
        @StringRes public static final int ctp_2014 = 9294;
        @StringRes public static final int ctp_2015 = 9295;
        @StringRes public static final int ctp_2016 = 9296;
        @StringRes public static final int ctp_2017 = 9297;
        @StringRes public static final int ctp_21 = 9298;
        @StringRes public static final int ctp_22 = 9299;
        @StringRes public static final int ctp_23 = 9300;
        @StringRes public static final int ctp_24 = 9301;
        @StringRes public static final int ctp_25 = 9302;
        @StringRes public static final int ctp_26 = 9303;
        @StringRes public static final int ctp_27 = 9304;
        @StringRes public static final int ctp_28 = 9305;
        @StringRes public static final int ctp_29 = 9306;
        @StringRes public static final int ctp_3 = 9307;
        @StringRes public static final int ctp_30 = 9308;
        @StringRes public static final int ctp_3001 = 9309;
        @StringRes public static final int ctp_3002 = 9310;
        @StringRes public static final int ctp_3005 = 9311;
        @StringRes public static final int ctp_3006 = 9312;
        @StringRes public static final int ctp_3007 = 9313;
        @StringRes public static final int ctp_3009 = 9314;
        @StringRes public static final int ctp_3010 = 9315;
        @StringRes public static final int ctp_3011 = 9316;
        @StringRes public static final int ctp_3017 = 9317;
        @StringRes public static final int ctp_3019 = 9318;
        @StringRes public static final int ctp_3020 = 9319;
        @StringRes public static final int ctp_3021 = 9320;
        @StringRes public static final int ctp_3022 = 9321;
        @StringRes public static final int ctp_3023 = 9322;
        @StringRes public static final int ctp_3026 = 9323;
        @StringRes public static final int ctp_3030 = 9324;
        @StringRes public static final int ctp_3035 = 9325;
        @StringRes public static final int ctp_3036 = 9326;
        @StringRes public static final int ctp_3037 = 9327;
        @StringRes public static final int ctp_3038 = 9328;
        @StringRes public static final int ctp_3039 = 9329;
        @StringRes public static final int ctp_3040 = 9330;
        @StringRes public static final int ctp_3041 = 9331;
        @StringRes public static final int ctp_3042 = 9332;
        @StringRes public static final int ctp_3043 = 9333;
        @StringRes public static final int ctp_3044 = 9334;
        @StringRes public static final int ctp_3045 = 9335;
        @StringRes public static final int ctp_3046 = 9336;
        @StringRes public static final int ctp_31 = 9337;
        @StringRes public static final int ctp_32 = 9338;
        @StringRes public static final int ctp_33 = 9339;
        @StringRes public static final int ctp_34 = 9340;
        @StringRes public static final int ctp_35 = 9341;
        @StringRes public static final int ctp_36 = 9342;
        @StringRes public static final int ctp_37 = 9343;
        @StringRes public static final int ctp_38 = 9344;
        @StringRes public static final int ctp_39 = 9345;
        @StringRes public static final int ctp_4 = 9346;
        @StringRes public static final int ctp_40 = 9347;
        /**
         * The ctp_ names continue to the end of the class in text order. ctp_4097 holds the
         * highest string value, 9349.
         */
        @StringRes public static final int ctp_4096 = 9348;
        @StringRes public static final int ctp_4097 = 9349;
    }
}
