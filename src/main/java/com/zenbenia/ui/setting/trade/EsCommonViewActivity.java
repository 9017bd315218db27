/*
 * Abstract base for settings screens made of repeated item layouts, where each row root holds
 * children with shared ids such as the item text, switch, check icon and arrow text. getView
 * caches lookups at two levels: a SparseArray of top-level views by id, and, in viewMap, one
 * SparseArray per row root. This lets the same child id resolve separately under each row.
 * initWidget creates these caches and sets mActivity, so subclasses must call super.initWidget
 * before any helper here. The bottom popups store the given listener, set the row's arrow text to
 * the chosen title, and then forward the popup title and position.
 */
package com.zenbenia.ui.setting.trade;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.popup.EsBottomSelectPopupWindow;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置界面
 */

public abstract class EsCommonViewActivity extends EsBaseActivity {

    /**
     * Holds the check icons registered through setIconListener. setIconChecked hides all of them
     * before showing one, which keeps a single row marked.
     */
    protected List<EsIconTextView> mIconCheckList = new ArrayList<>();
    protected Activity mActivity;
    private BottomPopUpWindowListener mListener;

    /**
     * Row root view mapped to a cache of its children by id, filled lazily by the two-argument
     * getView.
     */
    private Map<View, SparseArray<View>> viewMap;
    private SparseArray<View> viewSparseArray;

    /**
     * A stored null reads back as absent from SparseArray, so an id that is not found is searched
     * for again on every call. The unchecked cast means a wrong target type fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = viewSparseArray.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewSparseArray.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The row root is first resolved through the top-level cache, and the child is then searched
     * for only inside that root. For example, es_item_text under es_activity_add_price_type and
     * es_item_text under es_activity_add_price_params give two different views.
     */
    public <T extends View> T getView(int headId, int viewId) {
        View headView = getView(headId);
        SparseArray<View> sparseArray = viewMap.get(headView);
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            viewMap.put(headView, sparseArray);
        }
        View view = sparseArray.get(viewId);
        if (view == null) {
            view = headView.findViewById(viewId);
            sparseArray.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // getView uses these caches, so any call made before this point has nothing to read from.
        mActivity = this;
        viewSparseArray = new SparseArray<>();
        viewMap = new HashMap<>();
    }

    /**
     * Only one listener is held, so each popup shown replaces the previous popup's listener.
     */
    protected void setListener(BottomPopUpWindowListener listener) {
        mListener = listener;
    }

    protected void initToolbar(String title) {
        EsBaseToolBar mToolbar = getView(R.id.es_toolbar);
        mToolbar.setSimpleBack(title);
    }

    protected void setExplainText(int rootViewId, String text) {
        EsBadgeTextView textView = getView(rootViewId, R.id.es_item_text);
        textView.setText(text);
    }

    protected void setExplainTextColor(int rootViewId, int color) {
        EsBadgeTextView textView = getView(rootViewId, R.id.es_item_text);
        textView.setTextColor(color);
    }

    protected void setEsBadgeTextViewKey(int rootViewId, String key) {
        EsBadgeTextView textView = getView(rootViewId, R.id.es_item_text);
        textView.setKey(key);
    }

    protected void removeBafge(int rootViewId) {
        EsBadgeTextView textView = getView(rootViewId, R.id.es_item_text);
        textView.removeBadge();
    }

    protected EsClickSlideButton setSwitchView(int rootViewId) {
        EsClickSlideButton slideButton = getView(rootViewId, R.id.es_item_switch);
        return slideButton;
    }

    /**
     * Same as setSwitchView, except the switch width is set to the x500 dimension.
     */
    protected EsClickSlideButton setLongSwitchView(int rootViewId) {
        View item = findViewById(rootViewId);
        EsClickSlideButton slideButton = getView(rootViewId, R.id.es_item_switch);
        ViewGroup.LayoutParams params =  slideButton.getLayoutParams();
        params.width = (int) item.getResources().getDimension(R.dimen.x500);
        slideButton.setLayoutParams(params);
        return slideButton;
    }

    /**
     * Returns the row root rather than the icon, so the caller's click listener covers the whole
     * row, and v.getId() in that listener is the row id that setIconChecked expects.
     */
    protected View setIconListener(int rootViewId) {
        View view = getView(rootViewId, R.id.es_item_choose);
        mIconCheckList.add((EsIconTextView) view);
        return getView(rootViewId);
    }

    /**
     * Hides every registered icon and then shows the check icon under rootViewId. With an empty
     * list, it only shows that one icon.
     */
    protected void setIconChecked(int rootViewId) {
        if (mIconCheckList == null) {
            return;
        }
        for(final EsIconTextView view : mIconCheckList) {
            view.setVisibility(View.INVISIBLE);
        }
        View choose = getView(rootViewId, R.id.es_item_choose);
        choose.setVisibility(View.VISIBLE);
    }

    protected void setArrowText(int rootViewId, String text) {
        TextView textView = getView(rootViewId, R.id.es_item_select_text);
        textView.setText(text);
    }

    protected void setArrowTextColor(int rootViewId, int color) {
        TextView textView = getView(rootViewId, R.id.es_item_select_text);
        textView.setTextColor(color);
    }

    protected void  setArcTitleText(int rootViewId, String text) {
        TextView textView = getView(rootViewId, R.id.es_title_text);
        textView.setText(text);
    }

    /**
     * Marks a title row as selected using the red theme colours from EsSkinEngine and shows its
     * arc icon. The overload below takes the colour resources as arguments.
     */
    protected void setArcTitleSelect(int rootRiewId) {
        TextView textView = getView(rootRiewId, R.id.es_title_text);
        EsIconTextView iconTextView = getView(rootRiewId, R.id.es_title_icon_arc);

        EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_red);
        EsSkinEngine.getInstance().setTextColor(iconTextView, R.color.es_theme_color_icon_main_red);
        iconTextView.setVisibility(View.VISIBLE);
    }

    protected void setArcTitleSelect(int rootRiewId, int colorTextId, int colorIconId) {
        TextView textView = getView(rootRiewId, R.id.es_title_text);
        EsIconTextView iconTextView = getView(rootRiewId, R.id.es_title_icon_arc);

        EsSkinEngine.getInstance().setTextColor(textView, colorTextId);
        EsSkinEngine.getInstance().setTextColor(iconTextView, colorIconId);
        iconTextView.setVisibility(View.VISIBLE);
    }

    protected void setArcTitleUnSelect(int rootRiewId) {
        TextView textView = getView(rootRiewId, R.id.es_title_text);
        EsIconTextView iconTextView = getView(rootRiewId, R.id.es_title_icon_arc);
        EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_gray);
        // INVISIBLE hides the arc icon but keeps its layout space, so the title does not shift
        // between states.
        iconTextView.setVisibility(View.INVISIBLE);
    }

    protected void setArcTitleUnSelect(int rootRiewId, int colorTextId) {
        TextView textView = getView(rootRiewId, R.id.es_title_text);
        EsIconTextView iconTextView = getView(rootRiewId, R.id.es_title_icon_arc);
        EsSkinEngine.getInstance().setTextColor(textView, colorTextId);
        iconTextView.setVisibility(View.INVISIBLE);
    }

    protected void setFirstIconListener(int rootViewId, String type, Class<?> targetActivity) {
        // A click on the row's first icon opens targetActivity with the string extra "type" and
        // clears the badge on that row.
        getView(rootViewId, R.id.es_item_first_icon).setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, targetActivity);
            intent.putExtra("type", type);
            startActivity(intent);
            removeBafge(rootViewId);
        });
    }

    protected EsIconTextView getFirstIcon(int rootViewId) {
        return getView(rootViewId, R.id.es_item_first_icon);
    }

    protected EsIconTextView getSecondIcon(int rootViewId) {
        return getView(rootViewId, R.id.es_item_second_icon);
    }

    protected void showBottomPopupWindow(Activity activity, final int viewId, final String title, final String[] itemTitles,
                                         int defItem, BottomPopUpWindowListener listener) {
        setListener(listener);
        // The popup is sized to the number of items and preselects defItem. It is shown on
        // es_main_layout, so every subclass layout needs a view with that id.
        EsBottomSelectPopupWindow.create(activity, itemTitles.length)
                .setTitle(title)
                .addItemTitles(itemTitles)
                .setSelectIndex(defItem)
                .bind()
                .setCallback(new EsBottomSelectPopupWindow.PopupWindowCallback() {
                    @Override
                    public void onClickItem(int position) {
                        setArrowText(viewId, itemTitles[position]);
                        if (mListener != null) {
                            mListener.onClick(title, position);
                        }
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                }).show(getView(R.id.es_main_layout));
    }

    /**
     * Works like showBottomPopupWindow, but each item has a second line from contents. Only the
     * titles entry is copied into the arrow text.
     */
    protected void showBottomDoubleLinePopupWindow(Activity activity, final int viewId, final String title, final String[] titles,
                                                   final String[] contents, int defItem, BottomPopUpWindowListener listener) {
        setListener(listener);
        EsBottomSelectPopupWindow.create(activity, titles.length)
                .setTitle(title)
                .addTitlesAndContents(titles, contents)
                .setSelectIndex(defItem)
                .bind()
                .setCallback(new EsBottomSelectPopupWindow.PopupWindowCallback() {
                    @Override
                    public void onClickItem(int position) {
                        setArrowText(viewId, titles[position]);
                        if (mListener != null) {
                            mListener.onClick(title, position);
                        }
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                })
                .show(getView(R.id.es_main_layout));
    }

    /**
     * Declared package-private, so only classes in this package can implement the listener.
     */
    interface BottomPopUpWindowListener {
        void onClick(String title, int position);
    }
}
