/*
 * Provides a toolbar with pop-up panels for creating, configuring, locking and deleting analysis
 * lines whose state lives in the EsKLineData singleton; this view keeps no line data of its own,
 * and most handlers read the selected line afresh when tapped. Picking an entry in the type menu
 * asks EsKLineData to create a line of a numeric group type. Later KLineEvent messages, received
 * over EventBus only between show and hide, enable the setting, ratio, lock and delete icons to
 * suit that line. The panels write edits back into the selected EsAnalysisLine, persist ratio
 * lists through EsSettingApi and call sendAnalysisRefresh so the drawing updates. One ratio panel
 * with five left and five right edits serves lines carrying 6, 8 or 10 ratios, and a shared dim
 * background closes the open panels when tapped.
 */
package com.zenbenia.ui.kline.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.EsRatioData;
import com.zenbenia.ui.databinding.EsKlineAnalyLineLayoutBinding;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsDotKeyboardWindow;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 分析线条view
 * @Methods Summary: 1. 初始化各个点击事件
 * @Methods Summary: 2. 点击添加， 由EsKLineData生成一条新的分析线
 * @Methods Summary: 3. 画线完成后，打开相应的辅助菜单
 */

public class EsAnalysisLinesView extends LinearLayout {

    /**
     * Context passed to the constructor; used for inflation, string lookups, toasts and creating
     * the dot keyboard window.
     */
    private Context mContext;
    /**
     * Binding for es_kline_analy_line_layout; every child view this class touches is reached
     * through it, including the nested type, ratio and setting layouts.
     */
    private EsKlineAnalyLineLayoutBinding mBinding;
    /**
     * Dot keyboard popup, created lazily on the first ratio-edit touch and then reused for the
     * other ratio edits by swapping its target EditText.
     */
    private EsDotKeyboardWindow mKeyboard;

    /**
     * All four constructors hand their arguments to LinearLayout and then run init, so the view
     * builds the same UI whether it is created in code or inflated from XML with attributes and
     * styles.
     */
    public EsAnalysisLinesView(Context context) {
        super(context);
        init(context);
    }

    public EsAnalysisLinesView(Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsAnalysisLinesView(Context context,
                               @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EsAnalysisLinesView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * mContext must be stored before initView runs, because inflation and the string lookups in
     * initView and its helpers read it.
     */
    private void init(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToParent false returns the binding without adding its root, so the
        // root is added explicitly on the next line as this LinearLayout's child.
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.es_kline_analy_line_layout,
                this,
                false
        );
        addView(mBinding.getRoot());

        // The line-type menu and the ratio panel start hidden; they appear only when their toolbar
        // icon is tapped.
        mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
        mBinding.esLineRatioLayout.esMainLayout.setVisibility(GONE);
        // An empty listener still makes the ratio panel clickable, so taps inside it are consumed
        // by the panel instead of reaching the views beneath it.
        mBinding.esLineRatioLayout.esMainLayout.setOnClickListener(v -> {
        });

        // 点击分析线条
        mBinding.esAnalysisLineTypeIcon.setOnClickListener(v -> {
            // Toggles the type menu. Opening it first closes any other open panel so only one
            // pop-up shows over the dim background; closing it also hides that background.
            if (mBinding.esLineTypeLayout.esMainLayout.getVisibility() == GONE) {
                checkCloseShowingSetting();
                mBinding.esLineTypeLayout.esMainLayout.setVisibility(VISIBLE);
                mBinding.esAnalysisDialogBg.setVisibility(VISIBLE);
            } else {
                mBinding.esAnalysisDialogBg.setVisibility(GONE);
                mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            }
        });

        // 点击分析线条设置
        mBinding.esAnalysisLineSettingIcon.setOnClickListener(v -> {
            // The selected line is read fresh on each tap; with no selection the generic line
            // setting panel is toggled.
            EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
            // 14: 尺寸
            if (analysisLine != null && analysisLine.getLineGroupType() == 14) {
                // For a dimension line (group 14) the icon toggles its own esLineDimensionLayout
                // instead of the generic setting panel, hiding the label-text panel when opening;
                // the dim background is not used on this path.
                if (mBinding.esLineDimensionLayout.getVisibility() == GONE) {
                    mBinding.esAnalysisDimensionLayout.setVisibility(GONE);
                    mBinding.esLineDimensionLayout.setVisibility(VISIBLE);
                } else {
                    mBinding.esLineDimensionLayout.setVisibility(GONE);
                }
                // Returning here keeps the generic setting panel and the background untouched for
                // group 14 lines.
                return;
            }

            if (mBinding.esLineSettingLayout.getVisibility() == GONE) {
                checkCloseShowingSetting();
                // initPick and invalidate run before the panel becomes visible, so the panel is
                // re-initialised each time it opens.
                mBinding.esLineSettingLayout.initPick();
                mBinding.esLineSettingLayout.invalidate();
                mBinding.esLineSettingLayout.setVisibility(VISIBLE);
                mBinding.esAnalysisDialogBg.setVisibility(VISIBLE);
            } else {
                mBinding.esAnalysisDialogBg.setVisibility(GONE);
                mBinding.esLineSettingLayout.setVisibility(GONE);
            }
        });

        // 尺寸的弹出
        mBinding.esAnalysisDimensionLayout.setOnClickListener(v-> {
            // Tapping the label-text panel toggles esDotKeyboardView, the same view that
            // showDotKeyboard shows while its keyboard window is open.
            if (mBinding.esDotKeyboardView.getVisibility() == VISIBLE) {
                mBinding.esDotKeyboardView.setVisibility(GONE);
            } else {
                mBinding.esDotKeyboardView.setVisibility(VISIBLE);
            }
        });
        // 监听尺寸内容的改变
        mBinding.esAnalysisDimensionEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each text change is copied straight into the selected line's label and
                        // triggers a redraw, but only while the selected line is a dimension line
                        // (group 14); otherwise the edit is ignored. setAfterPickIconState also
                        // fires this when it loads the label into the edit.
                        EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
                        if (analysisLine != null && analysisLine.getLineGroupType() == 14) {
                            analysisLine.setLabelText(s.toString());
                            EsKLineData.getInstance().sendAnalysisRefresh();
                        }
                    }
                });

        // 比例设置的弹出
        mBinding.esAnalysisRatioIcon.setOnClickListener(v -> {
            // The ratio icon dispatches on the selected line's group type; nothing happens when no
            // line is selected.
            EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
            if (analysisLine == null) {
                return;
            }
            int groupType = analysisLine.getLineGroupType();
            // An open price-dimension panel is closed first, whatever the group type, so a second
            // tap on the icon dismisses the panel opened for group 0 or 11.
            if (mBinding.esPriceDimensionLayout.getVisibility() == VISIBLE) {
                mBinding.esPriceDimensionLayout.setVisibility(GONE);
            } else if (groupType == 0) { // 水平直线
                setHorizontalView(analysisLine);
            } else if (groupType == 11) { // 周期线
                setPeriodRatioView();
            } else if (groupType == 14) { // 尺寸
                // For group 14 the icon toggles the label-text panel rather than a ratio panel.
                if (mBinding.esAnalysisDimensionLayout.getVisibility() == GONE) {
                    mBinding.esAnalysisDimensionLayout.setVisibility(VISIBLE);
                } else {
                    mBinding.esAnalysisDimensionLayout.setVisibility(GONE);
                }
            } else if (mBinding.esLineRatioLayout.esMainLayout.getVisibility() == GONE) {

                // Groups 7, 9 and 8 fill the shared ratio panel from the line's ratio list; any
                // other group leaves isShow false, so the tap only closes other panels. Each fill
                // method returns early when the list is null or shorter than 10, 8 or 6 entries
                // respectively, and the panel is still shown in that case.
                boolean isShow = true;
                if (groupType == 7) { // 黄金比率
                    setGoldenRatioView(analysisLine.getRatioList());
                } else if (groupType == 9) { // 波浪线
                    setWaveRatioView(analysisLine.getRatioList());
                } else if (groupType == 8) { // 百分比线
                    setPercentRatioView(analysisLine.getRatioList());
                } else {
                    isShow = false;
                }

                // Closing other panels after the fill call hides the type menu, setting panels,
                // label-text panel and delete buttons; the ratio panel itself is still hidden at
                // this point and is shown just below.
                checkCloseShowingSetting();
                if (isShow) {
                    mBinding.esLineRatioLayout.esMainLayout.setVisibility(VISIBLE);
                    mBinding.esAnalysisDialogBg.setVisibility(VISIBLE);
                }
            } else {
                mBinding.esAnalysisDialogBg.setVisibility(GONE);
                mBinding.esLineRatioLayout.esMainLayout.setVisibility(GONE);
            }
        });

        // The dim background acts as a tap-outside target: tapping it closes every panel handled
        // by closeShowingSetting at once.
        mBinding.esAnalysisDialogBg.setOnClickListener(v -> closeShowingSetting());

        // 点击删除
        mBinding.esAnalysisDeleteIcon.setOnClickListener(v -> {
            // 已经显示首先隐藏
            if (mBinding.esAnalysisLineDeleteAll.getVisibility() == VISIBLE) {
                // A second tap on the delete icon, while the delete-all button shows, hides both
                // delete buttons without deleting anything.
                mBinding.esAnalysisLineDeleteAll.setVisibility(GONE);
                mBinding.esAnalysisLineDeletePoint.setVisibility(GONE);
                return;
            }

            EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
            if (analysisLine == null) {
                return;
            }
            // 4: 折线
            if (analysisLine.getLineGroupType() == 4) {
                // For a fold line (group 4) the delete-point button is offered only if at least
                // one of its dots is chosen; the loop stops at the first chosen dot. Other line
                // kinds get delete-all alone.
                boolean chosen = false;
                for (EsLineDot dot : analysisLine.getLineDotList()) {
                    if (dot.isChosen()) {
                        chosen = true;
                        break;
                    }
                }
                if (chosen) {
                    mBinding.esAnalysisLineDeletePoint.setVisibility(VISIBLE);
                }
            }
            // Delete-all is shown whenever a line is selected, alongside delete-point when that
            // applies.
            mBinding.esAnalysisLineDeleteAll.setVisibility(VISIBLE);
        });

        // 删除选中点
        mBinding.esAnalysisLineDeletePoint.setOnClickListener(v -> {
            // Removes one chosen dot from the selected fold line; with another kind of line or no
            // selection the tap does nothing.
            EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
            if (analysisLine == null) {
                return;
            }
            if (analysisLine.getLineGroupType() != 4) {
                return;
            }
            // A fold line with exactly three dots keeps them all and shows a toast instead;
            // finishing a fold line in foldLineStart likewise requires at least three dots.
            if (analysisLine.getLineDotList() != null
                    && analysisLine.getLineDotList().size() == 3) {
                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_analysis_fold_stay));
                return;
            }
            // Only the first chosen dot is removed. The break right after remove matters:
            // continuing a for-each over an ArrayList after removing from it throws
            // ConcurrentModificationException on the next step. For example with four dots where
            // the second is chosen, the list drops to three and iteration ends.
            for (EsLineDot lineDot : analysisLine.getLineDotList()) {
                if (lineDot.isChosen()) {
                    analysisLine.getLineDotList().remove(lineDot);
                    break;
                }
            }
            // Both delete buttons are hidden and a redraw is requested, also when no dot was
            // chosen and nothing was removed.
            mBinding.esAnalysisLineDeletePoint.setVisibility(GONE);
            mBinding.esAnalysisLineDeleteAll.setVisibility(GONE);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // 删除选中的线条
        mBinding.esAnalysisLineDeleteAll.setOnClickListener(v -> {
            // Both delete buttons are hidden before the selection check, so they close even when
            // no line is selected any more.
            mBinding.esAnalysisLineDeletePoint.setVisibility(GONE);
            mBinding.esAnalysisLineDeleteAll.setVisibility(GONE);
            EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
            if (analysisLine == null) {
                return;
            }
            EsKLineData.getInstance().deleteSelectAnalysisLine();
        });

        // 点击锁定， 再次点击锁定解除
        mBinding.esAnalysisLockIcon.setOnClickListener(v -> {
            // The lock state is read from the icon's glyph: if it shows the unlock glyph the tap
            // locks, otherwise, including empty text, it unlocks. Locking greys out and disables
            // the delete icon and records the flag in EsKLineData; unlocking restores both.
            String icon = mBinding.esAnalysisLockIcon.getText().toString();
            if (!TextUtils.isEmpty(icon) && icon.equals(mContext.getString(R.string.es_icon_unlock))) {
                mBinding.esAnalysisLockIcon.setText(mContext.getString(R.string.es_icon_lock));
                iconClickableSet(mBinding.esAnalysisDeleteIcon, false);
                EsKLineData.getInstance().setIsAnalysisLock(true);
            } else {
                mBinding.esAnalysisLockIcon.setText(mContext.getString(R.string.es_icon_unlock));
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                EsKLineData.getInstance().setIsAnalysisLock(false);
            }
        });

        // Attaches the handlers for the entries of the line-type menu.
        setLineTypeClick();

        //默认线条设置被锁
        iconClickableSet(mBinding.esAnalysisLineSettingIcon, false);
        // These calls come after the click listeners are attached because setOnClickListener makes
        // a view clickable; setting clickable false afterwards leaves the setting, ratio, lock and
        // delete icons unresponsive until KLineEvent messages enable them.
        iconClickableSet(mBinding.esAnalysisRatioIcon, false);
        iconClickableSet(mBinding.esAnalysisLockIcon, false);
        iconClickableSet(mBinding.esAnalysisDeleteIcon, false);

        // The keyboard placeholder starts hidden; showDotKeyboard shows it and the keyboard's
        // dismiss listener hides it again.
        mBinding.esDotKeyboardView.setVisibility(GONE);

        // Skin colours are applied last, once all views are inflated and their listeners set.
        setResumeView();
    }

    /**
     * Hides the dim background plus the type menu, setting panel, ratio panel, label-text panel
     * and price-dimension panel in one go. Unlike checkCloseShowingSetting it also hides the
     * background and price-dimension panel, but leaves esLineDimensionLayout and the delete
     * buttons as they are.
     */
    private void closeShowingSetting() {
        mBinding.esAnalysisDialogBg.setVisibility(GONE);
        mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
        mBinding.esLineSettingLayout.setVisibility(GONE);
        mBinding.esLineRatioLayout.esMainLayout.setVisibility(GONE);
        mBinding.esAnalysisDimensionLayout.setVisibility(GONE);
        mBinding.esPriceDimensionLayout.setVisibility(GONE);
    }

    /**
     * 设置水平线的刻度
     * @param analysisLine 水平线
     */
    private void setHorizontalView(EsAnalysisLine analysisLine) {
        // Builds the three-option position selector for a horizontal line (group 0) in the
        // price-dimension panel and shows that panel; the chosen index is kept in EsKLineData, not
        // in the line.
        mBinding.esPriceDimensionLayout.setVisibility(VISIBLE);

        EsClickWidgetBean hide = new EsClickWidgetBean(
                mContext.getString(R.string.es_kline_setting_hide), true);
        // The left-price option is enabled only when the line's lineType is 1; hide and
        // right-price are always enabled.
        EsClickWidgetBean leftPrice = new EsClickWidgetBean(
                mContext.getString(R.string.es_analysis_line_ratio_left),
                analysisLine.getLineType() == 1);
        EsClickWidgetBean rightPrice = new EsClickWidgetBean(
                mContext.getString(R.string.es_analysis_line_ratio_right), true);
        ArrayList<EsClickWidgetBean> dataList = new ArrayList<>();
        dataList.add(hide);
        dataList.add(leftPrice);
        dataList.add(rightPrice);
        // The selector starts from the position stored in EsKLineData and each pick is written
        // back there, so the choice survives reopening the panel.
        int selected = EsKLineData.getInstance().getAnalysisDimensionPos();
        // setData is used while the button group holds no data yet, on the first opening; later
        // openings call reFreshData with a freshly built list.
        if (mBinding.esPriceDimensionButton.getData().isEmpty()) {
            mBinding.esPriceDimensionButton.setData(dataList, selected,
                    pos -> EsKLineData.getInstance().setAnalysisDimensionPos(pos));
        } else {
            mBinding.esPriceDimensionButton.reFreshData(dataList, selected,
                    pos -> EsKLineData.getInstance().setAnalysisDimensionPos(pos));
        }
    }

    /**
     * 周期线的刻度设置
     */
    private void setPeriodRatioView() {
        // Same price-dimension selector as setHorizontalView, but with only hide and show options,
        // for a period line (group 11).
        mBinding.esPriceDimensionLayout.setVisibility(VISIBLE);

        EsClickWidgetBean hide = new EsClickWidgetBean(
                mContext.getString(R.string.es_kline_setting_hide), true);
        EsClickWidgetBean show = new EsClickWidgetBean(
                mContext.getString(R.string.es_kline_setting_show), true);
        ArrayList<EsClickWidgetBean> dataList = new ArrayList<>();
        dataList.add(hide);
        dataList.add(show);
        int selected = EsKLineData.getInstance().getAnalysisDimensionPos();
        // The stored position is shared with the three-option selectors, where 2 is valid; with
        // only indexes 0 and 1 here, a stored 2 is shown as 0. For example index 2 picked on a
        // horizontal line opens this selector on hide.
        if (selected == 2) {
            selected = 0;
        }
        if (mBinding.esPriceDimensionButton.getData().isEmpty()) {
            mBinding.esPriceDimensionButton.setData(dataList, selected,
                    pos -> EsKLineData.getInstance().setAnalysisDimensionPos(pos));
        } else {
            mBinding.esPriceDimensionButton.reFreshData(dataList, selected,
                    pos -> EsKLineData.getInstance().setAnalysisDimensionPos(pos));
        }
    }

    /**
     * Fills the ratio panel for a golden-ratio line (group 7) from ten ratios: entries 0 to 4 go
     * to the left edits and 5 to 9 to the right edits, each with a check glyph showing its
     * selected flag.
     */
    private void setGoldenRatioView(ArrayList<EsRatioData> ratioDataList) {
        // Lists with fewer than ten entries leave the panel contents as they were; the indexed get
        // calls below need all ten.
        if (ratioDataList == null || ratioDataList.size() < 10) {
            return;
        }

        // Both extra rows are shown for this line kind, giving five edits per column.
        mBinding.esLineRatioLayout.esAnalysisSecondBottomLayout.setVisibility(VISIBLE);
        mBinding.esLineRatioLayout.esAnalysisBottomLayout.setVisibility(VISIBLE);

        // Hints number the edits down the left column and then the right, so the top right edit
        // reads hint 6 here.
        String hintPrefix = mContext.getString(R.string.es_analysis_line_ratio_number);
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setHintText(hintPrefix + "1");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setHintText(hintPrefix + "2");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setHintText(hintPrefix + "3");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.setHintText(hintPrefix + "4");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFiveEdit.setHintText(hintPrefix + "5");
        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setHintText(hintPrefix + "6");
        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setHintText(hintPrefix + "7");
        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setHintText(hintPrefix + "8");
        mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.setHintText(hintPrefix + "9");
        mBinding.esLineRatioLayout.esAnalysisRadioRightFiveEdit.setHintText(hintPrefix + "10");

        String number;
        // Ratios are shown with three decimals and a decimal point in every locale, as the dot
        // keyboard types them and the dismiss listener parses them, for example 0.618 as "0.618"
        // and 1.5 as "1.500".
        number = String.format(Locale.US,"%.3f", ratioDataList.get(0).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(1).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(2).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(3).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(4).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFiveEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(5).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(6).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(7).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(8).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(9).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightFiveEdit.setEditText(number);

        // Glyphs come from string resources, and setRatioPosition's listeners compare against the
        // same two strings, so each icon's text doubles as its selected state.
        String check = mContext.getResources().getString(R.string.es_icon_keyboard_check);
        String uncheck = mContext.getResources().getString(R.string.es_icon_keyboard_uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftOne.setText(
                ratioDataList.get(0).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftTwo.setText(
                ratioDataList.get(1).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftThree.setText(
                ratioDataList.get(2).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFour.setText(
                ratioDataList.get(3).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFive.setText(
                ratioDataList.get(4).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightOne.setText(
                ratioDataList.get(5).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightTwo.setText(
                ratioDataList.get(6).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightThree.setText(
                ratioDataList.get(7).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightFour.setText(
                ratioDataList.get(8).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightFive.setText(
                ratioDataList.get(9).isSelected() ? check : uncheck);

        // The touch handlers open the dot keyboard on whichever edit is pressed; they are attached
        // for all ten edits by every fill method.
        setDotKeyboardEdit();

        // Attaches the position selector and the check-icon toggles for these ten ratios, storing
        // them under group 7.
        setRatioPosition(7, ratioDataList);
    }


    /**
     * 点击线的分类
     */
    private void setLineTypeClick() {
        // 水平直线
        mBinding.esLineTypeLayout.esAnalysisHorizontalLayout.setOnClickListener(v -> {
            // Like most rows below, this asks EsKLineData to create a new line of its group type,
            // then closes the menu and the background; the icons are enabled later by KLineEvent
            // messages, not here.
            EsKLineData.getInstance().createSelectAnalysisLine(0);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 趋势线
        mBinding.esLineTypeLayout.esAnalysisTrendLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(1);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 箭头线
        mBinding.esLineTypeLayout.esAnalysisArrowLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(2);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 轨道线
        mBinding.esLineTypeLayout.esAnalysisChannelLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(3);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 折线
        mBinding.esLineTypeLayout.esAnalysisFoldLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(4);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 方格线
        mBinding.esLineTypeLayout.esAnalysisRectangleLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(5);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 正余弦线
        mBinding.esLineTypeLayout.esAnalysisSineLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(6);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 黄金比率
        mBinding.esLineTypeLayout.esAnalysisGoldLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(7);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 百分比线
        mBinding.esLineTypeLayout.esAnalysisPercentLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(8);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 波浪线
        mBinding.esLineTypeLayout.esAnalysisWaveLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(9);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 周期线
        mBinding.esLineTypeLayout.esAnalysisPeriodLayout.setOnClickListener(v -> {
            EsKLineData.getInstance().createSelectAnalysisLine(11);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 斐波纳契时间线
        mBinding.esLineTypeLayout.esAnalysisFibonacciLayout.setOnClickListener(v -> {
            // The Fibonacci row creates group 10 while the period row above creates 11; the type
            // numbers do not follow menu order.
            EsKLineData.getInstance().createSelectAnalysisLine(10);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });

        // 时间尺
        mBinding.esLineTypeLayout.esAnalysisTimeLayout.setOnClickListener(v -> {
            // When EsKLineData reports tab index 2, this row shows a toast and creates nothing;
            // the menu stays open so another type can be chosen.
            if (EsKLineData.getInstance().getTabCurrentIndex() == 2) {
                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_analysis_min_no_support));
            } else {
                EsKLineData.getInstance().createSelectAnalysisLine(12);
                mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
                mBinding.esAnalysisDialogBg.setVisibility(GONE);
            }
        });

        // 价差尺
        mBinding.esLineTypeLayout.esAnalysisPriceDiffLayout.setOnClickListener(v -> {
            if (EsKLineData.getInstance().getTabCurrentIndex() == 2) {
                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_analysis_min_no_support));
            } else {
                EsKLineData.getInstance().createSelectAnalysisLine(13);
                mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
                mBinding.esAnalysisDialogBg.setVisibility(GONE);
            }
        });

        // 尺寸
        mBinding.esLineTypeLayout.esAnalysisDimensionLayout.setOnClickListener(v -> {
            // Before creating a dimension line (group 14), setSettingEnable(false) gives the
            // setting icon the hint colour while leaving it clickable.
            setSettingEnable(false);
            EsKLineData.getInstance().createSelectAnalysisLine(14);
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
            mBinding.esAnalysisDialogBg.setVisibility(GONE);
        });
    }

    /**
     * 波浪的数据
     */
    private void setWaveRatioView(ArrayList<EsRatioData> ratioDataList) {
        // Fills the ratio panel for a wave line (group 9) from eight ratios: entries 0 to 3 on the
        // left, 4 to 7 on the right. Shorter lists leave the panel contents unchanged.
        if (ratioDataList == null || ratioDataList.size() < 8) {
            return;
        }
        mBinding.esLineRatioLayout.esAnalysisSecondBottomLayout.setVisibility(VISIBLE);
        // esAnalysisSecondBottomLayout is shown and esAnalysisBottomLayout hidden, unlike the
        // golden-ratio case where both show.
        mBinding.esLineRatioLayout.esAnalysisBottomLayout.setVisibility(GONE);

        // With four edits per column, the top right edit's hint is 5 here instead of 6.
        String hintPrefix = mContext.getString(R.string.es_analysis_line_ratio_number);
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setHintText(hintPrefix + "1");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setHintText(hintPrefix + "2");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setHintText(hintPrefix + "3");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.setHintText(hintPrefix + "4");
        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setHintText(hintPrefix + "5");
        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setHintText(hintPrefix + "6");
        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setHintText(hintPrefix + "7");
        mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.setHintText(hintPrefix + "8");

        String number;
        // Values use the same fixed three-decimal US format as the golden-ratio panel, so the
        // dismiss listener can parse them back.
        number = String.format(Locale.US,"%.3f", ratioDataList.get(0).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(1).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(2).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(3).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(4).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(5).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(6).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(7).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.setEditText(number);


        String check = mContext.getResources().getString(R.string.es_icon_keyboard_check);
        String uncheck = mContext.getResources().getString(R.string.es_icon_keyboard_uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftOne.setText(
                ratioDataList.get(0).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftTwo.setText(
                ratioDataList.get(1).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftThree.setText(
                ratioDataList.get(2).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFour.setText(
                ratioDataList.get(3).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightOne.setText(
                ratioDataList.get(4).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightTwo.setText(
                ratioDataList.get(5).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightThree.setText(
                ratioDataList.get(6).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightFour.setText(
                ratioDataList.get(7).isSelected() ? check : uncheck);

        setDotKeyboardEdit();

        // Toggles are stored under group 9; with eight entries the right-column icons map to
        // indexes 4 to 7.
        setRatioPosition(9, ratioDataList);
    }

    /**
     *  百分比线的数据
     */
    private void setPercentRatioView(ArrayList<EsRatioData> ratioDataList) {
        // Fills the ratio panel for a percent line (group 8) from six ratios: entries 0 to 2 on
        // the left, 3 to 5 on the right.
        if (ratioDataList == null || ratioDataList.size() < 6) {
            return;
        }
        // Both extra rows are hidden, leaving three edits per column.
        mBinding.esLineRatioLayout.esAnalysisSecondBottomLayout.setVisibility(GONE);
        mBinding.esLineRatioLayout.esAnalysisBottomLayout.setVisibility(GONE);

        String hintPrefix = mContext.getString(R.string.es_analysis_line_ratio_number);
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setHintText(hintPrefix + "1");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setHintText(hintPrefix + "2");
        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setHintText(hintPrefix + "3");
        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setHintText(hintPrefix + "4");
        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setHintText(hintPrefix + "5");
        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setHintText(hintPrefix + "6");

        String number;
        number = String.format(Locale.US,"%.3f", ratioDataList.get(0).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(1).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(2).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(3).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(4).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setEditText(number);
        number = String.format(Locale.US,"%.3f", ratioDataList.get(5).getRatio());
        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setEditText(number);

        String check = mContext.getResources().getString(R.string.es_icon_keyboard_check);
        String uncheck = mContext.getResources().getString(R.string.es_icon_keyboard_uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftOne.setText(
                ratioDataList.get(0).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftTwo.setText(
                ratioDataList.get(1).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftThree.setText(
                ratioDataList.get(2).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightOne.setText(
                ratioDataList.get(3).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightTwo.setText(
                ratioDataList.get(4).isSelected() ? check : uncheck);
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightThree.setText(
                ratioDataList.get(5).isSelected() ? check : uncheck);

        setDotKeyboardEdit();

        // Stores toggles under group 8; with six entries only the first three icons of each column
        // get new listeners.
        setRatioPosition(8, ratioDataList);
    }

    /**
     * 若线条设置打开， 检测能打开其他的辅助线条， 关掉
     */
    private void checkCloseShowingSetting() {
        // Hides whichever of the type menu, setting panel, ratio panel, label-text panel,
        // dimension setting panel and delete buttons are showing, so the pop-up opened next is the
        // only one visible. It leaves the dim background and the price-dimension panel untouched.
        if (mBinding.esLineTypeLayout.esMainLayout.getVisibility() == VISIBLE) {
            mBinding.esLineTypeLayout.esMainLayout.setVisibility(GONE);
        }
        if (mBinding.esLineSettingLayout.getVisibility() == VISIBLE) {
            mBinding.esLineSettingLayout.setVisibility(GONE);
        }
        if (mBinding.esLineRatioLayout.esMainLayout.getVisibility() == VISIBLE) {
            mBinding.esLineRatioLayout.esMainLayout.setVisibility(GONE);
        }
        if (mBinding.esAnalysisDimensionLayout.getVisibility() == VISIBLE) {
            mBinding.esAnalysisDimensionLayout.setVisibility(GONE);
        }
        if (mBinding.esLineDimensionLayout.getVisibility() == VISIBLE) {
            mBinding.esLineDimensionLayout.setVisibility(GONE);
        }
        if (mBinding.esAnalysisLineDeleteAll.getVisibility() == VISIBLE) {
            mBinding.esAnalysisLineDeleteAll.setVisibility(GONE);
        }
        if (mBinding.esAnalysisLineDeletePoint.getVisibility() == VISIBLE) {
            mBinding.esAnalysisLineDeletePoint.setVisibility(GONE);
        }
    }

    /**
     * 小数点键盘
     * @param edit 对应的EditText
     */
    private void showDotKeyboard(EditText edit) {
        // Opens the decimal keyboard bound to the given ratio edit. The first call creates the
        // window; later calls retarget the existing window and show it only if it is not already
        // showing.
        if (mKeyboard == null) {
            mKeyboard = new EsDotKeyboardWindow(mContext, edit, 'N');
            mKeyboard.setOutsideTouchable(false);
            // The step 0.001 is the same precision as the three decimals used to fill the ratio
            // edits.
            mKeyboard.setStepNumber(0.001);
            mBinding.esDotKeyboardView.setVisibility(VISIBLE);
            mKeyboard.showWindowOnDialog(this);
        } else {
            // exchangeEdit points the existing keyboard at the newly touched edit, so switching
            // between edits reuses one window.
            mKeyboard.exchangeEdit(edit);
            if (!mKeyboard.isShowing()) {
                mBinding.esDotKeyboardView.setVisibility(VISIBLE);
                mKeyboard.showWindowOnDialog(this);
            }
        }

        // The dismiss listener is set again on every call, replacing the previous one; dismissing
        // the keyboard is the point where typed ratios are read back into the selected line.
        mKeyboard.setOnDismissListener(() -> {
            mBinding.esDotKeyboardView.setVisibility(GONE);
            EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
            // Without a selected line or ratio list nothing is saved, although the keyboard
            // placeholder is already hidden.
            if (analysisLine == null || analysisLine.getRatioList() == null) {
                return;
            }
            if (analysisLine.getRatioList().size() < 3) {
                return;
            }

            // The first three ratios are read from the top three left edits for any list that
            // reaches here. Double.parseDouble reads the US-formatted text, for example "0.618"
            // becomes 0.618.
            analysisLine.getRatioList().get(0).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.getEdit().getText().toString()));
            analysisLine.getRatioList().get(1).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.getEdit().getText().toString()));
            analysisLine.getRatioList().get(2).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.getEdit().getText().toString()));
            // Six entries, as for a percent line: the top three right edits fill indexes 3 to 5,
            // then the list is stored under the line's group type and the chart redrawn.
            if (analysisLine.getRatioList().size() == 6) {
                analysisLine.getRatioList().get(3).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(4).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(5).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.getEdit().getText().toString()));
                EsSettingApi.exchangeStoreAnalysisRatioList(analysisLine.getLineGroupType(), analysisLine.getRatioList());
                EsKLineData.getInstance().sendAnalysisRefresh();
                return;
            }
            // Longer lists take index 3 from the fourth left edit before the length is checked
            // again.
            analysisLine.getRatioList().get(3).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.getEdit().getText().toString()));
            // Eight entries, as for a wave line: right edits one to four fill indexes 4 to 7.
            if (analysisLine.getRatioList().size() == 8) {
                analysisLine.getRatioList().get(4).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(5).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(6).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(7).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.getEdit().getText().toString()));
                EsSettingApi.exchangeStoreAnalysisRatioList(analysisLine.getLineGroupType(), analysisLine.getRatioList());
                EsKLineData.getInstance().sendAnalysisRefresh();
                return;
            }
            // Ten entries, as for a golden-ratio line: the fifth left edit fills index 4 and right
            // edits one to five fill 5 to 9, so for example right edit three lands at index 7.
            if (analysisLine.getRatioList().size() == 10) {
                analysisLine.getRatioList().get(4).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioLeftFiveEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(5).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(6).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(7).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(8).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.getEdit().getText().toString()));
                analysisLine.getRatioList().get(9).setRatio(Double.parseDouble(mBinding.esLineRatioLayout.esAnalysisRadioRightFiveEdit.getEdit().getText().toString()));
                EsSettingApi.exchangeStoreAnalysisRatioList(analysisLine.getLineGroupType(), analysisLine.getRatioList());
            }
            // Lists of other lengths get indexes 0 to 3 updated and a redraw, but are not stored
            // through EsSettingApi.
            EsKLineData.getInstance().sendAnalysisRefresh();
        });
    }

    /**
     * Gives each of the ten ratio edits a touch handler that opens the dot keyboard for that edit.
     * The lint suppression covers touch listeners that do not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setDotKeyboardEdit() {
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setEditTouch((v, me) -> {
            // Masking with ACTION_MASK drops the pointer-index bits, so only the initial press
            // opens the keyboard, not each move or release.
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.getEdit());
            }
            // Returning false leaves the touch unconsumed, so the edit still processes it
            // normally.
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioLeftFiveEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioLeftFiveEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.getEdit());
            }
            return false;
        });

        mBinding.esLineRatioLayout.esAnalysisRadioRightFiveEdit.setEditTouch((v, me) -> {
            if ((me.getAction() & MotionEvent.ACTION_MASK)
                    == MotionEvent.ACTION_DOWN) {
                showDotKeyboard(mBinding.esLineRatioLayout.esAnalysisRadioRightFiveEdit.getEdit());
            }
            return false;
        });
    }

    /**
     * 设置位置打开关闭的设置
     * @param groupType 对应类型 分析线条-常量
     */
    private void setRatioPosition(int groupType, ArrayList<EsRatioData> ratioDataList) {
        // Builds the hide/left/right position selector inside the ratio panel and, for a non-null
        // list, wires the check icons up to the list's length to flip a ratio's selected flag,
        // store the list under groupType and redraw. The listeners capture this list, so they act
        // on the list passed at the latest opening.
        EsClickWidgetBean hide = new EsClickWidgetBean(
                mContext.getString(R.string.es_kline_setting_hide), true);
        EsClickWidgetBean origin = new EsClickWidgetBean(
                mContext.getString(R.string.es_analysis_line_ratio_left),  true);
        EsClickWidgetBean extend = new EsClickWidgetBean(
                mContext.getString(R.string.es_analysis_line_ratio_right),  true);
        ArrayList<EsClickWidgetBean> dataList = new ArrayList<>();
        dataList.add(hide);
        dataList.add(origin);
        dataList.add(extend);
        // As in setHorizontalView, the selection comes from and is written back to EsKLineData's
        // dimension position, which these selectors share.
        int selected = EsKLineData.getInstance().getAnalysisDimensionPos();
        if (mBinding.esLineRatioLayout.esDimensionButton.getData().isEmpty()) {
            mBinding.esLineRatioLayout.esDimensionButton.setData(dataList, selected,
                    pos -> EsKLineData.getInstance().setAnalysisDimensionPos(pos));
        } else {
            mBinding.esLineRatioLayout.esDimensionButton.reFreshData(dataList, selected,
                    pos -> EsKLineData.getInstance().setAnalysisDimensionPos(pos));
        }

        // A null list still gets the selector, but no icon listeners are replaced.
        if (ratioDataList == null) {
            return;
        }

        String check = mContext.getResources().getString(R.string.es_icon_keyboard_check);
        String uncheck = mContext.getResources().getString(R.string.es_icon_keyboard_uncheck);
        // An icon's current glyph is its state: showing the check glyph means selected, so a tap
        // flips the glyph and the flag together.
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftOne.setOnClickListener(v -> {
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconLeftOne.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftOne.setText(uncheck);
                ratioDataList.get(0).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftOne.setText(check);
                ratioDataList.get(0).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftTwo.setOnClickListener(v-> {
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconLeftTwo.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftTwo.setText(uncheck);
                ratioDataList.get(1).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftTwo.setText(check);
                ratioDataList.get(1).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftThree.setOnClickListener(v -> {
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconLeftThree.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftThree.setText(uncheck);
                ratioDataList.get(2).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftThree.setText(check);
                ratioDataList.get(2).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // Right-column icons map to an index that depends on the list length, since the left
        // column holds three, four or five ratios. Here size becomes 4, 5 or 6 for 6, 8 or 10
        // entries, so right icon one targets index 3, 4 or 5; any other length falls back to 4.
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightOne.setOnClickListener(v -> {
            int size = 4;
            if (ratioDataList.size() == 8) {
                size = 5;
            } else if (ratioDataList.size() == 10) {
                size = 6;
            }
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconRightOne.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightOne.setText(uncheck);
                ratioDataList.get(size - 1).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightOne.setText(check);
                ratioDataList.get(size - 1).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // Right icon two follows the same rule one step lower: index 4, 5 or 6 for 6, 8 or 10
        // entries.
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightTwo.setOnClickListener(v -> {
            int size = 5;
            if (ratioDataList.size() == 8) {
                size = 6;
            } else if (ratioDataList.size() == 10) {
                size = 7;
            }
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconRightTwo.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightTwo.setText(uncheck);
                ratioDataList.get(size - 1).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightTwo.setText(check);
                ratioDataList.get(size - 1).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // Right icon three targets index 5, 6 or 7 for 6, 8 or 10 entries.
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightThree.setOnClickListener(v -> {
            int size = 6;
            if (ratioDataList.size() == 8) {
                size = 7;
            } else if (ratioDataList.size() == 10) {
                size = 8;
            }
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconRightThree.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightThree.setText(uncheck);
                ratioDataList.get(size - 1).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightThree.setText(check);
                ratioDataList.get(size - 1).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // Six-entry lists stop here, so the fourth and fifth icons of each column get no new
        // listener.
        if (ratioDataList.size() <= 6) {
            return;
        }

        // Left icon four maps to index 3 for both eight- and ten-entry lists.
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFour.setOnClickListener(v -> {
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFour.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFour.setText(uncheck);
                ratioDataList.get(3).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFour.setText(check);
                ratioDataList.get(3).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // Right icon four targets index 7 for eight entries and 8 for ten.
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightFour.setOnClickListener(v -> {
            int size = 8;
            if (ratioDataList.size() == 10) {
                size = 9;
            }
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconRightFour.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightFour.setText(uncheck);
                ratioDataList.get(size - 1).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightFour.setText(check);
                ratioDataList.get(size - 1).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // Only lists longer than eight continue to the fifth-row icons.
        if (ratioDataList.size() <= 8) {
            return;
        }

        // Left icon five maps to index 4, the last left-column ratio of a ten-entry list.
        mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFive.setOnClickListener(v -> {
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFive.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFive.setText(uncheck);
                ratioDataList.get(4).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconLeftFive.setText(check);
                ratioDataList.get(4).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });

        // Right icon five targets index 9, the last of ten ratios.
        mBinding.esLineRatioLayout.esAnalysisRadioIconRightFive.setOnClickListener(v -> {
            int size = 10;
            if (check.equals(mBinding.esLineRatioLayout.esAnalysisRadioIconRightFive.getText().toString())) {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightFive.setText(uncheck);
                ratioDataList.get(size - 1).setSelected(false);
            } else {
                mBinding.esLineRatioLayout.esAnalysisRadioIconRightFive.setText(check);
                ratioDataList.get(size - 1).setSelected(true);
            }
            EsSettingApi.exchangeStoreAnalysisRatioList(groupType, ratioDataList);
            EsKLineData.getInstance().sendAnalysisRefresh();
        });
    }

    /**
     * Sets the setting icon's colour and clickability from the flag: true gives the main text
     * colour with clickable false, false gives the hint colour with clickable true.
     */
    private void setSettingEnable(boolean selected) {
        if (selected) {
            EsSkinEngine.getInstance().setTextColor(
                    mBinding.esAnalysisLineSettingIcon,
                    R.color.es_theme_color_text_main_color);
            mBinding.esAnalysisLineSettingIcon.setClickable(false);
        } else {
            EsSkinEngine.getInstance().setTextColor(
                    mBinding.esAnalysisLineSettingIcon,
                    R.color.es_theme_color_text_edit_hint_color);
            mBinding.esAnalysisLineSettingIcon.setClickable(true);
        }
    }

    /**
     * 点击文字尺寸
     */
    private void clickDimensionText() {
        // Shows the label-text panel, focuses its edit and asks the input method to show the soft
        // keyboard for it; SHOW_IMPLICIT lets the system decline the request.
        mBinding.esAnalysisDimensionLayout.setVisibility(VISIBLE);
        mBinding.esAnalysisDimensionEdit.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mBinding.esAnalysisDimensionEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 折线画线的过程中的操作
     */
    private void foldLineStart() {

        // Shows the bar with cancel and finish buttons while a fold line is being drawn; all
        // panels are closed first.
        closeShowingSetting();
        EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
        // A selected fold line (group 4) that is already finished does not bring the bar back; any
        // other selection or no selection shows it.
        if (analysisLine != null) {
            if (analysisLine.getLineGroupType() == 4) {
                if (analysisLine.isFinishDraw()) {
                    return;
                }
            }
        }
        mBinding.esKlineAnalysisDuringFoldLayout.setVisibility(VISIBLE);
        // Cancel hides the bar and deletes whatever line is selected when it is tapped.
        mBinding.esKlineAnalysisCancel.setOnClickListener(v -> {
            mBinding.esKlineAnalysisDuringFoldLayout.setVisibility(GONE);
            EsKLineData.getInstance().deleteSelectAnalysisLine();
        });
        // Finish rejects a line with fewer than three dots with a toast and keeps the bar open;
        // otherwise it hides the bar, turns off line-type options in the setting panel and enables
        // the setting and delete icons.
        mBinding.esKlineAnalysisFinish.setOnClickListener(v -> {
            EsAnalysisLine selectedLine = EsKLineData.getInstance().getSelectAnalysisLine();
            if (selectedLine != null) {
                ArrayList<EsLineDot> dotList = selectedLine.getLineDotList();
                // A null dot list skips the three-dot check, so finishing goes ahead.
                if (dotList != null && dotList.size() < 3 ) {
                    ToastHelper.showOnBlueBg(mContext.getString(R.string.es_analysis_fold_at_least_three));
                    return;
                }
            }
            mBinding.esKlineAnalysisDuringFoldLayout.setVisibility(GONE);
            // setShowLineType(false) matches how setAfterPickIconState configures the setting
            // panel for group 4.
            mBinding.esLineSettingLayout.setShowLineType(false);
            iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
            iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
            // This marks the line captured when foldLineStart ran (analysisLine), not the one
            // re-read when Finish is tapped (selectedLine).
            if (analysisLine != null) {
                if (analysisLine.getLineGroupType() == 4) {
                   analysisLine.setFinishDraw(true);
                }
            }
        });
    }

    /**
     * 点击分析的view, 对应的隐藏显示
     */
    public void clickAnalysis() {
        // Toggles the whole view. Hiding unregisters from EventBus, restores the focused line,
        // redraws and clears the analysis-line flag in EsKLineData; showing sets that flag and
        // then registers.
        if (getVisibility() == VISIBLE) {
            hide();
            EsKLineData.getInstance().restoreFocusAnalysisLine();
            EsKLineData.getInstance().sendAnalysisRefresh();
            EsKLineData.getInstance().setIsAnalysisLine(false);
        } else {
            // The flag is set before show, so EsKLineData is in analysis mode before this view
            // starts receiving events.
            EsKLineData.getInstance().setIsAnalysisLine(true);
            show();
        }
    }

    /**
     * Visibility and EventBus registration go together: the view handles KLineEvent only while it
     * is shown.
     */
    public void show() {
        this.setVisibility(VISIBLE);
        register();
    }

    /**
     * Hiding unregisters, so events sent while hidden are not handled and icon states are not
     * updated from them.
     */
    public void hide() {
        this.setVisibility(GONE);
        unregister();
    }

    /**
     * The isRegistered check lets show be called repeatedly, since registering the same subscriber
     * twice with EventBus throws.
     */
    private void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Public, and does nothing when the view is not registered.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies EsSkinEngine colours and drawables to the toolbar, type menu, price-dimension,
     * label-text, fold and ratio panels, and asks child widgets to apply their own theme. Being
     * public, it can be called again to repaint with the engine's current resources.
     */
    public void setResumeView() {
        mBinding.esAnalysisLineMainIconLayout.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        mBinding.esAnalysisLineTypeIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mBinding.esAnalysisLineSettingIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mBinding.esAnalysisRatioIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mBinding.esAnalysisLockIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mBinding.esAnalysisDeleteIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));

        mBinding.esLineTypeLayout.esMainLayout.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        mBinding.splitLineTop.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));

        mBinding.esLineTypeLayout.esAnalysisHorizontalLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisTrendLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisArrowLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisChannelLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisFoldLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisRectangleLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisSineLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisGoldLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisPercentLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisWaveLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisPeriodLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisFibonacciLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisTimeLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisPriceDiffLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));
        mBinding.esLineTypeLayout.esAnalysisDimensionLayout.setBackground(
                EsSkinEngine.getInstance()
                        .getDrawable(R.drawable.es_bg_analysis_chosen_selector));

        mBinding.esLineTypeLayout.esAnalysisHorizontalText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisTrendText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisArrowText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisChannelText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisFoldText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisRectangleText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisSineText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisGoldText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisPercentText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisWaveText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisPeriodText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisFibonacciText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisTimeText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisPriceDiffText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));
        mBinding.esLineTypeLayout.esAnalysisDimensionText.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_bg_trade_speculate_button_color));

        mBinding.esPriceDimensionLayout.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));
        mBinding.priceDimensionTitle.setTextColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        // Custom widgets theme themselves through setThemeView rather than being coloured here.
        mBinding.esPriceDimensionButton.setThemeView();

        mBinding.esLineTypeLayout.esAnalysisHorizontalIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisTrendIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisArrowIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisChannelIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisFoldIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisRectangleIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisSineIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisGoldIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisPercentIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisWaveIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisPeriodIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisFibonacciIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisTimeIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisPriceDiffIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));
        mBinding.esLineTypeLayout.esAnalysisDimensionIcon.setTextColor(
                EsSkinEngine.getInstance().getTextColor(
                        R.color.es_theme_color_text_main_color));

        mBinding.splitDimensionTop.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
        mBinding.esDimensionTextLayout.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));
        mBinding.esDimensionTextTitle.setTextColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mBinding.esAnalysisDimensionEdit.setHintTextColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_hint_color));
        mBinding.esAnalysisDimensionEdit.setTextColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mBinding.esAnalysisDimensionEdit.setBackground(
                EsSkinEngine.getInstance().getDrawable(
                        R.drawable.es_trade_login_input_bg_selector));

        mBinding.esKlineAnalysisCancel.setBackground(
                EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_7));

        // The setting and dimension setting panels apply their own theme the same way.
        mBinding.esLineSettingLayout.setThemeView();
        mBinding.esLineDimensionLayout.setThemeView();

        mBinding.esKlineAnalysisDuringFoldLayout.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));

        mBinding.esLineRatioLayout.esMainLayout.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));

        mBinding.esLineRatioLayout.esSplitTop.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
        mBinding.esLineRatioLayout.splitLineBottomSplit.setBackgroundColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
        // Each ratio edit widget themes itself, all ten regardless of how many the current line
        // uses.
        mBinding.esLineRatioLayout.esAnalysisRadioLeftOneEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioLeftTwoEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioLeftThreeEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFourEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioLeftFiveEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioRightOneEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioRightTwoEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioRightThreeEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioRightFourEdit.setThemeView();
        mBinding.esLineRatioLayout.esAnalysisRadioRightFiveEdit.setThemeView();

        mBinding.esLineRatioLayout.esKlineAnalysisDimensionTitle.setTextColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        mBinding.esLineRatioLayout.esDimensionButton.setThemeView();
    }

    /**
     * EventBus delivers KLineEvent on the main thread, so the view updates here run directly. Only
     * events whose sender is 2 are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KLineEvent event) {
        if (event.getSender() != 2) {
            return;
        }
        switch (event.getAction()) {
            case 2134: {
                // Action 2134 passes a group type to setAfterPickIconState and 2135 passes one to
                // setAfterDrawIconState; the data must be an Integer, as the cast and unboxing
                // fail on anything else or null.
                setAfterPickIconState((Integer) event.getData());
                break;
            }
            case 2135: {
                setAfterDrawIconState((Integer) event.getData());
                break;
            }
            case 2136: {
                // Action 2136 closes the panels, disables and greys the four action icons, hides
                // both delete buttons and brings the lock glyph in line with EsKLineData's lock
                // flag.
                closeShowingSetting();
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, false);
                iconClickableSet(mBinding.esAnalysisRatioIcon, false);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, false);
                iconClickableSet(mBinding.esAnalysisLockIcon, false);
                mBinding.esAnalysisLineDeleteAll.setVisibility(GONE);
                mBinding.esAnalysisLineDeletePoint.setVisibility(GONE);
                // The glyph is rewritten only when it disagrees with the flag: an unlock glyph
                // with the flag set turns into the lock glyph, and any other glyph with the flag
                // clear turns into the unlock glyph.
                boolean isLock = EsKLineData.getInstance().isAnalysisLock();
                String str = mBinding.esAnalysisLockIcon.getText().toString();
                if (!TextUtils.isEmpty(str)
                        && str.equals(mContext.getString(R.string.es_icon_unlock))) {
                    if (isLock) {
                        mBinding.esAnalysisLockIcon.setText(mContext.getString(R.string.es_icon_lock));
                    }
                } else {
                    if (!isLock) {
                        mBinding.esAnalysisLockIcon.setText(mContext.getString(R.string.es_icon_unlock));
                    }
                }
                break;
            }
            case 2137: {
                // Action 2137 opens the label-text panel with the soft keyboard.
                clickDimensionText();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Enables the icons and setting-panel options that suit the picked line's group type. It only
     * enables: icons not listed for a type keep their current state, and types without a case
     * change nothing.
     */
    private void setAfterPickIconState(int groupType) {
        switch (groupType) {
            // Group 0 enables ratio, setting and delete, and the setting panel offers the straight
            // and ray line options.
            case 0:
                mBinding.esLineSettingLayout.setShowLineType(true);
                mBinding.esLineSettingLayout.setShowStraightAndRayLine(true);
                iconClickableSet(mBinding.esAnalysisRatioIcon, true);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                break;
            // Groups 1 and 3 show every line option in the setting panel and enable setting and
            // delete, but not ratio.
            case 1:
            case 3:
                mBinding.esLineSettingLayout.setShowLineType(true);
                mBinding.esLineSettingLayout.setShowAllLine(true);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                break;
            case 2:
                mBinding.esLineSettingLayout.setShowLineType(false);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                break;
            // Group 4 also brings up the fold-line bar through foldLineStart.
            case 4:
                mBinding.esLineSettingLayout.setShowLineType(false);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                foldLineStart();
                break;
            case 5:
            case 6:
                mBinding.esLineSettingLayout.setShowLineType(false);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                break;
            // Groups 7 and 8 show all line options and also enable ratio, which opens the shared
            // ratio panel.
            case 7:
            case 8:
                mBinding.esLineSettingLayout.setShowLineType(true);
                mBinding.esLineSettingLayout.setShowAllLine(true);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisRatioIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                break;
            // Group 9 offers ray and segment options and enables ratio.
            case 9:
                mBinding.esLineSettingLayout.setShowLineType(true);
                mBinding.esLineSettingLayout.setShowRayAndSegmentLine(true);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisRatioIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                break;
            // Group 11 enables ratio for its show/hide price-dimension selector but hides
            // line-type options.
            case 11:
                mBinding.esLineSettingLayout.setShowLineType(false);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisRatioIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                break;
            // Groups 10, 12 and 13 get setting and delete only.
            case 10:
            case 12:
            case 13:
                mBinding.esLineSettingLayout.setShowLineType(false);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
               break;
            case 14:
                mBinding.esLineSettingLayout.setShowLineType(false);
                iconClickableSet(mBinding.esAnalysisLineSettingIcon, true);
                iconClickableSet(mBinding.esAnalysisRatioIcon, true);
                iconClickableSet(mBinding.esAnalysisDeleteIcon, true);
                // For group 14 the selected line's label text is loaded into the label edit; this
                // setText also runs the edit's TextWatcher, which writes the same text back and
                // redraws.
                EsAnalysisLine analysisLine = EsKLineData.getInstance().getSelectAnalysisLine();
                if (analysisLine != null) {
                    String str = analysisLine.getLabelText();
                    mBinding.esAnalysisDimensionEdit.setText(str);
                }
                break;
        }
    }

    /**
     * Enables the lock icon once a line has been drawn, for any group type.
     */
    private void setAfterDrawIconState(int groupType) {
        iconClickableSet(mBinding.esAnalysisLockIcon, true);
    }

    /**
     * Colour and clickability change together so a disabled icon looks greyed: main text colour
     * when clickable, edit-hint colour when not.
     */
    private void iconClickableSet(EsIconTextView view, boolean clickable) {
        if (clickable) {
            view.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
            view.setClickable(true);
        } else {
            view.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_edit_hint_color));
            view.setClickable(false);
        }
    }
}
