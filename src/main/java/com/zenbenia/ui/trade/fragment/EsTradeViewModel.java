/*
 * Keeps the trade screen's toolbar and a snapshot of trade settings, read from EsSettingApi when
 * the view model is built, and keeps the toolbar title in step with the logged-in account. The
 * constructor runs initData, which loads the settings and ends by setting up the toolbar.
 * refreshTitle and notifyStatusChanged both read the current account from the EsLoginAccountData
 * singleton, so the title follows whichever account is current when they are called. Both
 * first-icon clicks post the same EsEventMessage on the default EventBus.
 */
package com.zenbenia.ui.trade.fragment;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.EsNetStateNotification;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.model.EsToolbarViewModel;
import com.zenbenia.ui.setting.EsSettingApi;

import me.goldze.mvvmhabit.base.BaseModel;

import org.greenrobot.eventbus.EventBus;

public class EsTradeViewModel extends EsToolbarViewModel {

  // 交易参数设置
  public static final int THREE_KEY_ORDER_STYLE_KEY = 1;
  public static final int TRADITION_ORDER_STYLE_KEY = 2;
  /**
   * initData overwrites this from settings during construction, so the three-key default is seen
   * only before the constructor body runs.
   */
  public int mTradeOrderStyles = THREE_KEY_ORDER_STYLE_KEY;
  /**
   * These three are read only once, by field initializers, when the instance is created; later
   * setting changes are not picked up by them.
   */
  public int mTradeHedge = EsSettingApi.getTradeHedgeType();
  public int mMatchListDetails = EsSettingApi.getTradeOrderDetails();
  public int mAddFavoriteAuto = EsSettingApi.getTradeAddFavoriteAuto();
  /**
   * initData replaces these four values from settings in the constructor.
   */
  public int mExceedPrice = 1;
  public int mUpAndDownStyle = 1;
  public int mMarketPrice = 1;
  public int isCareMode = 0;
  /**
   * Holds the Application, so string lookups in refreshTitle do not depend on any activity.
   */
  private final Context mContext;

  public EsTradeViewModel(@NonNull Application application, BaseModel model) {
    super(application, model);
    this.mContext = application;
    // Must come after the mContext assignment, because initData ends in refreshTitle, which calls
    // mContext.getString.
    initData();
  }

  /**
   * Passes a null model to the base class.
   */
  public EsTradeViewModel(@NonNull Application application) {
    this(application, null);
  }

  private void initData() {
    mTradeOrderStyles = EsSettingApi.getTradeOrderStyles();
    mExceedPrice = EsSettingApi.getTradeExceedBenchmarkPrice();
    mUpAndDownStyle = EsSettingApi.getSystemChangeColorStyle();
    mMarketPrice = EsSettingApi.getTradeMarketPrice();
    isCareMode = EsSettingApi.getSystemElderlyOriented();
    // Runs last so the title is built after the settings fields are loaded.
    initToolbar();
  }

  public void initToolbar() {
    refreshTitle();

    setRightIcon(1, R.string.es_icon_toolbar_setting);

    setRightIcon(2, R.string.es_icon_refresh);
    setLeftIcon(2, R.string.es_icon_click_order);
    setExpendIconVisible(true);
  }

  @Override
  protected void rightFirstIconOnClick() {
    // The left first icon posts the identical message (1, 2), so a subscriber cannot tell from the
    // message which icon was pressed.
    EventBus.getDefault().post(new EsEventMessage(1, 2));
  }

  @Override
  protected void leftFirstIconOnClick() {
    EventBus.getDefault().post(new EsEventMessage(1, 2));
  }

  /**
   * With no current account the title falls back to the trade tab name; with one, it is a fixed
   * prefix followed by the user number, e.g. user number 1001 gives the prefix then 1001.
   */
  public void refreshTitle() {
    EsLoginAccountData.LoginAccount account =
        EsLoginAccountData.getInstance().getCurrentAccount();
    String title = mContext.getString(R.string.es_main_tab_name_trade);
    if (account != null) {
      title = "郑商所杯" + account.getUserNo();
    }
    setTitleText(title);
  }

  /**
   * True only when an account is logged in and all three identifiers match it exactly by equals;
   * with no current account it returns false.
   */
  public boolean isCurrentAccount(
      String companyNo, String userNo, String addrTypeNo) {
    EsLoginAccountData.LoginAccount currentAccount =
        EsLoginAccountData.getInstance().getCurrentAccount();
    return currentAccount != null
        && currentAccount.getUserNo().equals(userNo)
        && currentAccount.getCompanyNo().equals(companyNo)
        && currentAccount.getAddrTypeNo().equals(addrTypeNo);
  }

  /**
   * If the current account cannot trade, the connect-failure text is read through the given
   * context, and a null context leaves the old title in place. Otherwise refreshTitle restores the
   * normal title using the stored application context, so the argument is not used on that branch.
   */
  public void notifyStatusChanged(Context context) {
    if (!EsNetStateNotification.getInstance()
        .isAccountCanTrade(EsLoginAccountData.getInstance().getCurrentAccount())) {
      if (context == null) {
        return;
      }

      setTitleText(context.getString(R.string.es_trade_connect_fail));

    } else {
      refreshTitle();
    }
  }
}
