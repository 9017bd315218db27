/*
 * Turns Android layout resource ids and root-view tags into binding objects for 44 layouts, and
 * turns numeric binding variable ids into their names. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 44. A switch on that number then checks
 * the root view's tag against the expected "layout/<name>_0" string before it constructs the
 * matching binding class. getLayoutId runs the other way, from such a tag string back to the
 * resource id through InnerLayoutIdLookup, and convertBrIdToString resolves variable ids through
 * InnerBrLookup. The int table, the switch and the string table must list the same layouts, or
 * lookups return null or 0 where a binding was expected.
 */
package com.zenbenia.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.databinding.EsActivityCloudArbitrageBindingImpl;
import com.zenbenia.ui.databinding.EsActivityConditionalAddBindingImpl;
import com.zenbenia.ui.databinding.EsActivityOrderWithStopAddBindingImpl;
import com.zenbenia.ui.databinding.EsActivityPointPriceOrderLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsActivityStopLossProfitOrderAddBindingImpl;
import com.zenbenia.ui.databinding.EsAnalysisLineRatioLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsAnalysisLineTypePickLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsBaseToolbarBindingImpl;
import com.zenbenia.ui.databinding.EsCloudArbitrageTradeActivityBindingImpl;
import com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBindingImpl;
import com.zenbenia.ui.databinding.EsCommonContractWithSearchBindingImpl;
import com.zenbenia.ui.databinding.EsFavoriteChosenActivityLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsFragmentChosenBindingImpl;
import com.zenbenia.ui.databinding.EsFragmentOptionBindingImpl;
import com.zenbenia.ui.databinding.EsFragmentQuoteBindingImpl;
import com.zenbenia.ui.databinding.EsFragmentTradeBindingImpl;
import com.zenbenia.ui.databinding.EsItemFavoriteSplitLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsItemMultiCycleSplitLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsItemSystemPermissionBindingImpl;
import com.zenbenia.ui.databinding.EsItemWithArrowBindingImpl;
import com.zenbenia.ui.databinding.EsItemWithEditTextBindingImpl;
import com.zenbenia.ui.databinding.EsItemWithSingleCheckBindingImpl;
import com.zenbenia.ui.databinding.EsItemWithSwitchBindingImpl;
import com.zenbenia.ui.databinding.EsItemWithTextArrowBindingImpl;
import com.zenbenia.ui.databinding.EsItemWithTextBindingImpl;
import com.zenbenia.ui.databinding.EsItemWithTwoIconBindingImpl;
import com.zenbenia.ui.databinding.EsKlineAnalyLineLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsKlineAreaCountInfoViewLayoutItemBindingImpl;
import com.zenbenia.ui.databinding.EsKlineAreaCountInfoViewLayoutItemFullBindingImpl;
import com.zenbenia.ui.databinding.EsKlineMultiCycleMainLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsKlineOptionVolatilityMainLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsOptionStrategyActivityLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTitleWithArcBindingImpl;
import com.zenbenia.ui.databinding.EsTradeLoginCompanyFragmentLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTradeLoginIdentityLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTradeLoginInputFragmentLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTradeLoginMainLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTradeLoginMultiAccountLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTradeLoginResetPasswordLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTradeLoginSmsLayoutBindingImpl;
import com.zenbenia.ui.databinding.EsTradeThreeKeyViewBindingImpl;
import com.zenbenia.ui.databinding.EsTradeTitleWithRedDotBindingImpl;
import com.zenbenia.ui.databinding.EsTradeTraditionalViewBindingImpl;
import com.zenbenia.ui.databinding.EsViewTradeMoneyInfoBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static, so all instances share the same lookups and
 * behave the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". Each value from 1 to 44 is used
   * once and has its own case in the switch.
   */
  private static final int LAYOUT_ESACTIVITYCLOUDARBITRAGE = 1;

  private static final int LAYOUT_ESACTIVITYCONDITIONALADD = 2;

  private static final int LAYOUT_ESACTIVITYORDERWITHSTOPADD = 3;

  private static final int LAYOUT_ESACTIVITYPOINTPRICEORDERLAYOUT = 4;

  private static final int LAYOUT_ESACTIVITYSTOPLOSSPROFITORDERADD = 5;

  private static final int LAYOUT_ESANALYSISLINERATIOLAYOUT = 6;

  private static final int LAYOUT_ESANALYSISLINETYPEPICKLAYOUT = 7;

  private static final int LAYOUT_ESBASETOOLBAR = 8;

  private static final int LAYOUT_ESCLOUDARBITRAGETRADEACTIVITY = 9;

  private static final int LAYOUT_ESCLOUDARBITRAGETRADECONTRACTITEM = 10;

  private static final int LAYOUT_ESCOMMONCONTRACTWITHSEARCH = 11;

  private static final int LAYOUT_ESFAVORITECHOSENACTIVITYLAYOUT = 12;

  private static final int LAYOUT_ESFRAGMENTCHOSEN = 13;

  private static final int LAYOUT_ESFRAGMENTOPTION = 14;

  private static final int LAYOUT_ESFRAGMENTQUOTE = 15;

  private static final int LAYOUT_ESFRAGMENTTRADE = 16;

  private static final int LAYOUT_ESITEMFAVORITESPLITLAYOUT = 17;

  private static final int LAYOUT_ESITEMMULTICYCLESPLITLAYOUT = 18;

  private static final int LAYOUT_ESITEMSYSTEMPERMISSION = 19;

  private static final int LAYOUT_ESITEMWITHARROW = 20;

  private static final int LAYOUT_ESITEMWITHEDITTEXT = 21;

  private static final int LAYOUT_ESITEMWITHSINGLECHECK = 22;

  private static final int LAYOUT_ESITEMWITHSWITCH = 23;

  private static final int LAYOUT_ESITEMWITHTEXT = 24;

  private static final int LAYOUT_ESITEMWITHTEXTARROW = 25;

  private static final int LAYOUT_ESITEMWITHTWOICON = 26;

  private static final int LAYOUT_ESKLINEANALYLINELAYOUT = 27;

  /**
   * Numbers 28 and 29 belong to two layouts whose names differ only by a trailing "full". Each has
   * its own tag and binding class.
   */
  private static final int LAYOUT_ESKLINEAREACOUNTINFOVIEWLAYOUTITEM = 28;

  private static final int LAYOUT_ESKLINEAREACOUNTINFOVIEWLAYOUTITEMFULL = 29;

  private static final int LAYOUT_ESKLINEMULTICYCLEMAINLAYOUT = 30;

  private static final int LAYOUT_ESKLINEOPTIONVOLATILITYMAINLAYOUT = 31;

  private static final int LAYOUT_ESOPTIONSTRATEGYACTIVITYLAYOUT = 32;

  private static final int LAYOUT_ESTITLEWITHARC = 33;

  private static final int LAYOUT_ESTRADELOGINCOMPANYFRAGMENTLAYOUT = 34;

  private static final int LAYOUT_ESTRADELOGINIDENTITYLAYOUT = 35;

  private static final int LAYOUT_ESTRADELOGININPUTFRAGMENTLAYOUT = 36;

  private static final int LAYOUT_ESTRADELOGINMAINLAYOUT = 37;

  private static final int LAYOUT_ESTRADELOGINMULTIACCOUNTLAYOUT = 38;

  private static final int LAYOUT_ESTRADELOGINRESETPASSWORDLAYOUT = 39;

  private static final int LAYOUT_ESTRADELOGINSMSLAYOUT = 40;

  private static final int LAYOUT_ESTRADETHREEKEYVIEW = 41;

  private static final int LAYOUT_ESTRADETITLEWITHREDDOT = 42;

  private static final int LAYOUT_ESTRADETRADITIONALVIEW = 43;

  private static final int LAYOUT_ESVIEWTRADEMONEYINFOBAR = 44;

  /**
   * Keyed by R.layout resource id, valued by the local number above. The 44 passed in is only the
   * starting capacity and matches the 44 puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Runs once during class initialization, before any getDataBinder call can read the table. If
    // two resource ids were paired with the same constant, both would reach one case, and the
    // second layout's tag would never match that case's string, so it would always throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_activity_cloud_arbitrage, LAYOUT_ESACTIVITYCLOUDARBITRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_activity_conditional_add, LAYOUT_ESACTIVITYCONDITIONALADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_activity_order_with_stop_add, LAYOUT_ESACTIVITYORDERWITHSTOPADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_activity_point_price_order_layout, LAYOUT_ESACTIVITYPOINTPRICEORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_activity_stop_loss_profit_order_add, LAYOUT_ESACTIVITYSTOPLOSSPROFITORDERADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_analysis_line_ratio_layout, LAYOUT_ESANALYSISLINERATIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_analysis_line_type_pick_layout, LAYOUT_ESANALYSISLINETYPEPICKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_base_toolbar, LAYOUT_ESBASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_cloud_arbitrage_trade_activity, LAYOUT_ESCLOUDARBITRAGETRADEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_cloud_arbitrage_trade_contract_item, LAYOUT_ESCLOUDARBITRAGETRADECONTRACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_common_contract_with_search, LAYOUT_ESCOMMONCONTRACTWITHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_favorite_chosen_activity_layout, LAYOUT_ESFAVORITECHOSENACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_chosen, LAYOUT_ESFRAGMENTCHOSEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_option, LAYOUT_ESFRAGMENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_quote, LAYOUT_ESFRAGMENTQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_trade, LAYOUT_ESFRAGMENTTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_favorite_split_layout, LAYOUT_ESITEMFAVORITESPLITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_multi_cycle_split_layout, LAYOUT_ESITEMMULTICYCLESPLITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_system_permission, LAYOUT_ESITEMSYSTEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_with_arrow, LAYOUT_ESITEMWITHARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_with_edit_text, LAYOUT_ESITEMWITHEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_with_single_check, LAYOUT_ESITEMWITHSINGLECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_with_switch, LAYOUT_ESITEMWITHSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_with_text, LAYOUT_ESITEMWITHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_with_text_arrow, LAYOUT_ESITEMWITHTEXTARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_with_two_icon, LAYOUT_ESITEMWITHTWOICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_kline_analy_line_layout, LAYOUT_ESKLINEANALYLINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_kline_area_count_info_view_layout_item, LAYOUT_ESKLINEAREACOUNTINFOVIEWLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_kline_area_count_info_view_layout_item_full, LAYOUT_ESKLINEAREACOUNTINFOVIEWLAYOUTITEMFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_kline_multi_cycle_main_layout, LAYOUT_ESKLINEMULTICYCLEMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_kline_option_volatility_main_layout, LAYOUT_ESKLINEOPTIONVOLATILITYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_option_strategy_activity_layout, LAYOUT_ESOPTIONSTRATEGYACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_title_with_arc, LAYOUT_ESTITLEWITHARC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_login_company_fragment_layout, LAYOUT_ESTRADELOGINCOMPANYFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_login_identity_layout, LAYOUT_ESTRADELOGINIDENTITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_login_input_fragment_layout, LAYOUT_ESTRADELOGININPUTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_login_main_layout, LAYOUT_ESTRADELOGINMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_login_multi_account_layout, LAYOUT_ESTRADELOGINMULTIACCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_login_reset_password_layout, LAYOUT_ESTRADELOGINRESETPASSWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_login_sms_layout, LAYOUT_ESTRADELOGINSMSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_three_key_view, LAYOUT_ESTRADETHREEKEYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_title_with_red_dot, LAYOUT_ESTRADETITLEWITHREDDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_trade_traditional_view, LAYOUT_ESTRADETRADITIONALVIEW);
    // Last of the 44 puts, so the table holds exactly one entry per local constant and per switch
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_view_trade_money_info_bar, LAYOUT_ESVIEWTRADEMONEYINFOBAR);
  }

  /**
   * Builds the binding for a single inflated root view. Example: layoutId =
   * R.layout.es_base_toolbar looks up to 8, the view's tag must equal "layout/es_base_toolbar_0",
   * and the result is a new EsBaseToolbarBindingImpl built from the given component and view. A
   * layout id absent from the table gives null. A known id with a missing or different tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 rather than an exception, so this lookup itself never fails.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values count as hits: 0 is the miss value, and none of the constants is
    // negative.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's layouts. Views
      // of other layouts are never asked for a tag by this method.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not a miss, so the caller
      // gets a RuntimeException rather than null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, and every number the table can return has a case. After a hit,
      // the method therefore either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ESACTIVITYCLOUDARBITRAGE: {
          // The literal is the receiver of equals, so any tag object can be tested. A non-String
          // tag, or a String naming another layout or carrying another suffix, is simply unequal
          // and falls through to the throw below.
          if ("layout/es_activity_cloud_arbitrage_0".equals(tag)) {
            return new EsActivityCloudArbitrageBindingImpl(component, view);
          }
          // The received tag is joined into the message by string concatenation, so its toString
          // value appears in the exception for diagnosis.
          throw new IllegalArgumentException("The tag for es_activity_cloud_arbitrage is invalid. Received: " + tag);
        }
        case  LAYOUT_ESACTIVITYCONDITIONALADD: {
          if ("layout/es_activity_conditional_add_0".equals(tag)) {
            return new EsActivityConditionalAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_activity_conditional_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ESACTIVITYORDERWITHSTOPADD: {
          if ("layout/es_activity_order_with_stop_add_0".equals(tag)) {
            return new EsActivityOrderWithStopAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_activity_order_with_stop_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ESACTIVITYPOINTPRICEORDERLAYOUT: {
          if ("layout/es_activity_point_price_order_layout_0".equals(tag)) {
            return new EsActivityPointPriceOrderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_activity_point_price_order_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESACTIVITYSTOPLOSSPROFITORDERADD: {
          if ("layout/es_activity_stop_loss_profit_order_add_0".equals(tag)) {
            return new EsActivityStopLossProfitOrderAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_activity_stop_loss_profit_order_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ESANALYSISLINERATIOLAYOUT: {
          if ("layout/es_analysis_line_ratio_layout_0".equals(tag)) {
            return new EsAnalysisLineRatioLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_analysis_line_ratio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESANALYSISLINETYPEPICKLAYOUT: {
          if ("layout/es_analysis_line_type_pick_layout_0".equals(tag)) {
            return new EsAnalysisLineTypePickLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_analysis_line_type_pick_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESBASETOOLBAR: {
          if ("layout/es_base_toolbar_0".equals(tag)) {
            return new EsBaseToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ESCLOUDARBITRAGETRADEACTIVITY: {
          if ("layout/es_cloud_arbitrage_trade_activity_0".equals(tag)) {
            return new EsCloudArbitrageTradeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_cloud_arbitrage_trade_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ESCLOUDARBITRAGETRADECONTRACTITEM: {
          if ("layout/es_cloud_arbitrage_trade_contract_item_0".equals(tag)) {
            return new EsCloudArbitrageTradeContractItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_cloud_arbitrage_trade_contract_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ESCOMMONCONTRACTWITHSEARCH: {
          if ("layout/es_common_contract_with_search_0".equals(tag)) {
            return new EsCommonContractWithSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_common_contract_with_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ESFAVORITECHOSENACTIVITYLAYOUT: {
          if ("layout/es_favorite_chosen_activity_layout_0".equals(tag)) {
            return new EsFavoriteChosenActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_favorite_chosen_activity_layout is invalid. Received: " + tag);
        }
        // The fragment layouts, numbers 13 to 16, follow the same pattern: one exact tag literal
        // per case. Renaming a layout resource means changing this literal and the matching key in
        // InnerLayoutIdLookup together.
        case  LAYOUT_ESFRAGMENTCHOSEN: {
          if ("layout/es_fragment_chosen_0".equals(tag)) {
            return new EsFragmentChosenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_chosen is invalid. Received: " + tag);
        }
        case  LAYOUT_ESFRAGMENTOPTION: {
          if ("layout/es_fragment_option_0".equals(tag)) {
            return new EsFragmentOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ESFRAGMENTQUOTE: {
          if ("layout/es_fragment_quote_0".equals(tag)) {
            return new EsFragmentQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_ESFRAGMENTTRADE: {
          if ("layout/es_fragment_trade_0".equals(tag)) {
            return new EsFragmentTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMFAVORITESPLITLAYOUT: {
          if ("layout/es_item_favorite_split_layout_0".equals(tag)) {
            return new EsItemFavoriteSplitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_favorite_split_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMMULTICYCLESPLITLAYOUT: {
          if ("layout/es_item_multi_cycle_split_layout_0".equals(tag)) {
            return new EsItemMultiCycleSplitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_multi_cycle_split_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMSYSTEMPERMISSION: {
          if ("layout/es_item_system_permission_0".equals(tag)) {
            return new EsItemSystemPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_system_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMWITHARROW: {
          if ("layout/es_item_with_arrow_0".equals(tag)) {
            return new EsItemWithArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_with_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMWITHEDITTEXT: {
          if ("layout/es_item_with_edit_text_0".equals(tag)) {
            return new EsItemWithEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_with_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMWITHSINGLECHECK: {
          if ("layout/es_item_with_single_check_0".equals(tag)) {
            return new EsItemWithSingleCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_with_single_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMWITHSWITCH: {
          if ("layout/es_item_with_switch_0".equals(tag)) {
            return new EsItemWithSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_with_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMWITHTEXT: {
          if ("layout/es_item_with_text_0".equals(tag)) {
            return new EsItemWithTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_with_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMWITHTEXTARROW: {
          if ("layout/es_item_with_text_arrow_0".equals(tag)) {
            return new EsItemWithTextArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_with_text_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_ESITEMWITHTWOICON: {
          if ("layout/es_item_with_two_icon_0".equals(tag)) {
            return new EsItemWithTwoIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_with_two_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ESKLINEANALYLINELAYOUT: {
          if ("layout/es_kline_analy_line_layout_0".equals(tag)) {
            return new EsKlineAnalyLineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_kline_analy_line_layout is invalid. Received: " + tag);
        }
        // This case and the next check whole tag strings, so a view inflated from the item layout
        // cannot be bound as the item_full layout, or the reverse, even though one name is a
        // prefix of the other.
        case  LAYOUT_ESKLINEAREACOUNTINFOVIEWLAYOUTITEM: {
          if ("layout/es_kline_area_count_info_view_layout_item_0".equals(tag)) {
            return new EsKlineAreaCountInfoViewLayoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_kline_area_count_info_view_layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ESKLINEAREACOUNTINFOVIEWLAYOUTITEMFULL: {
          if ("layout/es_kline_area_count_info_view_layout_item_full_0".equals(tag)) {
            return new EsKlineAreaCountInfoViewLayoutItemFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_kline_area_count_info_view_layout_item_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ESKLINEMULTICYCLEMAINLAYOUT: {
          if ("layout/es_kline_multi_cycle_main_layout_0".equals(tag)) {
            return new EsKlineMultiCycleMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_kline_multi_cycle_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESKLINEOPTIONVOLATILITYMAINLAYOUT: {
          if ("layout/es_kline_option_volatility_main_layout_0".equals(tag)) {
            return new EsKlineOptionVolatilityMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_kline_option_volatility_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESOPTIONSTRATEGYACTIVITYLAYOUT: {
          if ("layout/es_option_strategy_activity_layout_0".equals(tag)) {
            return new EsOptionStrategyActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_option_strategy_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTITLEWITHARC: {
          if ("layout/es_title_with_arc_0".equals(tag)) {
            return new EsTitleWithArcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_title_with_arc is invalid. Received: " + tag);
        }
        // The login layouts, numbers 34 to 40, occupy consecutive cases. Each still compares
        // against its own literal, so the order of the cases does not affect which binding is
        // built.
        case  LAYOUT_ESTRADELOGINCOMPANYFRAGMENTLAYOUT: {
          if ("layout/es_trade_login_company_fragment_layout_0".equals(tag)) {
            return new EsTradeLoginCompanyFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_login_company_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADELOGINIDENTITYLAYOUT: {
          if ("layout/es_trade_login_identity_layout_0".equals(tag)) {
            return new EsTradeLoginIdentityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_login_identity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADELOGININPUTFRAGMENTLAYOUT: {
          if ("layout/es_trade_login_input_fragment_layout_0".equals(tag)) {
            return new EsTradeLoginInputFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_login_input_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADELOGINMAINLAYOUT: {
          if ("layout/es_trade_login_main_layout_0".equals(tag)) {
            return new EsTradeLoginMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_login_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADELOGINMULTIACCOUNTLAYOUT: {
          if ("layout/es_trade_login_multi_account_layout_0".equals(tag)) {
            return new EsTradeLoginMultiAccountLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_login_multi_account_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADELOGINRESETPASSWORDLAYOUT: {
          if ("layout/es_trade_login_reset_password_layout_0".equals(tag)) {
            return new EsTradeLoginResetPasswordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_login_reset_password_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADELOGINSMSLAYOUT: {
          if ("layout/es_trade_login_sms_layout_0".equals(tag)) {
            return new EsTradeLoginSmsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_login_sms_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADETHREEKEYVIEW: {
          if ("layout/es_trade_three_key_view_0".equals(tag)) {
            return new EsTradeThreeKeyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_three_key_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADETITLEWITHREDDOT: {
          if ("layout/es_trade_title_with_red_dot_0".equals(tag)) {
            return new EsTradeTitleWithRedDotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_title_with_red_dot is invalid. Received: " + tag);
        }
        case  LAYOUT_ESTRADETRADITIONALVIEW: {
          if ("layout/es_trade_traditional_view_0".equals(tag)) {
            return new EsTradeTraditionalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_trade_traditional_view is invalid. Received: " + tag);
        }
        // This is the highest local number, 44. A new layout would take 45 and would need an entry
        // in INTERNAL_LAYOUT_ID_LOOKUP, a case here and a key in InnerLayoutIdLookup. Without the
        // case, a view of that layout would end at the null return below.
        case  LAYOUT_ESVIEWTRADEMONEYINFOBAR: {
          if ("layout/es_view_trade_money_info_bar_0".equals(tag)) {
            return new EsViewTradeMoneyInfoBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_view_trade_money_info_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only on a lookup miss. For example, layout id 0, or the id of a layout not in the
    // table, gets SparseIntArray's default 0 and ends here with null.
    return null;
  }

  /**
   * Variant that takes an array of root views. A null or empty array returns null before any
   * lookup. For a known layout it only requires the first view to carry a tag and throws if it
   * does not. Apart from that throw, every path through this method returns null, since no branch
   * here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other elements are never inspected. A null first element would
      // fail at getTag with a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/es_fragment_trade_0" gives
   * R.layout.es_fragment_trade, and passing that id back to getDataBinder reaches case 16, which
   * expects the same tag. A null tag and any string missing from the map both give 0, the same
   * "unknown" value the int lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so get(null) would itself return null when no such key is stored.
    // The early return gives the same 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Reading the nested class's static field triggers its static initializer on first use, so the
    // 44-entry map is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so a missing key is turned
    // into 0 before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name. For example, 3 gives "itemData". Ids 0 to 4
   * are known; SparseArray.get returns null for any other id, and that null is passed back
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here initializes InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of five new mapper instances on every call; nothing is cached between calls.
   * The returned list keeps the order of the adds, with the AndroidX base-adapters mapper first.
   * The capacity of 5 matches the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names indexed by id, loaded lazily on first access. Id 0 holds "_all". Ids 2 and 4
   * hold names that differ only in the case of one letter, and they are kept as separate entries,
   * so each id returns its own spelling.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "viewmodel");
      sKeys.put(3, "itemData");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps a tag string to its R.layout id, with one entry per layout in INTERNAL_LAYOUT_ID_LOOKUP.
   * Each key is "layout/" plus the resource name plus "_0", the same literal the matching case in
   * getDataBinder compares against. A key differing by one character would make getLayoutId return
   * 0 for a tag that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 44 is an initial capacity only. The map grows under HashMap's normal rules, so lookups
     * stay correct whatever the count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      sKeys.put("layout/es_activity_cloud_arbitrage_0", R.layout.es_activity_cloud_arbitrage);
      sKeys.put("layout/es_activity_conditional_add_0", R.layout.es_activity_conditional_add);
      sKeys.put("layout/es_activity_order_with_stop_add_0", R.layout.es_activity_order_with_stop_add);
      sKeys.put("layout/es_activity_point_price_order_layout_0", R.layout.es_activity_point_price_order_layout);
      sKeys.put("layout/es_activity_stop_loss_profit_order_add_0", R.layout.es_activity_stop_loss_profit_order_add);
      sKeys.put("layout/es_analysis_line_ratio_layout_0", R.layout.es_analysis_line_ratio_layout);
      sKeys.put("layout/es_analysis_line_type_pick_layout_0", R.layout.es_analysis_line_type_pick_layout);
      sKeys.put("layout/es_base_toolbar_0", R.layout.es_base_toolbar);
      sKeys.put("layout/es_cloud_arbitrage_trade_activity_0", R.layout.es_cloud_arbitrage_trade_activity);
      sKeys.put("layout/es_cloud_arbitrage_trade_contract_item_0", R.layout.es_cloud_arbitrage_trade_contract_item);
      sKeys.put("layout/es_common_contract_with_search_0", R.layout.es_common_contract_with_search);
      sKeys.put("layout/es_favorite_chosen_activity_layout_0", R.layout.es_favorite_chosen_activity_layout);
      sKeys.put("layout/es_fragment_chosen_0", R.layout.es_fragment_chosen);
      sKeys.put("layout/es_fragment_option_0", R.layout.es_fragment_option);
      sKeys.put("layout/es_fragment_quote_0", R.layout.es_fragment_quote);
      sKeys.put("layout/es_fragment_trade_0", R.layout.es_fragment_trade);
      sKeys.put("layout/es_item_favorite_split_layout_0", R.layout.es_item_favorite_split_layout);
      sKeys.put("layout/es_item_multi_cycle_split_layout_0", R.layout.es_item_multi_cycle_split_layout);
      sKeys.put("layout/es_item_system_permission_0", R.layout.es_item_system_permission);
      sKeys.put("layout/es_item_with_arrow_0", R.layout.es_item_with_arrow);
      sKeys.put("layout/es_item_with_edit_text_0", R.layout.es_item_with_edit_text);
      sKeys.put("layout/es_item_with_single_check_0", R.layout.es_item_with_single_check);
      sKeys.put("layout/es_item_with_switch_0", R.layout.es_item_with_switch);
      sKeys.put("layout/es_item_with_text_0", R.layout.es_item_with_text);
      sKeys.put("layout/es_item_with_text_arrow_0", R.layout.es_item_with_text_arrow);
      sKeys.put("layout/es_item_with_two_icon_0", R.layout.es_item_with_two_icon);
      sKeys.put("layout/es_kline_analy_line_layout_0", R.layout.es_kline_analy_line_layout);
      // These two keys are distinct because HashMap compares whole strings. A tag ending in
      // "item_full_0" never matches the shorter "item_0" entry.
      sKeys.put("layout/es_kline_area_count_info_view_layout_item_0", R.layout.es_kline_area_count_info_view_layout_item);
      sKeys.put("layout/es_kline_area_count_info_view_layout_item_full_0", R.layout.es_kline_area_count_info_view_layout_item_full);
      sKeys.put("layout/es_kline_multi_cycle_main_layout_0", R.layout.es_kline_multi_cycle_main_layout);
      sKeys.put("layout/es_kline_option_volatility_main_layout_0", R.layout.es_kline_option_volatility_main_layout);
      sKeys.put("layout/es_option_strategy_activity_layout_0", R.layout.es_option_strategy_activity_layout);
      sKeys.put("layout/es_title_with_arc_0", R.layout.es_title_with_arc);
      sKeys.put("layout/es_trade_login_company_fragment_layout_0", R.layout.es_trade_login_company_fragment_layout);
      sKeys.put("layout/es_trade_login_identity_layout_0", R.layout.es_trade_login_identity_layout);
      sKeys.put("layout/es_trade_login_input_fragment_layout_0", R.layout.es_trade_login_input_fragment_layout);
      sKeys.put("layout/es_trade_login_main_layout_0", R.layout.es_trade_login_main_layout);
      sKeys.put("layout/es_trade_login_multi_account_layout_0", R.layout.es_trade_login_multi_account_layout);
      sKeys.put("layout/es_trade_login_reset_password_layout_0", R.layout.es_trade_login_reset_password_layout);
      sKeys.put("layout/es_trade_login_sms_layout_0", R.layout.es_trade_login_sms_layout);
      sKeys.put("layout/es_trade_three_key_view_0", R.layout.es_trade_three_key_view);
      sKeys.put("layout/es_trade_title_with_red_dot_0", R.layout.es_trade_title_with_red_dot);
      sKeys.put("layout/es_trade_traditional_view_0", R.layout.es_trade_traditional_view);
      // Last of the 44 keys, one per local constant. A put with a key already present would
      // replace that key's value rather than add an entry, so each key appears once.
      sKeys.put("layout/es_view_trade_money_info_bar_0", R.layout.es_view_trade_money_info_bar);
    }
  }
}
