package com.zenbenia.ui;
import androidx.annotation.StringRes;

/**
 * Holds compile-time int constants, grouped under nested classes named after Android resource
 * types, so code outside can refer to string resources by name. Each field is a constant
 * expression. The compiler copies its value into every class that reads it, so a changed value
 * only reaches callers after they are recompiled too.
 */
public final class R2 {

    /**
     * The lowercase class name follows the Android resource-type convention, so a reference reads
     * as R2.string.<name>. Because the fields are constants, they can be used where Java needs a
     * constant, such as switch case labels and annotation arguments.
     */
    public final static class string {
        /**
         * The values run in steps of exactly one in the order the names are listed. From
         * 0x00003403 here to 0x00003533 on the last entry, 0x3533 - 0x3403 = 0x130 = 304, which
         * gives 305 distinct ids for 305 names. No two fields in this class share a value. A
         * duplicate would make two names resolve to the same string. A case label reusing one
         * would no longer compile inside a single switch.
         */
        @StringRes public final static int es_icon_chosen_search               	= 	0x00003403;
        @StringRes public final static int es_icon_chosen_setting              	= 	0x00003404;
        @StringRes public final static int es_icon_click_order                 	= 	0x00003405;
        @StringRes public final static int es_icon_close                       	= 	0x00003406;
        @StringRes public final static int es_icon_cloud_arbitrage             	= 	0x00003407;
        @StringRes public final static int es_icon_cloud_person                	= 	0x00003408;
        @StringRes public final static int es_icon_collapse                    	= 	0x00003409;
        @StringRes public final static int es_icon_common_index                	= 	0x0000340a;
        @StringRes public final static int es_icon_condition_order_add         	= 	0x0000340b;
        /**
         * Names are listed in plain character order, with '_' compared by its character code. That
         * is why "filltriggered" comes before "filltriggered_new", and both come before "history".
         * The column spacing varies from line to line and carries no meaning.
         */
        @StringRes public final static int es_icon_condition_order_filltriggered      = 	0x0000340c;
        @StringRes public final static int es_icon_condition_order_filltriggered_new  = 	0x0000340d;
        @StringRes public final static int es_icon_condition_order_history          	= 	0x0000340e;
        @StringRes public final static int es_icon_condition_order_triggering          = 	0x0000340f;
        @StringRes public final static int es_icon_delete                 	= 	0x00003410;
        @StringRes public final static int es_icon_delete_close              = 	0x00003411;
        @StringRes public final static int es_icon_dialog_bottom_close     	= 	0x00003412;
        @StringRes public final static int es_icon_draw_line                   	= 	0x00003413;
        @StringRes public final static int es_icon_draw_line_compress          	= 	0x00003414;
        @StringRes public final static int es_icon_draw_line_expand          	= 	0x00003415;
        @StringRes public final static int es_icon_draw_line_monitor           	= 	0x00003416;
        @StringRes public final static int es_icon_draw_line_order             	= 	0x00003417;
        @StringRes public final static int es_icon_draw_line_point             	= 	0x00003418;
        @StringRes public final static int es_icon_dustbin               	= 	0x00003419;
        @StringRes public final static int es_icon_exchange_main               	= 	0x0000341a;
        @StringRes public final static int es_icon_exit_full_screen          	= 	0x0000341b;
        @StringRes public final static int es_icon_expend                 	= 	0x0000341c;
        @StringRes public final static int es_icon_f10                            	= 	0x0000341d;
        @StringRes public final static int es_icon_favorite_add              = 	0x0000341e;
        @StringRes public final static int es_icon_favorite_cancel             	= 	0x0000341f;
        @StringRes public final static int es_icon_favorite_cloud             	= 	0x00003420;
        @StringRes public final static int es_icon_favorite_edit_drag          	= 	0x00003421;
        @StringRes public final static int es_icon_favorite_edit_top          	= 	0x00003422;
        @StringRes public final static int es_icon_favorite_empty          	= 	0x00003423;
        @StringRes public final static int es_icon_favorite_empty_dark_new          	= 	0x00003424;
        @StringRes public final static int es_icon_favorite_empty_light_new          	= 	0x00003425;
        @StringRes public final static int es_icon_favorite_remove             	= 	0x00003426;
        @StringRes public final static int es_icon_fresh             	= 	0x00003427;
        @StringRes public final static int es_icon_full_screen          	= 	0x00003428;
        @StringRes public final static int es_icon_garbage_favorite           	= 	0x00003429;
        @StringRes public final static int es_icon_import_favorite_contract           	= 	0x0000342a;
        @StringRes public final static int es_icon_in_draw_line_order           	= 	0x0000342b;
        @StringRes public final static int es_icon_keyboard_back               	= 	0x0000342c;
        @StringRes public final static int es_icon_keyboard_check              	= 	0x0000342d;
        @StringRes public final static int es_icon_keyboard_close              	= 	0x0000342e;
        @StringRes public final static int es_icon_keyboard_letter_up          	= 	0x0000342f;
        @StringRes public final static int es_icon_keyboard_minus              	= 	0x00003430;
        @StringRes public final static int es_icon_keyboard_plus               	= 	0x00003431;
        @StringRes public final static int es_icon_keyboard_pull               	= 	0x00003432;
        @StringRes public final static int es_icon_keyboard_uncheck            	= 	0x00003433;
        @StringRes public final static int es_icon_kline                       	= 	0x00003434;
        @StringRes public final static int es_icon_kline_down                  	= 	0x00003435;
        @StringRes public final static int es_icon_kline_left                  	= 	0x00003436;
        @StringRes public final static int es_icon_kline_price_down            	= 	0x00003437;
        @StringRes public final static int es_icon_kline_price_up              	= 	0x00003438;
        @StringRes public final static int es_icon_kline_right                 	= 	0x00003439;
        @StringRes public final static int es_icon_kline_trade                 	= 	0x0000343a;
        @StringRes public final static int es_icon_kline_up                    	= 	0x0000343b;
        @StringRes public final static int es_icon_landscape                   	= 	0x0000343c;
        @StringRes public final static int es_icon_link                        	= 	0x0000343d;
        @StringRes public final static int es_icon_lock                        	= 	0x0000343e;
        @StringRes public final static int es_icon_login_close                	= 	0x0000343f;
        @StringRes public final static int es_icon_lpage                       	= 	0x00003440;
        @StringRes public final static int es_icon_main_notice                	= 	0x00003441;
        @StringRes public final static int es_icon_mall                        	= 	0x00003442;
        @StringRes public final static int es_icon_manage                      	= 	0x00003443;
        /**
         * Suffixes such as "_new" are part of the name and are sorted like any other characters.
         * This entry therefore comes between "manage" and "min_day", not next to other "_new"
         * names.
         */
        @StringRes public final static int es_icon_message_new                  = 	0x00003444;
        @StringRes public final static int es_icon_min_day                     	= 	0x00003445;
        @StringRes public final static int es_icon_min_year                    	= 	0x00003446;
        @StringRes public final static int es_icon_multi_bigger                	= 	0x00003447;
        @StringRes public final static int es_icon_multi_chosen                	= 	0x00003448;
        @StringRes public final static int es_icon_multi_invest                	= 	0x00003449;
        @StringRes public final static int es_icon_multi_smaller               	= 	0x0000344a;
        @StringRes public final static int es_icon_multi_split                 	= 	0x0000344b;
        @StringRes public final static int es_icon_multi_union                 	= 	0x0000344c;
        @StringRes public final static int es_icon_multiple_accounts_new      	= 	0x0000344d;
        @StringRes public final static int es_icon_new_kline_bet               	= 	0x0000344e;
        @StringRes public final static int es_icon_new_kline_min               	= 	0x0000344f;
        @StringRes public final static int es_icon_new_kline_new               	= 	0x00003450;
        @StringRes public final static int es_icon_new_stock                   	= 	0x00003451;
        @StringRes public final static int es_icon_new_warning                 	= 	0x00003452;
        @StringRes public final static int es_icon_news_to_share               	= 	0x00003453;
        @StringRes public final static int es_icon_next                   	= 	0x00003454;
        @StringRes public final static int es_icon_not_optional               	= 	0x00003455;
        @StringRes public final static int es_icon_open_account_new           	= 	0x00003456;
        @StringRes public final static int es_icon_option_tactic               	= 	0x00003457;
        @StringRes public final static int es_icon_option_tactic_bear_call_spread      	= 	0x00003458;
        @StringRes public final static int es_icon_option_tactic_bear_put_spread      	= 	0x00003459;
        @StringRes public final static int es_icon_option_tactic_bull_call_spread      	= 	0x0000345a;
        @StringRes public final static int es_icon_option_tactic_bull_put_spread      	= 	0x0000345b;
        @StringRes public final static int es_icon_option_tactic_buy_call      	= 	0x0000345c;
        @StringRes public final static int es_icon_option_tactic_buy_put       	= 	0x0000345d;
        @StringRes public final static int es_icon_option_tactic_buy_straddle  	= 	0x0000345e;
        @StringRes public final static int es_icon_option_tactic_buy_strangle  	= 	0x0000345f;
        @StringRes public final static int es_icon_option_tactic_introduction  	= 	0x00003460;
        @StringRes public final static int es_icon_option_tactic_sell_call     	= 	0x00003461;
        @StringRes public final static int es_icon_option_tactic_sell_put      	= 	0x00003462;
        @StringRes public final static int es_icon_option_tactic_sell_straddle 	= 	0x00003463;
        @StringRes public final static int es_icon_option_tactic_sell_strangle 	= 	0x00003464;
        @StringRes public final static int es_icon_option_volatility_time      	= 	0x00003465;
        @StringRes public final static int es_icon_people                      	= 	0x00003466;
        @StringRes public final static int es_icon_portrait                    	= 	0x00003467;
        @StringRes public final static int es_icon_pre                         	= 	0x00003468;
        @StringRes public final static int es_icon_price_cloud                 	= 	0x00003469;
        @StringRes public final static int es_icon_quote_commodity             	= 	0x0000346a;
        @StringRes public final static int es_icon_quote_login_new         	    = 	0x0000346b;
        @StringRes public final static int es_icon_quote_warning               	= 	0x0000346c;
        @StringRes public final static int es_icon_re_create_report            	= 	0x0000346d;
        @StringRes public final static int es_icon_refresh                     	= 	0x0000346e;
        @StringRes public final static int es_icon_reversal                    	= 	0x0000346f;
        @StringRes public final static int es_icon_reverse                     	= 	0x00003470;
        @StringRes public final static int es_icon_search_favorite_add         	= 	0x00003471;
        @StringRes public final static int es_icon_search_favorite_delete      	= 	0x00003472;
        /**
         * "setting" sorts after "search_favorite_delete" because "sea" < "set". All of the
         * "setting_" names follow in a block. If a name is added inside this block and the pattern
         * is kept, every later value moves up by one. Any caller compiled against the old numbers
         * would then point at a different string until it is rebuilt.
         */
        @StringRes public final static int es_icon_setting             	        = 	0x00003473;
        @StringRes public final static int es_icon_setting_about           	    = 	0x00003474;
        @StringRes public final static int es_icon_setting_account            	= 	0x00003475;
        @StringRes public final static int es_icon_setting_chart               	= 	0x00003476;
        @StringRes public final static int es_icon_setting_condition            = 	0x00003477;
        @StringRes public final static int es_icon_setting_login_estar         	= 	0x00003478;
        @StringRes public final static int es_icon_setting_message             	= 	0x00003479;
        @StringRes public final static int es_icon_setting_message_empty       	= 	0x0000347a;
        @StringRes public final static int es_icon_setting_modify_pwd          	= 	0x0000347b;
        @StringRes public final static int es_icon_setting_new                  = 	0x0000347c;
        @StringRes public final static int es_icon_setting_qry_bill                 = 	0x0000347d;
        @StringRes public final static int es_icon_setting_sdk             	    	= 	0x0000347e;
        @StringRes public final static int es_icon_setting_storage          		= 	0x0000347f;
        @StringRes public final static int es_icon_setting_switch_skin          	= 	0x00003480;
        @StringRes public final static int es_icon_setting_trade                =   0x00003481;
        @StringRes public final static int es_icon_setting_trade_log            = 	0x00003482;
        @StringRes public final static int es_icon_setting_translate            = 	0x00003483;
        @StringRes public final static int es_icon_share              	        = 	0x00003484;
        @StringRes public final static int es_icon_shield              	        = 	0x00003485;
        @StringRes public final static int es_icon_shock              	        = 	0x00003486;
        @StringRes public final static int es_icon_skin_new              	     	= 	0x00003487;
        @StringRes public final static int es_icon_sort_down                   	= 	0x00003488;
        @StringRes public final static int es_icon_sort_favorite               	= 	0x00003489;
        @StringRes public final static int es_icon_sort_quote                  	= 	0x0000348a;
        @StringRes public final static int es_icon_sort_up                     	= 	0x0000348b;
        @StringRes public final static int es_icon_sound               	        = 	0x0000348c;
        @StringRes public final static int es_icon_strategy_trade_new          	= 	0x0000348d;
        @StringRes public final static int es_icon_succession                  	= 	0x0000348e;
        @StringRes public final static int es_icon_tab_favorite                	= 	0x0000348f;
        @StringRes public final static int es_icon_tab_favorite_click          	= 	0x00003490;
        @StringRes public final static int es_icon_tab_news                     = 	0x00003491;
        @StringRes public final static int es_icon_tab_news_click               = 	0x00003492;
        @StringRes public final static int es_icon_tab_option                   = 	0x00003493;
        @StringRes public final static int es_icon_tab_option_click             = 	0x00003494;
        /**
         * "click_new" comes before "new" because 'c' < 'n'. That puts each "_click_new" entry
         * ahead of the matching "_new" entry, and the same applies to the trade tab entries below.
         */
        @StringRes public final static int es_icon_tab_option_click_new         = 	0x00003495;
        @StringRes public final static int es_icon_tab_option_new               = 	0x00003496;
        @StringRes public final static int es_icon_tab_quote                   	= 	0x00003497;
        @StringRes public final static int es_icon_tab_quote_click             	= 	0x00003498;
        @StringRes public final static int es_icon_tab_trade                   	= 	0x00003499;
        @StringRes public final static int es_icon_tab_trade_click             	= 	0x0000349a;
        @StringRes public final static int es_icon_tab_trade_click_new              = 	0x0000349b;
        @StringRes public final static int es_icon_tab_trade_new               	= 	0x0000349c;
        @StringRes public final static int es_icon_tips_info                   	= 	0x0000349d;
        @StringRes public final static int es_icon_toolbar_back                	= 	0x0000349e;
        @StringRes public final static int es_icon_toolbar_edit                	= 	0x0000349f;
        @StringRes public final static int es_icon_toolbar_multi_kline_double   = 	0x000034a0;
        @StringRes public final static int es_icon_toolbar_multi_kline_single   = 	0x000034a1;
        @StringRes public final static int es_icon_toolbar_plate_option                  = 	0x000034a2;
        @StringRes public final static int es_icon_toolbar_plate_option_new              = 	0x000034a3;
        @StringRes public final static int es_icon_toolbar_search             	= 	0x000034a4;
        @StringRes public final static int es_icon_toolbar_setting             	= 	0x000034a5;
        @StringRes public final static int es_icon_top_favorite               	= 	0x000034a6;
        @StringRes public final static int es_icon_tpage               = 	0x000034a7;
        @StringRes public final static int es_icon_trade_bet_checked                 = 	0x000034a8;
        @StringRes public final static int es_icon_trade_bet_kline                 = 	0x000034a9;
        @StringRes public final static int es_icon_trade_bet_min                 = 	0x000034aa;
        @StringRes public final static int es_icon_trade_bet_pannel                 = 	0x000034ab;
        @StringRes public final static int es_icon_trade_bet_uncheck                 = 	0x000034ac;
        @StringRes public final static int es_icon_trade_buy_sell_fast_close                 = 	0x000034ad;
        @StringRes public final static int es_icon_trade_buy_sell_fast_open                 = 	0x000034ae;
        @StringRes public final static int es_icon_trade_money_detail_more                 = 	0x000034af;
        @StringRes public final static int es_icon_trade_sender_hint                 = 	0x000034b0;
        @StringRes public final static int es_icon_tradelog_empty               	= 	0x000034b1;
        @StringRes public final static int es_icon_triangle_suffix              = 	0x000034b2;
        @StringRes public final static int es_icon_unlock                     	= 	0x000034b3;
        @StringRes public final static int es_icon_user_feedback                = 	0x000034b4;
        @StringRes public final static int es_icon_warning                     	= 	0x000034b5;
        /**
         * After the "es_icon_" block ends, the order continues with "es_if_" because 'c' < 'f' at
         * the fifth character. The ids keep counting up with no gap, going from 0x000034b5 to
         * 0x000034b6.
         */
        @StringRes public final static int es_if_confirm_consider_follow_up     = 	0x000034b6;
        /**
         * Whitespace around '=' does not affect the value. The tight spacing on this line is only
         * layout.
         */
        @StringRes public final static int es_image_selector_limit_of_img_error= 	0x000034b7;
        @StringRes public final static int es_increase_or_decrease              = 	0x000034b8;
        @StringRes public final static int es_index_param_activity_succeed      = 	0x000034b9;
        @StringRes public final static int es_input_please              		= 	0x000034ba;
        @StringRes public final static int es_integer_keyboard_default_tip              		= 	0x000034bb;
        @StringRes public final static int es_integer_keyboard_range_toast              		= 	0x000034bc;
        @StringRes public final static int es_integer_keyboard_secure_keyboard_title              		= 	0x000034bd;
        @StringRes public final static int es_integer_keyboard_tip_greater_than_or_equal_to              		= 	0x000034be;
        @StringRes public final static int es_integer_keyboard_tip_range              		= 	0x000034bf;
        @StringRes public final static int es_integer_keyboard_unit_text              		= 	0x000034c0;
        @StringRes public final static int es_invol              		                    = 	0x000034c1;
        @StringRes public final static int es_item_cloud_triggered_conditional_order_tv_error_text              		= 	0x000034c2;
        /**
         * The "es_kline_" names start here and continue to the end of the class, still one id
         * apart. These lines drop the aligned layout but use the same declaration form.
         */
        @StringRes public final static int es_kline_activity_add_condition_order = 0x000034c3;
        @StringRes public final static int es_kline_activity_add_price_warn_monitor = 0x000034c4;
        /**
         * In character order, upper-case letters come before lower-case ones. So "Ask", "Ask_qty",
         * "Bid", "Bid_qty", "Chg", "OI", "TotalAsk" and "TotalBid" all come before "chg_per",
         * "high" and the other lower-case names in this group. A value found by counting from the
         * start of this group only holds if that ordering is preserved.
         */
        @StringRes public final static int es_kline_activity_bet_dialog_Ask = 0x000034c5;
        @StringRes public final static int es_kline_activity_bet_dialog_Ask_qty = 0x000034c6;
        @StringRes public final static int es_kline_activity_bet_dialog_Bid = 0x000034c7;
        @StringRes public final static int es_kline_activity_bet_dialog_Bid_qty = 0x000034c8;
        @StringRes public final static int es_kline_activity_bet_dialog_Chg = 0x000034c9;
        @StringRes public final static int es_kline_activity_bet_dialog_OI = 0x000034ca;
        @StringRes public final static int es_kline_activity_bet_dialog_TotalAsk = 0x000034cb;
        @StringRes public final static int es_kline_activity_bet_dialog_TotalBid = 0x000034cc;
        @StringRes public final static int es_kline_activity_bet_dialog_chg_per = 0x000034cd;
        @StringRes public final static int es_kline_activity_bet_dialog_high = 0x000034ce;
        @StringRes public final static int es_kline_activity_bet_dialog_lastPrice = 0x000034cf;
        @StringRes public final static int es_kline_activity_bet_dialog_lastVol = 0x000034d0;
        @StringRes public final static int es_kline_activity_bet_dialog_limit_down = 0x000034d1;
        @StringRes public final static int es_kline_activity_bet_dialog_limit_up = 0x000034d2;
        @StringRes public final static int es_kline_activity_bet_dialog_low = 0x000034d3;
        @StringRes public final static int es_kline_activity_bet_dialog_name = 0x000034d4;
        @StringRes public final static int es_kline_activity_bet_dialog_open = 0x000034d5;
        @StringRes public final static int es_kline_activity_bet_dialog_prior_settle = 0x000034d6;
        @StringRes public final static int es_kline_activity_bet_dialog_volume = 0x000034d7;
        @StringRes public final static int es_kline_activity_no_contract = 0x000034d8;
        @StringRes public final static int es_kline_activity_price_warn_connect_fail = 0x000034d9;
        @StringRes public final static int es_kline_activity_price_warn_disconnect_server = 0x000034da;
        @StringRes public final static int es_kline_activity_price_warn_monitor = 0x000034db;
        @StringRes public final static int es_kline_activity_price_warn_news = 0x000034dc;
        @StringRes public final static int es_kline_activity_price_warn_news_close = 0x000034dd;
        @StringRes public final static int es_kline_activity_price_warn_news_open = 0x000034de;
        @StringRes public final static int es_kline_activity_price_warn_search = 0x000034df;
        /**
         * The "area_count" names are grouped by prefix and then sorted by the rest of the name, so
         * "average_price" leads and "warehouse_difference" comes last. Their ids run from
         * 0x000034e0 to 0x000034ea, which is eleven consecutive values.
         */
        @StringRes public final static int es_kline_area_count_average_price = 0x000034e0;
        @StringRes public final static int es_kline_area_count_bottom_price = 0x000034e1;
        @StringRes public final static int es_kline_area_count_change_hands = 0x000034e2;
        @StringRes public final static int es_kline_area_count_final_price = 0x000034e3;
        @StringRes public final static int es_kline_area_count_interval_amplitude = 0x000034e4;
        @StringRes public final static int es_kline_area_count_maximum_price = 0x000034e5;
        @StringRes public final static int es_kline_area_count_range_up_and_down = 0x000034e6;
        @StringRes public final static int es_kline_area_count_starting_price = 0x000034e7;
        @StringRes public final static int es_kline_area_count_transaction_volume = 0x000034e8;
        @StringRes public final static int es_kline_area_count_turnover = 0x000034e9;
        @StringRes public final static int es_kline_area_count_warehouse_difference = 0x000034ea;
        @StringRes public final static int es_kline_bottom_draw_line = 0x000034eb;
        @StringRes public final static int es_kline_bottom_fast_trade = 0x000034ec;
        @StringRes public final static int es_kline_bottom_more_message = 0x000034ed;
        @StringRes public final static int es_kline_bottom_trade = 0x000034ee;
        @StringRes public final static int es_kline_change_draw_line_all_hide = 0x000034ef;
        @StringRes public final static int es_kline_change_draw_line_all_show = 0x000034f0;
        @StringRes public final static int es_kline_change_draw_line_title = 0x000034f1;
        @StringRes public final static int es_kline_choose_kline_index = 0x000034f2;
        @StringRes public final static int es_kline_day_right_plate_configuration = 0x000034f3;
        @StringRes public final static int es_kline_day_view_config_index = 0x000034f4;
        @StringRes public final static int es_kline_day_view_tick = 0x000034f5;
        @StringRes public final static int es_kline_draw_line_has_not_show_line = 0x000034f6;
        @StringRes public final static int es_kline_draw_line_has_re_show_line = 0x000034f7;
        @StringRes public final static int es_kline_draw_line_last_price_zero = 0x000034f8;
        @StringRes public final static int es_kline_draw_line_no_quote_data = 0x000034f9;
        @StringRes public final static int es_kline_draw_line_order_dialog_delete_info = 0x000034fa;
        @StringRes public final static int es_kline_draw_line_order_dialog_info = 0x000034fb;
        @StringRes public final static int es_kline_draw_line_order_dialog_invalid_price_info = 0x000034fc;
        @StringRes public final static int es_kline_draw_line_order_dialog_invalid_price_info_warnning = 0x000034fd;
        @StringRes public final static int es_kline_draw_line_outside = 0x000034fe;
        @StringRes public final static int es_kline_draw_line_please_pick_line = 0x000034ff;
        @StringRes public final static int es_kline_draw_line_spread_contract = 0x00003500;
        @StringRes public final static int es_kline_draw_line_tips = 0x00003501;
        @StringRes public final static int es_kline_draw_warning_delete_success = 0x00003502;
        @StringRes public final static int es_kline_draw_warning_line_add_success_toast = 0x00003503;
        @StringRes public final static int es_kline_draw_warning_line_store_content = 0x00003504;
        @StringRes public final static int es_kline_draw_warning_line_text_down = 0x00003505;
        @StringRes public final static int es_kline_draw_warning_line_text_up = 0x00003506;
        @StringRes public final static int es_kline_draw_warning_no_arbitrage_contract_tip = 0x00003507;
        @StringRes public final static int es_kline_draw_warning_no_store = 0x00003508;
        @StringRes public final static int es_kline_exit_draw_line_info = 0x00003509;
        @StringRes public final static int es_kline_exit_fast_trade_info = 0x0000350a;
        /**
         * The "f10_" names sort after "exit_" because 'e' < 'f' at the start of the name part.
         * Digits sort before letters, but here every name in the group shares "f10_", so only the
         * text after it sets the order.
         */
        @StringRes public final static int es_kline_f10_close_to_delivery = 0x0000350b;
        @StringRes public final static int es_kline_f10_contract_month = 0x0000350c;
        @StringRes public final static int es_kline_f10_contract_target = 0x0000350d;
        @StringRes public final static int es_kline_f10_contract_type = 0x0000350e;
        @StringRes public final static int es_kline_f10_delivery_grade = 0x0000350f;
        @StringRes public final static int es_kline_f10_delivery_method = 0x00003510;
        @StringRes public final static int es_kline_f10_delivery_month = 0x00003511;
        @StringRes public final static int es_kline_f10_delivery_position = 0x00003512;
        @StringRes public final static int es_kline_f10_delivery_time = 0x00003513;
        @StringRes public final static int es_kline_f10_delivery_unit = 0x00003514;
        @StringRes public final static int es_kline_f10_exercise_price = 0x00003515;
        @StringRes public final static int es_kline_f10_exercise_type = 0x00003516;
        @StringRes public final static int es_kline_f10_expire_day = 0x00003517;
        @StringRes public final static int es_kline_f10_last_delivery_day = 0x00003518;
        @StringRes public final static int es_kline_f10_last_trade_day = 0x00003519;
        @StringRes public final static int es_kline_f10_listed_exchange = 0x0000351a;
        @StringRes public final static int es_kline_f10_min_price_change = 0x0000351b;
        @StringRes public final static int es_kline_f10_offer_unit = 0x0000351c;
        @StringRes public final static int es_kline_f10_price_change = 0x0000351d;
        @StringRes public final static int es_kline_f10_price_range = 0x0000351e;
        @StringRes public final static int es_kline_f10_price_tick = 0x0000351f;
        @StringRes public final static int es_kline_f10_price_type = 0x00003520;
        @StringRes public final static int es_kline_f10_trade_code = 0x00003521;
        @StringRes public final static int es_kline_f10_trade_commodity = 0x00003522;
        @StringRes public final static int es_kline_f10_trade_kicker = 0x00003523;
        @StringRes public final static int es_kline_f10_trade_time = 0x00003524;
        @StringRes public final static int es_kline_f10_trade_type = 0x00003525;
        @StringRes public final static int es_kline_f10_trade_unit = 0x00003526;
        @StringRes public final static int es_kline_flash_go_to_three_key = 0x00003527;
        /**
         * Weekday names are sorted by spelling, not by calendar order, so "friday" comes well
         * before "monday". Code that needs the days in week order cannot get it by counting from
         * one of these ids.
         */
        @StringRes public final static int es_kline_friday = 0x00003528;
        @StringRes public final static int es_kline_his_tick_day_after = 0x00003529;
        @StringRes public final static int es_kline_his_tick_day_before = 0x0000352a;
        @StringRes public final static int es_kline_his_tick_title_ave_price = 0x0000352b;
        @StringRes public final static int es_kline_his_tick_title_close_price = 0x0000352c;
        @StringRes public final static int es_kline_min_right_plate_configuration = 0x0000352d;
        @StringRes public final static int es_kline_monday = 0x0000352e;
        /**
         * "no_less_min" comes before "no_more_min" and "no_need_reversal" because "l" < "m" < "n".
         * These three ids are consecutive only because of that spelling order.
         */
        @StringRes public final static int es_kline_no_less_min = 0x0000352f;
        @StringRes public final static int es_kline_no_more_min = 0x00003530;
        @StringRes public final static int es_kline_no_need_reversal = 0x00003531;
        @StringRes public final static int es_kline_period_day = 0x00003532;
        /**
         * This is the highest value in the class, 0x00003533. Ids are assigned by position, so a
         * name appended after this one would get 0x00003534 under the same one-step rule.
         */
        @StringRes public final static int es_kline_period_day_line = 0x00003533;
    }

}
