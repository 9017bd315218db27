/*
 * Shows a full-width drop-down of CloudTradeCompany entries under an EditText, using a height
 * taken from EsCareEngine. The inner EsLoginInterfaceView inflates one row per company, labelled
 * with its address-type name, and colours the chosen name red. Tapping a row goes to the view's
 * listener, which calls the window's click listener and then dismisses the window.
 * setDataAndChosen moves the chosen entry to the top before the rows are built.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.Collections;
import java.util.List;

public class EsLoginInterfaceWindow extends PopupWindow
{
    private EditText mEdit;

    private EsLoginInterfaceView mView;

    private OnClickTextItem mClickListener;

    public EsLoginInterfaceWindow(Context context, EditText edit)
    {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x400));

        this.mEdit = edit;

        initWindow(context);
    }

    private void initWindow(Context context)
    {
        mView = new EsLoginInterfaceView(context);
        this.setContentView(mView);

        this.setOutsideTouchable(true);

        // Dismissal runs after the outside listener, even when no click listener is set.
        mView.setListener((company) ->
        {
            if (mClickListener != null)
            {
                mClickListener.onClickItem(company);
            }

            dismiss();
        });
    }

    public void setData(List<CloudTradeCompany> list)
    {
        if (mView == null)
        {
            return;
        }

        mView.setData(list);
    }

    /**
     * Swaps the first match with index 0, changing the caller's list in place. It is a swap, not a
     * shift: [A, B, C] with C chosen becomes [C, B, A].
     */
    public void setDataAndChosen(List<CloudTradeCompany> list, String chosen)
    {
        if (mView == null)
        {
            return;
        }

        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).getAddrTypeName().equals(chosen))
            {
                Collections.swap(list, i, 0);
                break;
            }
        }

        // The chosen text must be set before setData, because the highlight is decided while the
        // rows are built.
        mView.setChosen(chosen);
        mView.setData(list);
    }

    public void showWindow()
    {
        // The window opens just below the EditText given in the constructor.
        showAsDropDown(mEdit);
    }

    public void setClickListener(OnClickTextItem listener)
    {
        mClickListener = listener;
    }

    public interface OnClickTextItem
    {
        void onClickItem(CloudTradeCompany company);
    }

    public class EsLoginInterfaceView extends LinearLayout
    {
        private Context mContext;

        private LinearLayout mLayout;

        private ScrollView mScrollView;

        private OnClickTextItem mListener;

        private List<CloudTradeCompany> mListData;

        /**
         * Starts empty, so nothing is highlighted until setChosen is called.
         */
        private String mChosenStr = "";

        /**
         * Points to the highlighted row's text so its colour can be reset when another row is
         * tapped; if several names match, the last one wins.
         */
        private TextView mChosenTv = null;

        public EsLoginInterfaceView(Context context)
        {
            super(context);
            initView(context);
        }

        public EsLoginInterfaceView(Context context, @Nullable AttributeSet attrs)
        {
            super(context, attrs);
            initView(context);
        }

        public EsLoginInterfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public EsLoginInterfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        private void initView(Context context)
        {
            mContext = context;

            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.es_login_input_interface_view_layout, this);

            mLayout = view.findViewById(R.id.es_login_interface_window_list);
            mScrollView = view.findViewById(R.id.es_login_interface_window_scroll);
        }

        public void setData(List<CloudTradeCompany> list)
        {
            mListData = list;

            // The list is stored even if the container is missing, but no rows are built then.
            if (mLayout == null)
            {
                return;
            }

            // Old rows are removed first, so calling setData again replaces the list rather than
            // adding to it.
            mLayout.removeAllViews();

            for (CloudTradeCompany company : mListData)
            {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.es_login_account_list_item_layout, mLayout, false);

                // Row height and text size come from EsCareEngine at build time; the delete icon
                // in the shared row layout is always hidden here.
                view.getLayoutParams().height =
                        (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x100);

                TextView text = view.findViewById(R.id.es_login_account_item_text);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        EsCareEngine.getInstance().getDimenSize(R.dimen.x42));

                EsIconTextView delete = view.findViewById(R.id.es_login_account_item_delete);
                delete.setVisibility(GONE);

                String addrTypeName = company.getAddrTypeName();
                text.setText(addrTypeName);

                // 选中项高亮显示
                if (addrTypeName.equals(mChosenStr))
                {
                    text.setTextColor(EsSkinEngine.getInstance()
                            .getColor(R.color.es_theme_color_text_main_red));
                    mChosenTv = text;
                }

                view.setOnClickListener((v) ->
                {
                    // Before passing the tap on, the previous highlight goes back to the main text
                    // colour.
                    if (mChosenTv != null)
                    {
                        // 恢复之前选中项的颜色
                        EsSkinEngine.getInstance().setTextColor(mChosenTv,
                                R.color.es_theme_color_text_main_color);
                    }

                    text.performClick();
                    if (mListener != null)
                    {
                        mListener.onClickItem(company);
                    }
                });
                mLayout.addView(view);
            }
            // Scrolls back to the top, where setDataAndChosen has placed the chosen entry.
            mScrollView.smoothScrollTo(0, 0);
        }

        public void setListener(OnClickTextItem listener)
        {
            mListener = listener;
        }

        public void setChosen(String text)
        {
            mChosenStr = text;
        }
    }
}
