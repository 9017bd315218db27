package com.zenbenia.ui;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/*
 * Nested resource-ID classes (color, bool and attr), each field a constant ID.
 */
public final class R2 {
  /**
   * Attribute IDs run from 90 to 153 without a gap, 64 in all, one per field. They rise with the
   * names in character order, and upper case sorts first, so MaxValue and MinValue come before
   * actionBarDivider. A name added mid-list would shift every later number by one to keep that
   * order.
   */
  public static final class attr {
    /**
     * Every field here is a static final int set to a literal, so Java treats it as a compile-time
     * constant. It is copied into each class that reads it, and such a class keeps the old number
     * until it is recompiled. For the same reason the fields can be used as case labels and as
     * annotation arguments.
     */
    @AttrRes
    public static final int MaxValue = 90;

    @AttrRes
    public static final int MinValue = 91;

    @AttrRes
    public static final int actionBarDivider = 92;

    @AttrRes
    public static final int actionBarItemBackground = 93;

    @AttrRes
    public static final int actionBarPopupTheme = 94;

    @AttrRes
    public static final int actionBarSize = 95;

    @AttrRes
    public static final int actionBarSplitStyle = 96;

    @AttrRes
    public static final int actionBarStyle = 97;

    @AttrRes
    public static final int actionBarTabBarStyle = 98;

    @AttrRes
    public static final int actionBarTabStyle = 99;

    @AttrRes
    public static final int actionBarTabTextStyle = 100;

    @AttrRes
    public static final int actionBarTheme = 101;

    @AttrRes
    public static final int actionBarWidgetTheme = 102;

    @AttrRes
    public static final int actionButtonStyle = 103;

    @AttrRes
    public static final int actionDropDownStyle = 104;

    @AttrRes
    public static final int actionLayout = 105;

    @AttrRes
    public static final int actionMenuTextAppearance = 106;

    @AttrRes
    public static final int actionMenuTextColor = 107;

    @AttrRes
    public static final int actionModeBackground = 108;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 109;

    @AttrRes
    public static final int actionModeCloseDrawable = 110;

    @AttrRes
    public static final int actionModeCopyDrawable = 111;

    @AttrRes
    public static final int actionModeCutDrawable = 112;

    @AttrRes
    public static final int actionModeFindDrawable = 113;

    @AttrRes
    public static final int actionModePasteDrawable = 114;

    @AttrRes
    public static final int actionModePopupWindowStyle = 115;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 116;

    @AttrRes
    public static final int actionModeShareDrawable = 117;

    @AttrRes
    public static final int actionModeSplitBackground = 118;

    @AttrRes
    public static final int actionModeStyle = 119;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 120;

    @AttrRes
    public static final int actionOverflowButtonStyle = 121;

    @AttrRes
    public static final int actionOverflowMenuStyle = 122;

    @AttrRes
    public static final int actionProviderClass = 123;

    @AttrRes
    public static final int actionTextColorAlpha = 124;

    @AttrRes
    public static final int actionViewClass = 125;

    @AttrRes
    public static final int activityChooserViewStyle = 126;

    @AttrRes
    public static final int adapter = 127;

    @AttrRes
    public static final int afterTextChangedCommand = 128;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 129;

    @AttrRes
    public static final int alertDialogCenterButtons = 130;

    @AttrRes
    public static final int alertDialogStyle = 131;

    @AttrRes
    public static final int alertDialogTheme = 132;

    @AttrRes
    public static final int alignContent = 133;

    @AttrRes
    public static final int alignItems = 134;

    @AttrRes
    public static final int allowStacking = 135;

    @AttrRes
    public static final int alpha = 136;

    @AttrRes
    public static final int alphabeticModifiers = 137;

    @AttrRes
    public static final int animationMode = 138;

    @AttrRes
    public static final int appBarLayoutStyle = 139;

    @AttrRes
    public static final int arcCapRound = 140;

    @AttrRes
    public static final int arcbgColor = 141;

    @AttrRes
    public static final int arrowHeadLength = 142;

    @AttrRes
    public static final int arrowShaftLength = 143;

    @AttrRes
    public static final int askQty = 144;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 145;

    @AttrRes
    public static final int autoSizeMaxTextSize = 146;

    @AttrRes
    public static final int autoSizeMinTextSize = 147;

    @AttrRes
    public static final int autoSizePresetSizes = 148;

    @AttrRes
    public static final int autoSizeStepGranularity = 149;

    @AttrRes
    public static final int autoSizeTextType = 150;

    @AttrRes
    public static final int background = 151;

    @AttrRes
    public static final int backgroundColor = 152;

    @AttrRes
    public static final int backgroundInsetBottom = 153;

  }
  /**
   * Bool IDs run from 1105 to 1114, 10 in all, again in name order. The range does not overlap
   * attr (90 to 153) or color (1455 to 1676), so one number never names two resources in this
   * class.
   */
  public static final class bool {
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 1105;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 1106;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 1107;

    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 1108;

    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1109;

    @BoolRes
    public static final int enable_system_alarm_service_default = 1110;

    @BoolRes
    public static final int enable_system_foreground_service_default = 1111;

    @BoolRes
    public static final int enable_system_job_service_default = 1112;

    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 1113;

    @BoolRes
    public static final int workmanager_test_configuration = 1114;

  }
  /**
   * Color IDs run from 1455 to 1676, 222 in all, with no gap. They rise with the names in
   * character order, where upper case sorts before lower case. So es_trade_btn_Cover_Pressed
   * (1539) follows es_trade_bg_trade_list_and_tabs (1538), and es_toolbarNormalTextColor (1534)
   * follows the last es_theme_color_ name (1533).
   */
  public static final class color {
    @ColorRes
    public static final int es_theme_color_deep_frame_edge_line_color = 1455;

    @ColorRes
    public static final int es_theme_color_edit_chosen_frame_edge_line_color = 1456;

    @ColorRes
    public static final int es_theme_color_edit_frame_edge_line_color = 1457;

    @ColorRes
    public static final int es_theme_color_edit_hint_frame_edge_line_color = 1458;

    @ColorRes
    public static final int es_theme_color_edit_hint_frame_edge_line_red = 1459;

    @ColorRes
    public static final int es_theme_color_frame_edge_line_color = 1460;

    @ColorRes
    public static final int es_theme_color_icon_close_color = 1461;

    @ColorRes
    public static final int es_theme_color_icon_close_yellow = 1462;

    @ColorRes
    public static final int es_theme_color_icon_deep_gray = 1463;

    @ColorRes
    public static final int es_theme_color_icon_edit_triangle_gray = 1464;

    @ColorRes
    public static final int es_theme_color_icon_hint_color = 1465;

    @ColorRes
    public static final int es_theme_color_icon_kline_bottom_bar_color = 1466;

    @ColorRes
    public static final int es_theme_color_icon_kline_enlarge_reduce_color = 1467;

    @ColorRes
    public static final int es_theme_color_icon_kline_gray = 1468;

    @ColorRes
    public static final int es_theme_color_icon_kline_switch_landscape_vertical_gray = 1469;

    @ColorRes
    public static final int es_theme_color_icon_log_out_color = 1470;

    @ColorRes
    public static final int es_theme_color_icon_main_black = 1471;

    @ColorRes
    public static final int es_theme_color_icon_main_blue = 1472;

    @ColorRes
    public static final int es_theme_color_icon_main_color = 1473;

    @ColorRes
    public static final int es_theme_color_icon_main_deep_gray = 1474;

    @ColorRes
    public static final int es_theme_color_icon_main_gray = 1475;

    @ColorRes
    public static final int es_theme_color_icon_main_red = 1476;

    @ColorRes
    public static final int es_theme_color_icon_main_white = 1477;

    @ColorRes
    public static final int es_theme_color_icon_main_white_out = 1478;

    @ColorRes
    public static final int es_theme_color_icon_main_yellow = 1479;

    @ColorRes
    public static final int es_theme_color_icon_not_sort_gray = 1480;

    @ColorRes
    public static final int es_theme_color_icon_option_strategy_color = 1481;

    @ColorRes
    public static final int es_theme_color_icon_quote_long_press_dialog_color = 1482;

    @ColorRes
    public static final int es_theme_color_icon_search_color = 1483;

    @ColorRes
    public static final int es_theme_color_icon_sort_gray = 1484;

    @ColorRes
    public static final int es_theme_color_icon_unable_chose_color = 1485;

    @ColorRes
    public static final int es_theme_color_icon_white_and_balck_color = 1486;

    @ColorRes
    public static final int es_theme_color_kline_summary_bg_color = 1487;

    @ColorRes
    public static final int es_theme_color_line_blue_or_yellow = 1488;

    @ColorRes
    public static final int es_theme_color_line_draw_line_order_stop_loss_color = 1489;

    @ColorRes
    public static final int es_theme_color_line_gray_or_white = 1490;

    @ColorRes
    public static final int es_theme_color_line_main_black_or_white = 1491;

    @ColorRes
    public static final int es_theme_color_line_main_blue = 1492;

    @ColorRes
    public static final int es_theme_color_line_main_red = 1493;

    @ColorRes
    public static final int es_theme_color_line_main_yellow = 1494;

    @ColorRes
    public static final int es_theme_color_line_multi_split_blue = 1495;

    @ColorRes
    public static final int es_theme_color_text_black_or_red = 1496;

    @ColorRes
    public static final int es_theme_color_text_box_chosen_color = 1497;

    @ColorRes
    public static final int es_theme_color_text_dialog_tip_color = 1498;

    @ColorRes
    public static final int es_theme_color_text_dot_color = 1499;

    @ColorRes
    public static final int es_theme_color_text_edit_hint_color = 1500;

    @ColorRes
    public static final int es_theme_color_text_hint_color = 1501;

    @ColorRes
    public static final int es_theme_color_text_hint_edit_text_color = 1502;

    @ColorRes
    public static final int es_theme_color_text_hot_search_second_title_color = 1503;

    @ColorRes
    public static final int es_theme_color_text_hot_search_third_title_color = 1504;

    @ColorRes
    public static final int es_theme_color_text_kline_blue = 1505;

    @ColorRes
    public static final int es_theme_color_text_kline_gray = 1506;

    @ColorRes
    public static final int es_theme_color_text_kline_lowest_green = 1507;

    @ColorRes
    public static final int es_theme_color_text_main_color = 1508;

    @ColorRes
    public static final int es_theme_color_text_main_gray = 1509;

    @ColorRes
    public static final int es_theme_color_text_main_red = 1510;

    @ColorRes
    public static final int es_theme_color_text_main_white = 1511;

    @ColorRes
    public static final int es_theme_color_text_main_white_out = 1512;

    @ColorRes
    public static final int es_theme_color_text_main_yellow = 1513;

    @ColorRes
    public static final int es_theme_color_text_option_bet_gray = 1514;

    @ColorRes
    public static final int es_theme_color_text_option_bet_orange = 1515;

    @ColorRes
    public static final int es_theme_color_text_option_drop_green = 1516;

    @ColorRes
    public static final int es_theme_color_text_option_heard_color = 1517;

    @ColorRes
    public static final int es_theme_color_text_option_rise_red = 1518;

    @ColorRes
    public static final int es_theme_color_text_option_strike_price_color = 1519;

    @ColorRes
    public static final int es_theme_color_text_option_title_chosen_color = 1520;

    @ColorRes
    public static final int es_theme_color_text_quote_blue = 1521;

    @ColorRes
    public static final int es_theme_color_text_quote_green = 1522;

    @ColorRes
    public static final int es_theme_color_text_quote_main_contract_color = 1523;

    @ColorRes
    public static final int es_theme_color_text_quote_red = 1524;

    @ColorRes
    public static final int es_theme_color_text_red_or_white = 1525;

    @ColorRes
    public static final int es_theme_color_text_right_title_color = 1526;

    @ColorRes
    public static final int es_theme_color_text_search_exchange_color = 1527;

    @ColorRes
    public static final int es_theme_color_text_send_verification_code_color = 1528;

    @ColorRes
    public static final int es_theme_color_text_setting_box_chosen_color = 1529;

    @ColorRes
    public static final int es_theme_color_text_setting_left_chosen_title_color = 1530;

    @ColorRes
    public static final int es_theme_color_text_setting_over_price_green = 1531;

    @ColorRes
    public static final int es_theme_color_text_setting_title_color = 1532;

    @ColorRes
    public static final int es_theme_color_trade_calendar_week_line = 1533;

    /**
     * Names here keep their mixed case exactly, since a field name that differs only in case is a
     * separate constant.
     */
    @ColorRes
    public static final int es_toolbarNormalTextColor = 1534;

    @ColorRes
    public static final int es_top_search_no1_text_color = 1535;

    @ColorRes
    public static final int es_top_search_no2_text_color = 1536;

    @ColorRes
    public static final int es_top_search_no3_text_color = 1537;

    @ColorRes
    public static final int es_trade_bg_trade_list_and_tabs = 1538;

    @ColorRes
    public static final int es_trade_btn_Cover_Pressed = 1539;

    @ColorRes
    public static final int es_trade_btn_Sell_Pressed = 1540;

    @ColorRes
    public static final int es_trade_calendar_green_point = 1541;

    @ColorRes
    public static final int es_trade_calendar_month_not_trade_date = 1542;

    @ColorRes
    public static final int es_trade_etf_text_color = 1543;

    @ColorRes
    public static final int es_trade_login_item_text_selector = 1544;

    @ColorRes
    public static final int es_trade_money_detail_item_divider = 1545;

    @ColorRes
    public static final int es_trade_report_triangle_icon_color = 1546;

    @ColorRes
    public static final int es_trade_simple_panel_textColorNormal = 1547;

    @ColorRes
    public static final int es_trade_text_color_trade_position_slide_controler = 1548;

    @ColorRes
    public static final int es_trade_traditional_sell_and_buy_text_color = 1549;

    @ColorRes
    public static final int es_user_notice_red_color = 1550;

    @ColorRes
    public static final int es_white = 1551;

    @ColorRes
    public static final int foreground_material_dark = 1552;

    @ColorRes
    public static final int foreground_material_light = 1553;

    @ColorRes
    public static final int gray = 1554;

    @ColorRes
    public static final int green = 1555;

    @ColorRes
    public static final int highlighted_text_material_dark = 1556;

    @ColorRes
    public static final int highlighted_text_material_light = 1557;

    @ColorRes
    public static final int liji_material_red_700 = 1558;

    @ColorRes
    public static final int material_blue_grey_800 = 1559;

    @ColorRes
    public static final int material_blue_grey_900 = 1560;

    @ColorRes
    public static final int material_blue_grey_950 = 1561;

    @ColorRes
    public static final int material_deep_teal_200 = 1562;

    @ColorRes
    public static final int material_deep_teal_500 = 1563;

    @ColorRes
    public static final int material_grey_100 = 1564;

    @ColorRes
    public static final int material_grey_300 = 1565;

    @ColorRes
    public static final int material_grey_50 = 1566;

    @ColorRes
    public static final int material_grey_600 = 1567;

    @ColorRes
    public static final int material_grey_800 = 1568;

    @ColorRes
    public static final int material_grey_850 = 1569;

    @ColorRes
    public static final int material_grey_900 = 1570;

    @ColorRes
    public static final int material_on_background_disabled = 1571;

    @ColorRes
    public static final int material_on_background_emphasis_high_type = 1572;

    @ColorRes
    public static final int material_on_background_emphasis_medium = 1573;

    @ColorRes
    public static final int material_on_primary_disabled = 1574;

    @ColorRes
    public static final int material_on_primary_emphasis_high_type = 1575;

    @ColorRes
    public static final int material_on_primary_emphasis_medium = 1576;

    @ColorRes
    public static final int material_on_surface_disabled = 1577;

    @ColorRes
    public static final int material_on_surface_emphasis_high_type = 1578;

    @ColorRes
    public static final int material_on_surface_emphasis_medium = 1579;

    @ColorRes
    public static final int material_on_surface_stroke = 1580;

    @ColorRes
    public static final int material_slider_active_tick_marks_color = 1581;

    @ColorRes
    public static final int material_slider_active_track_color = 1582;

    @ColorRes
    public static final int material_slider_halo_color = 1583;

    @ColorRes
    public static final int material_slider_inactive_tick_marks_color = 1584;

    @ColorRes
    public static final int material_slider_inactive_track_color = 1585;

    @ColorRes
    public static final int material_slider_thumb_color = 1586;

    @ColorRes
    public static final int md_btn_selected = 1587;

    @ColorRes
    public static final int md_btn_selected_dark = 1588;

    @ColorRes
    public static final int md_divider_black = 1589;

    @ColorRes
    public static final int md_divider_white = 1590;

    @ColorRes
    public static final int md_edittext_error = 1591;

    @ColorRes
    public static final int md_material_blue_600 = 1592;

    @ColorRes
    public static final int md_material_blue_800 = 1593;

    @ColorRes
    public static final int mtrl_bottom_nav_colored_item_tint = 1594;

    @ColorRes
    public static final int mtrl_bottom_nav_colored_ripple_color = 1595;

    @ColorRes
    public static final int mtrl_bottom_nav_item_tint = 1596;

    @ColorRes
    public static final int mtrl_bottom_nav_ripple_color = 1597;

    @ColorRes
    public static final int mtrl_btn_bg_color_selector = 1598;

    @ColorRes
    public static final int mtrl_btn_ripple_color = 1599;

    @ColorRes
    public static final int mtrl_btn_stroke_color_selector = 1600;

    @ColorRes
    public static final int mtrl_btn_text_btn_bg_color_selector = 1601;

    @ColorRes
    public static final int mtrl_btn_text_btn_ripple_color = 1602;

    @ColorRes
    public static final int mtrl_btn_text_color_disabled = 1603;

    @ColorRes
    public static final int mtrl_btn_text_color_selector = 1604;

    @ColorRes
    public static final int mtrl_btn_transparent_bg_color = 1605;

    @ColorRes
    public static final int mtrl_calendar_item_stroke_color = 1606;

    @ColorRes
    public static final int mtrl_calendar_selected_range = 1607;

    @ColorRes
    public static final int mtrl_card_view_foreground = 1608;

    @ColorRes
    public static final int mtrl_card_view_ripple = 1609;

    @ColorRes
    public static final int mtrl_chip_background_color = 1610;

    @ColorRes
    public static final int mtrl_chip_close_icon_tint = 1611;

    @ColorRes
    public static final int mtrl_chip_ripple_color = 1612;

    @ColorRes
    public static final int mtrl_chip_surface_color = 1613;

    @ColorRes
    public static final int mtrl_chip_text_color = 1614;

    @ColorRes
    public static final int mtrl_choice_chip_background_color = 1615;

    @ColorRes
    public static final int mtrl_choice_chip_ripple_color = 1616;

    @ColorRes
    public static final int mtrl_choice_chip_text_color = 1617;

    @ColorRes
    public static final int mtrl_error = 1618;

    @ColorRes
    public static final int mtrl_fab_bg_color_selector = 1619;

    @ColorRes
    public static final int mtrl_fab_icon_text_color_selector = 1620;

    @ColorRes
    public static final int mtrl_fab_ripple_color = 1621;

    @ColorRes
    public static final int mtrl_filled_background_color = 1622;

    @ColorRes
    public static final int mtrl_filled_icon_tint = 1623;

    @ColorRes
    public static final int mtrl_filled_stroke_color = 1624;

    @ColorRes
    public static final int mtrl_indicator_text_color = 1625;

    @ColorRes
    public static final int mtrl_navigation_item_background_color = 1626;

    @ColorRes
    public static final int mtrl_navigation_item_icon_tint = 1627;

    @ColorRes
    public static final int mtrl_navigation_item_text_color = 1628;

    @ColorRes
    public static final int mtrl_on_primary_text_btn_text_color_selector = 1629;

    @ColorRes
    public static final int mtrl_outlined_icon_tint = 1630;

    @ColorRes
    public static final int mtrl_outlined_stroke_color = 1631;

    @ColorRes
    public static final int mtrl_popupmenu_overlay_color = 1632;

    @ColorRes
    public static final int mtrl_scrim_color = 1633;

    @ColorRes
    public static final int mtrl_tabs_colored_ripple_color = 1634;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector = 1635;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector_colored = 1636;

    @ColorRes
    public static final int mtrl_tabs_legacy_text_color_selector = 1637;

    @ColorRes
    public static final int mtrl_tabs_ripple_color = 1638;

    @ColorRes
    public static final int mtrl_text_btn_text_color_selector = 1639;

    @ColorRes
    public static final int mtrl_textinput_default_box_stroke_color = 1640;

    @ColorRes
    public static final int mtrl_textinput_disabled_color = 1641;

    @ColorRes
    public static final int mtrl_textinput_filled_box_default_background_color = 1642;

    @ColorRes
    public static final int mtrl_textinput_focused_box_stroke_color = 1643;

    @ColorRes
    public static final int mtrl_textinput_hovered_box_stroke_color = 1644;

    @ColorRes
    public static final int notification_action_color_filter = 1645;

    @ColorRes
    public static final int notification_icon_bg_color = 1646;

    @ColorRes
    public static final int notification_material_background_media_default_color = 1647;

    @ColorRes
    public static final int orange = 1648;

    @ColorRes
    public static final int primary_dark_material_dark = 1649;

    @ColorRes
    public static final int primary_dark_material_light = 1650;

    @ColorRes
    public static final int primary_material_dark = 1651;

    @ColorRes
    public static final int primary_material_light = 1652;

    @ColorRes
    public static final int primary_text_default_material_dark = 1653;

    @ColorRes
    public static final int primary_text_default_material_light = 1654;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 1655;

    @ColorRes
    public static final int primary_text_disabled_material_light = 1656;

    @ColorRes
    public static final int radiobutton_themeable_attribute_color = 1657;

    @ColorRes
    public static final int ripple_material_dark = 1658;

    @ColorRes
    public static final int ripple_material_light = 1659;

    @ColorRes
    public static final int secondary_text_default_material_dark = 1660;

    @ColorRes
    public static final int secondary_text_default_material_light = 1661;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 1662;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 1663;

    @ColorRes
    public static final int selector_text_color_tab = 1664;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 1665;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 1666;

    @ColorRes
    public static final int switch_thumb_material_dark = 1667;

    @ColorRes
    public static final int switch_thumb_material_light = 1668;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 1669;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 1670;

    @ColorRes
    public static final int test_mtrl_calendar_day = 1671;

    @ColorRes
    public static final int test_mtrl_calendar_day_selected = 1672;

    @ColorRes
    public static final int tooltip_background_dark = 1673;

    @ColorRes
    public static final int tooltip_background_light = 1674;

    /**
     * The plain names (gray, green, orange, white, yellow) sit among the prefixed ones purely by
     * character order. Their numbers carry no grouping by prefix.
     */
    @ColorRes
    public static final int white = 1675;

    /**
     * 1676 is the highest ID in this class. A new color name that sorts after yellow would take
     * 1677 with no other field changing, while a name sorting earlier would move every later
     * number up by one.
     */
    @ColorRes
    public static final int yellow = 1676;

  }
}
