package com.zenbenia.ui;

import androidx.annotation.StringRes;

/**
 * Holds only static final int fields and no methods, so it needs no instance. The class is final
 * and exists purely as a table of identifiers.
 */
public final class R2 {

  /**
   * The lowercase nested class name keeps references in the form R2.string.name. Renaming it would
   * break every reference written that way.
   */
  public static final class string {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it. A
     * changed value only reaches code that is recompiled against this file. Being constant also
     * lets these fields serve as annotation arguments and switch case labels.
     */
    @StringRes public static final int es_champion_trend_last_week = 0x32da;
    @StringRes public static final int es_champion_trend_match = 0x32db;
    @StringRes public static final int es_champion_zce = 0x32dc;
    @StringRes public static final int es_change_favorites_contract = 0x32dd;
    @StringRes public static final int es_check_report = 0x32de;
    @StringRes public static final int es_choose_commodity_title = 0x32df;
    @StringRes public static final int es_chosen_add_contract_button_text = 0x32e0;
    @StringRes public static final int es_chosen_contract_cloud_button_text = 0x32e1;
    @StringRes public static final int es_company_shorter_form = 0x32e2;
    @StringRes public static final int es_condition_order = 0x32e3;
    @StringRes public static final int es_condition_risk_sheet = 0x32e4;
    @StringRes public static final int es_conditional_order_message = 0x32e5;
    @StringRes public static final int es_conditional_order_tips = 0x32e6;
    /**
     * The es_config_ entries below are identifiers only. The int is a key used to look the text up
     * at runtime, so the text itself never appears here.
     */
    @StringRes public static final int es_config_app_trade_login_code = 0x32e7;
    @StringRes public static final int es_config_bugly_app_id = 0x32e8;
    @StringRes public static final int es_config_company_name = 0x32e9;
    @StringRes public static final int es_config_company_privacy_url = 0x32ea;
    @StringRes public static final int es_config_company_risk_notice_url = 0x32eb;
    @StringRes public static final int es_config_company_website = 0x32ec;
    @StringRes public static final int es_config_custom_company_list = 0x32ed;
    @StringRes public static final int es_config_default_code_table_model = 0x32ee;
    @StringRes public static final int es_config_download_url = 0x32ef;
    @StringRes public static final int es_config_foreign_sdk = 0x32f0;
    @StringRes public static final int es_config_package_no_str = 0x32f1;
    @StringRes public static final int es_config_personal_information = 0x32f2;
    @StringRes public static final int es_config_phone_online = 0x32f3;
    @StringRes public static final int es_config_privacy = 0x32f4;
    @StringRes public static final int es_config_privacy_abstract = 0x32f5;
    @StringRes public static final int es_config_provider_authorities = 0x32f6;
    @StringRes public static final int es_config_share_wei_xin_app_secret = 0x32f7;
    @StringRes public static final int es_config_third_infomation = 0x32f8;
    @StringRes public static final int es_config_version_code = 0x32f9;
    @StringRes public static final int es_config_version_website = 0x32fa;
    @StringRes public static final int es_config_weixin_name = 0x32fb;
    @StringRes public static final int es_config_weixin_qrcode_name = 0x32fc;
    @StringRes public static final int es_connection_timed_out = 0x32fd;
    @StringRes public static final int es_consideration_follow_up = 0x32fe;
    @StringRes public static final int es_contract_keyboard_hint = 0x32ff;
    /**
     * The value moves from 0x32ff to 0x3300 here only because the sequence continues. The grouping
     * in the upper byte carries no meaning of its own.
     */
    @StringRes public static final int es_contract_name = 0x3300;
    @StringRes public static final int es_could_arbitrage = 0x3301;
    @StringRes public static final int es_could_arbitrage_add_contract_setting_formula_hint = 0x3302;
    @StringRes public static final int es_could_arbitrage_add_contract_tip = 0x3303;
    @StringRes public static final int es_could_arbitrage_add_price_deep_tip = 0x3304;
    @StringRes public static final int es_could_arbitrage_add_price_point_tip = 0x3305;
    @StringRes public static final int es_could_arbitrage_add_price_time_tip = 0x3306;
    @StringRes public static final int es_could_arbitrage_change_contract = 0x3307;
    @StringRes public static final int es_could_arbitrage_contract_add_chosen_could_arbitrage_tip = 0x3308;
    @StringRes public static final int es_could_arbitrage_contract_add_tip = 0x3309;
    @StringRes public static final int es_could_arbitrage_contract_cancel_tip = 0x330a;
    @StringRes public static final int es_could_arbitrage_contract_choose_num_tip = 0x330b;
    @StringRes public static final int es_could_arbitrage_contract_choose_same_tip = 0x330c;
    @StringRes public static final int es_could_arbitrage_contract_choose_tip = 0x330d;
    @StringRes public static final int es_could_arbitrage_contract_qty_tip = 0x330e;
    @StringRes public static final int es_could_arbitrage_contract_trade_part = 0x330f;
    @StringRes public static final int es_could_arbitrage_contract_trade_setting_time_invalid = 0x3310;
    @StringRes public static final int es_could_arbitrage_delete_order = 0x3311;
    @StringRes public static final int es_could_arbitrage_delete_success_tip = 0x3312;
    @StringRes public static final int es_could_arbitrage_delete_tip = 0x3313;
    @StringRes public static final int es_could_arbitrage_detail_activity_title = 0x3314;
    @StringRes public static final int es_could_arbitrage_first = 0x3315;
    @StringRes public static final int es_could_arbitrage_formula_tip = 0x3316;
    @StringRes public static final int es_could_arbitrage_hedge = 0x3317;
    @StringRes public static final int es_could_arbitrage_kline_set_order = 0x3318;
    @StringRes public static final int es_could_arbitrage_list_detail = 0x3319;
    @StringRes public static final int es_could_arbitrage_list_title = 0x331a;
    @StringRes public static final int es_could_arbitrage_manager_delete_confirm_tip = 0x331b;
    @StringRes public static final int es_could_arbitrage_manager_delete_tip = 0x331c;
    @StringRes public static final int es_could_arbitrage_not_support_contract_tip = 0x331d;
    @StringRes public static final int es_could_arbitrage_one_contract_tip = 0x331e;
    @StringRes public static final int es_could_arbitrage_same_time = 0x331f;
    @StringRes public static final int es_could_arbitrage_set_order = 0x3320;
    @StringRes public static final int es_could_arbitrage_setting = 0x3321;
    @StringRes public static final int es_could_arbitrage_setting_formula_tip = 0x3322;
    @StringRes public static final int es_could_arbitrage_setting_not_enough_tip = 0x3323;
    @StringRes public static final int es_could_arbitrage_setting_not_support_contract_tip = 0x3324;
    @StringRes public static final int es_could_arbitrage_setting_tip = 0x3325;
    @StringRes public static final int es_could_arbitrage_speculate = 0x3326;
    @StringRes public static final int es_could_arbitrage_star_arbitrage_exist_tip = 0x3327;
    @StringRes public static final int es_could_arbitrage_title_setting = 0x3328;
    @StringRes public static final int es_could_arbitrage_title_setting_tip = 0x3329;
    @StringRes public static final int es_could_arbitrage_trade_change_success_tip = 0x332a;
    @StringRes public static final int es_could_arbitrage_trade_hour = 0x332b;
    @StringRes public static final int es_could_arbitrage_trade_long = 0x332c;
    @StringRes public static final int es_could_arbitrage_trade_position_not_enough = 0x332d;
    @StringRes public static final int es_could_arbitrage_trade_setting_cancel_order_before = 0x332e;
    @StringRes public static final int es_could_arbitrage_trade_setting_cancel_order_next = 0x332f;
    @StringRes public static final int es_could_arbitrage_trade_setting_clear_time = 0x3330;
    @StringRes public static final int es_could_arbitrage_trade_setting_long_valid = 0x3331;
    @StringRes public static final int es_could_arbitrage_trade_setting_split_order = 0x3332;
    @StringRes public static final int es_could_arbitrage_trade_setting_split_order_before = 0x3333;
    @StringRes public static final int es_could_arbitrage_trade_setting_split_order_next = 0x3334;
    @StringRes public static final int es_could_arbitrage_trade_setting_success = 0x3335;
    @StringRes public static final int es_could_arbitrage_trade_setting_valid_time = 0x3336;
    @StringRes public static final int es_could_arbitrage_trade_split = 0x3337;
    @StringRes public static final int es_could_arbitrage_trade_tip = 0x3338;
    @StringRes public static final int es_count_of_user = 0x3339;
    @StringRes public static final int es_covered_view_locked = 0x333a;
    @StringRes public static final int es_covered_view_title = 0x333b;
    @StringRes public static final int es_covered_view_unLocked = 0x333c;
    @StringRes public static final int es_create_time = 0x333d;
    @StringRes public static final int es_custom_message_dialog_confirm = 0x333e;
    @StringRes public static final int es_custom_message_dialog_last = 0x333f;
    @StringRes public static final int es_custom_message_dialog_next = 0x3340;
    @StringRes public static final int es_custom_update_dialog_cancel = 0x3341;
    @StringRes public static final int es_custom_update_dialog_download_and_update = 0x3342;
    @StringRes public static final int es_custom_update_dialog_have_new_version = 0x3343;
    @StringRes public static final int es_custom_update_dialog_is_need_update_new_version = 0x3344;
    @StringRes public static final int es_custom_update_dialog_turn_to_weixin = 0x3345;
    @StringRes public static final int es_custom_weixin_dialog_cancel = 0x3346;
    /**
     * The four es_data_login_sms_dialog_ entries sit next to each other with values 0x3347 to
     * 0x334a. Code that picks one by name is unaffected by where the others fall.
     */
    @StringRes public static final int es_data_login_sms_dialog_mail = 0x3347;
    @StringRes public static final int es_data_login_sms_dialog_phone = 0x3348;
    @StringRes public static final int es_data_login_sms_dialog_totp = 0x3349;
    @StringRes public static final int es_data_login_sms_dialog_wechat = 0x334a;
    @StringRes public static final int es_delegation_title = 0x334b;
    @StringRes public static final int es_delete_all_report = 0x334c;
    @StringRes public static final int es_designated_price_stop_loss = 0x334d;
    @StringRes public static final int es_designated_price_stop_profit = 0x334e;
    @StringRes public static final int es_draw_warn_out_range_down = 0x334f;
    @StringRes public static final int es_draw_warn_out_range_up = 0x3350;
    @StringRes public static final int es_drop_down_to_show_more = 0x3351;
    @StringRes public static final int es_during_check = 0x3352;
    @StringRes public static final int es_edda_apply_right_now = 0x3353;
    @StringRes public static final int es_edda_auth_submit_success_and_wait = 0x3354;
    @StringRes public static final int es_edda_authorize_apply = 0x3355;
    @StringRes public static final int es_edda_authorize_apply_long_tip = 0x3356;
    @StringRes public static final int es_edda_bank_SCB_need_customize_money = 0x3357;
    @StringRes public static final int es_edda_bank_no_support_chinese_id = 0x3358;
    @StringRes public static final int es_edda_cash_record_title = 0x3359;
    @StringRes public static final int es_edda_cash_submit_success_and_wait = 0x335a;
    @StringRes public static final int es_edda_chose_bank_code_tip = 0x335b;
    @StringRes public static final int es_edda_chose_name_tip = 0x335c;
    @StringRes public static final int es_edda_connect_company_for_eng_name = 0x335d;
    @StringRes public static final int es_edda_currency_type = 0x335e;
    @StringRes public static final int es_edda_currency_type_cnh = 0x335f;
    @StringRes public static final int es_edda_currency_type_hkd = 0x3360;
    @StringRes public static final int es_edda_currency_type_yuan = 0x3361;
    @StringRes public static final int es_edda_dialog_account = 0x3362;
    @StringRes public static final int es_edda_dialog_direct_payment = 0x3363;
    @StringRes public static final int es_edda_dialog_input_title = 0x3364;
    @StringRes public static final int es_edda_dialog_money_account = 0x3365;
    @StringRes public static final int es_edda_dialog_store_number = 0x3366;
    @StringRes public static final int es_edda_dialog_store_way = 0x3367;
    @StringRes public static final int es_edda_electric_direct_pay = 0x3368;
    @StringRes public static final int es_edda_electronic_auth_agreement = 0x3369;
    @StringRes public static final int es_edda_id_card_business_registration = 0x336a;
    @StringRes public static final int es_edda_id_card_china_id = 0x336b;
    @StringRes public static final int es_edda_id_card_company = 0x336c;
    @StringRes public static final int es_edda_id_card_hongkong_id = 0x336d;
    @StringRes public static final int es_edda_id_card_hongkong_macao_id = 0x336e;
    @StringRes public static final int es_edda_id_card_macao_id = 0x336f;
    @StringRes public static final int es_edda_id_card_others = 0x3370;
    @StringRes public static final int es_edda_id_card_passport = 0x3371;
    @StringRes public static final int es_edda_input_bank_card_id = 0x3372;
    @StringRes public static final int es_edda_input_certificate_id = 0x3373;
    @StringRes public static final int es_edda_input_money_limit_num = 0x3374;
    @StringRes public static final int es_edda_last_bank_id_must_one_two = 0x3375;
    @StringRes public static final int es_edda_limit_time_transfer_account = 0x3376;
    @StringRes public static final int es_edda_minimum_transfer_amount = 0x3377;
    @StringRes public static final int es_edda_quick_in_money = 0x3378;
    @StringRes public static final int es_edda_read_and_agree = 0x3379;
    @StringRes public static final int es_edda_read_and_agree_edda_please = 0x337a;
    @StringRes public static final int es_edda_reply_record_title = 0x337b;
    /**
     * The es_edda_rsp_ entries run from 0x337c to 0x3383 in name order. Their numeric order
     * follows the alphabet, not any order of states, so code should not compare these values to
     * rank states.
     */
    @StringRes public static final int es_edda_rsp_money_state_adjust = 0x337c;
    @StringRes public static final int es_edda_rsp_money_state_in = 0x337d;
    @StringRes public static final int es_edda_rsp_money_state_out = 0x337e;
    @StringRes public static final int es_edda_rsp_send_state_wait = 0x337f;
    @StringRes public static final int es_edda_rsp_send_state_wait_failed = 0x3380;
    @StringRes public static final int es_edda_rsp_send_state_wait_pend = 0x3381;
    @StringRes public static final int es_edda_rsp_send_state_wait_send = 0x3382;
    @StringRes public static final int es_edda_rsp_send_state_wait_succeeded = 0x3383;
    @StringRes public static final int es_edda_submit_auth_apply = 0x3384;
    @StringRes public static final int es_edda_submit_error_code_and_num = 0x3385;
    @StringRes public static final int es_edda_submit_limit_transfer_money = 0x3386;
    @StringRes public static final int es_edda_transfer = 0x3387;
    @StringRes public static final int es_edda_transfer_authorize_account = 0x3388;
    @StringRes public static final int es_edda_transfer_authorize_bank = 0x3389;
    @StringRes public static final int es_edda_transfer_bank_account_name = 0x338a;
    @StringRes public static final int es_edda_transfer_every_limit = 0x338b;
    @StringRes public static final int es_edda_transfer_id_card_number = 0x338c;
    @StringRes public static final int es_edda_transfer_id_card_type = 0x338d;
    @StringRes public static final int es_edda_transfer_limit_money_num = 0x338e;
    @StringRes public static final int es_edda_transfer_long_tip = 0x338f;
    @StringRes public static final int es_edda_transfer_money_number = 0x3390;
    @StringRes public static final int es_edda_transfer_no_limit = 0x3391;
    @StringRes public static final int es_edda_transfer_out_account = 0x3392;
    @StringRes public static final int es_edda_transfer_out_bank = 0x3393;
    @StringRes public static final int es_entrusted_price_must_be_integral_multiple = 0x3394;
    @StringRes public static final int es_entrusted_price_must_bigger_than_zero = 0x3395;
    @StringRes public static final int es_es_tradeNotify_arrive = 0x3396;
    @StringRes public static final int es_es_tradeNotify_trigger_start_market = 0x3397;
    @StringRes public static final int es_fail_to_get_access_address = 0x3398;
    @StringRes public static final int es_finger_printer_warning_activity_cancel = 0x3399;
    @StringRes public static final int es_finger_printer_warning_activity_confirm = 0x339a;
    @StringRes public static final int es_finger_printer_warning_activity_title = 0x339b;
    @StringRes public static final int es_fragment_favorite_add_favorite = 0x339c;
    @StringRes public static final int es_fragment_favorite_cancel = 0x339d;
    @StringRes public static final int es_fragment_favorite_contract_name = 0x339e;
    @StringRes public static final int es_fragment_favorite_drag = 0x339f;
    @StringRes public static final int es_fragment_favorite_exchange_main = 0x33a0;
    @StringRes public static final int es_fragment_favorite_no_favorite = 0x33a1;
    @StringRes public static final int es_fragment_favorite_search = 0x33a2;
    @StringRes public static final int es_fragment_favorite_select = 0x33a3;
    @StringRes public static final int es_fragment_favorite_setting = 0x33a4;
    @StringRes public static final int es_fragment_favorite_title = 0x33a5;
    @StringRes public static final int es_fragment_favorite_top = 0x33a6;
    @StringRes public static final int es_fragment_funds_commodity = 0x33a7;
    @StringRes public static final int es_fragment_funds_commodity_in = 0x33a8;
    @StringRes public static final int es_fragment_funds_commodity_out = 0x33a9;
    @StringRes public static final int es_fragment_funds_contract_in_or_out = 0x33aa;
    @StringRes public static final int es_fragment_funds_in_title = 0x33ab;
    @StringRes public static final int es_fragment_funds_out_title = 0x33ac;
    @StringRes public static final int es_fragment_funds_plate_in = 0x33ad;
    @StringRes public static final int es_fragment_funds_plate_out = 0x33ae;
    @StringRes public static final int es_fragment_funds_title = 0x33af;
    /**
     * This entry and es_fragment_option_open_price_today have different values. Swapping one for
     * the other changes which text is looked up, even though the names read alike.
     */
    @StringRes public static final int es_fragment_open_price_today = 0x33b0;
    @StringRes public static final int es_fragment_option_buy_amount = 0x33b1;
    @StringRes public static final int es_fragment_option_buy_price = 0x33b2;
    @StringRes public static final int es_fragment_option_c_strike_price_p = 0x33b3;
    @StringRes public static final int es_fragment_option_change = 0x33b4;
    @StringRes public static final int es_fragment_option_closing_price_yesterday = 0x33b5;
    @StringRes public static final int es_fragment_option_delta = 0x33b6;
    @StringRes public static final int es_fragment_option_gamma = 0x33b7;
    @StringRes public static final int es_fragment_option_hold_position = 0x33b8;
    @StringRes public static final int es_fragment_option_implied_volatility = 0x33b9;
    @StringRes public static final int es_fragment_option_intrinsic_value = 0x33ba;
    /**
     * es_fragment_option_last and es_fragment_option_last_price are separate entries with values
     * 0x33bb and 0x33bc. A value one higher or lower than intended selects the neighbouring string
     * without any error.
     */
    @StringRes public static final int es_fragment_option_last = 0x33bb;
    @StringRes public static final int es_fragment_option_last_price = 0x33bc;
    @StringRes public static final int es_fragment_option_newvol = 0x33bd;
    @StringRes public static final int es_fragment_option_offer_to_buy = 0x33be;
    @StringRes public static final int es_fragment_option_offer_to_sell = 0x33bf;
    @StringRes public static final int es_fragment_option_open_price_today = 0x33c0;
    @StringRes public static final int es_fragment_option_position_yesterday = 0x33c1;
    @StringRes public static final int es_fragment_option_rho = 0x33c2;
    @StringRes public static final int es_fragment_option_sell_amount = 0x33c3;
    @StringRes public static final int es_fragment_option_sell_price = 0x33c4;
    @StringRes public static final int es_fragment_option_settle = 0x33c5;
    @StringRes public static final int es_fragment_option_settle_price = 0x33c6;
    @StringRes public static final int es_fragment_option_settle_price_yesterday = 0x33c7;
    @StringRes public static final int es_fragment_option_strike_price = 0x33c8;
    @StringRes public static final int es_fragment_option_theta = 0x33c9;
    @StringRes public static final int es_fragment_option_thory_price = 0x33ca;
    @StringRes public static final int es_fragment_option_time_value = 0x33cb;
    @StringRes public static final int es_fragment_option_turnover = 0x33cc;
    @StringRes public static final int es_fragment_option_turnover_ratio = 0x33cd;
    @StringRes public static final int es_fragment_option_turnover_ratio_diff = 0x33ce;
    @StringRes public static final int es_fragment_option_up_and_down = 0x33cf;
    @StringRes public static final int es_fragment_option_vega = 0x33d0;
    @StringRes public static final int es_guomi_about_cert_manager = 0x33d1;
    @StringRes public static final int es_guomi_about_cert_manager_child_apply_delay = 0x33d2;
    @StringRes public static final int es_guomi_about_cert_manager_child_delete_cert = 0x33d3;
    @StringRes public static final int es_guomi_about_cert_manager_title_apply_date = 0x33d4;
    @StringRes public static final int es_guomi_about_cert_manager_title_cert_id = 0x33d5;
    @StringRes public static final int es_guomi_about_cert_manager_title_cert_mechanism = 0x33d6;
    @StringRes public static final int es_guomi_about_cert_manager_title_local_cert = 0x33d7;
    @StringRes public static final int es_guomi_about_cert_manager_title_valid_date = 0x33d8;
    @StringRes public static final int es_guomi_about_reset_pin = 0x33d9;
    @StringRes public static final int es_half_year = 0x33da;
    @StringRes public static final int es_has_been_added_favorite = 0x33db;
    @StringRes public static final int es_hide_quote = 0x33dc;
    @StringRes public static final int es_high_low_inventory = 0x33dd;
    @StringRes public static final int es_high_low_match_price = 0x33de;
    @StringRes public static final int es_icon_about_new = 0x33df;
    @StringRes public static final int es_icon_about_tc_news = 0x33e0;
    @StringRes public static final int es_icon_about_tc_news_close = 0x33e1;
    @StringRes public static final int es_icon_about_trade_new = 0x33e2;
    @StringRes public static final int es_icon_add_condition_list = 0x33e3;
    @StringRes public static final int es_icon_all_read = 0x33e4;
    /**
     * The es_icon_analysis_ entries occupy 0x33e5 to 0x33f3, fifteen consecutive values. Because
     * each is looked up by its own constant, inserting a name elsewhere in the list leaves these
     * references unaffected.
     */
    @StringRes public static final int es_icon_analysis_arrow = 0x33e5;
    @StringRes public static final int es_icon_analysis_channel = 0x33e6;
    @StringRes public static final int es_icon_analysis_dimension = 0x33e7;
    @StringRes public static final int es_icon_analysis_fibonacci = 0x33e8;
    @StringRes public static final int es_icon_analysis_fold = 0x33e9;
    @StringRes public static final int es_icon_analysis_gold_rate = 0x33ea;
    @StringRes public static final int es_icon_analysis_horizontal = 0x33eb;
    @StringRes public static final int es_icon_analysis_percent = 0x33ec;
    @StringRes public static final int es_icon_analysis_period = 0x33ed;
    @StringRes public static final int es_icon_analysis_price_difference_ruler = 0x33ee;
    @StringRes public static final int es_icon_analysis_rectangle = 0x33ef;
    @StringRes public static final int es_icon_analysis_sine = 0x33f0;
    @StringRes public static final int es_icon_analysis_time_ruler = 0x33f1;
    @StringRes public static final int es_icon_analysis_trend = 0x33f2;
    @StringRes public static final int es_icon_analysis_wave_ruler = 0x33f3;
    @StringRes public static final int es_icon_area_count = 0x33f4;
    @StringRes public static final int es_icon_arrow_down = 0x33f5;
    @StringRes public static final int es_icon_arrow_left = 0x33f6;
    @StringRes public static final int es_icon_arrow_right = 0x33f7;
    @StringRes public static final int es_icon_arrow_up = 0x33f8;
    @StringRes public static final int es_icon_ask = 0x33f9;
    @StringRes public static final int es_icon_bell = 0x33fa;
    @StringRes public static final int es_icon_break = 0x33fb;
    @StringRes public static final int es_icon_calendar = 0x33fc;
    @StringRes public static final int es_icon_champion = 0x33fd;
    @StringRes public static final int es_icon_champion_list = 0x33fe;
    @StringRes public static final int es_icon_champion_trend_review = 0x33ff;
    /**
     * Crossing from 0x33ff to 0x3400 follows the same plus-one step as every other entry. Code
     * that stores these ids must therefore hold the full int, not a single byte.
     */
    @StringRes public static final int es_icon_chart_setting_new = 0x3400;
    @StringRes public static final int es_icon_check = 0x3401;
    @StringRes public static final int es_icon_chosen_cloud = 0x3402;
  }
}
