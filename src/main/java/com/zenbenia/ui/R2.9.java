package com.zenbenia.ui;
import androidx.annotation.StringRes;

/**
 * Holds string resource ids as compile-time constants. Because each field is static final with a
 * literal value, it can appear in annotation arguments and switch case labels, which a non-final
 * field cannot. Code compiled against these fields stores the number itself, not a reference to
 * the field. A changed value here therefore does not reach already-compiled classes until they are
 * rebuilt.
 */
final public class R2 {
    /**
     * The lowercase nested name follows the resource-type naming of the Android R class, so a
     * reference reads R2.string.name. Entries are sorted by name in plain character order, and
     * each value is exactly one above the entry before it. The range runs from 14213 to 14498,
     * which is 286 entries with no gaps or repeats.
     */
    public static final class string {
        @StringRes
        public static final int es_setting_above = 14213;
        @StringRes
        public static final int es_setting_bank_transfer = 14214;
        @StringRes
        public static final int es_setting_benefit = 14215;
        @StringRes
        public static final int es_setting_bill_query = 14216;
        @StringRes
        public static final int es_setting_change_champion = 14217;
        @StringRes
        public static final int es_setting_change_skin = 14218;
        @StringRes
        public static final int es_setting_char_setting = 14219;
        @StringRes
        public static final int es_setting_chat_detail = 14220;
        @StringRes
        public static final int es_setting_chat_total = 14221;
        @StringRes
        public static final int es_setting_check_account = 14222;
        @StringRes
        public static final int es_setting_code_table_update_after_restart = 14223;
        @StringRes
        public static final int es_setting_common_index = 14224;
        @StringRes
        public static final int es_setting_contract_search = 14225;
        @StringRes
        public static final int es_setting_coordinate_reversal = 14226;
        @StringRes
        public static final int es_setting_coordinate_reversal_cancel = 14227;
        @StringRes
        public static final int es_setting_day_min = 14228;
        @StringRes
        public static final int es_setting_down = 14229;
        @StringRes
        public static final int es_setting_draw_line_manage = 14230;
        @StringRes
        public static final int es_setting_draw_line_monitor = 14231;
        @StringRes
        public static final int es_setting_edda_bank_transfer = 14232;
        @StringRes
        public static final int es_setting_feedback = 14233;
        @StringRes
        public static final int es_setting_fragment_price_warn = 14234;
        @StringRes
        public static final int es_setting_fragment_stop_open = 14235;
        /**
         * The name is used exactly as spelled. Anything that looks this entry up by name must
         * match it character for character.
         */
        @StringRes
        public static final int es_setting_guomi_about = 14236;
        @StringRes
        public static final int es_setting_interval_statistics = 14237;
        @StringRes
        public static final int es_setting_logout_trade = 14238;
        @StringRes
        public static final int es_setting_message = 14239;
        @StringRes
        public static final int es_setting_modify_password = 14240;
        @StringRes
        public static final int es_setting_money_detail = 14241;
        @StringRes
        public static final int es_setting_multi_period = 14242;
        @StringRes
        public static final int es_setting_multi_trade_login = 14243;
        @StringRes
        public static final int es_setting_open_account_for = 14244;
        @StringRes
        public static final int es_setting_open_account_inner = 14245;
        @StringRes
        public static final int es_setting_open_account_online = 14246;
        @StringRes
        public static final int es_setting_option_about = 14247;
        @StringRes
        public static final int es_setting_option_imply_volatility = 14248;
        @StringRes
        public static final int es_setting_personal_performance = 14249;
        @StringRes
        public static final int es_setting_quote_login_or_cloud = 14250;
        @StringRes
        public static final int es_setting_risk_commodity = 14251;
        @StringRes
        public static final int es_setting_setting = 14252;
        @StringRes
        public static final int es_setting_stop_trade = 14253;
        @StringRes
        public static final int es_setting_store = 14254;
        @StringRes
        public static final int es_setting_switch_his_quote_address = 14255;

        @StringRes
        public static final int es_setting_switch_quote_address = 14256;
        @StringRes
        public static final int es_setting_switch_quote_address_title = 14257;
        @StringRes
        public static final int es_setting_system_change_language_chinese = 14258;
        @StringRes
        public static final int es_setting_system_change_language_english = 14259;
        @StringRes
        public static final int es_setting_system_change_language_title = 14260;
        @StringRes
        public static final int es_setting_system_change_language_traditional = 14261;
        @StringRes
        public static final int es_setting_system_code_table_fail_message = 14262;
        @StringRes
        public static final int es_setting_system_code_table_full = 14263;
        @StringRes
        public static final int es_setting_system_code_table_mode = 14264;
        @StringRes
        public static final int es_setting_system_code_table_restart = 14265;
        @StringRes
        public static final int es_setting_system_code_table_simple = 14266;
        @StringRes
        public static final int es_setting_system_code_table_success_message = 14267;
        @StringRes
        public static final int es_setting_system_code_table_title = 14268;
        @StringRes
        public static final int es_setting_system_code_table_update = 14269;
        @StringRes
        public static final int es_setting_system_color_schemes_appearance_adjust = 14270;
        @StringRes
        public static final int es_setting_system_color_schemes_change_color_style = 14271;
        @StringRes
        public static final int es_setting_system_color_schemes_color_style = 14272;
        @StringRes
        public static final int es_setting_system_color_schemes_color_switch = 14273;
        @StringRes
        public static final int es_setting_system_color_schemes_dark = 14274;
        @StringRes
        public static final int es_setting_system_color_schemes_draw_line_setting = 14275;
        @StringRes
        public static final int es_setting_system_color_schemes_draw_line_setting_tip = 14276;
        @StringRes
        public static final int es_setting_system_color_schemes_fellow_system = 14277;
        @StringRes
        public static final int es_setting_system_color_schemes_green_up_ren_down = 14278;
        @StringRes
        public static final int es_setting_system_color_schemes_hollow = 14279;
        @StringRes
        public static final int es_setting_system_color_schemes_light = 14280;
        @StringRes
        public static final int es_setting_system_color_schemes_male_style = 14281;
        @StringRes
        public static final int es_setting_system_color_schemes_manual_switch = 14282;
        @StringRes
        public static final int es_setting_system_color_schemes_red_up_green_down = 14283;
        @StringRes
        public static final int es_setting_system_color_schemes_setting_title = 14284;
        @StringRes
        public static final int es_setting_system_color_schemes_solid = 14285;
        /**
         * The name is used exactly as spelled. Anything that looks this entry up by name must
         * match it character for character.
         */
        @StringRes
        public static final int es_setting_system_color_schemes_vaginal_style = 14286;
        @StringRes
        public static final int es_setting_system_remind_mode = 14287;
        @StringRes
        public static final int es_setting_system_remind_mode_condition_order = 14288;
        @StringRes
        public static final int es_setting_system_remind_mode_continues_remind = 14289;
        @StringRes
        public static final int es_setting_system_remind_mode_delete_back = 14290;
        @StringRes
        public static final int es_setting_system_remind_mode_interval_remind = 14291;
        @StringRes
        public static final int es_setting_system_remind_mode_interval_remind_time = 14292;
        @StringRes
        public static final int es_setting_system_remind_mode_interval_remind_unit_second = 14293;
        @StringRes
        public static final int es_setting_system_remind_mode_match_back = 14294;
        @StringRes
        public static final int es_setting_system_remind_mode_net_break_off = 14295;
        @StringRes
        public static final int es_setting_system_remind_mode_order_back = 14296;
        @StringRes
        public static final int es_setting_system_remind_mode_quote_warn = 14297;
        @StringRes
        public static final int es_setting_system_remind_mode_shock = 14298;
        @StringRes
        public static final int es_setting_system_remind_mode_sound = 14299;
        @StringRes
        public static final int es_setting_system_remind_mode_title = 14300;
        @StringRes
        public static final int es_setting_temporary_change_draw_line_setting = 14301;
        @StringRes
        public static final int es_setting_trade_add_price_deep = 14302;
        @StringRes
        public static final int es_setting_trade_add_price_params = 14303;
        @StringRes
        public static final int es_setting_trade_add_price_params_interval = 14304;
        @StringRes
        public static final int es_setting_trade_add_price_params_interval_title = 14305;
        @StringRes
        public static final int es_setting_trade_add_price_params_tip = 14306;
        @StringRes
        public static final int es_setting_trade_add_price_params_title = 14307;
        @StringRes
        public static final int es_setting_trade_add_price_point = 14308;
        @StringRes
        public static final int es_setting_trade_add_price_tip = 14309;
        @StringRes
        public static final int es_setting_trade_add_price_type = 14310;
        @StringRes
        public static final int es_setting_trade_backhand_confirmation = 14311;
        @StringRes
        public static final int es_setting_trade_calendar = 14312;
        @StringRes
        public static final int es_setting_trade_cancellation_confirmation = 14313;
        @StringRes
        public static final int es_setting_trade_clear_order_price_title = 14314;
        @StringRes
        public static final int es_setting_trade_cover_today_title = 14315;
        @StringRes
        public static final int es_setting_trade_draw_line_current_day = 14316;
        @StringRes
        public static final int es_setting_trade_draw_line_long_term = 14317;
        @StringRes
        public static final int es_setting_trade_draw_line_price = 14318;
        @StringRes
        public static final int es_setting_trade_draw_line_title = 14319;
        @StringRes
        public static final int es_setting_trade_draw_line_validity = 14320;
        @StringRes
        public static final int es_setting_trade_exceed_params = 14321;
        @StringRes
        public static final int es_setting_trade_exceed_params_benchmark = 14322;
        @StringRes
        public static final int es_setting_trade_exceed_params_title = 14323;
        @StringRes
        public static final int es_setting_trade_log = 14324;
        @StringRes
        public static final int es_setting_trade_market_order_foreign_future = 14325;
        @StringRes
        public static final int es_setting_trade_market_order_foreign_future_replace = 14326;
        @StringRes
        public static final int es_setting_trade_market_order_inner_future = 14327;
        @StringRes
        public static final int es_setting_trade_market_order_inner_future_replace = 14328;
        @StringRes
        public static final int es_setting_trade_market_order_title = 14329;
        @StringRes
        public static final int es_setting_trade_modify_confirmation = 14330;
        @StringRes
        public static final int es_setting_trade_order_confirmation = 14331;
        @StringRes
        public static final int es_setting_trade_order_confirmation_title = 14332;
        @StringRes
        public static final int es_setting_trade_order_price_latest = 14333;
        @StringRes
        public static final int es_setting_trade_order_price_line = 14334;
        @StringRes
        public static final int es_setting_trade_order_price_market = 14335;
        @StringRes
        public static final int es_setting_trade_order_price_over = 14336;
        @StringRes
        public static final int es_setting_trade_order_price_queuing = 14337;
        @StringRes
        public static final int es_setting_trade_order_price_rival = 14338;
        @StringRes
        public static final int es_setting_trade_order_price_up_down = 14339;
        @StringRes
        public static final int es_setting_trade_reverse_order_price_title = 14340;
        @StringRes
        public static final int es_setting_trade_setting = 14341;
        @StringRes
        public static final int es_setting_trade_split_order = 14342;
        @StringRes
        public static final int es_setting_trade_split_order_exchange_max_qty = 14343;
        @StringRes
        public static final int es_setting_trade_split_order_num = 14344;
        @StringRes
        public static final int es_setting_trade_split_order_title = 14345;
        @StringRes
        public static final int es_setting_trade_stop_loss_benchmark_price = 14346;
        @StringRes
        public static final int es_setting_trade_stop_loss_counter_price = 14347;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_order_price = 14348;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_order_price_future = 14349;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_order_price_option = 14350;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_point = 14351;
        @StringRes
        public static final int es_setting_trade_stop_loss_default_policy = 14352;
        @StringRes
        public static final int es_setting_trade_stop_loss_dynamic = 14353;
        @StringRes
        public static final int es_setting_trade_stop_loss_dynamic_profit = 14354;
        @StringRes
        public static final int es_setting_trade_stop_loss_first_batch_price = 14355;
        @StringRes
        public static final int es_setting_trade_stop_loss_limit_price = 14356;
        @StringRes
        public static final int es_setting_trade_stop_loss_line_order_auto = 14357;
        @StringRes
        public static final int es_setting_trade_stop_loss_loss = 14358;
        @StringRes
        public static final int es_setting_trade_stop_loss_loss_profit = 14359;
        @StringRes
        public static final int es_setting_trade_stop_loss_order_auto = 14360;
        @StringRes
        public static final int es_setting_trade_stop_loss_profit = 14361;
        @StringRes
        public static final int es_setting_trade_stop_loss_title = 14362;
        @StringRes
        public static final int es_setting_trust_device = 14363;
        @StringRes
        public static final int es_setting_turn_to_monitoring_center = 14364;
        @StringRes
        public static final int es_setting_version = 14365;
        /**
         * This is the last es_setting_ entry. The es_settings_ block follows because the
         * underscore (0x5F) sorts before the letter s (0x73). So es_setting_year_min, at 14366,
         * comes right before es_settings_care_mode_change_content, at 14367.
         */
        @StringRes
        public static final int es_setting_year_min = 14366;
        /**
         * This es_settings_ prefix is separate from es_setting_ above. A lookup that uses the
         * wrong prefix finds a different constant or none at all.
         */
        @StringRes
        public static final int es_settings_care_mode_change_content = 14367;
        @StringRes
        public static final int es_settings_care_mode_login_tip = 14368;
        @StringRes
        public static final int es_settings_default_qty_remind = 14369;
        @StringRes
        public static final int es_settings_exceed_params_remind = 14370;
        @StringRes
        public static final int es_settings_foreign_ex_name = 14371;
        @StringRes
        public static final int es_settings_foreign_main_name = 14372;
        @StringRes
        public static final int es_settings_foreign_spread_name = 14373;
        @StringRes
        public static final int es_settings_history_stop_loss_tips = 14374;
        @StringRes
        public static final int es_settings_lock_account_close = 14375;
        @StringRes
        public static final int es_settings_lock_account_close_tip = 14376;
        @StringRes
        public static final int es_settings_lock_account_tip = 14377;
        @StringRes
        public static final int es_settings_lock_account_tip_content = 14378;
        @StringRes
        public static final int es_settings_lock_account_title = 14379;
        @StringRes
        public static final int es_settings_remind_type_tips = 14380;
        @StringRes
        public static final int es_settings_stop_index_remind = 14381;
        /**
         * The es_share_ entries start here and continue the same count without a gap: 14381 is
         * followed by 14382.
         */
        @StringRes
        public static final int es_share_cancel = 14382;
        @StringRes
        public static final int es_share_no_install_app = 14383;
        @StringRes
        public static final int es_share_no_support = 14384;
        @StringRes
        public static final int es_share_success = 14385;
        @StringRes
        public static final int es_shield_not_care_commodity = 14386;
        @StringRes
        public static final int es_shield_not_care_commodity_all_offer_recommend = 14387;
        @StringRes
        public static final int es_shield_not_care_commodity_only_main_recommend = 14388;
        @StringRes
        public static final int es_shield_not_care_commodity_tip = 14389;
        @StringRes
        public static final int es_shielded_commodity_recommend = 14390;
        /**
         * This is a single entry between the es_shield groups and the es_stop_loss groups. Its
         * place follows only from its name, not from any grouping by feature.
         */
        @StringRes
        public static final int es_sort_error_text = 14391;
        @StringRes
        public static final int es_stop_loss_colon = 14392;
        @StringRes
        public static final int es_stop_loss_open_activity_cancel_order_message = 14393;
        @StringRes
        public static final int es_stop_loss_open_activity_change_order_check = 14394;
        @StringRes
        public static final int es_stop_loss_open_activity_confirm_cancel_order = 14395;

        @StringRes
        public static final int es_stop_loss_open_activity_confirm_change_order = 14396;
        @StringRes
        public static final int es_stop_loss_open_activity_insert_tv = 14397;
        @StringRes
        public static final int es_stop_loss_open_activity_judge_no_order = 14398;
        @StringRes
        public static final int es_stop_loss_open_activity_judge_same_order = 14399;
        @StringRes
        public static final int es_stop_loss_open_adapter_modify_order = 14400;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition = 14401;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition_keep = 14402;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition_stop_loss = 14403;
        @StringRes
        public static final int es_stop_loss_open_dialog_condition_stop_profit = 14404;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_error_price = 14405;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_contract = 14406;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_dipper_trade = 14407;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_price = 14408;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_qty = 14409;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_support = 14410;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_no_support_stock = 14411;
        @StringRes
        public static final int es_stop_loss_open_dialog_order_price = 14412;
        @StringRes
        public static final int es_stop_loss_open_dialog_price = 14413;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type = 14414;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_dynamic_trace = 14415;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_loss = 14416;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_loss_diff = 14417;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_profit = 14418;
        @StringRes
        public static final int es_stop_loss_open_dialog_strategy_type_stop_profit_diff = 14419;
        @StringRes
        public static final int es_stop_loss_open_dialog_title = 14420;
        @StringRes
        public static final int es_stop_loss_order_message = 14421;
        @StringRes
        public static final int es_stop_loss_order_tips = 14422;
        @StringRes
        public static final int es_stop_loss_profit_price_unreasonable = 14423;
        @StringRes
        public static final int es_stop_loss_profit_strategy = 14424;
        @StringRes
        public static final int es_stop_loss_setting = 14425;
        @StringRes
        public static final int es_stop_loss_trigger_price = 14426;
        @StringRes
        public static final int es_stop_lp_order_message = 14427;
        @StringRes
        public static final int es_stop_profit_trigger_price = 14428;
        /**
         * This is the only es_store_ entry. It sits between es_stop_ and es_strategy_ because
         * "sto" then "r" sorts after "stop" and before "str".
         */
        @StringRes
        public static final int es_store_activity_session_error = 14429;

        @StringRes
        public static final int es_strategy_amount = 14430;
        @StringRes
        public static final int es_strategy_bonus_condition_null = 14431;
        @StringRes
        public static final int es_strategy_change_order = 14432;
        @StringRes
        public static final int es_strategy_condition_delegate_way_pc = 14433;
        @StringRes
        public static final int es_strategy_condition_delegate_way_phone = 14434;
        @StringRes
        public static final int es_strategy_condition_list_remove = 14435;
        @StringRes
        public static final int es_strategy_condition_list_resume = 14436;
        @StringRes
        public static final int es_strategy_condition_list_suspend = 14437;
        @StringRes
        public static final int es_strategy_condition_list_tick = 14438;
        @StringRes
        public static final int es_strategy_condition_list_turn_to_kline = 14439;
        @StringRes
        public static final int es_strategy_condition_modify_stop_loss = 14440;
        @StringRes
        public static final int es_strategy_condition_type_price = 14441;
        @StringRes
        public static final int es_strategy_condition_type_time = 14442;
        /**
         * These three names are spelled erorr, and the entries from 478 onward are spelled error.
         * Callers must use each spelling as written. Because o sorts before r, all the erorr
         * entries come ahead of the error entries.
         */
        @StringRes
        public static final int es_strategy_erorr_addition_price_triggered = 14443;
        @StringRes
        public static final int es_strategy_erorr_addition_price_zero = 14444;
        @StringRes
        public static final int es_strategy_erorr_condition_price_triggered = 14445;
        @StringRes
        public static final int es_strategy_erorr_prices_cannot_satified_at_the_same_time = 14446;
        @StringRes
        public static final int es_strategy_error_datetime_expired = 14447;
        @StringRes
        public static final int es_strategy_error_datetime_not_exist_tradetime = 14448;
        @StringRes
        public static final int es_strategy_error_order_price_zero = 14449;
        @StringRes
        public static final int es_strategy_error_orderprice_zero = 14450;
        @StringRes
        public static final int es_strategy_input_arrive = 14451;
        @StringRes
        public static final int es_strategy_input_auto_order = 14452;
        @StringRes
        public static final int es_strategy_input_bonus = 14453;
        @StringRes
        public static final int es_strategy_input_bonus_condition = 14454;
        @StringRes
        public static final int es_strategy_input_condition = 14455;
        @StringRes
        public static final int es_strategy_input_contract = 14456;
        @StringRes
        public static final int es_strategy_input_offset_qty = 14457;
        @StringRes
        public static final int es_strategy_input_opencover = 14458;
        @StringRes
        public static final int es_strategy_input_order = 14459;
        @StringRes
        public static final int es_strategy_input_point = 14460;
        @StringRes
        public static final int es_strategy_input_qty = 14461;
        @StringRes
        public static final int es_strategy_input_select_contract = 14462;
        /**
         * Mixed case in a name is kept as written. The sort uses character codes, so uppercase
         * letters sort before lowercase ones: stopLoss comes before stopProfit because L is below
         * P.
         */
        @StringRes
        public static final int es_strategy_input_stopLoss_priceDiff = 14463;
        @StringRes
        public static final int es_strategy_input_stopProfit_priceDiff = 14464;
        @StringRes
        public static final int es_strategy_input_usable_qty = 14465;
        @StringRes
        public static final int es_strategy_input_validType = 14466;
        @StringRes
        public static final int es_strategy_input_view_cover = 14467;
        @StringRes
        public static final int es_strategy_input_view_long = 14468;
        @StringRes
        public static final int es_strategy_input_view_open = 14469;
        @StringRes
        public static final int es_strategy_input_view_today = 14470;
        @StringRes
        public static final int es_strategy_input_warn_usable_qty = 14471;
        @StringRes
        public static final int es_strategy_market_price_not_available = 14472;
        @StringRes
        public static final int es_strategy_panel_ask = 14473;
        /**
         * An entry ending in Q follows its shorter partner because a name that is a prefix of
         * another sorts first. So ask is 14473 and askQ is 14474, and bid and bidQ follow the same
         * pattern at 14475 and 14476.
         */
        @StringRes
        public static final int es_strategy_panel_askQ = 14474;
        @StringRes
        public static final int es_strategy_panel_bid = 14475;
        @StringRes
        public static final int es_strategy_panel_bidQ = 14476;
        @StringRes
        public static final int es_strategy_panel_last = 14477;
        @StringRes
        public static final int es_strategy_panel_now = 14478;
        /**
         * The stop_type entries are sorted by name, not by any order they may have in a picker. A
         * caller that maps a position to one of these ids needs its own table, not arithmetic on
         * the values.
         */
        @StringRes
        public static final int es_strategy_panel_stop_type_dynamic_tracking = 14479;
        @StringRes
        public static final int es_strategy_panel_stop_type_nothing = 14480;
        @StringRes
        public static final int es_strategy_panel_stop_type_point_stop_both = 14481;
        @StringRes
        public static final int es_strategy_panel_stop_type_price_limit_stop_both = 14482;
        @StringRes
        public static final int es_strategy_panel_stop_type_price_limit_stop_lose = 14483;
        @StringRes
        public static final int es_strategy_panel_stop_type_price_limit_stop_surplus = 14484;
        @StringRes
        public static final int es_strategy_position_num_insufficient = 14485;
        @StringRes
        public static final int es_strategy_price = 14486;
        @StringRes
        public static final int es_strategy_price_condition = 14487;
        @StringRes
        public static final int es_strategy_price_condition_modify = 14488;
        @StringRes
        public static final int es_strategy_strategy = 14489;
        @StringRes
        public static final int es_strategy_time_condition = 14490;
        @StringRes
        public static final int es_strategy_time_condition_modify = 14491;
        @StringRes
        public static final int es_strategy_time_keyboard_hour = 14492;
        @StringRes
        public static final int es_strategy_time_keyboard_minute = 14493;
        @StringRes
        public static final int es_strategy_time_keyboard_opentrigger = 14494;
        @StringRes
        public static final int es_strategy_time_keyboard_second = 14495;
        @StringRes
        public static final int es_strategy_title_tips = 14496;

        /**
         * A single es_sure_ entry sits between the es_strategy_ block and the last entry.
         */
        @StringRes
        public static final int es_sure_delete_all_shielded_commodity = 14497;
        /**
         * This is the highest value in the class, 14498. A new entry placed after it in this
         * sequence would take 14499 only if that id also exists as a string resource at run time.
         * Otherwise a lookup with that id throws.
         */
        @StringRes
        public static final int es_system_setting_activity_closing_price_yesterday = 14498;
    }
}
