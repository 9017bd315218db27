package com.zenbenia.ui;
import androidx.annotation.StringRes;

/**
 * Holds string resource ids as compile-time constants. Each field is static final int with a
 * literal initializer, so it can be used where Java requires a constant, such as an annotation
 * argument or a switch case label. Its value is also copied into every class that reads it when
 * that class is compiled. Changing a number here has no effect on already compiled callers until
 * they are rebuilt, and renaming a field breaks every reference to the old name.
 */
public final class R2
{
    public static final class string
    {
        /**
         * Each value is exactly one more than the one above it, with no gaps, and the names run in
         * ascending order as listed. The first is 0x00003660 and the last, es_setting_about_trade,
         * is 0x00003784. 0x3784 - 0x3660 = 0x124 = 292 steps, which matches the 293 fields in this
         * class. Because the block is dense, a new entry placed between two others cannot take a
         * value without colliding with an existing field unless everything after it is renumbered.
         * Two fields sharing a value would make a switch over them fail to compile.
         */
        @StringRes
        public static final int es_option_tactic_name_dull_fall_call = 0x00003660;
        @StringRes
        public static final int es_option_tactic_name_dull_fall_put = 0x00003661;
        @StringRes
        public static final int es_option_tactic_name_dull_rise_call = 0x00003662;
        @StringRes
        public static final int es_option_tactic_name_dull_rise_put = 0x00003663;
        @StringRes
        public static final int es_option_tactic_name_dull_strangle = 0x00003664;
        @StringRes
        public static final int es_option_tactic_name_not_fall = 0x00003665;
        @StringRes
        public static final int es_option_tactic_name_not_rise = 0x00003666;
        @StringRes
        public static final int es_option_tactic_name_reversion = 0x00003667;
        @StringRes
        public static final int es_option_tactic_name_transition = 0x00003668;
        @StringRes
        public static final int es_option_tactic_no_price = 0x00003669;
        @StringRes
        public static final int es_option_tactic_profit_unlimit = 0x0000366a;
        @StringRes
        public static final int es_option_tactic_sell = 0x0000366b;
        @StringRes
        public static final int es_option_tactic_strike_price = 0x0000366c;
        @StringRes
        public static final int es_option_tactic_target_contract = 0x0000366d;
        @StringRes
        public static final int es_order_price_not_set = 0x0000366e;
        @StringRes
        public static final int es_outer = 0x0000366f;
        @StringRes
        public static final int es_outer_inner_average = 0x00003670;
        @StringRes
        public static final int es_outer_inner_inventory = 0x00003671;
        @StringRes
        public static final int es_password_warning_errorCode = 0x00003672;
        @StringRes
        public static final int es_period_keyboard_custom = 0x00003673;
        @StringRes
        public static final int es_period_keyboard_day = 0x00003674;
        @StringRes
        public static final int es_period_keyboard_exist = 0x00003675;
        @StringRes
        public static final int es_period_keyboard_hour = 0x00003676;
        @StringRes
        public static final int es_period_keyboard_minute = 0x00003677;
        @StringRes
        public static final int es_period_keyboard_month = 0x00003678;
        @StringRes
        public static final int es_period_keyboard_second = 0x00003679;
        @StringRes
        public static final int es_period_keyboard_tip_text = 0x0000367a;
        @StringRes
        public static final int es_period_keyboard_year = 0x0000367b;
        @StringRes
        public static final int es_period_setting_optional_title = 0x0000367c;
        @StringRes
        public static final int es_permission_app_init_notice_phone_state = 0x0000367d;
        @StringRes
        public static final int es_permission_dialog_close_app = 0x0000367e;
        @StringRes
        public static final int es_permission_dialog_how_setting = 0x0000367f;
        @StringRes
        public static final int es_permission_dialog_login_tip = 0x00003680;
        @StringRes
        public static final int es_permission_dialog_login_title = 0x00003681;
        @StringRes
        public static final int es_permission_dialog_setting = 0x00003682;
        @StringRes
        public static final int es_permission_dialog_setting_title = 0x00003683;
        @StringRes
        public static final int es_permission_login_not_location = 0x00003684;
        @StringRes
        public static final int es_permission_login_not_phone_state = 0x00003685;
        @StringRes
        public static final int es_permission_login_phone_state_location = 0x00003686;
        @StringRes
        public static final int es_permission_storage_tip = 0x00003687;
        @StringRes
        public static final int es_permission_system_alert_tip = 0x00003688;
        @StringRes
        public static final int es_permission_system_alert_tip_miui = 0x00003689;
        /**
         * The picker labels are ids of their own, separate from the es_period_keyboard_* entries
         * above. A screen that shows both sets resolves each through its own id.
         */
        @StringRes
        public static final int es_pickerview_cancel = 0x0000368a;
        @StringRes
        public static final int es_pickerview_day = 0x0000368b;
        @StringRes
        public static final int es_pickerview_hours = 0x0000368c;
        @StringRes
        public static final int es_pickerview_minutes = 0x0000368d;
        @StringRes
        public static final int es_pickerview_month = 0x0000368e;
        @StringRes
        public static final int es_pickerview_quarter = 0x0000368f;
        @StringRes
        public static final int es_pickerview_seconds = 0x00003690;
        @StringRes
        public static final int es_pickerview_submit = 0x00003691;
        @StringRes
        public static final int es_pickerview_year = 0x00003692;
        @StringRes
        public static final int es_place_order_open_position = 0x00003693;
        @StringRes
        public static final int es_place_order_open_position_sell = 0x00003694;
        @StringRes
        public static final int es_please_enter_qty_and_price = 0x00003695;
        @StringRes
        public static final int es_please_input_price_protect_tip = 0x00003696;
        @StringRes
        public static final int es_please_read_and_agree_condition_risk_sheet = 0x00003697;
        @StringRes
        public static final int es_popup_window_chose_account_add_account = 0x00003698;
        @StringRes
        public static final int es_popup_window_chose_account_title = 0x00003699;
        @StringRes
        public static final int es_position = 0x0000369a;
        @StringRes
        public static final int es_position_contract_has_been_added_favorite = 0x0000369b;
        @StringRes
        public static final int es_position_stop_loss_add_break_even = 0x0000369c;
        @StringRes
        public static final int es_position_stop_loss_add_stop_profit = 0x0000369d;
        @StringRes
        public static final int es_position_stop_loss_bar_title = 0x0000369e;
        @StringRes
        public static final int es_position_stop_loss_break_even = 0x0000369f;
        @StringRes
        public static final int es_position_stop_loss_buy = 0x000036a0;
        @StringRes
        public static final int es_position_stop_loss_buy_cover = 0x000036a1;
        @StringRes
        public static final int es_position_stop_loss_float_chace = 0x000036a2;
        @StringRes
        public static final int es_position_stop_loss_float_spread_title = 0x000036a3;
        @StringRes
        public static final int es_position_stop_loss_float_stop_loss = 0x000036a4;
        @StringRes
        public static final int es_position_stop_loss_insert_check_longtime_orderPrice = 0x000036a5;
        @StringRes
        public static final int es_position_stop_loss_insert_check_longtime_triggerPrice = 0x000036a6;
        @StringRes
        public static final int es_position_stop_loss_insert_check_today_orderPrice = 0x000036a7;
        @StringRes
        public static final int es_position_stop_loss_insert_check_today_triggerPrice = 0x000036a8;
        @StringRes
        public static final int es_position_stop_loss_insert_lastprice_zero = 0x000036a9;
        @StringRes
        public static final int es_position_stop_loss_insert_trigger = 0x000036aa;
        @StringRes
        public static final int es_position_stop_loss_insert_trigger2 = 0x000036ab;
        @StringRes
        public static final int es_position_stop_loss_long_position = 0x000036ac;
        @StringRes
        public static final int es_position_stop_loss_lots = 0x000036ad;
        @StringRes
        public static final int es_position_stop_loss_order_insert = 0x000036ae;
        @StringRes
        public static final int es_position_stop_loss_order_price = 0x000036af;
        @StringRes
        public static final int es_position_stop_loss_price_diff_should_not_be_zero = 0x000036b0;
        @StringRes
        public static final int es_position_stop_loss_qty_cant_be_zero = 0x000036b1;
        @StringRes
        public static final int es_position_stop_loss_reminder = 0x000036b2;
        @StringRes
        public static final int es_position_stop_loss_sell = 0x000036b3;
        @StringRes
        public static final int es_position_stop_loss_sell_cover = 0x000036b4;
        @StringRes
        public static final int es_position_stop_loss_short_position = 0x000036b5;
        @StringRes
        public static final int es_position_stop_loss_stop_loss = 0x000036b6;
        @StringRes
        public static final int es_position_stop_loss_stop_loss_price = 0x000036b7;
        @StringRes
        public static final int es_position_stop_loss_stop_loss_price_title = 0x000036b8;
        @StringRes
        public static final int es_position_stop_loss_stop_profit = 0x000036b9;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price = 0x000036ba;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price_diff = 0x000036bb;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price_diff_title = 0x000036bc;
        @StringRes
        public static final int es_position_stop_loss_stop_profit_price_title = 0x000036bd;
        @StringRes
        public static final int es_position_stop_loss_trigger_way = 0x000036be;
        @StringRes
        public static final int es_position_structure = 0x000036bf;
        /**
         * The plain and _night tips have different names, so they are two resources rather than
         * one resource with configuration variants. The choice between them is made by the code
         * that picks the field, not by the resource system.
         */
        @StringRes
        public static final int es_position_use_keyboard_tip = 0x000036c0;
        @StringRes
        public static final int es_position_use_keyboard_tip_night = 0x000036c1;
        @StringRes
        public static final int es_postion_stop_loss_add_stop_loss = 0x000036c2;
        @StringRes
        public static final int es_price_can_not_zero_meanwhile = 0x000036c3;
        @StringRes
        public static final int es_price_diff_must_bigger_than_zero = 0x000036c4;
        @StringRes
        public static final int es_price_dot_keyboard_tip = 0x000036c5;
        @StringRes
        public static final int es_price_keyboard_counter = 0x000036c6;
        @StringRes
        public static final int es_price_keyboard_counter_exceed = 0x000036c7;
        @StringRes
        public static final int es_price_keyboard_exceed = 0x000036c8;
        @StringRes
        public static final int es_price_keyboard_exceed_short = 0x000036c9;
        @StringRes
        public static final int es_price_keyboard_latest = 0x000036ca;
        @StringRes
        public static final int es_price_keyboard_latest_drawline = 0x000036cb;
        @StringRes
        public static final int es_price_keyboard_latest_exceed = 0x000036cc;
        @StringRes
        public static final int es_price_keyboard_market = 0x000036cd;
        @StringRes
        public static final int es_price_keyboard_market_drawline = 0x000036ce;
        @StringRes
        public static final int es_price_keyboard_queue = 0x000036cf;
        @StringRes
        public static final int es_price_keyboard_queue_exceed = 0x000036d0;
        @StringRes
        public static final int es_price_protect = 0x000036d1;
        @StringRes
        public static final int es_price_protect_greater_than_zero_tip = 0x000036d2;
        @StringRes
        public static final int es_price_type_activity_notice = 0x000036d3;
        @StringRes
        public static final int es_price_warn_add_title = 0x000036d4;
        @StringRes
        public static final int es_price_warn_dialog_contract_name = 0x000036d5;
        @StringRes
        public static final int es_price_warn_dialog_increase_down = 0x000036d6;
        @StringRes
        public static final int es_price_warn_dialog_increase_up = 0x000036d7;
        @StringRes
        public static final int es_price_warn_dialog_price_dropped_more_than = 0x000036d8;
        /**
         * The _1 and _2 entries are separate ids one apart. Neither field includes the other, so a
         * caller that shows both must reference each one.
         */
        @StringRes
        public static final int es_price_warn_dialog_price_dropped_to_1 = 0x000036d9;
        @StringRes
        public static final int es_price_warn_dialog_price_dropped_to_2 = 0x000036da;
        @StringRes
        public static final int es_price_warn_dialog_price_highest = 0x000036db;
        @StringRes
        public static final int es_price_warn_dialog_price_hold_position_less_than = 0x000036dc;
        @StringRes
        public static final int es_price_warn_dialog_price_hold_position_more_than = 0x000036dd;
        @StringRes
        public static final int es_price_warn_dialog_price_lowesrt = 0x000036de;
        @StringRes
        public static final int es_price_warn_dialog_price_quick_dropped_more_than = 0x000036df;
        @StringRes
        public static final int es_price_warn_dialog_price_quick_rose_more_than = 0x000036e0;
        @StringRes
        public static final int es_price_warn_dialog_price_rose_more_than = 0x000036e1;
        /**
         * As with the dropped_to pair above, _1 and _2 are independent ids. The rose and dropped
         * pairs are not interleaved: the dropped pair comes first, the highest, hold and lowest
         * entries sit between them, and the rose pair follows.
         */
        @StringRes
        public static final int es_price_warn_dialog_price_rose_to_1 = 0x000036e2;
        @StringRes
        public static final int es_price_warn_dialog_price_rose_to_2 = 0x000036e3;
        @StringRes
        public static final int es_price_warn_dialog_price_to_limit_down = 0x000036e4;
        @StringRes
        public static final int es_price_warn_dialog_price_to_limit_up = 0x000036e5;
        @StringRes
        public static final int es_price_warn_dialog_price_turnover_more_than = 0x000036e6;
        @StringRes
        public static final int es_price_warn_dialog_price_vol_more_than = 0x000036e7;
        @StringRes
        public static final int es_price_warn_dialog_title = 0x000036e8;
        @StringRes
        public static final int es_price_warn_insert_check_hight_price = 0x000036e9;
        @StringRes
        public static final int es_price_warn_insert_check_increase_down = 0x000036ea;
        @StringRes
        public static final int es_price_warn_insert_check_increase_up = 0x000036eb;
        @StringRes
        public static final int es_price_warn_insert_check_low_price = 0x000036ec;
        @StringRes
        public static final int es_price_warn_insert_exceed_limit = 0x000036ed;
        @StringRes
        public static final int es_price_warn_insert_is_arbitrage_contract = 0x000036ee;
        @StringRes
        public static final int es_price_warn_nonsupport_contact = 0x000036ef;
        @StringRes
        public static final int es_price_warn_notification_price_increase_down = 0x000036f0;
        @StringRes
        public static final int es_price_warn_notification_price_increase_up = 0x000036f1;
        @StringRes
        public static final int es_price_warn_notification_price_last_vol = 0x000036f2;
        @StringRes
        public static final int es_price_warn_notification_price_limit_down = 0x000036f3;
        @StringRes
        public static final int es_price_warn_notification_price_limit_up = 0x000036f4;
        @StringRes
        public static final int es_price_warn_notification_price_position_down = 0x000036f5;
        @StringRes
        public static final int es_price_warn_notification_price_position_up = 0x000036f6;
        @StringRes
        public static final int es_price_warn_notification_price_speed_down = 0x000036f7;
        @StringRes
        public static final int es_price_warn_notification_price_speed_up = 0x000036f8;
        @StringRes
        public static final int es_price_warn_notification_price_volume = 0x000036f9;
        @StringRes
        public static final int es_price_warn_please_enter_the_price = 0x000036fa;
        @StringRes
        public static final int es_price_warn_please_input_fell = 0x000036fb;
        @StringRes
        public static final int es_price_warn_please_input_open_interest = 0x000036fc;
        @StringRes
        public static final int es_price_warn_please_input_raise = 0x000036fd;
        @StringRes
        public static final int es_price_warn_reach = 0x000036fe;
        @StringRes
        public static final int es_price_warn_setting = 0x000036ff;
        /**
         * The value steps from 0x000036ff to 0x00003700 here. That is still a difference of one,
         * so the rule that each entry follows the previous by one holds across the change in the
         * third hex digit.
         */
        @StringRes
        public static final int es_price_warn_setting_immediately_trigger_tip = 0x00003700;
        @StringRes
        public static final int es_price_warn_settting_success = 0x00003701;
        @StringRes
        public static final int es_profit_and_loss_risk_sheet = 0x00003702;
        @StringRes
        public static final int es_qty_must_greater_than_one = 0x00003703;
        @StringRes
        public static final int es_quota = 0x00003704;
        @StringRes
        public static final int es_quote_activity_favorite_no_select_contract_error = 0x00003705;
        @StringRes
        public static final int es_quote_add_favorite = 0x00003706;
        @StringRes
        public static final int es_quote_add_qty_add = 0x00003707;
        @StringRes
        public static final int es_quote_amplitude = 0x00003708;
        @StringRes
        public static final int es_quote_choose_exchange = 0x00003709;
        @StringRes
        public static final int es_quote_delegate_ratio = 0x0000370a;
        @StringRes
        public static final int es_quote_depsit_fund = 0x0000370b;
        @StringRes
        public static final int es_quote_favorite_add_now = 0x0000370c;
        @StringRes
        public static final int es_quote_favorite_add_success = 0x0000370d;
        @StringRes
        public static final int es_quote_favorite_delete_success = 0x0000370e;
        @StringRes
        public static final int es_quote_favorite_exchange_success = 0x0000370f;
        @StringRes
        public static final int es_quote_favorite_no_favorite = 0x00003710;
        @StringRes
        public static final int es_quote_fragment_cancel_sort = 0x00003711;
        @StringRes
        public static final int es_quote_fragment_commodity_choose = 0x00003712;
        @StringRes
        public static final int es_quote_fragment_delete_favorite = 0x00003713;
        @StringRes
        public static final int es_quote_fragment_double_buy_sell_price = 0x00003714;
        @StringRes
        public static final int es_quote_fragment_double_buy_sell_qty = 0x00003715;
        @StringRes
        public static final int es_quote_fragment_double_high_low_price = 0x00003716;
        @StringRes
        public static final int es_quote_fragment_double_match_and_position = 0x00003717;
        @StringRes
        public static final int es_quote_fragment_double_max_min_price = 0x00003718;
        /**
         * This name has a capital letter in the middle. Java field names are case sensitive, so
         * references must match it exactly. The same applies to
         * es_quote_title_activity_double_rise_And_diff and es_password_warning_errorCode.
         */
        @StringRes
        public static final int es_quote_fragment_double_rise_And_diff = 0x00003719;
        @StringRes
        public static final int es_quote_fragment_join_favorite = 0x0000371a;
        @StringRes
        public static final int es_quote_fragment_no_login = 0x0000371b;
        @StringRes
        public static final int es_quote_fragment_quote_warning = 0x0000371c;
        @StringRes
        public static final int es_quote_fragment_toast_delete_favorite = 0x0000371d;
        @StringRes
        public static final int es_quote_fragment_toast_join_favorite = 0x0000371e;
        @StringRes
        public static final int es_quote_fragment_trade = 0x0000371f;
        @StringRes
        public static final int es_quote_highest_in_history = 0x00003720;
        @StringRes
        public static final int es_quote_login = 0x00003721;
        @StringRes
        public static final int es_quote_login_warnning_info = 0x00003722;
        @StringRes
        public static final int es_quote_lowest_in_history = 0x00003723;
        @StringRes
        public static final int es_quote_main_notice = 0x00003724;
        @StringRes
        public static final int es_quote_market_capitalization = 0x00003725;
        @StringRes
        public static final int es_quote_match_difference = 0x00003726;
        @StringRes
        public static final int es_quote_money_trend = 0x00003727;
        @StringRes
        public static final int es_quote_pb_ratio = 0x00003728;
        @StringRes
        public static final int es_quote_pe_ratio = 0x00003729;
        @StringRes
        public static final int es_quote_price = 0x0000372a;
        @StringRes
        public static final int es_quote_price_amount_increase = 0x0000372b;
        @StringRes
        public static final int es_quote_price_avg = 0x0000372c;
        @StringRes
        public static final int es_quote_price_buy = 0x0000372d;
        @StringRes
        public static final int es_quote_price_change = 0x0000372e;
        @StringRes
        public static final int es_quote_price_close = 0x0000372f;
        @StringRes
        public static final int es_quote_price_high = 0x00003730;
        @StringRes
        public static final int es_quote_price_last = 0x00003731;
        @StringRes
        public static final int es_quote_price_last_or_pre = 0x00003732;
        @StringRes
        public static final int es_quote_price_low = 0x00003733;
        @StringRes
        public static final int es_quote_price_open = 0x00003734;
        @StringRes
        public static final int es_quote_price_pre_close = 0x00003735;
        @StringRes
        public static final int es_quote_price_pre_settle = 0x00003736;
        @StringRes
        public static final int es_quote_price_sell = 0x00003737;
        @StringRes
        public static final int es_quote_price_settle = 0x00003738;
        @StringRes
        public static final int es_quote_qty_add = 0x00003739;
        @StringRes
        public static final int es_quote_qty_add_ratio = 0x0000373a;
        @StringRes
        public static final int es_quote_qty_buy = 0x0000373b;
        @StringRes
        public static final int es_quote_qty_difference = 0x0000373c;
        @StringRes
        public static final int es_quote_qty_inventory = 0x0000373d;
        @StringRes
        public static final int es_quote_qty_sell = 0x0000373e;
        @StringRes
        public static final int es_quote_qty_turnover = 0x0000373f;
        @StringRes
        public static final int es_quote_qty_turnover_and_inventory = 0x00003740;
        @StringRes
        public static final int es_quote_reconnect_info = 0x00003741;
        @StringRes
        public static final int es_quote_remove_favorite = 0x00003742;
        @StringRes
        public static final int es_quote_rise_now = 0x00003743;
        @StringRes
        public static final int es_quote_rise_pid = 0x00003744;
        @StringRes
        public static final int es_quote_sort_key_capital_inflows = 0x00003745;
        @StringRes
        public static final int es_quote_sort_key_capital_outflows = 0x00003746;
        @StringRes
        public static final int es_quote_sort_key_daily_declines = 0x00003747;
        @StringRes
        public static final int es_quote_sort_key_daily_gains = 0x00003748;
        @StringRes
        public static final int es_quote_sort_key_daily_lightening = 0x00003749;
        @StringRes
        public static final int es_quote_sort_key_daily_lightening_ratio = 0x0000374a;
        @StringRes
        public static final int es_quote_sort_key_daily_masukura_ratio = 0x0000374b;
        @StringRes
        public static final int es_quote_sort_key_daliy_masukura = 0x0000374c;
        @StringRes
        public static final int es_quote_sort_key_positions = 0x0000374d;
        @StringRes
        public static final int es_quote_sort_key_trading_volume = 0x0000374e;
        @StringRes
        public static final int es_quote_sort_key_turnover = 0x0000374f;
        @StringRes
        public static final int es_quote_sort_title = 0x00003750;
        @StringRes
        public static final int es_quote_speculate = 0x00003751;
        @StringRes
        public static final int es_quote_tactic_detail = 0x00003752;
        @StringRes
        public static final int es_quote_title_activity_double_buy_sell_price = 0x00003753;
        @StringRes
        public static final int es_quote_title_activity_double_buy_sell_qty = 0x00003754;
        @StringRes
        public static final int es_quote_title_activity_double_contract = 0x00003755;
        @StringRes
        public static final int es_quote_title_activity_double_contract_name_and_no = 0x00003756;
        @StringRes
        public static final int es_quote_title_activity_double_delegate_ratio_and_amplitude = 0x00003757;
        @StringRes
        public static final int es_quote_title_activity_double_deposit_fund_and_money_trend = 0x00003758;
        @StringRes
        public static final int es_quote_title_activity_double_fourth = 0x00003759;
        @StringRes
        public static final int es_quote_title_activity_double_high_low_price = 0x0000375a;
        @StringRes
        public static final int es_quote_title_activity_double_increase_and_ratio = 0x0000375b;
        @StringRes
        public static final int es_quote_title_activity_double_last = 0x0000375c;
        @StringRes
        public static final int es_quote_title_activity_double_last_and_settle = 0x0000375d;
        @StringRes
        public static final int es_quote_title_activity_double_match_and_position = 0x0000375e;
        @StringRes
        public static final int es_quote_title_activity_double_max_min_price = 0x0000375f;
        @StringRes
        public static final int es_quote_title_activity_double_raise_now_and_rapid = 0x00003760;
        @StringRes
        public static final int es_quote_title_activity_double_rise_And_diff = 0x00003761;
        @StringRes
        public static final int es_quote_title_activity_double_speculate_and_trend = 0x00003762;
        @StringRes
        public static final int es_quote_title_activity_double_third = 0x00003763;
        @StringRes
        public static final int es_quote_title_activity_setting_notice = 0x00003764;
        @StringRes
        public static final int es_quote_title_activity_single_contract = 0x00003765;
        @StringRes
        public static final int es_quote_title_activity_single_fourth = 0x00003766;
        @StringRes
        public static final int es_quote_title_activity_single_last = 0x00003767;
        @StringRes
        public static final int es_quote_title_activity_single_third = 0x00003768;
        @StringRes
        public static final int es_quote_total_buy_qty = 0x00003769;
        @StringRes
        public static final int es_quote_total_sell_qty = 0x0000376a;
        @StringRes
        public static final int es_quote_trend = 0x0000376b;
        @StringRes
        public static final int es_quote_unauthorized_contract_login = 0x0000376c;
        @StringRes
        public static final int es_quote_unauthorized_contract_purchase = 0x0000376d;
        @StringRes
        public static final int es_quote_unauthorized_contract_tips = 0x0000376e;
        @StringRes
        public static final int es_quote_unauthorized_contract_tips_login = 0x0000376f;
        @StringRes
        public static final int es_radio_pic = 0x00003770;
        @StringRes
        public static final int es_rebuild_report = 0x00003771;
        @StringRes
        public static final int es_reconnect_info = 0x00003772;
        @StringRes
        public static final int es_report_saved_two_month_by_default = 0x00003773;
        @StringRes
        public static final int es_reset_password_activity_confirm_password = 0x00003774;
        @StringRes
        public static final int es_reset_password_activity_reset_password = 0x00003775;
        @StringRes
        public static final int es_reverse_position_price_error = 0x00003776;
        @StringRes
        public static final int es_reverse_position_tip_message = 0x00003777;
        @StringRes
        public static final int es_reverse_postion_order_name = 0x00003778;
        @StringRes
        public static final int es_reverse_qty_can_not_be_zero = 0x00003779;
        @StringRes
        public static final int es_right_plate_configuration = 0x0000377a;
        @StringRes
        public static final int es_safe_keyboard = 0x0000377b;
        @StringRes
        public static final int es_save = 0x0000377c;
        @StringRes
        public static final int es_search_history_clear_confirm = 0x0000377d;
        @StringRes
        public static final int es_search_item_list_quote_add_favotite = 0x0000377e;
        @StringRes
        public static final int es_search_item_list_quote_delete_favorite = 0x0000377f;
        @StringRes
        public static final int es_selected_contract_has_been_deleted_favorite = 0x00003780;
        @StringRes
        public static final int es_sell_buy_inventory = 0x00003781;
        /**
         * es_selected_contract_has_been_deleted_favorite sorts before es_sell_buy_inventory
         * because the names are compared character by character and "sele" comes before "sell". A
         * new name must be placed by that same comparison to keep the listing in order.
         */
        @StringRes
        public static final int es_sell_one = 0x00003782;
        @StringRes
        public static final int es_setting_about = 0x00003783;
        @StringRes
        public static final int es_setting_about_trade = 0x00003784;
    }
}
