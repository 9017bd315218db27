/*
 * Turns stored numeric setting options into order price-type codes, display labels and concrete
 * prices, and copies the whole settings set into and out of a JSON object for cloud sync. The
 * price helpers chain: transExceedPrice feeds transMarketPrice, which feeds transMarketPriceDouble
 * and transReversePriceType, while the reverse-order helpers branch on the reverse-order default
 * price setting. getSettingConfig collects fixed keys from EsSettingApi and scans the "EsSetting"
 * MMKV store for per-commodity keys. syncCloudSetting reads most of the same key names back and
 * writes each present one through EsSettingApi setters or straight into that store. The class
 * keeps no state of its own; every call re-reads the stored settings.
 */
package com.zenbenia.ui.setting.utils;

import android.content.Context;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.EsColorUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers only, so results always reflect whatever EsSettingApi and the "EsSetting" MMKV
 * store hold at call time; nothing is cached between calls.
 */
public class EsSettingHelper {

  // Exceed price types: 16 = last price, 17 = queue price, 18 = counter price
  public static char transExceedPrice() {
    // Starts at 18 so that setting value 1, and any value the switch does not list, yields the
    // counter-price type.
    char ret = 18;
    // Maps the exceed benchmark setting as 2 to 17 and 3 to 16. For example, a stored 3 returns
    // 16, and a stored 1 or 9 keeps 18.
    switch (EsSettingApi.getTradeExceedBenchmarkPrice()) {
      case 2:
        ret = 17;
        break;
      case 3:
        ret = 16;
        break;
    }
    return ret;
  }

  /**
   * Goes through transExceedPrice rather than the raw setting, so the label always matches the
   * type that order code would use. An unlisted setting value falls to the default and shows the
   * counter-price label.
   */
  public static String getExceedPriceStr(Context context) {
    String ret;
    // Only 16, 17 and 18 can arrive here, so the default branch stands for 18.
    switch (transExceedPrice()) {
      case 16:
        ret = context.getString(R.string.es_util_activity_default_price_type_choosing_item_last_price);
        break;
      case 17:
        ret = context.getString(R.string.es_util_activity_default_price_type_choosing_item_queue_price);
        break;
      default:
        ret = context.getString(R.string.es_util_activity_default_price_type_choosing_item_counter_price);
        break;
    }
    return ret;
  }

  /**
   * The order of the checks decides overlaps. A foreign contract that is not an option takes the
   * foreign setting even if it is also gold or stock. A gold option reaches the gold check before
   * the option check. Only a foreign option skips the first branch and goes on to the gold, stock
   * and option tests.
   */
  public static int getKlinePriceCalculateType(Context context, Contract contract) {
    // A foreign option fails this test and continues down the chain, so it ends in the option
    // setting unless it is also gold or stock.
    if (contract.isForeignContract() && !contract.isOptionContract()) {
      return EsSettingApi.getKlineBoxUpsAndDownsFor(context);
    } else if (contract.isGold()) {
      return EsSettingApi.getKlineBoxUpsAndDownsGold(context);
    } else if (contract.isStock()) {
      return EsSettingApi.getKlineBoxUpsAndDownsStock(context);
    } else if (contract.isOptionContract()) {
      return EsSettingApi.getKlineBoxUpsAndDownsOption(context);
    } else {
      return EsSettingApi.getKlineBoxUpsAndDownsInner(context);
    }
  }

  // Market price types: 4 = counter price, 7 = limit up/down price, otherwise an exceed price type
  public static char transMarketPrice(Contract contract) {
    char marketPriceType;
    // Market setting 3 gives 7 (limit up/down), 2 delegates to the exceed type, and 1 or any other
    // value gives 4 (counter price). For example, market setting 2 with exceed setting 2 yields
    // 17.
    switch (EsSettingApi.getTradeMarketPrice()) {
      case 2:
        // Delegating here means the result can be 16, 17 or 18 as well as 4 or 7. Callers such as
        // transMarketPriceDouble must therefore handle all five codes.
        marketPriceType = transExceedPrice();
        break;
      case 3:
        marketPriceType = 7;
        break;
      default:
        marketPriceType = 4;
    }
    return marketPriceType;
  }

  /**
   * Turns the code from transMarketPrice into a label.
   */
  public static String transMarketPriceStr(Context context, Contract contract) {
    final char transMarketPrice = transMarketPrice(contract);
    String ret = "";
    // 4 gets the rival label and 7 gets the up/down label. All exceed types (16, 17, 18) share the
    // one generic "over" label, so the label does not say which benchmark the exceed price uses.
    switch (transMarketPrice) {
      case 4:
        ret = context.getString(R.string.es_setting_trade_order_price_rival);
        break;
      case 7:
        ret = context.getString(R.string.es_setting_trade_order_price_up_down);
        break;
      default:
        ret = context.getString(R.string.es_setting_trade_order_price_over);
        break;
    }
    return ret;
  }

  /**
   * Label for the reverse-order price setting: 1 latest, 2 queuing, 3 rival, 4 market, 5 exceed,
   * and any other value rival. The value argument only shows up in case 5 when isAddTick is true.
   */
  public static String transReversePriceStr(Context context, int value, boolean isAddTick) {
    String priceText = "";
    // The same setting drives transReversePriceDouble and transReversePriceType. Keep these three
    // switches in step when a value is added.
    switch (EsSettingApi.getTradeReverseOrderDefaultPrice()) {
      case 3:
        priceText = context.getString(R.string.es_setting_trade_order_price_rival);
        break;
      case 1:
        priceText = context.getString(R.string.es_setting_trade_order_price_latest);
        break;
      case 2:
        priceText = context.getString(R.string.es_setting_trade_order_price_queuing);
        break;
      case 4:
        priceText = context.getString(R.string.es_setting_trade_order_price_market);
        break;
      case 5:
        // With isAddTick, the label names the benchmark and the tick count. For example, exceed
        // setting 3 gives type 16 and value 2, which builds the latest label, then the short
        // exceed label, then "2", with no separators.
        if (isAddTick) {
          String exceedPrice = context.getString(R.string.es_price_keyboard_exceed_short);
          switch (transExceedPrice()) {
            case 16:
              // The int value is appended through string concatenation, so a negative value shows
              // its minus sign and zero shows "0".
              priceText = context.getString(R.string.es_setting_trade_order_price_latest) + exceedPrice + value;
              break;
            case 17:
              priceText = context.getString(R.string.es_setting_trade_order_price_queuing) + exceedPrice + value;
              break;
            default:
              priceText = context.getString(R.string.es_setting_trade_order_price_rival) + exceedPrice + value;
              break;
          }
        } else {
          // Without isAddTick only the generic "over" label is shown, and value is ignored.
          priceText = context.getString(R.string.es_setting_trade_order_price_over);
        }
        break;
      // Setting 3 and unlisted values both land on the rival label.
      default:
        priceText = context.getString(R.string.es_setting_trade_order_price_rival);
        break;
    }
    return priceText;
  }

  /**
   * Computes the reverse-order price from the contract's quote. currentBS must be 'B' or 'S'; any
   * other char leaves the result at 0. An unlisted setting also returns 0, so callers see 0
   * whenever no price could be chosen.
   */
  public static double transReversePriceDouble(Contract contract, char currentBS) {
    // Every price read below comes from this one QuoteBetData, built from the contract on each
    // call.
    QuoteBetData quoteBetData = new QuoteBetData(contract);
    double result = 0;
    // One price step is the commodity's configured point count times its tick price. For example,
    // a point of 2 and a tick of 0.5 give a step of 1.0, so an exceed buy goes 1.0 above its
    // benchmark. The step is computed even for branches that never use it.
    double priceStep = EsSettingApi.getCommodityPoint(contract.
        getCommodity().getCommodityNo()) * contract.getCommodity().getTickPrice();
    // 1 uses the last price. 2 (queue) takes the same-side price: buy gets the buy price. 3
    // (rival) takes the opposite side: buy gets the sell price. 4 is market and 5 is exceed.
    switch (EsSettingApi.getTradeReverseOrderDefaultPrice()) {
      case 1:
        result = quoteBetData.getLastPrice();
        break;
      case 2:
        // Queue price: a buyer joins the buy side and a seller joins the sell side.
        if (currentBS == 'B') {
          result = quoteBetData.getBuyPrice();
        } else if (currentBS == 'S') {
          result = quoteBetData.getSellPrice();
        }
        break;
      // Rival price: a buyer pays the sell price and a seller takes the buy price.
      case 3:
        if (currentBS == 'B') {
          result = quoteBetData.getSellPrice();
        } else if (currentBS == 'S') {
          result = quoteBetData.getBuyPrice();
        }
        break;
      case 4:
        // When the contract supports real market orders the result stays 0. transReversePriceType
        // returns 'm' for that same case, so no price is needed. Otherwise the configured
        // market-price substitute is computed.
        if (!contract.isMarketPriceAvailable()){
          result = transMarketPriceDouble(contract, currentBS, quoteBetData);
        }
        break;
      case 5:
        // transExceedPrice only returns 16, 17 or 18, so one of these cases always runs for a
        // valid side. Buys add the step and sells subtract it. For example, a last price of 100
        // and a step of 1 give 101 to buy and 99 to sell.
        switch (transExceedPrice()) {
          case 16:
            if (currentBS == 'B') {
              result = quoteBetData.getLastPrice() + priceStep;
            } else if (currentBS == 'S') {
              result = quoteBetData.getLastPrice() - priceStep;
            }
            break;
          case 17:
            if (currentBS == 'B') {
              result = quoteBetData.getBuyPrice() + priceStep;
            } else if (currentBS == 'S') {
              result = quoteBetData.getSellPrice() - priceStep;
            }
            break;
          case 18:
            if (currentBS == 'B') {
              result = quoteBetData.getSellPrice() + priceStep;
            } else if (currentBS == 'S') {
              result = quoteBetData.getBuyPrice() - priceStep;
            }
            break;
        }
        break;
    }
    return result;
  }

  /**
   * Turns the market-price code from transMarketPrice into a number taken from the given quote. It
   * returns early for 'B' or 'S'; any other side, or an unexpected code, falls through to 0.
   */
  public static double transMarketPriceDouble(Contract contract, char currentBS, QuoteBetData quoteBetData) {
    // Same step rule as transReversePriceDouble: the configured point count times the tick price.
    double priceStep = EsSettingApi.getCommodityPoint(contract.getCommodity().getCommodityNo()) *
        contract.getCommodity().getTickPrice();
    // This switch covers every code transMarketPrice can return (4, 7, 16, 17, 18).
    switch (transMarketPrice(contract)) {
      case 16:
        if (currentBS == 'B') {
          return quoteBetData.getLastPrice() + priceStep;
        } else if (currentBS == 'S') {
          return quoteBetData.getLastPrice() - priceStep;
        }
        break;
      case 17:
        if (currentBS == 'B') {
          return quoteBetData.getBuyPrice() + priceStep;
        } else if (currentBS == 'S') {
          return quoteBetData.getSellPrice() - priceStep;
        }
        break;
      case 18:
        if (currentBS == 'B') {
          return quoteBetData.getSellPrice() + priceStep;
        } else if (currentBS == 'S') {
          return quoteBetData.getBuyPrice() - priceStep;
        }
        break;
      // For limit up/down, a buyer gets the limit-up price and a seller the limit-down price. No
      // step is applied.
      case 7:
        if (currentBS == 'B') {
          return quoteBetData.getLimitUpPrice();
        } else if (currentBS == 'S') {
          return quoteBetData.getLimitDownPrice();
        }
        break;
      // Counter price mirrors the rival rule: the buyer takes the sell price and the seller takes
      // the buy price, with no step.
      case 4:
        if (currentBS == 'B') {
          return quoteBetData.getSellPrice();
        } else if (currentBS == 'S') {
          return quoteBetData.getBuyPrice();
        }
        break;
      default:
        break;
    }
    // Reached only when currentBS is neither 'B' nor 'S', because every listed code returns for
    // those two sides.
    return 0;
  }

  /**
   * 反手价格类型
   */
  public static char transReversePriceType(Context context, Contract contract) {
    // Returns the UI price-type char for a reverse order, keyed by the same setting as
    // transReversePriceStr and transReversePriceDouble.
    char charType;
    // 1 gives 'L' and 2 gives 'Q'. 4 and 5 convert numeric codes through
    // EsTradeUtil.transUIPriceType. Setting 3 has no case of its own and shares the 'M' default
    // with unlisted values, just as transReversePriceStr shows the rival label for both.
    switch (EsSettingApi.getTradeReverseOrderDefaultPrice()) {
      case 1:
        charType = 'L';
        break;
      case 2:
        charType = 'Q';
        break;
      // If market orders are available the type is 'm'. Otherwise the code from transMarketPrice
      // (4, 7 or an exceed type) is converted.
      case 4:
        if (contract.isMarketPriceAvailable()){
          charType = 'm';
        } else {
          charType = EsTradeUtil.transUIPriceType(transMarketPrice(contract));
        }
        break;
      // Converts 16, 17 or 18 from transExceedPrice.
      case 5:
        charType = EsTradeUtil.transUIPriceType(transExceedPrice());
        break;
      // Covers setting 3 and any unlisted value.
      default:
        charType = 'M';
        break;
    }
    return charType;
  }

  /**
   * 是否优先平今
   */
  public static boolean isCoverTFirst(String commodityId) {
    // Returns the show flag of the first entry whose id equals the adjusted commodityId, or false
    // when no entry matches. commodityId must be non-null because replaceFirst is called on it.
    boolean isCoverTFirst = false;
    // Uses the merged list, so an exchange commodity with no stored entry reads as enabled, since
    // merged entries get setShow(true).
    EsMmkvBeanList coverToday = getTradeCoverTodayFirst();
    // Rewrites only the first "|O|" to "|F|", so an option id is looked up under the matching
    // futures entry. The pipes are escaped because a bare | means alternation in a regex.
    commodityId = commodityId.replaceFirst("\\|O\\|", "|F|");
    // Ids in the list come from getCommodityNo, so commodityId has to use that same format to
    // match.
    for (EsMmkvBean bean:coverToday.getList()) {
      if (bean.getId().equals(commodityId)){
        isCoverTFirst = bean.isShow();
        break;
      }
    }

    // With a duplicate id, only the first entry in list order decides.
    return isCoverTFirst;
  }

  /**
   * Returns the stored default order policy but downgrades 5 to 3 when EsConditionalUtil reports
   * no price-difference support. The stored value itself is not changed, and every other value
   * passes through as stored.
   */
  public static int getTradeDefaultPolicy() {
    int result = EsSettingApi.getTradeDefaultPolicy();
    // For example, a stored 5 on a build without price-difference support returns 3; a stored 4
    // returns 4.
    if (result == 5
        && !EsConditionalUtil.isSupportPriceDiff()) {
      result = 3;
    }
    return result;
  }

  /**
   * 获取默认平今对象
   */
  public static EsMmkvBeanList getTradeCoverTodayFirst() {
    // Starts from the stored list. This method calls no setter, so the entries appended below only
    // live on the returned object.
    EsMmkvBeanList coverToday = EsSettingApi.getTradeCoverTodayFirst();
    // Commodities of the SHFE plate come first, then INE, and new entries are appended in that
    // order after the stored ones.
    List<Commodity>  commodityList = new ArrayList<>();
    Plate plate = new Plate(); plate.setPlateNo("SHFE");
    List<Commodity> shfeCommodityList = EsDataApi.getCommodityOfPlate(plate);
    // Each plate is looked up with a fresh Plate carrying only its plate number.
    commodityList.addAll(shfeCommodityList);
    plate = new Plate(); plate.setPlateNo("INE");
    List<Commodity> ineCommodityList = EsDataApi.getCommodityOfPlate(plate);
    commodityList.addAll(ineCommodityList);
    // The merge runs whenever commodities are listed, so new ids are added even when the counts
    // are equal. Stored ids are compared against getCommodityNo values.
    if (!commodityList.isEmpty()){
      // The set of known ids is built once from the stored entries and not updated while
      // appending. A commodity number that occurs twice in commodityList therefore gets two new
      // entries.
      Set<String> commodityNos = new HashSet<>();
      for (EsMmkvBean coverTodayItem: coverToday.getList()){
        commodityNos.add(coverTodayItem.getId());
      }
      // Stored entries keep their own show flag; only unknown commodity numbers are added.
      for (Commodity commodityItem: commodityList){
        if (commodityNos.contains(commodityItem.getCommodityNo())){
          continue;
        }
        // New commodities default to enabled.
        EsMmkvBean coverTodayItem = new EsMmkvBean(commodityItem.getCommodityNo());
        coverTodayItem.setShow(true);
        coverToday.getList().add(coverTodayItem);
      }
    }
    return coverToday;
  }

  /**
   * Label for the stop-loss or stop-profit order price, read from the contract-specific setting
   * picked by isStopLoss. 1 means counter price, 2 means market, and any other value means exceed
   * price.
   */
  public static String getTipPriceStr(Context context, Contract contract, boolean isStopLoss) {
    final int priceType;
    // Both setting getters take the contract, so the result can differ from one contract to
    // another.
    if (isStopLoss) {
      priceType = EsSettingApi.getTradeStopLossPrice(contract);
    } else {
      priceType = EsSettingApi.getTradeStopProfitPrice(contract);
    }
    String priceText;
    if (priceType == 1) {
      priceText = context.getString(R.string.es_activity_stop_loss_counter_price);
    } else if (priceType == 2) {
      // When real market orders are not available, the label follows the general market-price
      // setting instead: 1 rival, 2 over, and 3 or any other value up/down. This differs from
      // transMarketPrice, where unlisted values mean counter price.
      if (!contract.isMarketPriceAvailable()) {
        // Uses the same setting as transMarketPrice, but here only 1 maps to the rival label.
        switch (EsSettingApi.getTradeMarketPrice()) {
          case 1:
            priceText = context.getString(R.string.es_setting_trade_order_price_rival);
            break;
          case 2:
            priceText = context.getString(R.string.es_setting_trade_order_price_over);
            break;
          default:
            priceText = context.getString(R.string.es_setting_trade_order_price_up_down);
            break;
        }
      } else {
        priceText = context.getString(R.string.es_activity_stop_loss_market_price);
      }

    } else {
      // Reached for any priceType other than 1 or 2, including 0 and negative values.
      priceText = context.getString(R.string.es_activity_stop_loss_exceed_price);
    }
    return priceText;
  }

  /**
   * Reads the same setting as transExceedPrice, and the labels line up with its codes: 1 rival
   * (18), 2 queuing (17), 3 latest (16). Unlisted values fall back to rival, as transExceedPrice
   * does.
   */
  public static String getTipExceedStr(Context context) {
    String priceText = "";
    switch (EsSettingApi.getTradeExceedBenchmarkPrice()) {
      case 1:
        priceText = context.getString(R.string.es_setting_trade_order_price_rival);
        break;
      case 2:
        priceText = context.getString(R.string.es_setting_trade_order_price_queuing);
        break;
      case 3:
        priceText = context.getString(R.string.es_setting_trade_order_price_latest);
        break;
      default:
        priceText = context.getString(R.string.es_setting_trade_order_price_rival);
        break;
    }
    return priceText;
  }

  /**
   * Label for the add-price standard setting: 1 rival, 2 queuing, 3 latest, anything else rival.
   * getAddOrderType reads the same setting but sends unlisted values to 'L', not to the rival
   * type.
   */
  public static String getAddStandardPriceStr(Context context) {
    String priceText = "";
    switch (EsSettingApi.getAddPriceStandardPrice()) {
      case 1:
        priceText = context.getString(R.string.es_setting_trade_order_price_rival);
        break;
      case 2:
        priceText = context.getString(R.string.es_setting_trade_order_price_queuing);
        break;
      case 3:
        priceText = context.getString(R.string.es_setting_trade_order_price_latest);
        break;
      default:
        priceText = context.getString(R.string.es_setting_trade_order_price_rival);
        break;
    }
    return priceText;
  }

  /**
   * Only a stored 2 counts as enabled; 1, 0 or any other value returns false.
   */
  public static boolean getTradeSplitOrder() {
    return EsSettingApi.getTradeSplitOrder() == 2;
  }

  /**
   * A stored 1 returns '4'; every other value returns '5'.
   */
  public static char getTradeDrawLineValidity() {
    return EsSettingApi.getTradeDrawLineValidity() == 1 ? '4' : '5';
  }

  /**
   * Maps the draw-line default price setting 2 to 3, 3 to 5, 4 to 4 and 5 to 6. Setting 1 and
   * unlisted values keep the starting value 2.
   */
  public static int getTradeDrawLineDefaultPrice() {
    // This starting value doubles as the fallback for unlisted setting values.
    int priceType = 2;
    switch (EsSettingApi.getTradeDrawLineDefaultPrice()) {
      case 2:
        priceType = 3;
        break;
      case 3:
        priceType = 5;
        break;
      case 4:
        priceType = 4;
        break;
      case 5:
        priceType = 6;
        break;
    }
    return priceType;
  }

  /**
   * A stored 1 returns 'S' and any other value returns 'A'. The initial 'A' is overwritten in both
   * branches.
   */
  public static char getSystemCodeTableScheme() {
    char code = 'A';
    if(EsSettingApi.getSystemCodeTableScheme() == 1){
      code = 'S';
    } else {
      code = 'A';
    }
    return code;
  }

  /**
   * Writes 1 for 'S' and 2 for any other char. A round trip through getSystemCodeTableScheme
   * therefore returns 'S' only when 'S' was passed, and 'A' for everything else.
   */
  public static void setSystemCodeTableScheme(char code) {
    if(code == 'S'){
      EsSettingApi.setSystemCodeTableScheme(1);
    } else {
      EsSettingApi.setSystemCodeTableScheme(2);
    }
  }

  /**
   * A stored 2 means keep awake; any other value means off.
   */
  public static boolean getSystemKeepAwake() {
    return EsSettingApi.getSystemKeepAwake() == 2;
  }

  /**
   * Stores 2 for true and 1 for false, then applies the screen-on flag at once. The call chain
   * dereferences getTopActivity() directly, so a top activity must exist when this is called. Only
   * the top activity's window is changed here.
   */
  public static void setSystemKeepAwake(boolean result) {
    EsSettingApi.setSystemKeepAwake(result ? 2 : 1);
    // FLAG_KEEP_SCREEN_ON is a per-window flag, so it applies only while this window is visible.
    if (result) {
      EsAppManager.getAppManager().getTopActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      EsAppManager.getAppManager().getTopActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /**
   * The stored string holds six '-'-separated entries, and type 1 to 6 selects one of them. For
   * example, "a-b-c-d-e-f" with type 3 passes "c" to EsColorUtil.translateColor. A string that
   * does not split into exactly six parts, or any type outside 1 to 6, returns the gray theme
   * color resource id.
   */
  public static int getSystemDrawLineColor(int type) {
    String drawLineColor = EsSettingApi.getSystemDrawLineColor();
    // String.split drops trailing empty parts, so "a-b-c-d-e-" yields five parts and takes the
    // fallback.
    String[] colorArray = drawLineColor.split("-");
    // The length check guards the fixed indexes 0 to 5 used below.
    if (colorArray.length != 6){
      return R.color.es_theme_color_text_main_gray;
    }
    // Each case reads the part at index type minus 1.
    switch (type) {
      case 1:
        return EsColorUtil.translateColor(colorArray[0]);
      case 2:
        return EsColorUtil.translateColor(colorArray[1]);
      case 3:
        return EsColorUtil.translateColor(colorArray[2]);
      case 4:
        return EsColorUtil.translateColor(colorArray[3]);
      case 5:
        return EsColorUtil.translateColor(colorArray[4]);
      case 6:
        return EsColorUtil.translateColor(colorArray[5]);
    }
    // Only reached when type is outside 1 to 6.
    return R.color.es_theme_color_text_main_gray;
  }

  /**
   * Builds the full export for cloud sync. Most keys here have a matching branch in
   * syncCloudSetting, and values are stored as the getters return them, for fastjson to serialize
   * later. Per-commodity and indicator settings are appended afterwards by scanning every key in
   * the MMKV store.
   */
  public static JSONObject getSettingConfig(Context context) {
    // A fresh object each call, so the export always reflects the current stored values.
    JSONObject settingConfig = new JSONObject();
    // "Version" is exported but syncCloudSetting never reads it back.
    settingConfig.put("Version", EsUIApi.getVersion(context));
    settingConfig.put("EsOfferUpsAndDownsInner", EsSettingApi.getOfferUpsAndDownsInner(context));
    settingConfig.put("EsOfferUpsAndDownsFor", EsSettingApi.getOfferUpsAndDownsFor(context));
    settingConfig.put("EsOfferUpsAndDownsOption", EsSettingApi.getOfferUpsAndDownsOption(context));
    settingConfig.put("EsOfferUpsAndDownsGold", EsSettingApi.getOfferUpsAndDownsGold(context));
    settingConfig.put("EsOfferUpsAndDownsStock", EsSettingApi.getOfferUpsAndDownsStock(context));
    settingConfig.put("EsKlineBoxUpsAndDownsInner", EsSettingApi.getKlineBoxUpsAndDownsInner(context));
    settingConfig.put("EsKlineBoxUpsAndDownsFor", EsSettingApi.getKlineBoxUpsAndDownsFor(context));
    settingConfig.put("EsKlineBoxUpsAndDownsOption", EsSettingApi.getKlineBoxUpsAndDownsOption(context));
    settingConfig.put("EsKlineBoxUpsAndDownsGold", EsSettingApi.getKlineBoxUpsAndDownsGold(context));
    settingConfig.put("EsKlineBoxUpsAndDownsStock", EsSettingApi.getKlineBoxUpsAndDownsStock(context));
    settingConfig.put("MMKV_KEY_FORBID_PLATE",EsSettingApi.getForbidPlate());
    settingConfig.put("EsFutureHeaderSetting", EsSettingApi.getFutureHeaderSetting());
    settingConfig.put("EsOptionHeaderSetting", EsSettingApi.getOptionHeaderSetting(context));
    settingConfig.put("EsStockHeaderSetting", EsSettingApi.getStockHeaderSetting(context));
    settingConfig.put("EsCloudArbitrageHeaderSetting", EsSettingApi.getCloudArbitrageHeaderSetting());
    settingConfig.put("EstarQuoteTextSize", EsSettingApi.getQuoteTextSize());
    settingConfig.put("EsSettingChartScreenSwitchWay", EsSettingApi.getChartScreenSwitchWay());
    settingConfig.put("EsSettingChartShowSub", EsSettingApi.getChartShowSubLandscape());
    settingConfig.put("EsSettingKlineCanDraginProtrait", EsSettingApi.getKlineCanDragProtrait(context));
    settingConfig.put("EsSettingShowRemainingTimeOfKLine", EsSettingApi.getShowKlineRemainingTime());
    settingConfig.put("EsSettingShowLimitLineOfKLine", EsSettingApi.getShowKlineLimitLine(context));
    settingConfig.put("EsSettingDeepBuyRedSellGreen", EsSettingApi.getOpenBuyRedSellGreen());
    settingConfig.put("EsSettingShowDotPutQtyColumn", EsSettingApi.isShowDotPutQtyColumn());
    settingConfig.put("EsSettingMinDetailLastPricePosition", EsSettingApi.getMinDetailLastPricePosition());
    settingConfig.put("EsDrawSetting", EsSettingApi.getDrawSetting());
    settingConfig.put("EsSettingPositionLine", EsSettingApi.getPositionLine());
    settingConfig.put("EsSettingParorderLine", EsSettingApi.getPutOrderLine());
    // The period list is wrapped in an EsMmkvBeanList so syncCloudSetting can parse it back with
    // EsMmkvBeanList.class.
    EsMmkvBeanList klinePeriodList = new EsMmkvBeanList();
    klinePeriodList.setList(EsSettingApi.getKLinePeriodMmkvList());
    settingConfig.put("MMKV_KEY_KLINE_PERIOD", klinePeriodList);
    settingConfig.put("EsHighAndLowPriceOfBand", EsSettingApi.getBandHighAndLowPrice(context));
    settingConfig.put("EsHighAndLowPriceOfBandRange", EsSettingApi.getBandHighAndLowPriceRange(context));
    settingConfig.put("EsKLineMechanism", EsSettingApi.getKlineMechanism(context));
    settingConfig.put("EsChartPageOfferContent", EsSettingApi.getChartOfferContent());
    // The selected K-line form goes out as a one-element list; syncCloudSetting writes back only
    // index 0.
    List<String> klineForm = new ArrayList<>();
    String kLineFormSelected = EsSettingApi.getKLineFormSelected();
    klineForm.add(kLineFormSelected);
    settingConfig.put("KLINE", klineForm);
    settingConfig.put("MOR", EsSettingApi.getCommonIndexSelected("MOR"));
    settingConfig.put("TURN_OVER", EsSettingApi.getCommonIndexSelected("TURN_OVER"));
    settingConfig.put("SWING", EsSettingApi.getCommonIndexSelected("SWING"));
    settingConfig.put("EsKLineAnalysisLines", EsSettingApi.getCloudAllAnalysisLines());
    settingConfig.put("EsTradeOrderConfirmation", EsSettingApi.getTradeOrderConfirmation());
    settingConfig.put("EsTradeCancellationConfirmation", EsSettingApi.getTradeCancellationConfirmation());
    settingConfig.put("EsTradeBackhandConfirmation", EsSettingApi.getTradeBackhandConfirmation());
    settingConfig.put("EsTradeModifyConfirmation", EsSettingApi.getTradeModifyConfirmation());
    settingConfig.put("EsTradeReportShow", EsSettingApi.getTradeReportShow(context));
    settingConfig.put("EsTradeOrderStyles", EsSettingApi.getTradeOrderStyles());
    settingConfig.put("EsTradeAddFavoriteAuto", EsSettingApi.getTradeAddFavoriteAuto());
    settingConfig.put("EsTradeFacialAuthenticationLogin", EsSettingApi.getTradeFacialAuthenticationLogin());
    settingConfig.put("EsTradeLotsWhenCLickPosition", EsSettingApi.getTradeLotsWhenCLickPosition());
    settingConfig.put("EsTradeOrderDetails", EsSettingApi.getTradeOrderDetails());
    settingConfig.put("EsTradeHedgeType", EsSettingApi.getTradeHedgeType());
    settingConfig.put("EsTradeReverseOrderDefaultPrice",
        EsSettingApi.getTradeReverseOrderDefaultPrice());
    settingConfig.put("EsTradeClearPositionDefaultPrice",
        EsSettingApi.getTradeClearPositionDefaultPrice(context));
    settingConfig.put("EsTradeStopLossOrderAuto", EsSettingApi.getTradeStopLossOrderAuto());
    settingConfig.put("EsTradeStopLossDrawLineOrderAuto",
        EsSettingApi.getTradeStopLossDrawLineOrderAuto(context));
    settingConfig.put("EsTradeDefaultPolicy", EsSettingApi.getTradeDefaultPolicy());
    settingConfig.put("EsTradeBenchmarkPrice", EsSettingApi.getTradeBenchmarkPrice());
    settingConfig.put("EsTradeFutureStopLossPrice", EsSettingApi.getTradeFutureStopLossPrice());
    settingConfig.put("EsTradeFutureStopProfitPrice", EsSettingApi.getTradeFutureStopProfitPrice());
    settingConfig.put("EsTradeOptionStopLossPrice", EsSettingApi.getTradeOptionStopLossPrice());
    settingConfig.put("EsTradeOptionStopProfitPrice", EsSettingApi.getTradeOptionStopProfitPrice());
    settingConfig.put("EsTradeDrawLineValidity", EsSettingApi.getTradeDrawLineValidity());
    settingConfig.put("EsTradeDrawLineDefaultPrice", EsSettingApi.getTradeDrawLineDefaultPrice());
    // Reads straight from EsSettingApi rather than through this class's merging
    // getTradeCoverTodayFirst, so only stored entries are exported, not the SHFE and INE
    // commodities added in memory.
    settingConfig.put("EsTradeCoverTodayFirst", EsSettingApi.getTradeCoverTodayFirst());
    settingConfig.put("EsTradeExceedBenchmarkPrice", EsSettingApi.getTradeExceedBenchmarkPrice());
    settingConfig.put("EsTradeSplitOrder", EsSettingApi.getTradeSplitOrder());
    settingConfig.put("EsTradeSplitOrderMax", EsSettingApi.getTradeSplitOrderMax(context));
    settingConfig.put("EsTradeMarketPrice", EsSettingApi.getTradeMarketPrice());
    settingConfig.put("EsPositionHeaderSetting", EsSettingApi.getPositionHeaderSetting());
    settingConfig.put("EsPutHeaderSetting", EsSettingApi.getPutHeaderSetting());
    settingConfig.put("EsOrderHeaderSetting", EsSettingApi.getOrderHeaderSetting());
    settingConfig.put("EsMatchHeaderSetting", EsSettingApi.getMatchHeaderSetting());
    settingConfig.put("EsTradePageStyleSetting", EsSettingApi.getEsTradePageStyle());
    settingConfig.put("EsSystemSettingLanguage", EsSettingApi.getSystemSettingLanguage());
    settingConfig.put("EsSystemAlertMode", EsSettingApi.getSystemAlertMode(context));
    settingConfig.put("EsSystemIntervals", EsSettingApi.getSystemIntervals(context));
    settingConfig.put("EsSystemAlertOrderBellSwitch", EsSettingApi.getSystemAlertOrderBellSwitch(context));
    settingConfig.put("EsSystemAlertOrderBellSelect", EsSettingApi.getSystemAlertOrderBellSelect(context));
    settingConfig.put("EsSystemAlertOrderVibrationSwitch", EsSettingApi.getSystemAlertOrderVibrationSwitch(context));
    settingConfig.put("EsSystemAlertDealBellSwitch", EsSettingApi.getSystemAlertDealBellSwitch(context));
    settingConfig.put("EsSystemAlertDealBellSelect", EsSettingApi.getSystemAlertDealBellSelect(context));
    settingConfig.put("EsSystemAlertDealVibrationSwitch", EsSettingApi.getSystemAlertDealVibrationSwitch(context));
    settingConfig.put("EsSystemAlertCancelBellSwitch", EsSettingApi.getSystemAlertCancelBellSwitch(context));
    settingConfig.put("EsSystemAlertCancelBellSelect", EsSettingApi.getSystemAlertCancelBellSelect(context));
    settingConfig.put("EsSystemAlertCancelVibrationSwitch", EsSettingApi.getSystemAlertCancelVibrationSwitch(context));
    settingConfig.put("EsSystemAlertPriceBellSwitch", EsSettingApi.getSystemAlertPriceBellSwitch(context));
    settingConfig.put("EsSystemAlertPriceBellSelect", EsSettingApi.getSystemAlertPriceBellSelect(context));
    settingConfig.put("EsSystemAlertPriceVibrationSwitch", EsSettingApi.getSystemAlertPriceVibrationSwitch(context));
    settingConfig.put("EsSystemAlertNetworkBellSwitch", EsSettingApi.getSystemAlertNetworkBellSwitch(context));
    settingConfig.put("EsSystemAlertNetworkBellSelect", EsSettingApi.getSystemAlertNetworkBellSelect(context));
    settingConfig.put("EsSystemAlertNetworkVibrationSwitch", EsSettingApi.getSystemAlertNetworkVibrationSwitch(context));
    settingConfig.put("EsSystemAlertConditionBellSwitch", EsSettingApi.getSystemAlertConditionBellSwitch(context));
    settingConfig.put("EsSystemAlertConditionBellSelect", EsSettingApi.getSystemAlertConditionBellSelect(context));
    settingConfig.put("EsSystemAlertConditionVibrationSwitch", EsSettingApi.getSystemAlertConditionVibrationSwitch(context));
    settingConfig.put("EsSystemSwitchColorStyle", EsSettingApi.getSystemSwitchColorStyle(context));
    settingConfig.put("EsSystemSelectColorStyle", EsSettingApi.getSystemSelectColorStyle());
    settingConfig.put("EsSystemChangeColorStyle", EsSettingApi.getSystemChangeColorStyle());
    settingConfig.put("EsSystemLightPositiveScheme", EsSettingApi.getSystemLightPositiveScheme());
    settingConfig.put("EsSystemLightNegativeScheme", EsSettingApi.getSystemLightNegativeScheme());
    settingConfig.put("EsSystemDarkPositiveScheme", EsSettingApi.getSystemDarkPositiveScheme());
    settingConfig.put("EsSystemDarkNegativeScheme", EsSettingApi.getSystemDarkNegativeScheme());
    settingConfig.put("EsSystemKeepAwake", EsSettingApi.getSystemKeepAwake());
    settingConfig.put("EsSystemTimeLockAccount", EsSettingApi.getSystemLockAccountTime());
    settingConfig.put("EsCodeTableModel",EsSettingApi.getSystemCodeTableScheme());
    settingConfig.put("EsTradeChasingBenchmarkPrice", EsSettingApi.getAddPriceStandardPrice());
    settingConfig.put("EsTradeChasingTimeInterval", EsSettingApi.getAddPriceTimeInterval());
    // Opens the same "EsSetting" store that syncCloudSetting writes, in multi-process mode so that
    // other processes' writes are visible.
    MMKV mmkv = MMKV.mmkvWithID("EsSetting",
        MMKV.MULTI_PROCESS_MODE);
    // Every stored key is tested below. Keys that match none of the tests are skipped, because the
    // fixed settings were already added by name above.
    String[] allKeys = mmkv.allKeys();
    for (String key : allKeys) {
      // 指标
      if (key.startsWith("MMKV_KEY_INDEX_PARAM_KEY_PRE")) {
        // Indicator parameters are stored as JSON array text; a missing value reads as "[]". They
        // are embedded as parsed arrays, and syncCloudSetting turns them back into text with
        // JSON.toJSONString.
        settingConfig.put(key, JSON.parseArray(mmkv.
            getString(key, "[]")));
      }
      // 止损
      if (isCommoditySettingValue(key, "StopLoss")){
        // Read with decodeLong and a default of 0 for stop loss and stop profit. The quantity,
        // point and chasing keys below use a default of 1.
        settingConfig.put(key, mmkv.decodeLong(key, 0));
      }
      // 止盈
      if (isCommoditySettingValue(key, "StopProfit")){
        settingConfig.put(key, mmkv.decodeLong(key, 0));
      }
      // 默认手数
      if (isCommoditySettingValue(key, "DefaultQty")){
        // Per-commodity keys go out under their raw MMKV key names, so the import side can write
        // them back unchanged.
        settingConfig.put(key, mmkv.decodeLong(key, 1));
      }
      // 单位跳动
      if (isCommoditySettingValue(key, "point")){
        settingConfig.put(key, mmkv.decodeLong(key, 1));
      }
      // 追价跳数
      if (isCommoditySettingValue(key, "_ChasingPoint")){
        settingConfig.put(key, mmkv.decodeLong(key, 1));
      }
      // 追价深度
      if (isCommoditySettingValue(key, "_ChasingDeep")){
        settingConfig.put(key, mmkv.decodeLong(key, 1));
      }

    }
    return settingConfig;
  }

  /**
   * A key counts as a per-commodity value only if it ends with suffix and the text before the
   * suffix names a commodity that EsDataApi currently knows. For example, key "XStopLoss" with
   * suffix "StopLoss" looks up "X". Keys for commodities not loaded are skipped on both export and
   * import.
   */
  private static boolean isCommoditySettingValue(String key, String suffix){
    // Suffixes are case-sensitive: "point" does not match a key ending in "_ChasingPoint".
    if (key.endsWith(suffix)){
      // The prefix is the key minus the suffix length; a key equal to the suffix looks up an empty
      // commodity number.
      if (EsDataApi.getCommodity(key.substring(0, key.length() - suffix.length())) != null){
        return true;
      }
    }
    return false;
  }

  /**
   * Applies a cloud export key by key. Any key that is absent leaves the local setting unchanged.
   * Each (int) cast on an Object requires an Integer value, and each (String) cast a String; any
   * other type throws ClassCastException and stops the keys that follow.
   */
  public static void syncCloudSetting(Context context, JSONObject jsonObject) {
    // Every setting follows the same pattern: it is written only if its key is present, so a
    // partial object updates only those settings.
    if (jsonObject.containsKey("EsOfferUpsAndDownsInner")) {
      EsSettingApi.setOfferUpsAndDownsInner(
          (int) jsonObject.get("EsOfferUpsAndDownsInner"));
    }
    if (jsonObject.containsKey("EsOfferUpsAndDownsFor")) {
      EsSettingApi.setOfferUpsAndDownsFor(
          (int) jsonObject.get("EsOfferUpsAndDownsFor"));
    }
    if (jsonObject.containsKey("EsOfferUpsAndDownsOption")) {
      EsSettingApi.setOfferUpsAndDownsOption(
          (int) jsonObject.get("EsOfferUpsAndDownsOption"));
    }
    if (jsonObject.containsKey("EsOfferUpsAndDownsGold")) {
      EsSettingApi.setOfferUpsAndDownsGold(
          (int) jsonObject.get("EsOfferUpsAndDownsGold"));
    }
    if (jsonObject.containsKey("EsOfferUpsAndDownsStock")) {
      EsSettingApi.setOfferUpsAndDownsStock(
          (int) jsonObject.get("EsOfferUpsAndDownsStock"));
    }
    // k线数据带红绿
    if (jsonObject.containsKey("EsKlineBoxUpsAndDownsInner")) {
      EsSettingApi.setKlineBoxUpsAndDownsInner(context,
          (int) jsonObject.get("EsKlineBoxUpsAndDownsInner"));
    }
    if (jsonObject.containsKey("EsKlineBoxUpsAndDownsFor")) {
      EsSettingApi.setKlineBoxUpsAndDownsFor(context,
          (int) jsonObject.get("EsKlineBoxUpsAndDownsFor"));
    }
    if (jsonObject.containsKey("EsKlineBoxUpsAndDownsOption")) {
      EsSettingApi.setKlineBoxUpsAndDownsOption(context,
          (int) jsonObject.get("EsKlineBoxUpsAndDownsOption"));
    }
    if (jsonObject.containsKey("EsKlineBoxUpsAndDownsGold")) {
      EsSettingApi.setKlineBoxUpsAndDownsGold(context,
          (int) jsonObject.get("EsKlineBoxUpsAndDownsGold"));
    }
    if (jsonObject.containsKey("EsKlineBoxUpsAndDownsStock")) {
      EsSettingApi.setKlineBoxUpsAndDownsStock(context,
          (int) jsonObject.get("EsKlineBoxUpsAndDownsStock"));
    }
    // The forbid-plate value is serialized back to JSON text and written directly under its MMKV
    // key, without an EsSettingApi setter.
    if (jsonObject.containsKey("MMKV_KEY_FORBID_PLATE")) {
      MMKV mmkv = MMKV.mmkvWithID("EsSetting",
          MMKV.MULTI_PROCESS_MODE);
      // toJSONString takes whatever structure came in, so the stored text mirrors the cloud
      // value's shape.
      mmkv.encode("MMKV_KEY_FORBID_PLATE", JSONObject.toJSONString(jsonObject.get("MMKV_KEY_FORBID_PLATE")));
    }
    // Each header setting is parsed from the value's toString() as an EsMmkvBeanList, and its list
    // is passed to the header singleton's save method.
    if (jsonObject.containsKey("EsFutureHeaderSetting")) {
      // A null value here would make toString() throw, since containsKey is true for a key mapped
      // to null.
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsFutureHeaderSetting").toString(),
              EsMmkvBeanList.class);
      // getList() is passed through without a null check, as the header savers receive it.
      List<EsMmkvBean> futureHeader = tempBeans.getList();
      EsQuoteHeaderSettings.getInstance().saveFutureHeader(futureHeader);
    }
    if (jsonObject.containsKey("EsOptionHeaderSetting")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsOptionHeaderSetting").toString(),
              EsMmkvBeanList.class);
      List<EsMmkvBean> optionHeader = tempBeans.getList();
      EsQuoteHeaderSettings.getInstance().saveOptionHeader(optionHeader);
    }
    if (jsonObject.containsKey("EsStockHeaderSetting")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsStockHeaderSetting").toString(),
              EsMmkvBeanList.class);
      List<EsMmkvBean> stockHeader = tempBeans.getList();
      EsQuoteHeaderSettings.getInstance().saveStockHeader(stockHeader);
    }
    // Unlike the other headers, the arbitrage header is passed to EsSettingApi as the whole
    // EsMmkvBeanList rather than its inner list.
    if (jsonObject.containsKey("EsCloudArbitrageHeaderSetting")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsCloudArbitrageHeaderSetting").toString(),
              EsMmkvBeanList.class);
      // The setter receives the parsed wrapper directly.
      EsSettingApi.setCloudArbitrageHeaderSetting(tempBeans);
    }
    if (jsonObject.containsKey("EstarQuoteTextSize")) {
      EsSettingApi.setQuoteTextSize((int) jsonObject.get("EstarQuoteTextSize"));
    }
    if (jsonObject.containsKey("EsSettingChartScreenSwitchWay")) {
      EsSettingApi.setChartScreenSwitchWay(
          (int) jsonObject.get("EsSettingChartScreenSwitchWay"));
    }
    if (jsonObject.containsKey("EsSettingChartShowSub")) {
      EsSettingApi.setChartShowSubLandscape((int) jsonObject.get("EsSettingChartShowSub"));
    }
    if (jsonObject.containsKey("EsSettingKlineCanDraginProtrait")) {
      EsSettingApi.setKlineCanDragProtrait(context,
          (int) jsonObject.get("EsSettingKlineCanDraginProtrait"));
    }
    if (jsonObject.containsKey("EsSettingShowRemainingTimeOfKLine")) {
      EsSettingApi.setShowKlineRemainingTime(
          (int) jsonObject.get("EsSettingShowRemainingTimeOfKLine"));
    }
    if (jsonObject.containsKey("EsSettingShowLimitLineOfKLine")) {
      EsSettingApi.setShowKlineLimitLine(context,
          (int) jsonObject.get("EsSettingShowLimitLineOfKLine"));
    }
    if (jsonObject.containsKey("EsSettingDeepBuyRedSellGreen")) {
      EsSettingApi.setOpenBuyRedSellGreen((int) jsonObject.get("EsSettingDeepBuyRedSellGreen"));
    }
    if (jsonObject.containsKey("EsSettingShowDotPutQtyColumn")) {
      EsSettingApi.setShowDotPutQtyColumn((int) jsonObject.get("EsSettingShowDotPutQtyColumn"));
    }
    if (jsonObject.containsKey("EsSettingMinDetailLastPricePosition")) {
      EsSettingApi.setMinDetailLastPricePosition((int) jsonObject.get("EsSettingMinDetailLastPricePosition"));
    }
    // Parses the wrapper that getSettingConfig put around the period list.
    if (jsonObject.containsKey("MMKV_KEY_KLINE_PERIOD")) {
      EsMmkvBeanList tempEsMmkvBeanList = JSON.parseObject(jsonObject.
              get("MMKV_KEY_KLINE_PERIOD").toString(),
          EsMmkvBeanList.class);
      // The whole wrapper is passed, matching how it was exported.
      EsSettingApi.setKLinePeriod(tempEsMmkvBeanList);
    }
    if (jsonObject.containsKey("EsHighAndLowPriceOfBand")) {
      EsSettingApi.setBandHighAndLowPrice(context,
          (int) jsonObject.get("EsHighAndLowPriceOfBand"));
    }
    if (jsonObject.containsKey("EsHighAndLowPriceOfBandRange")) {
      EsSettingApi.setBandHighAndLowPriceRange(context,
          (int) jsonObject.get("EsHighAndLowPriceOfBandRange"));
    }
    if (jsonObject.containsKey("EsKLineMechanism")) {
      EsSettingApi.setKlineMechanism(context,
          (int) jsonObject.get("EsKLineMechanism"));
    }
    if (jsonObject.containsKey("EsChartPageOfferContent")) {
      EsSettingApi.setChartOfferContent(context,
          (int) jsonObject.get("EsChartPageOfferContent"));
    }
    // Read with getString, so a non-string value is turned into its JSON text.
    if (jsonObject.containsKey("EsKLineAnalysisLines")) {
      // The string goes to addCloudAnalysisLines unchanged.
      EsSettingApi.addCloudAnalysisLines(jsonObject.getString("EsKLineAnalysisLines"));
    }
    if (jsonObject.containsKey("EsDrawSetting")) {
      EsSettingApi.setDrawSetting((int) jsonObject.get("EsDrawSetting"));
    }
    if (jsonObject.containsKey("EsSettingPositionLine")) {
      EsSettingApi.setPositionLine((int) jsonObject.get("EsSettingPositionLine"));
    }
    if (jsonObject.containsKey("EsSettingParorderLine")) {
      EsSettingApi.setParorderLine((int) jsonObject.get("EsSettingParorderLine"));
    }
    // Round-trips the value through JSON text so that both a list and a JSON array parse as a
    // string list. Only the first entry is stored.
    if (jsonObject.containsKey("KLINE")) {
      MMKV mkv = MMKV.mmkvWithID("EsSetting",
          MMKV.MULTI_PROCESS_MODE);
      // parseArray with String.class coerces each element to a String.
      List<String> klineFormList = JSON.parseArray(
          JSONObject.toJSONString(jsonObject.get("KLINE")),
          String.class);
      // A null or empty list leaves the stored K-line form unchanged.
      if (klineFormList != null && klineFormList.size() > 0){
        mkv.encode("MMKV_KEY_KLINE_FORM", klineFormList.get(0));
      }
    }
    // The MOR, TURN_OVER and SWING selections are stored as JSON text under
    // "MMKV_KEY_COMMON_SELECTED_" plus the name, written directly to MMKV.
    if (jsonObject.containsKey("MOR")) {
      MMKV mkv = MMKV.mmkvWithID("EsSetting",
          MMKV.MULTI_PROCESS_MODE);
      // toJSONString keeps the selection's structure as text, whatever type it arrived as.
      mkv.encode("MMKV_KEY_COMMON_SELECTED_MOR",
          JSONObject.toJSONString(jsonObject.get("MOR")));
    }

    if (jsonObject.containsKey("TURN_OVER")) {
      MMKV mkv = MMKV.mmkvWithID("EsSetting",
          MMKV.MULTI_PROCESS_MODE);
      mkv.encode("MMKV_KEY_COMMON_SELECTED_TURN_OVER", JSONObject.toJSONString(
          jsonObject.get("TURN_OVER")));
    }

    if (jsonObject.containsKey("SWING")) {
      MMKV mkv = MMKV.mmkvWithID("EsSetting",
          MMKV.MULTI_PROCESS_MODE);
      mkv.encode("MMKV_KEY_COMMON_SELECTED_SWING", JSONObject.toJSONString(
          jsonObject.get("SWING")));
    }
    if (jsonObject.containsKey("EsTradeOrderConfirmation")) {
      EsSettingApi.setTradeOrderConfirmation((int)jsonObject.
          get("EsTradeOrderConfirmation"));
    }
    if (jsonObject.containsKey("EsTradeCancellationConfirmation")) {
      EsSettingApi.setTradeCancellationConfirmation((int)jsonObject.
          get("EsTradeCancellationConfirmation"));
    }
    if (jsonObject.containsKey("EsTradeBackhandConfirmation")) {
      EsSettingApi.setTradeBackhandConfirmation((int)jsonObject.
          get("EsTradeBackhandConfirmation"));
    }
    if (jsonObject.containsKey("EsTradeModifyConfirmation")) {
      EsSettingApi.setTradeModifyConfirmation(context, (int)jsonObject.
          get("EsTradeModifyConfirmation"));
    }
    if (jsonObject.containsKey("EsTradeReportShow")) {
      EsSettingApi.setTradeReportShow(context,(int)jsonObject.
          get("EsTradeReportShow"));
    }
    if (jsonObject.containsKey("EsTradeOrderStyles")) {
      EsSettingApi.setTradeOrderStyles(context, (int)jsonObject.
          get("EsTradeOrderStyles"));
    }
    if (jsonObject.containsKey("EsTradeAddFavoriteAuto")) {
      EsSettingApi.setTradeAddFavoriteAuto((int)jsonObject.
          get("EsTradeAddFavoriteAuto"));
    }
    if (jsonObject.containsKey("EsTradeFacialAuthenticationLogin")) {
      EsSettingApi.setTradeFacialAuthenticationLogin((int)jsonObject.
          get("EsTradeFacialAuthenticationLogin"));
    }
    if (jsonObject.containsKey("EsTradeLotsWhenCLickPosition")) {
      EsSettingApi.setTradeLotsWhenCLickPosition((int)jsonObject.
          get("EsTradeLotsWhenCLickPosition"));
    }
    if (jsonObject.containsKey("EsTradeOrderDetails")) {
      EsSettingApi.setTradeOrderDetails((int)jsonObject.
          get("EsTradeOrderDetails"));
    }
    if (jsonObject.containsKey("EsTradeHedgeType")) {
      EsSettingApi.setTradeHedgeType((int)jsonObject.
          get("EsTradeHedgeType"));
    }
    if (jsonObject.containsKey("EsTradeReverseOrderDefaultPrice")) {
      EsSettingApi.setTradeReverseOrderDefaultPrice((int)jsonObject.
          get("EsTradeReverseOrderDefaultPrice"));
    }
    if (jsonObject.containsKey("EsTradeClearPositionDefaultPrice")) {
      EsSettingApi.setTradeClearPositionDefaultPrice(context, (int)jsonObject.
          get("EsTradeClearPositionDefaultPrice"));
    }
    if (jsonObject.containsKey("EsTradeStopLossOrderAuto")) {
      EsSettingApi.setTradeStopLossOrderAuto((int)jsonObject.
          get("EsTradeStopLossOrderAuto"));
    }
    if (jsonObject.containsKey("EsTradeStopLossDrawLineOrderAuto")) {
      EsSettingApi.setTradeStopLossDrawLineOrderAuto(context, (int)jsonObject.
          get("EsTradeStopLossDrawLineOrderAuto"));
    }
    if (jsonObject.containsKey("EsTradeDefaultPolicy")) {
      EsSettingApi.setTradeDefaultPolicy((int)jsonObject.
          get("EsTradeDefaultPolicy"));
    }
    if (jsonObject.containsKey("EsTradeBenchmarkPrice")) {
      EsSettingApi.setTradeBenchmarkPrice(context, (int)jsonObject.
              get("EsTradeBenchmarkPrice"));
    }
    if (jsonObject.containsKey("EsTradeFutureStopLossPrice")) {
      EsSettingApi.setTradeFutureStopLossPrice((int)jsonObject.
          get("EsTradeFutureStopLossPrice"));
    }
    if (jsonObject.containsKey("EsTradeFutureStopProfitPrice")) {
      EsSettingApi.setTradeFutureStopProfitPrice((int)jsonObject.
          get("EsTradeFutureStopProfitPrice"));
    }
    if (jsonObject.containsKey("EsTradeOptionStopLossPrice")) {
      EsSettingApi.setTradeOptionStopLossPrice((int)jsonObject.
          get("EsTradeOptionStopLossPrice"));
    }
    if (jsonObject.containsKey("EsTradeOptionStopProfitPrice")) {
      EsSettingApi.setTradeOptionStopProfitPrice((int)jsonObject.
          get("EsTradeOptionStopProfitPrice"));
    }
    if (jsonObject.containsKey("EsTradeDrawLineValidity")) {
      EsSettingApi.setTradeDrawLineValidity(context, (int)jsonObject.
          get("EsTradeDrawLineValidity"));
    }
    if (jsonObject.containsKey("EsTradeDrawLineDefaultPrice")) {
      EsSettingApi.setTradeDrawLineDefaultPrice((int)jsonObject.
          get("EsTradeDrawLineDefaultPrice"));
    }
    // Restores only the stored cover-today list. Exchange commodities missing from it are added
    // again in memory the next time getTradeCoverTodayFirst runs.
    if (jsonObject.containsKey("EsTradeCoverTodayFirst")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsTradeCoverTodayFirst").toString(),
              EsMmkvBeanList.class);
      // The parsed wrapper replaces the stored list as a whole.
      EsSettingApi.setTradeCoverTodayFirst(tempBeans);
    }
    if (jsonObject.containsKey("EsTradeExceedBenchmarkPrice")) {
      EsSettingApi.setTradeExceedBenchmarkPrice(context, (int)jsonObject.
          get("EsTradeExceedBenchmarkPrice"));
    }
    if (jsonObject.containsKey("EsTradeSplitOrder")) {
      EsSettingApi.setTradeSplitOrder((int)jsonObject.
          get("EsTradeSplitOrder"));
    }
    if (jsonObject.containsKey("EsTradeSplitOrderMax")) {
      EsSettingApi.setTradeSplitOrderMax(context, (int)jsonObject.
          get("EsTradeSplitOrderMax"));
    }
    if (jsonObject.containsKey("EsTradeMarketPrice")) {
      EsSettingApi.setTradeMarketPrice((int)jsonObject.
          get("EsTradeMarketPrice"));
    }
    if (jsonObject.containsKey("EsPositionHeaderSetting")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsPositionHeaderSetting").toString(),
              EsMmkvBeanList.class);
      List<EsMmkvBean> positionHeader = tempBeans.getList();
      EsTradeHeaderSettings.getInstance().savePositionHeader(positionHeader);
    }
    if (jsonObject.containsKey("EsPutHeaderSetting")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsPutHeaderSetting").toString(),
              EsMmkvBeanList.class);
      List<EsMmkvBean> putHeader = tempBeans.getList();
      EsTradeHeaderSettings.getInstance().savePutHeader(putHeader);
    }
    if (jsonObject.containsKey("EsOrderHeaderSetting")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsOrderHeaderSetting").toString(),
              EsMmkvBeanList.class);
      List<EsMmkvBean> orderHeader = tempBeans.getList();
      EsTradeHeaderSettings.getInstance().saveOrderHeader(orderHeader);
    }
    if (jsonObject.containsKey("EsMatchHeaderSetting")) {
      EsMmkvBeanList tempBeans =
          JSON.parseObject(jsonObject.get("EsMatchHeaderSetting").toString(),
              EsMmkvBeanList.class);
      List<EsMmkvBean> matchHeader = tempBeans.getList();
      EsTradeHeaderSettings.getInstance().saveMatchHeader(matchHeader);
    }
    if (jsonObject.containsKey("EsTradePageStyleSetting")) {
      EsSettingApi.setEsTradePageStyle((int)jsonObject.
          get("EsTradePageStyleSetting"));
    }
    if (jsonObject.containsKey("EsSystemSettingLanguage")) {
      EsSettingApi.setSystemSettingLanguage((int)jsonObject.
          get("EsSystemSettingLanguage"));
    }
    if (jsonObject.containsKey("EsSystemAlertMode")) {
      EsSettingApi.setSystemAlertMode(context,(int)jsonObject.
          get("EsSystemAlertMode"));
    }
    if (jsonObject.containsKey("EsSystemIntervals")) {
      EsSettingApi.setSystemIntervals(context,(int)jsonObject.
          get("EsSystemIntervals"));
    }
    if (jsonObject.containsKey("EsSystemAlertOrderBellSwitch")) {
      EsSettingApi.setSystemAlertOrderBellSwitch(context, (int)jsonObject.
            get("EsSystemAlertOrderBellSwitch"));
    }
    // Bell selections are the only per-setting values cast to String; the switches next to them
    // are ints.
    if (jsonObject.containsKey("EsSystemAlertOrderBellSelect")) {
      // A non-string value here throws ClassCastException.
      EsSettingApi.setSystemAlertOrderBellSelect(context,
          (String) jsonObject.get("EsSystemAlertOrderBellSelect"));
    }
    if (jsonObject.containsKey("EsSystemAlertOrderVibrationSwitch")) {
      EsSettingApi.setSystemAlertOrderVibrationSwitch(context,
          (int) jsonObject.get("EsSystemAlertOrderVibrationSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertDealBellSwitch")) {
      EsSettingApi.setSystemAlertDealBellSwitch(context, (int)jsonObject.
          get("EsSystemAlertDealBellSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertDealBellSelect")) {
      EsSettingApi.setSystemAlertDealBellSelect(context,
          (String)jsonObject.get("EsSystemAlertDealBellSelect"));
    }
    if (jsonObject.containsKey("EsSystemAlertDealVibrationSwitch")) {
      EsSettingApi.setSystemAlertDealVibrationSwitch(context,
          (int) jsonObject.get("EsSystemAlertDealVibrationSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertCancelBellSwitch")) {
      EsSettingApi.setSystemAlertCancelBellSwitch(context, (int)jsonObject.
          get("EsSystemAlertCancelBellSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertCancelBellSelect")) {
      EsSettingApi.setSystemAlertCancelBellSelect(context,
          (String) jsonObject.get("EsSystemAlertCancelBellSelect"));
    }
    if (jsonObject.containsKey("EsSystemAlertCancelVibrationSwitch")) {
      EsSettingApi.setSystemAlertCancelVibrationSwitch(context,
          (int) jsonObject.get("EsSystemAlertCancelVibrationSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertPriceBellSwitch")) {
      EsSettingApi.setSystemAlertPriceBellSwitch(context, (int)jsonObject.
          get("EsSystemAlertPriceBellSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertPriceBellSelect")) {
      EsSettingApi.setSystemAlertPriceBellSelect(context,
          (String) jsonObject.get("EsSystemAlertPriceBellSelect"));
    }
    if (jsonObject.containsKey("EsSystemAlertPriceVibrationSwitch")) {
      EsSettingApi.setSystemAlertPriceVibrationSwitch(context,
          (int) jsonObject.get("EsSystemAlertPriceVibrationSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertNetworkBellSwitch")) {
      EsSettingApi.setSystemAlertNetworkBellSwitch(context, (int)jsonObject.
          get("EsSystemAlertNetworkBellSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertNetworkBellSelect")) {
      EsSettingApi.setSystemAlertNetworkBellSelect(context,
          (String) jsonObject.get("EsSystemAlertNetworkBellSelect"));
    }
    if (jsonObject.containsKey("EsSystemAlertNetworkVibrationSwitch")) {
      EsSettingApi.setSystemAlertNetworkVibrationSwitch(context,
          (int) jsonObject.get("EsSystemAlertNetworkVibrationSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertConditionBellSwitch")) {
      EsSettingApi.setSystemAlertConditionBellSwitch(context, (int)jsonObject.
          get("EsSystemAlertConditionBellSwitch"));
    }
    if (jsonObject.containsKey("EsSystemAlertConditionBellSelect")) {
      EsSettingApi.setSystemAlertConditionBellSelect(context,
          (String) jsonObject.get("EsSystemAlertConditionBellSelect"));
    }
    if (jsonObject.containsKey("EsSystemAlertConditionVibrationSwitch")) {
      EsSettingApi.setSystemAlertConditionVibrationSwitch(context,
          (int) jsonObject.get("EsSystemAlertConditionVibrationSwitch"));
    }
    if (jsonObject.containsKey("EsSystemSwitchColorStyle")) {
      EsSettingApi.setSystemSwitchColorStyle(context,(int)jsonObject.
          get("EsSystemSwitchColorStyle"));
    }
    if (jsonObject.containsKey("EsSystemSelectColorStyle")) {
      EsSettingApi.setSystemSelectColorStyle((int)jsonObject.
          get("EsSystemSelectColorStyle"));
    }
    if (jsonObject.containsKey("EsSystemChangeColorStyle")) {
      EsSettingApi.setSystemChangeColorStyle((int)jsonObject.
          get("EsSystemChangeColorStyle"));
    }
    if (jsonObject.containsKey("EsSystemLightPositiveScheme")) {
      EsSettingApi.setSystemLightPositiveScheme((int)jsonObject.
          get("EsSystemLightPositiveScheme"));
    }
    if (jsonObject.containsKey("EsSystemLightNegativeScheme")) {
      EsSettingApi.setSystemLightNegativeScheme((int)jsonObject.
          get("EsSystemLightNegativeScheme"));
    }
    if (jsonObject.containsKey("EsSystemDarkPositiveScheme")) {
      EsSettingApi.setSystemDarkPositiveScheme((int)jsonObject.
          get("EsSystemDarkPositiveScheme"));
    }
    if (jsonObject.containsKey("EsSystemDarkNegativeScheme")) {
      EsSettingApi.setSystemDarkNegativeScheme((int)jsonObject.
          get("EsSystemDarkNegativeScheme"));
    }
    // Only stores the raw int. Unlike setSystemKeepAwake(boolean) in this class, it does not
    // change the screen-on flag of the current window.
    if (jsonObject.containsKey("EsSystemKeepAwake")) {
      EsSettingApi.setSystemKeepAwake((int)jsonObject.
          get("EsSystemKeepAwake"));
    }
    if (jsonObject.containsKey("EsSystemTimeLockAccount")) {
      EsSettingApi.setSystemLockAccountTime((int)jsonObject.
          get("EsSystemTimeLockAccount"));
    }
    // Writes the raw int through EsSettingApi, bypassing the char-based setSystemCodeTableScheme
    // here, so any integer is stored as it comes.
    if (jsonObject.containsKey("EsCodeTableModel")) {
      EsSettingApi.setSystemCodeTableScheme((int) (jsonObject.get("EsCodeTableModel")));
    }
    if (jsonObject.containsKey("EsTradeChasingBenchmarkPrice")) {
      EsSettingApi.setAddPriceStandardPrice((int) jsonObject.get("EsTradeChasingBenchmarkPrice"));
    }
    if (jsonObject.containsKey("EsTradeChasingTimeInterval")) {
      EsSettingApi.setAddPriceTimeInterval((int) jsonObject.get("EsTradeChasingTimeInterval"));
    }

    // The second pass restores the per-commodity and indicator keys, which have no fixed names.
    MMKV mmkv = MMKV.mmkvWithID("EsSetting",
        MMKV.MULTI_PROCESS_MODE);
    // Every entry is tested, including the fixed keys handled above; those match only if they end
    // with a suffix and start with a known commodity number.
    Set<Map.Entry<String, Object>> entrySet = jsonObject.entrySet();
    for (Map.Entry<String, Object> entry : entrySet) {
      // 指标
      if (entry.getKey().startsWith("MMKV_KEY_INDEX_PARAM_KEY_PRE")) {
        // Indicator values are re-serialized to JSON array text, the form getSettingConfig parsed
        // with getString and "[]".
        mmkv.encode(entry.getKey(), JSON.toJSONString(entry.getValue()));
      }
      // 止损
      if (isCommoditySettingValue(entry.getKey(), "StopLoss")){
        // The value must be an Integer for this cast. It is written as an int, although the export
        // read it with decodeLong.
        mmkv.encode(entry.getKey(), (int)entry.getValue());
      }
      // 止盈
      if (isCommoditySettingValue(entry.getKey(), "StopProfit")){
        mmkv.encode(entry.getKey(), (int)entry.getValue());
      }
      // 默认手数
      if (isCommoditySettingValue(entry.getKey(), "DefaultQty")){
        // The same int-encoding rule applies to the quantity, point and chasing keys. A key for a
        // commodity not loaded on this device is dropped.
        mmkv.encode(entry.getKey(), (int)entry.getValue());
      }
      // 单位跳动
      if (isCommoditySettingValue(entry.getKey(), "point")){
        mmkv.encode(entry.getKey(), (int)entry.getValue());
      }
      // 追价跳数
      if (isCommoditySettingValue(entry.getKey(), "_ChasingPoint")){
        mmkv.encode(entry.getKey(), (int)entry.getValue());
      }
      // 追价深度
      if (isCommoditySettingValue(entry.getKey(), "_ChasingDeep")){
        mmkv.encode(entry.getKey(), (int)entry.getValue());
      }
    }

  }

  /**
   * Order-type char for the add-price feature: setting 1 gives 'M', 2 gives 'Q', and 3 or any
   * other value gives 'L'. Unlisted values therefore pair with the latest type here, while
   * getAddStandardPriceStr shows the rival label for them.
   */
  public static char getAddOrderType() {
    char returnType;
    // Reads the same setting as getAddStandardPriceStr, so 1, 2 and 3 line up with rival, queuing
    // and latest.
    switch (EsSettingApi.getAddPriceStandardPrice()) {
      case 1:
        returnType = 'M';
        break;
      case 2:
        returnType = 'Q';
        break;
      default:
        returnType = 'L';
        break;
    }
    return returnType;
  }
}
