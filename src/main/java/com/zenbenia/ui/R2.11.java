package com.zenbenia.ui;
import androidx.annotation.LayoutRes;

/**
 * Holds layout resource identifiers as plain int constants grouped by resource type. The class has
 * no state and no methods beyond these constants.
 */
public final class R2 {

    /**
     * Every field here is static final and set from an int literal, so each is a compile-time
     * constant. The Java compiler copies the number into every class that reads it, and a class
     * built against an older value keeps that old number until it is recompiled. Because they are
     * constant expressions, these fields can also be used as switch case labels or annotation
     * arguments, which a computed or non-final field could not.
     */
    public static final class layout {
        @LayoutRes
        public static final int es_activity_chose_currency = 0x21fb;
        @LayoutRes
        public static final int es_activity_cloud_arbitrage = 0x21fc;
        @LayoutRes
        public static final int es_activity_cloud_arbitrage_setting = 0x21fd;
        @LayoutRes
        public static final int es_activity_cloud_arbitrage_title_setting = 0x21fe;
        @LayoutRes
        public static final int es_activity_cloud_service = 0x21ff;
        /**
         * Numbering runs on with no gap across the hex digit boundary: 0x21ff + 1 = 0x2200.
         */
        @LayoutRes
        public static final int es_activity_common_index_setting = 0x2200;
        @LayoutRes
        public static final int es_activity_common_period_setting_activity = 0x2201;
        @LayoutRes
        public static final int es_activity_conditional_add = 0x2202;
        @LayoutRes
        public static final int es_activity_conditional_add_toolbar = 0x2203;
        @LayoutRes
        public static final int es_activity_dialog = 0x2204;
        @LayoutRes
        public static final int es_activity_es_bank_transfer = 0x2205;
        @LayoutRes
        public static final int es_activity_es_bill_query = 0x2206;
        @LayoutRes
        public static final int es_activity_es_conditional_order = 0x2207;
        @LayoutRes
        public static final int es_activity_es_forget_password = 0x2208;
        @LayoutRes
        public static final int es_activity_es_his_conditional_order = 0x2209;
        @LayoutRes
        public static final int es_activity_es_message = 0x220a;
        @LayoutRes
        public static final int es_activity_es_message_detail = 0x220b;
        @LayoutRes
        public static final int es_activity_es_risk_commodity = 0x220c;
        @LayoutRes
        public static final int es_activity_es_stop_loss_profit_order = 0x220d;
        @LayoutRes
        public static final int es_activity_es_trade_log = 0x220e;
        @LayoutRes
        public static final int es_activity_estar_login = 0x220f;
        @LayoutRes
        public static final int es_activity_f10 = 0x2210;
        @LayoutRes
        public static final int es_activity_favorite_edit = 0x2211;
        @LayoutRes
        public static final int es_activity_feedback = 0x2212;
        @LayoutRes
        public static final int es_activity_future_offer_title_setting_activity = 0x2213;
        @LayoutRes
        public static final int es_activity_guomi_about = 0x2214;
        @LayoutRes
        public static final int es_activity_guomi_cert_manager = 0x2215;
        @LayoutRes
        public static final int es_activity_guomi_reset_pin = 0x2216;
        @LayoutRes
        public static final int es_activity_high_low_price_band = 0x2217;
        @LayoutRes
        public static final int es_activity_history_trade_report = 0x2218;
        @LayoutRes
        public static final int es_activity_image_preview = 0x2219;
        @LayoutRes
        public static final int es_activity_image_selector = 0x221a;
        @LayoutRes
        public static final int es_activity_kline_check_box_ups_and_downs = 0x221b;
        @LayoutRes
        public static final int es_activity_kline_period_setting = 0x221c;
        @LayoutRes
        public static final int es_activity_lock_account_layout = 0x221d;
        @LayoutRes
        public static final int es_activity_market_price_default_layout = 0x221e;
        @LayoutRes
        public static final int es_activity_money_detail = 0x221f;
        @LayoutRes
        public static final int es_activity_new_trade_title_setting = 0x2220;
        @LayoutRes
        public static final int es_activity_notice = 0x2221;
        @LayoutRes
        public static final int es_activity_offer_plate_setting = 0x2222;
        @LayoutRes
        public static final int es_activity_offer_title_setting = 0x2223;
        @LayoutRes
        public static final int es_activity_open_company_site = 0x2224;
        @LayoutRes
        public static final int es_activity_option_offer_title_setting_activity = 0x2225;
        @LayoutRes
        public static final int es_activity_optional_period_setting = 0x2226;
        @LayoutRes
        public static final int es_activity_order_with_stop_add = 0x2227;
        @LayoutRes
        public static final int es_activity_other_login_phone_item = 0x2228;
        @LayoutRes
        public static final int es_activity_password_authentication_layout = 0x2229;
        @LayoutRes
        public static final int es_activity_phone_manager = 0x222a;
        @LayoutRes
        public static final int es_activity_point_price_order_layout = 0x222b;
        @LayoutRes
        public static final int es_activity_price_calculate = 0x222c;
        @LayoutRes
        public static final int es_activity_price_warn = 0x222d;
        @LayoutRes
        public static final int es_activity_price_warning_message = 0x222e;
        @LayoutRes
        public static final int es_activity_privacy = 0x222f;
        @LayoutRes
        public static final int es_activity_search = 0x2230;
        @LayoutRes
        public static final int es_activity_setting_index_explain = 0x2231;
        @LayoutRes
        public static final int es_activity_setting_index_param = 0x2232;
        @LayoutRes
        public static final int es_activity_settings = 0x2233;
        @LayoutRes
        public static final int es_activity_shield_not_care_commodity = 0x2234;
        @LayoutRes
        public static final int es_activity_stock_offer_title_setting_activity = 0x2235;
        @LayoutRes
        public static final int es_activity_stop_loss_profit_order_add = 0x2236;
        @LayoutRes
        public static final int es_activity_switch_text_size = 0x2237;
        @LayoutRes
        public static final int es_activity_system_appearance_adjust = 0x2238;
        @LayoutRes
        public static final int es_activity_system_change_language = 0x2239;
        @LayoutRes
        public static final int es_activity_system_code_table = 0x223a;
        @LayoutRes
        public static final int es_activity_system_color_schemes = 0x223b;
        @LayoutRes
        public static final int es_activity_system_permission = 0x223c;
        @LayoutRes
        public static final int es_activity_system_remind_mode = 0x223d;
        @LayoutRes
        public static final int es_activity_system_remind_time = 0x223e;
        @LayoutRes
        public static final int es_activity_system_sound = 0x223f;
        @LayoutRes
        public static final int es_activity_tatic_detail = 0x2240;
        @LayoutRes
        public static final int es_activity_trade_about = 0x2241;
        @LayoutRes
        public static final int es_activity_trade_analyse_report = 0x2242;
        @LayoutRes
        public static final int es_activity_trade_calendar = 0x2243;
        @LayoutRes
        public static final int es_activity_trade_calendar_item = 0x2244;
        @LayoutRes
        public static final int es_activity_trade_clear_order_price = 0x2245;
        @LayoutRes
        public static final int es_activity_trade_cover_today = 0x2246;
        @LayoutRes
        public static final int es_activity_trade_cover_today_item = 0x2247;
        @LayoutRes
        public static final int es_activity_trade_deviate_setting_layout = 0x2248;
        @LayoutRes
        public static final int es_activity_trade_draw_line = 0x2249;
        @LayoutRes
        public static final int es_activity_trade_exceed_price_params = 0x224a;
        @LayoutRes
        public static final int es_activity_trade_list_title_setting = 0x224b;
        @LayoutRes
        public static final int es_activity_trade_logout = 0x224c;
        @LayoutRes
        public static final int es_activity_trade_market_price_order = 0x224d;
        @LayoutRes
        public static final int es_activity_trade_order_confirm = 0x224e;
        @LayoutRes
        public static final int es_activity_trade_page_style_setting = 0x224f;
        @LayoutRes
        public static final int es_activity_trade_report_detail = 0x2250;
        @LayoutRes
        public static final int es_activity_trade_reverse_order_price = 0x2251;
        @LayoutRes
        public static final int es_activity_trade_split_order = 0x2252;
        @LayoutRes
        public static final int es_activity_trade_stop_loss_default_price = 0x2253;
        @LayoutRes
        public static final int es_activity_trade_stop_loss_params = 0x2254;
        /**
         * Entries are sorted by name in ascending character order, and the values follow that same
         * order. Here "activity" sorts before "add" because 'c' < 'd', so es_activity_upload_daily
         * gets 0x2255 and es_add_price_params_settings_activity gets 0x2256. Putting a new name in
         * the middle of that order would shift every later value up by one. That changes numbers
         * already inlined into compiled callers.
         */
        @LayoutRes
        public static final int es_activity_upload_daily = 0x2255;
        @LayoutRes
        public static final int es_add_price_params_settings_activity = 0x2256;
        @LayoutRes
        public static final int es_analysis_line_ratio_layout = 0x2257;
        @LayoutRes
        public static final int es_analysis_line_type_pick_layout = 0x2258;
        @LayoutRes
        public static final int es_analysis_manage_item_layout = 0x2259;
        @LayoutRes
        public static final int es_analysis_period_main_layout = 0x225a;
        /**
         * The name is kept exactly as spelled. Every reference must use this spelling, so
         * correcting it here alone breaks those references at compile time. The same holds for
         * other entries spelled this way, such as peroid, tarde, conditidon, ovelay, eeda and
         * recvclerview.
         */
        @LayoutRes
        public static final int es_balnk_money_detali_item = 0x225b;
        @LayoutRes
        public static final int es_base_double_confirm_dialog = 0x225c;
        @LayoutRes
        public static final int es_base_single_confirm_dialog = 0x225d;
        @LayoutRes
        public static final int es_base_site = 0x225e;
        @LayoutRes
        public static final int es_base_toolbar = 0x225f;
        @LayoutRes
        public static final int es_base_toolbar_view = 0x2260;
        @LayoutRes
        public static final int es_benefit_day_selector = 0x2261;
        @LayoutRes
        public static final int es_blue_toast = 0x2262;
        @LayoutRes
        public static final int es_bottom_recyclerview_popup_window = 0x2263;
        @LayoutRes
        public static final int es_bottom_select_popup_window = 0x2264;
        @LayoutRes
        public static final int es_bottom_select_popup_window_double_line_item = 0x2265;
        @LayoutRes
        public static final int es_bottom_select_popup_window_single_line_item = 0x2266;
        @LayoutRes
        public static final int es_bottom_trade_exercise_waiver_popup_window = 0x2267;
        @LayoutRes
        public static final int es_bottom_trade_reverse_popup_window = 0x2268;
        @LayoutRes
        public static final int es_bottom_trade_self_hedging_popup_window = 0x2269;
        @LayoutRes
        public static final int es_chosen_body_item_layout = 0x226a;
        @LayoutRes
        public static final int es_chosen_body_title_item_layout = 0x226b;
        @LayoutRes
        public static final int es_click_order_view_item = 0x226c;
        @LayoutRes
        public static final int es_click_slide_button_layout = 0x226d;
        @LayoutRes
        public static final int es_cloud_arbitrage_contract_item = 0x226e;
        @LayoutRes
        public static final int es_cloud_arbitrage_detail_activity = 0x226f;
        @LayoutRes
        public static final int es_cloud_arbitrage_int_choose_item = 0x2270;
        @LayoutRes
        public static final int es_cloud_arbitrage_int_choose_pop = 0x2271;
        @LayoutRes
        public static final int es_cloud_arbitrage_list_activity = 0x2272;
        @LayoutRes
        public static final int es_cloud_arbitrage_list_triggered_item = 0x2273;
        @LayoutRes
        public static final int es_cloud_arbitrage_list_wait_triggered_item = 0x2274;
        @LayoutRes
        public static final int es_cloud_arbitrage_manage_activity = 0x2275;
        @LayoutRes
        public static final int es_cloud_arbitrage_manage_item = 0x2276;
        @LayoutRes
        public static final int es_cloud_arbitrage_price_type_choose_pop = 0x2277;
        @LayoutRes
        public static final int es_cloud_arbitrage_tarde_setting_dialog = 0x2278;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_activity = 0x2279;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_confirm_dialog = 0x227a;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_contract_item = 0x227b;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_time_type_choose_pop = 0x227c;
        @LayoutRes
        public static final int es_cloud_arbitrage_trade_toolbar = 0x227d;
        @LayoutRes
        public static final int es_combination_order_dialog_content = 0x227e;
        @LayoutRes
        public static final int es_commodity_choose_dialog = 0x227f;
        @LayoutRes
        public static final int es_common_agreement_layout = 0x2280;
        @LayoutRes
        public static final int es_common_contract_with_search = 0x2281;
        @LayoutRes
        public static final int es_common_web_layout = 0x2282;
        @LayoutRes
        public static final int es_conditidon_confirm_dialog_content = 0x2283;
        @LayoutRes
        public static final int es_conditional_order_triggered_item_layout = 0x2284;
        @LayoutRes
        public static final int es_conditional_order_wait_trigger_bottom_layout = 0x2285;
        @LayoutRes
        public static final int es_conditional_order_wait_trigger_item_layout = 0x2286;
        @LayoutRes
        public static final int es_configurable_tip_dialog = 0x2287;
        @LayoutRes
        public static final int es_custom_edit_bank_transfer_dialog = 0x2288;
        @LayoutRes
        public static final int es_custom_message_dialog = 0x2289;
        @LayoutRes
        public static final int es_custom_turn_to_weixin_dialog = 0x228a;
        @LayoutRes
        public static final int es_custom_update_dialog = 0x228b;
        @LayoutRes
        public static final int es_custom_web_dialog = 0x228c;
        @LayoutRes
        public static final int es_customer_toast = 0x228d;
        @LayoutRes
        public static final int es_date_select_ui = 0x228e;
        @LayoutRes
        public static final int es_default_item_city = 0x228f;
        @LayoutRes
        public static final int es_detail_activity_news_photo = 0x2290;
        @LayoutRes
        public static final int es_dialog_pick_date = 0x2291;
        @LayoutRes
        public static final int es_dialog_pick_date_layout = 0x2292;
        @LayoutRes
        public static final int es_dialog_pick_time = 0x2293;
        @LayoutRes
        public static final int es_dialog_pick_time_layout = 0x2294;
        @LayoutRes
        public static final int es_dialog_select_favorite = 0x2295;
        @LayoutRes
        public static final int es_dialog_tip_one_button = 0x2296;
        @LayoutRes
        public static final int es_dialog_tip_two_button = 0x2297;
        @LayoutRes
        public static final int es_dialog_trade_confirm_dialog = 0x2298;
        @LayoutRes
        public static final int es_dialog_trade_report_load_progress = 0x2299;
        @LayoutRes
        public static final int es_dialog_trade_stop_loss_prepare = 0x229a;
        @LayoutRes
        public static final int es_dot_keyboard_layout = 0x229b;
        @LayoutRes
        public static final int es_draw_line_color_set_main_activity = 0x229c;
        @LayoutRes
        public static final int es_draw_line_kline_land_window_layout = 0x229d;
        @LayoutRes
        public static final int es_draw_line_kline_window_layout = 0x229e;
        @LayoutRes
        public static final int es_edda_agreement_activity_layout = 0x229f;
        @LayoutRes
        public static final int es_edda_bank_apply_activity_layout = 0x22a0;
        @LayoutRes
        public static final int es_edda_bank_list_item_layout = 0x22a1;
        @LayoutRes
        public static final int es_edda_bank_transfer_activity_layout = 0x22a2;
        @LayoutRes
        public static final int es_edda_bank_view_layout = 0x22a3;
        @LayoutRes
        public static final int es_edda_record_activity_layout = 0x22a4;
        @LayoutRes
        public static final int es_edda_record_item_layout = 0x22a5;
        @LayoutRes
        public static final int es_edda_transfer_activity_layout = 0x22a6;
        @LayoutRes
        public static final int es_edit_price_warnning_activity_layout = 0x22a7;
        @LayoutRes
        public static final int es_eeda_transfer_bank_card_layout = 0x22a8;
        @LayoutRes
        public static final int es_favorite_chosen_activity_layout = 0x22a9;
        @LayoutRes
        public static final int es_favorite_edit_dialog_layout = 0x22aa;
        @LayoutRes
        public static final int es_flow_title_item = 0x22ab;
        @LayoutRes
        public static final int es_fragment_chosen = 0x22ac;
        @LayoutRes
        public static final int es_fragment_funds_plate_view = 0x22ad;
        @LayoutRes
        public static final int es_fragment_option = 0x22ae;
        @LayoutRes
        public static final int es_fragment_option_item_layout = 0x22af;
        @LayoutRes
        public static final int es_fragment_quote = 0x22b0;
        @LayoutRes
        public static final int es_fragment_quote_item_layout = 0x22b1;
        @LayoutRes
        public static final int es_fragment_trade = 0x22b2;
        @LayoutRes
        public static final int es_funds_commodity_item = 0x22b3;
        @LayoutRes
        public static final int es_funds_fragment = 0x22b4;
        @LayoutRes
        public static final int es_funds_item_list_quote = 0x22b5;
        @LayoutRes
        public static final int es_guomi_cert_manager_item_layout = 0x22b6;
        @LayoutRes
        public static final int es_hint_edit_view_layout = 0x22b7;
        @LayoutRes
        public static final int es_image_preview = 0x22b8;
        @LayoutRes
        public static final int es_integer_keyboard_main_land_layout = 0x22b9;
        @LayoutRes
        public static final int es_integer_keyboard_main_layout = 0x22ba;
        @LayoutRes
        public static final int es_item_account_money_collect = 0x22bb;
        @LayoutRes
        public static final int es_item_bottom_choose = 0x22bc;
        @LayoutRes
        public static final int es_item_champion = 0x22bd;
        @LayoutRes
        public static final int es_item_chose_currency = 0x22be;
        @LayoutRes
        public static final int es_item_commodity_choose_list = 0x22bf;
        @LayoutRes
        public static final int es_item_common_perido_setting = 0x22c0;
        @LayoutRes
        public static final int es_item_custome_city = 0x22c1;
        @LayoutRes
        public static final int es_item_daily_info = 0x22c2;
        @LayoutRes
        public static final int es_item_favorite_select_dialog_recvclerview = 0x22c3;
        @LayoutRes
        public static final int es_item_favorite_split_layout = 0x22c4;
        @LayoutRes
        public static final int es_item_history_trade_report_recyclerview = 0x22c5;
        @LayoutRes
        public static final int es_item_img = 0x22c6;
        @LayoutRes
        public static final int es_item_list_period_setting = 0x22c7;
        @LayoutRes
        public static final int es_item_list_title_setting = 0x22c8;
        @LayoutRes
        public static final int es_item_list_trade_log = 0x22c9;
        @LayoutRes
        public static final int es_item_message_info = 0x22ca;
        @LayoutRes
        public static final int es_item_multi_cycle_split_layout = 0x22cb;
        @LayoutRes
        public static final int es_item_new_custom_list = 0x22cc;
        @LayoutRes
        public static final int es_item_position_struct = 0x22cd;
        @LayoutRes
        public static final int es_item_price_warning_list = 0x22ce;
        @LayoutRes
        public static final int es_item_setting_recyclerview_blank = 0x22cf;
        @LayoutRes
        public static final int es_item_system_permission = 0x22d0;
        @LayoutRes
        public static final int es_item_trade_login_account = 0x22d1;
        @LayoutRes
        public static final int es_item_trade_report_contract_detail = 0x22d2;
        @LayoutRes
        public static final int es_item_trade_report_detail = 0x22d3;
        @LayoutRes
        public static final int es_item_trade_report_popup_window = 0x22d4;
        @LayoutRes
        public static final int es_item_transfer_record = 0x22d5;
        @LayoutRes
        public static final int es_item_with_arrow = 0x22d6;
        @LayoutRes
        public static final int es_item_with_edit_text = 0x22d7;
        @LayoutRes
        public static final int es_item_with_single_check = 0x22d8;
        @LayoutRes
        public static final int es_item_with_switch = 0x22d9;
        @LayoutRes
        public static final int es_item_with_text = 0x22da;
        @LayoutRes
        public static final int es_item_with_text_arrow = 0x22db;
        @LayoutRes
        public static final int es_item_with_two_icon = 0x22dc;
        @LayoutRes
        public static final int es_kline_account_list_item_layout = 0x22dd;
        @LayoutRes
        public static final int es_kline_activity = 0x22de;
        @LayoutRes
        public static final int es_kline_amplify_view_layout = 0x22df;
        @LayoutRes
        public static final int es_kline_analy_line_layout = 0x22e0;
        @LayoutRes
        public static final int es_kline_area_count_info_view_full_layout = 0x22e1;
        @LayoutRes
        public static final int es_kline_area_count_info_view_layout = 0x22e2;
        @LayoutRes
        public static final int es_kline_area_count_info_view_layout_item = 0x22e3;
        @LayoutRes
        public static final int es_kline_area_count_info_view_layout_item_full = 0x22e4;
        /**
         * The portrait and _land entries are separate constants with separate values (0x22e5 and
         * 0x22e6). Nothing in this class picks one by orientation; the caller chooses which to
         * pass.
         */
        @LayoutRes
        public static final int es_kline_change_line_show_dialog_layout = 0x22e5;
        @LayoutRes
        public static final int es_kline_change_line_show_dialog_layout_land = 0x22e6;
        @LayoutRes
        public static final int es_kline_draw_waning_window_layout = 0x22e7;
        @LayoutRes
        public static final int es_kline_f10 = 0x22e8;
        @LayoutRes
        public static final int es_kline_his_tick_popup_window = 0x22e9;
        @LayoutRes
        public static final int es_kline_index_pick_item_layout = 0x22ea;
        @LayoutRes
        public static final int es_kline_index_switch_main_dialog_layout = 0x22eb;
        @LayoutRes
        public static final int es_kline_info_item = 0x22ec;
        @LayoutRes
        public static final int es_kline_info_refresh_footer = 0x22ed;
        @LayoutRes
        public static final int es_kline_input_interface_view_layout = 0x22ee;
        @LayoutRes
        public static final int es_kline_multi_cycle_main_layout = 0x22ef;
        @LayoutRes
        public static final int es_kline_multi_setting_dialog_layout = 0x22f0;
        @LayoutRes
        public static final int es_kline_navigation_item_view = 0x22f1;
        @LayoutRes
        public static final int es_kline_option_volatility_main_layout = 0x22f2;
        @LayoutRes
        public static final int es_kline_pannel_landscape_view = 0x22f3;
        @LayoutRes
        public static final int es_kline_pannel_view = 0x22f4;
        @LayoutRes
        public static final int es_kline_quick_trade_popup_window = 0x22f5;
        @LayoutRes
        public static final int es_kline_quick_trade_popup_window_land = 0x22f6;
        @LayoutRes
        public static final int es_kline_select_account = 0x22f7;
        @LayoutRes
        public static final int es_kline_summary_land_layout = 0x22f8;
        @LayoutRes
        public static final int es_kline_summary_normal_layout = 0x22f9;
        @LayoutRes
        public static final int es_kline_view = 0x22fa;
        @LayoutRes
        public static final int es_kline_view_bottom = 0x22fb;
        @LayoutRes
        public static final int es_kline_view_peroid = 0x22fc;
        @LayoutRes
        public static final int es_kline_view_peroid_tab = 0x22fd;
        @LayoutRes
        public static final int es_kline_view_toolbar = 0x22fe;
        @LayoutRes
        public static final int es_kline_view_toolbar_full = 0x22ff;
        @LayoutRes
        public static final int es_kline_zce_news_normal_layout = 0x2300;
        @LayoutRes
        public static final int es_land_choose_contract_item = 0x2301;
        @LayoutRes
        public static final int es_land_chosen_contract_popupwindow = 0x2302;
        @LayoutRes
        public static final int es_linearlayout_es_date_keyboard_dialog = 0x2303;
        @LayoutRes
        public static final int es_loading_ovelay = 0x2304;
        @LayoutRes
        public static final int es_login_account_list_item_layout = 0x2305;
        @LayoutRes
        public static final int es_login_activity_site_list = 0x2306;
        @LayoutRes
        public static final int es_login_activity_state_confirm = 0x2307;
        @LayoutRes
        public static final int es_login_company_letter_item_layout = 0x2308;
        @LayoutRes
        public static final int es_login_company_list_item_layout = 0x2309;
        @LayoutRes
        public static final int es_login_input_interface_view_layout = 0x230a;
        @LayoutRes
        public static final int es_login_item_list_site = 0x230b;
        @LayoutRes
        public static final int es_login_item_sms_account = 0x230c;
        @LayoutRes
        public static final int es_login_sms_dialog = 0x230d;
        @LayoutRes
        public static final int es_money_account_data_item = 0x230e;
        @LayoutRes
        public static final int es_multi_contract_view_layout = 0x230f;
        @LayoutRes
        public static final int es_multi_select_left_popup_window = 0x2310;
        @LayoutRes
        public static final int es_multi_select_right_popup_window = 0x2311;
        @LayoutRes
        public static final int es_navigation_item_view = 0x2312;
        @LayoutRes
        public static final int es_new_custom_list_dialog = 0x2313;
        @LayoutRes
        public static final int es_news_fragment_detail = 0x2314;
        @LayoutRes
        public static final int es_news_item = 0x2315;
        @LayoutRes
        public static final int es_news_item_foot = 0x2316;
        @LayoutRes
        public static final int es_news_search_item = 0x2317;
        /**
         * This is the last entry, at 0x2318. A name that sorts after it would take the next value
         * in the sequence, 0x2319, and leave every existing value unchanged.
         */
        @LayoutRes
        public static final int es_normal_dot_keyboard_main_land_layout = 0x2318;
    }
}
