/*
 * Connects the four annotated view fields of HisQuoteFragment to views found by id in source, and
 * clears them again on unbind. ButterKnife's required lookups throw IllegalStateException, naming
 * the field in the message, when an id is missing or the view has the wrong type.
 */
package com.example.myzce.ui.fragment.quotetab.hisquote;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.widget.EsBaseToolBar;
import com.example.myzce.R;

public class HisQuoteFragment_ViewBinding implements Unbinder {
  private HisQuoteFragment target;

  @UiThread
  public HisQuoteFragment_ViewBinding(HisQuoteFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_quote_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mChooseCommodityView = Utils.findRequiredViewAsType(source, R.id.es_rv_quote_commodity_select, "field 'mChooseCommodityView'", RecyclerView.class);
    target.mCommoditySelect = Utils.findRequiredView(source, R.id.commodity_select, "field 'mCommoditySelect'");
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisQuoteFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views from the layout it was bound
    // to.
    target.mToolbar = null;
    target.mChooseCommodityView = null;
    target.mCommoditySelect = null;
    target.mDateTextView = null;
  }
}
