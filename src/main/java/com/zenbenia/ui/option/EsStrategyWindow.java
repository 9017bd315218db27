/*
 * Shows a bottom popup that describes one option strategy: its name, its introduction and an image
 * chosen by the colour style setting. The constructor loads the strategy list once. setData finds
 * the entry whose name equals the given type and fills the inner view from it. The inner view's
 * delete icon closes the popup.
 */
package com.zenbenia.ui.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.option.EsOpTactic;
import com.zenbenia.ui.dm.option.EsOpTacticData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsStrategyWindow extends PopupWindow {

    private View mRootView;
    private StrategyWindow mView;
    private Context mContext;
    private List<EsOpTactic> mOpTacticList;

    public EsStrategyWindow(Context context, View rootView) {
        // Uses the full width and a fixed height from a dimension resource.
        super(ViewGroup.LayoutParams.MATCH_PARENT
        , context.getResources().getDimensionPixelSize(R.dimen.x600));
        mRootView = rootView;
        mContext = context;
        initWindow(context);
        // Loaded once, here. setData searches only this list.
        mOpTacticList = EsOpTacticData.getInstance(context).getOpTactics();
    }

    private void initWindow(Context context) {
        mView = new StrategyWindow(context);
        setContentView(mView);
        setOutsideTouchable(true);
    }

    /**
     * tacticType must be non-null, since equals is called on it. When no name matches, the view
     * keeps what it showed before.
     */
    public void setData(String tacticType) {
        if (mView == null) {
            return;
        }
        if (mOpTacticList == null || mOpTacticList.size() == 0) {
            return;
        }

        for (EsOpTactic opTactic : mOpTacticList) {
            if (tacticType.equals(opTactic.getTacticName())) {
                mView.setData(opTactic);
                // If names repeat, the first match is used.
                break;
            }
        }
    }

    /**
     * Needs a non-null root view from the constructor, but places the popup at the bottom of the
     * window that holds the given view.
     */
    public void showWindow(View view) {
        if (mRootView == null) {
            return;
        }
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public class StrategyWindow extends  LinearLayout {

        private Context mContext;
        private EsIconTextView mDelete;
        private TextView mTypeName;
        private TextView mDescription;
        private ImageView mTypeImg;

        public StrategyWindow(Context context) {
            super(context);
            initView(context);
        }

        public StrategyWindow(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public StrategyWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public StrategyWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        private void initView(Context context) {
            mContext = context;
            View view = LayoutInflater.from(mContext).inflate(R.layout.es_option_strategy_one_dialog, this);
            mTypeName = view.findViewById(R.id.es_option_strategy_type_name);
            mDescription = view.findViewById(R.id.es_option_strategy_type_description);
            mTypeImg = view.findViewById(R.id.es_option_strategy_type_img);
            mDelete = view.findViewById(R.id.es_option_strategy_dialog_delete_icon);
            // dismiss here resolves to the enclosing popup's dismiss, since LinearLayout has no
            // method of that name.
            mDelete.setOnClickListener(v -> dismiss());
        }

        public void setData(EsOpTactic opTactic) {
            if (opTactic == null) {
                return;
            }
            mTypeName.setText(opTactic.getTacticName());
            mDescription.setText(opTactic.getIntroduction());
            // A style value of 1 picks the regular icon. Any other value picks the night icon.
            mTypeImg.setImageResource(EsSettingApi.getSystemSelectColorStyle() == 1 ?
                    opTactic.getTacticIcon() : opTactic.getTacticNightIcon());
        }


    }
}
