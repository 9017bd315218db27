/*
 * Shows a dialog for picking a chart index: four category titles across the top and a grid of
 * index names for the chosen category below. The category is an integer code stored in
 * mPickedIndex: 0 form, 1 morphology, 2 swing and 3 turnover. Each code selects both the name list
 * read from EsSettingApi and the stored selection string to highlight. The wrapper's setters may
 * run before the dialog is created; they only record the code and the strings. onCreate, which
 * runs on the first show, then applies the highlight and builds the grid. Tapping a name reports
 * the category code and the name through OnItemClick, then closes the dialog.
 */
package com.zenbenia.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

/**
 * K线指数切换(选择)对话框.
 */
public class EsKLineIndexSwitchDialog {

    /**
     * Created in the constructor; every public method forwards to this one instance, so the
     * category and selection strings carry over between shows.
     */
    private KLineIndexSwitchDialog mDialog;

    // 指数分类索引
    public static int ES_KLINE_MOR_INDEX = 1;
    /**
     * These values match the mPickedIndex codes used in the inner dialog's switches and come back
     * to the listener as indexFlag.
     */
    public static int ES_KLINE_FORM_INDEX = 0;
    public static int ES_KLINE_SWING_INDEX = 2;
    public static int ES_KLINE_TURNOVER_INDEX = 3;

    /**
     * 创建指数选择的工厂类.
     *
     * @param context 上下文
     * @return 指数选择对话框工厂类
     */
    public static EsKLineIndexSwitchDialog build(Context context) {
        return new EsKLineIndexSwitchDialog(context);
    }

    public EsKLineIndexSwitchDialog(Context context) {
        mDialog = new KLineIndexSwitchDialog(context);
    }

    /**
     * The selection strings are only stored; each one is compared by exact text with its
     * category's names the next time the grid is rebuilt.
     */
    public void setFormSelectedIndex(String selectedIndex) {
        mDialog.setFormStr(selectedIndex);
    }

    public void setMorSelectedIndex(String selectedIndex) {
        mDialog.setMorPickStr(selectedIndex);
    }

    public void setSwingSelectedIndex(String selectedIndex) {
        mDialog.setSwingPickStr(selectedIndex);
    }

    public void setTurnOverSelectedIndex(String selectedIndex) {
        mDialog.setTurnOverPickStr(selectedIndex);
    }

    /**
     * 设置item点击监听.
     *
     * @param listener 监听
     */
    public void setItemClickListener(OnItemClick listener) {
        mDialog.setListener(listener);
    }

    /**
     * 设置默认指数.
     */
    public void setDefaultIndex(int default_flag) {
        // Any value other than 1, 2 or 3 falls back to the form category; for example, 7 selects
        // form.
        if (default_flag == ES_KLINE_MOR_INDEX) {
            mDialog.setFromMor();
        } else if (default_flag == ES_KLINE_SWING_INDEX) {
            mDialog.setFromSwing();
        } else if (default_flag == ES_KLINE_TURNOVER_INDEX) {
            mDialog.setFromTurnover();
        } else {
            mDialog.setFromForm();
        }
    }

    public void setThemeView(){
        // Before the dialog is created, the inner setThemeView returns without doing anything
        // because its views are not found yet.
        if (mDialog == null) {
            return;
        }
        mDialog.setThemeView();
    }

    /**
     * 显示指数选择主对话框.
     */
    public void show() {
        if (mDialog == null) {
            return;
        }

        // Taps outside the window do not close it; the close icon, cancel or picking an item does.
        mDialog.setCanceledOnTouchOutside(false);

        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        // The grid is rebuilt before showing; on the first show the grid does not exist yet, so
        // refreshData returns early and onCreate builds it.
        mDialog.refreshData();

        window.setGravity(Gravity.CENTER);
        // A transparent window background leaves the rounded drawable on the main layout as the
        // visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    /**
     * Keeps the category code, the four selection strings and the highlighted title and item; the
     * grid is filled again by refreshData whenever the category changes or the dialog is shown.
     */
    private static class KLineIndexSwitchDialog extends Dialog {

        // 行情指数类型的选中项
        private TextView mChosenTitle = null;
        /**
         * The highlighted item in the grid; it is reset to null each time the grid is rebuilt.
         */
        private TextView mChosenIndexView = null;
        // 行情指数类型的展示
        private int mPickedIndex = -1;

        // 形态指数选中值
        private String mFormPickStr = null;

        // 指数选中值
        private String mMorPickStr = null;

        // 摆幅指数选中值
        private String mSwingPickStr = null;

        // 换手选中值
        private String mTurnOverPickStr = null;

        /**
         * Read when an item is tapped; if it is null, a tap only closes the dialog.
         */
        private OnItemClick mListener = null;

        //UI控件
        private TextView mTitleTv;
        private EsIconTextView mCloseIcon;
        private GridLayout mGridLayout;
        private TextView mCancelTv;
        private TextView mSetTv;
        private TextView mFormText;
        private TextView mMorText;
        private TextView mSwingText;
        private TextView mTurnOverText;
        private ConstraintLayout mMainLayout;

        public KLineIndexSwitchDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // initView highlights the form title, and the switch below then moves the highlight to
            // the category chosen earlier; setFromX calls made before creation only stored the
            // code, because the title views were still null.
            initView();

            // 构造的时候，把默认的选中形态保存在mPickedIndex中
            switch (mPickedIndex) {
                case 1:
                    setTitleChosen(mMorText);
                    break;
                case 2:
                    setTitleChosen(mSwingText);
                    break;
                case 3:
                    setTitleChosen(mTurnOverText);
                    break;
                default:
                    // 缺省为形态
                    mPickedIndex = 0;
                    setTitleChosen(mFormText);
                    break;
            }

            if (mPickedIndex == -1) {
                // setDefaultIndex没有调用过
                mPickedIndex = 0;
                setTitleChosen(mFormText);
            } else {
                // Fills the grid for the chosen category now that mGridLayout exists.
                refreshData();
            }
        }

        private void initView() {
            setContentView(R.layout.es_kline_index_switch_main_dialog_layout);
            mMainLayout = findViewById(R.id.es_kline_index_main_layout);
            mGridLayout = findViewById(R.id.kline_index_morphology_grid);

            mTitleTv = findViewById(R.id.es_kline_index_switch_title);
            mCloseIcon = findViewById(R.id.es_kline_index_close_icon);
            mCloseIcon.setOnClickListener(view -> {
                dismiss();
            });

            mFormText = findViewById(R.id.kline_index_form_title);
            mFormText.setOnClickListener(view -> {
                // The highlight is applied inline here, with the same steps as setFromForm.
                setTitleChosen(mFormText);
                mPickedIndex = 0;
                refreshData();
            });

            mMorText = findViewById(R.id.kline_index_morphology_title);
            mMorText.setOnClickListener(view -> {
                setFromMor();
            });

            mSwingText = findViewById(R.id.kline_index_swing_title);
            mSwingText.setOnClickListener(view -> {
                setFromSwing();
            });

            mTurnOverText = findViewById(R.id.kline_index_turnover_title);
            mTurnOverText.setOnClickListener(view -> {
                setFromTurnover();
            });

            // Form is highlighted by default; onCreate may move this highlight right after
            // initView returns.
            setTitleChosen(mFormText);

            mCancelTv = findViewById(R.id.es_kline_index_cancel);
            mCancelTv.setOnClickListener(view -> {
                // Cancel closes the dialog without notifying the listener.
                dismiss();
            });

            mSetTv = findViewById(R.id.es_kline_index_set);
            mSetTv.setOnClickListener(view -> {
                // Calls EsUIApi.startKLineIndexSettingActivity and closes this dialog; the grid is
                // read from EsSettingApi again on the next show.
                EsUIApi.startKLineIndexSettingActivity();
                dismiss();
            });
            // Theming runs last because it paints views found above, such as mCancelTv and mSetTv.
            setThemeView();
        }

        /**
         * mMainLayout is null until initView runs, so this returns early before creation.
         */
        public void setThemeView(){
            if(mMainLayout == null){
                return;
            }
            mMainLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
            mTitleTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
            mMorText.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_bg_commodity_choose_text));
            mSwingText.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_bg_commodity_choose_text));
            mFormText.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_bg_commodity_choose_text));
            mTurnOverText.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_bg_commodity_choose_text));
            mCancelTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
            mSetTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
            mCancelTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_4));
            mSetTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_4));
            mCloseIcon.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
            // Divider ids are looked up on each call and skipped when the layout does not contain
            // them.
            if (findViewById(R.id.es_kline_index_split_bottom) != null) {
                findViewById(R.id.es_kline_index_split_bottom).setBackgroundColor(
                        EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
            }
            if (findViewById(R.id.es_kline_index_split_top) != null) {
                findViewById(R.id.es_kline_index_split_top).setBackgroundColor(
                        EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
            }
            if (findViewById(R.id.es_kline_index_split_height) != null) {
                findViewById(R.id.es_kline_index_split_height).setBackgroundColor(
                        EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
            }
            if (findViewById(R.id.es_kline_index_form_split) != null) {
                findViewById(R.id.es_kline_index_form_split).setBackgroundColor(
                        EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
            }
            if (findViewById(R.id.es_kline_index_mor_split) != null) {
                findViewById(R.id.es_kline_index_mor_split).setBackgroundColor(
                        EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
            }
            if (findViewById(R.id.es_kline_index_turnover_split) != null) {
                findViewById(R.id.es_kline_index_turnover_split).setBackgroundColor(
                        EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_operator_color));
            }
        }

        /**
         * Before onCreate only mPickedIndex is recorded; after it, the title highlight and grid
         * update at once. The other three setFrom methods follow the same pattern with codes 1, 2
         * and 3.
         */
        public void setFromForm(){
            mPickedIndex = 0;
            if (mFormText != null) {
                setTitleChosen(mFormText);
                refreshData();
            }
        }

        public void setFromMor(){
            mPickedIndex = 1;
            if (mMorText != null) {
                setTitleChosen(mMorText);
                refreshData();
            }
        }

        public void setFromSwing(){
            mPickedIndex = 2;
            if (mSwingText != null) {
                setTitleChosen(mSwingText);
                refreshData();
            }
        }
        public void setFromTurnover(){
            mPickedIndex = 3;
            if (mTurnOverText != null) {
                setTitleChosen(mTurnOverText);
                refreshData();
            }
        }

        /**
         * Rebuilds the grid from scratch: one inflated item per name from getIndexList, styled
         * with skin resources, and the item equal to the category's stored selection string is
         * highlighted.
         */
        public void refreshData(){
            if (mGridLayout == null) {
                return;
            }

            mGridLayout.removeAllViews();
            // The old item views were just removed, so the reference to the previous highlight is
            // dropped as well.
            mChosenIndexView = null;
            List<String> itemList = getIndexList();
            String selectedName = getSelectedItemName();
            for(int i = 0; i < itemList.size(); ++i) {
                View view = View.inflate(getContext(), R.layout.es_kline_index_pick_item_layout, null);
                TextView nameView = view.findViewById(R.id.es_item_index_choose_value);
                nameView.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_6));
                nameView.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_bg_chosen_kline_index_item_text));
                nameView.setText(itemList.get(i));
                // A tap highlights the item, reports the current category code with the item's
                // text, and then closes the dialog.
                nameView.setOnClickListener(v -> {
                    setIndexItemSelected(nameView);
                    if (mListener != null && mChosenIndexView != null) {
                        String name = mChosenIndexView.getText().toString();
                        mListener.onItemChange(mPickedIndex, name);
                    }

                    dismiss();
                });

                // 设置当前选择的指标名称
                if (selectedName != null && selectedName.length() > 0) {
                    if (itemList.get(i).equals(selectedName)) {
                        setIndexItemSelected(nameView);
                    }
                }

                mGridLayout.addView(view);
            }
        }

        /**
         * Keeps at most one item in the selected state by clearing the previous one first.
         */
        private void setIndexItemSelected(TextView indexView) {
            if (mChosenIndexView != null) {
                mChosenIndexView.setSelected(false);
            }

            indexView.setSelected(true);
            mChosenIndexView = indexView;
        }

        /**
         * Code 1 returns mMorPickStr, 2 returns mSwingPickStr and 3 returns mTurnOverPickStr; any
         * other code, including the starting -1, returns mFormPickStr.
         */
        private String getSelectedItemName() {
            switch (mPickedIndex) {
                case 1:
                    return mMorPickStr;
                case 2:
                    return mSwingPickStr;
                case 3:
                    return mTurnOverPickStr;
                default:
                    return mFormPickStr;
            }
        }

        /**
         * Codes 1 to 3 read their lists through getCommonIndexSelected, each with its own key;
         * every other code reads getCommonIndex with KLINE.
         */
        private List<String> getIndexList() {
            switch (mPickedIndex) {
                case 1:
                    return EsSettingApi.getCommonIndexSelected("MOR");
                case 2:
                    return EsSettingApi.getCommonIndexSelected("SWING");
                case 3:
                    return EsSettingApi.getCommonIndexSelected("TURN_OVER");
                default:
                    return EsSettingApi.getCommonIndex("KLINE");
            }
        }

        /**
         * Clears the background of the previous title before applying the selector drawable
         * through EsSkinEngine, so only one title looks chosen.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        private void setTitleChosen(TextView titleView) {
            if (mChosenTitle != null) {
                mChosenTitle.setBackground(null);
            }
            mChosenTitle = titleView;
            // 设置选中的的颜色
            EsSkinEngine.getInstance().setBackgroundDrawable(mChosenTitle, R.drawable.es_chosen_kline_index_title_bg_selector);
        }

        public void setFormStr(String mFormPickStr) {
            this.mFormPickStr = mFormPickStr;
        }

        public void setMorPickStr(String mMorPickStr) {
            this.mMorPickStr = mMorPickStr;
        }

        public void setSwingPickStr(String mSwingPickStr) {
            this.mSwingPickStr = mSwingPickStr;
        }

        public void setTurnOverPickStr(String mTurnOverPickStr) {
            this.mTurnOverPickStr = mTurnOverPickStr;
        }

        /**
         * Stored here and read at tap time inside refreshData's item click handlers.
         */
        public void setListener(OnItemClick listener) {
            this.mListener = listener;
        }
    }

    /**
     * indexFlag is the category code, 0 to 3 as in the ES_KLINE_*_INDEX fields, and indexName is
     * the tapped item's text.
     */
    public interface OnItemClick {
        // 选中某个类的某一项
        void onItemChange(int indexFlag, String indexName);
    }
}
