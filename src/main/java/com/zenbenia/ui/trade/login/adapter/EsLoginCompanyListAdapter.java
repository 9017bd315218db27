/*
 * Groups companies into sections by the character each returns from getKey, and shows each section
 * as a title above a grid of company-name cells. setListData rebuilds the key-to-companies map and
 * the ordered title list. onBindViewHolder sets the title and fills the section's grid through
 * addGridView. One chosen company, matched by name, is drawn in red, and mChosenTv tracks that
 * view across all sections so that a tap can move the highlight from the old cell to the new one
 * before the listener hears of the tap.
 */
package com.zenbenia.ui.trade.login.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.trade.login.bean.EsTradeCompany;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EsLoginCompanyListAdapter extends RecyclerView.Adapter<EsLoginCompanyListAdapter.CompanyListViewHolder> {

    /**
     * Cell width in pixels, computed on the first bind; 0 means not yet computed.
     */
    private int mDefaultHorizonViewWidth = 0;
    /**
     * Maps each key character to its companies, kept in the order the set passed to setListData
     * yields them.
     */
    private Map<Character, List<EsTradeCompany>> mListData = new HashMap<>();
    /**
     * Section order follows the order in which keys first appear while iterating that set.
     */
    private List<Character> mTitleList = new ArrayList<>();
    Context mContext;
    OnItemListener mListener;
    private EsTradeCompany mChosenCompany = null;
    /**
     * The cell currently drawn in red, shared by every section so that only its color is reset on
     * the next tap.
     */
    TextView mChosenTv = null;

    public EsLoginCompanyListAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public CompanyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_login_company_list_item_layout,parent,false);
        return new CompanyListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyListViewHolder holder, int position) {

        if (position >= mTitleList.size()) {
            return ;
        }

        // If the display reports width 0 the value stays 0 and is retried on the next bind.
        // Example: 1080 px wide with x80 resolving to 80 px gives (1080 - 80) / 3 = 333 px per
        // cell.
        if (mDefaultHorizonViewWidth == 0) {
            int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            if (deviceWidth != 0) {
                mDefaultHorizonViewWidth = (deviceWidth-(int)mContext.getResources().getDimension(R.dimen.x80))/3;
            }
        }

        String title = mTitleList.get(position).toString();

        holder.title.setText(title);

        char key = mTitleList.get(position);
        // setListData adds every title key to the map together with a list, so this branch
        // normally runs.
        if (mListData.containsKey(key)) {
            List<EsTradeCompany> listData = mListData.get(key);
            if (listData == null) {
                return;
            }
            addGridView(listData, holder.gridLayout);
        }

        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x36));
    }


    /**
     * Adds one TextView per company to the grid. Example for the background rule: 7 companies give
     * lineMaxNum = 7 - 7 % 3 = 6, so items 0 to 5 get the background and item 6 does not.
     */
    private void addGridView(List<EsTradeCompany> listData, GridLayout gridLayout) {
        // Items in complete rows of three get the background
        int lineMaxNum = listData.size() - listData.size() % 3;

        // The chosen company is matched by name, not by object identity.
        String chosenCompany = null;
        if (mChosenCompany != null) {
            chosenCompany = mChosenCompany.getCompanyName();
        }

        for (int i = 0; i < listData.size(); i++) {
            EsTradeCompany company = listData.get(i);
            String name = company.getCompanyName();
            TextView textView = new TextView(mContext);
            textView.setText(name);
            textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            if (chosenCompany != null && chosenCompany.equals(name)) {
                // Remembered so that a later tap on another cell can reset this one to the normal
                // color.
                mChosenTv = textView;
                textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
            }
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (i < lineMaxNum) {
                textView.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_login_company_item_text_bg));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
            // Each cell is mDefaultHorizonViewWidth wide and x140 high.
            gridLayout.addView(textView, mDefaultHorizonViewWidth, (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x140));
            if (mListener != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The recoloring is posted to the view's queue while the listener is
                        // called at once, so the listener runs before the highlight moves.
                        textView.post(() -> {
                            if (mChosenTv != null) {
                                mChosenTv.setTextColor(ContextCompat.getColor(mContext, R.color.es_theme_color_text_main_color));
                            }
                            textView.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_main_red));
                            mChosenTv = textView;
                        });
                        mListener.onClick(company);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the map and the title list differ in size; setListData adds each new key
        // to both, so they normally match.
        if (mListData.size() == mTitleList.size()) {
            return mListData.size();
        }
        return 0;
    }

    public void setChosenCompany(EsTradeCompany chosenCompany) {
        mChosenCompany = chosenCompany;
    }

    /**
     * A null argument leaves the old data in place. No notify call is made, so the caller must
     * refresh the view afterwards.
     */
    public void setListData(Set<EsTradeCompany> listData) {
        if (listData == null) {
            return;
        }
        mListData.clear();
        mTitleList.clear();

        for (EsTradeCompany company : listData) {
            char key = company.getKey();
            List<EsTradeCompany> tempList = null;
            if (mListData.containsKey(key)) {
                tempList = mListData.get(key);
            }
            if (tempList == null) {
                tempList = new ArrayList<>();
                mListData.put(key, tempList);
                mTitleList.add(key);
            }
            tempList.add(company);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by a caller alter the
     * section titles.
     */
    public List<Character> getTitleList() {
        return mTitleList;
    }

    public interface OnItemListener {
        void onClick(EsTradeCompany company);
    }

    public class CompanyListViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        GridLayout gridLayout;
        View mLine;

        CompanyListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Marked non-recyclable because addGridView only adds views to the grid, so this
            // holder's grid is never handed to another position.
            setIsRecyclable(false);
            title = itemView.findViewById(R.id.es_login_company_list_item_title);
            gridLayout = itemView.findViewById(R.id.es_login_company_list_item_grid_layout);
            mLine = itemView.findViewById(R.id.es_login_company_list_item_line);
        }
    }
}
