/*
 * Shows match records as table rows: a contract-name cell, plus a horizontally moving layout with
 * one text cell per shown header from EsTradeHeaderSettings. fillChildView builds those cells once
 * per holder, using the widths passed to setItemViewWidth. bindData later fills them by walking
 * the same shown headers in the same order, so headers and cells line up by position. Taps on a
 * row go to an optional Callback. onClickSort reorders the data list in place, clears the other
 * columns' sort state and saves the chosen column and direction through EsSPHelper.
 */
package com.zenbenia.ui.trade.fragment.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.trade.order.EsSortUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.layout.FlingLinearLayout;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EsTradeMatchAdapter extends EsFormCommonAdapter<MatchData>
    implements EsQuoteSortView.EsQuoteSortViewListener {

  public static final String TAG = "EsTradeMatchAdapter";
  /**
   * One width per shown header after index 0, in header order. It must be set before fillChildView
   * runs and have at least that many entries, or the width lookup fails.
   */
  private int[] mItemViewWidth;
  /**
   * May stay null; onItemClick then drops row taps.
   */
  private Callback mCallback;

  public EsTradeMatchAdapter(Context context, List<MatchData> list, int itemLayout) {
    super(context, list, itemLayout);
    setIsDynamicLayout(true);
  }

  public EsTradeMatchAdapter(Context context, int itemLayout) {
    this(context, new ArrayList<>(), itemLayout);
  }

  @Override
  protected int getMoveLayoutId() {
    return R.id.id_move_layout;
  }

  @Override
  protected int getItemLayoutId() {
    return R.id.id_item_layout;
  }

  @Override
  public void fillChildView(EsFormCommonViewHolder holder, boolean hasHeader) {
    super.fillChildView(holder, hasHeader);
    FlingLinearLayout moveLayout = (FlingLinearLayout) holder.getView(getMoveLayoutId());
    List<EsMmkvBean> headers = EsTradeHeaderSettings.getInstance().getMatchHeader(mContext);
    int size = headers.size();
    int index = 0;
    // Starts at 1, so header 0 never gets a moving cell. index counts only shown headers: with
    // headers [h0, A hidden, B, C], B and C take widths mItemViewWidth[0] and [1].
    for (int i = 1; i < size; i++) {
      EsMmkvBean bean = headers.get(i);
      if (!bean.isShow()) {
        continue;
      }
      EsFixTextView textView = new EsFixTextView(mContext);
      textView.setGravity(Gravity.CENTER);
      int dimension = (int) mContext.getResources().getDimension(R.dimen.x10);
      // The same x10 dimension pads left and right; top and bottom padding is zero, so the cell
      // spans the row height.
      textView.setPadding(
          dimension, 0, (int) mContext.getResources().getDimension(R.dimen.x10), 0);
      textView.setMaxTextSize(
          EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
      textView.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x30));
      textView.setMaxLines(2);
      moveLayout.addView(textView,
          new LinearLayout.LayoutParams(mItemViewWidth[index], ViewGroup.LayoutParams.MATCH_PARENT));
      index++;
    }
  }

  public void setItemViewWidth(int[] itemViewWidth) {
    this.mItemViewWidth = itemViewWidth;
  }

  public void setCallback(Callback callback) {
    this.mCallback = callback;
  }

  @Override
  public void bindData(EsFormCommonViewHolder holder, MatchData data) {
    if (data == null) {
      return;
    }

    String contractNo = data.getContractNo();
    // Quote data is tried first and trade data is the fallback; contract can still be null and is
    // passed as is to getMatchHeaderValue.
    Contract contract = EsDataApi.getQuoteContract(contractNo);
    if (contract == null) {
      contract = EsDataApi.getTradeContract(contractNo);
    }

    EsFixTextView tvName = (EsFixTextView) holder.getView(R.id.es_item_position_tv_contract_no);
    tvName.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
    tvName.setText(EsTradePanelListUtil.getContractName(contractNo));

    FlingLinearLayout moveLayout = (FlingLinearLayout) holder.getView(getMoveLayoutId());
    // The header list is re-read on each bind and walked exactly as in fillChildView, so the nth
    // shown header maps to child n.
    List<EsMmkvBean> headers = EsTradeHeaderSettings.getInstance().getMatchHeader(mContext);
    int size = headers.size();
    int index = 0;
    for (int i = 1; i < size; i++) {
      EsMmkvBean bean = headers.get(i);
      if (!bean.isShow()) {
        continue;
      }
      EsFixTextView textView = (EsFixTextView) moveLayout.getChildAt(index++);
      // getChildAt returns null when there are more shown headers than built cells; those headers
      // are skipped.
      if (textView != null) {
        String value = EsTradeHeaderSettings.getInstance()
            .getMatchHeaderValue(mContext, contract, data, bean.getId());
        textView.setText(value);
        int textColor = EsTradeHeaderSettings.getInstance()
            .getHeaderTextColor(mContext, bean.getId(), value);
        EsSkinEngine.getInstance().setTextColor(textView, textColor);
      }
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    List<MatchData> list = getDataList();
    // Out-of-range positions and null items are ignored, and only taps on the item layout reach
    // the callback.
    if (position < 0 || position >= list.size()) {
      return;
    }

    MatchData data = list.get(position);
    if (data == null) {
      return;
    }

    if (view.getId() == R.id.id_item_layout) {
      if (mCallback != null) {
        mCallback.onItemSelected(data);
      }
    }
  }

  @Override
  public void onClickSort(String key, boolean isAscending) {
    List<String> sortHeaderList = Arrays.asList(EsTradeHeaderSettings.MATCH_SUPPORT_SORT_HEADER);
    // Keys outside MATCH_SUPPORT_SORT_HEADER are logged and leave the order and saved settings
    // unchanged.
    if (!sortHeaderList.contains(key)) {
      EsLog.i(TAG, key + " is not support sort! ");
      return;
    }

    List<MatchData> list = getDataList();
    if (list != null) {
      // Only matchTime and name have comparators. Any other supported key returns 0, so the stable
      // Collections.sort keeps the current order, while the redraw, reset and save below still
      // run.
      Collections.sort(list, (match1, match2) -> {
        switch (key) {
          case "matchTime":
            return EsSortUtil.sortByMatchTime(match1, match2, isAscending);
          case "name":
            return EsSortUtil.sortByContractName(match1, match2, isAscending);
        }
        return 0;
      });
    }
    isSorted = true;
    notifyDataSetChanged();

    List<View> sortViewList = getSortViewList();
    // Resets every sort view whose id differs from key, so only the clicked column keeps its sort
    // state.
    for (View view : sortViewList) {
      if (!(view instanceof EsQuoteSortView)) {
        continue;
      }
      EsQuoteSortView esQuoteSortView = (EsQuoteSortView) view;
      if (!key.equals(esQuoteSortView.getViewId())) {
        esQuoteSortView.cancelSort();
      }
    }

    // Saves the key's position in MATCH_SUPPORT_SORT_HEADER, not the key itself; e.g. a key that
    // is the array's third entry stores 2. Reordering that array changes what stored indices refer
    // to.
    EsSPHelper.setTradePanelMatch(sortHeaderList.indexOf(key));
    // 1: ascending, 2: descending
    EsSPHelper.setTradePanelMatchSort(isAscending ? 1 : 2);
  }

  /**
   * onItemSelected receives the tapped MatchData. onTotalItemClick is part of the contract but
   * this adapter does not call it.
   */
  public interface Callback {
    <T> void onItemSelected(T item);

    void onTotalItemClick();
  }
}
