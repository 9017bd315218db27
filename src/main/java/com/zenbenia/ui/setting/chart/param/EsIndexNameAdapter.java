/*
 * Turns a list of index names into a vertical list of tappable text rows, with "-" entries drawn
 * as thin divider strips. Each position is given its own view type, so onCreateViewHolder can tell
 * from the type alone whether to build a divider or a text row. The adapter keeps one selected row
 * in mCurrentItem. The first text row to be bound starts selected, and each click moves the
 * highlight and reports the raw name and position to the registered callback.
 */
package com.zenbenia.ui.setting.chart.param;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.List;

public class EsIndexNameAdapter extends RecyclerView.Adapter<EsIndexNameAdapter.ViewHolder> {

    /**
     * A name equal to this marker is rendered as a non-clickable divider and never reaches the
     * callback.
     */
    public static final String DIVIDE_FLAG = "-";
    private final Context mContext;
    private final List<String> mNameList;
    private EsIndexNameCallback mCallback;
    /**
     * The only highlighted row at a time; a click deselects it before selecting the new one.
     */
    private ItemHolder mCurrentItem;

    public EsIndexNameAdapter(Context context, List<String> nameList) {
        mNameList = nameList;
        mContext = context;
    }

    public void setCallback(EsIndexNameCallback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // viewType is the position, as returned by getItemViewType, so it indexes the name list
        // directly. For a list ["MA", "-", "BOLL"], type 1 builds a divider.
        String item = mNameList.get(viewType);
        if (DIVIDE_FLAG.equals(item)) {
            View divide = new View(context);
            EsSkinEngine.getInstance().setBackgroundColor(divide, R.color.es_theme_color_bg_kline_chosen_parms_color);
            divide.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.x14)));
            return new ViewHolder(divide);
        } else {
            EsFixTextView textView = new EsFixTextView(context);
            EsSkinEngine.getInstance().setBackgroundDrawable(textView, R.drawable.es_view_setting_item_selected_bg);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(context.getResources().getDimension(R.dimen.x40));
            EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_color);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.x125)));
            return new ItemHolder(textView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Dividers have nothing to bind or select.
        if (!(holder instanceof ItemHolder)) {
            return;
        }

        final String name = mNameList.get(position);
        final ItemHolder item = (ItemHolder) holder;

        // The first text row bound gets the default highlight. If the list starts with "-", that
        // is the first non-divider row.
        if(mCurrentItem == null) {
            mCurrentItem = item;
            mCurrentItem.setSelected(true);
        }

        item.setText(getShowTitle(name));
        // The tag keeps the raw name even when getShowTitle changes the displayed text.
        item.setTag(name);
        // The view id is set to the list position.
        item.setId(position);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCurrentItem != null) {
                    mCurrentItem.setSelected(false);
                }

                item.setSelected(true);
                mCurrentItem = item;

                if (mCallback != null) {
                    // The position is captured at bind time and passed along with the raw name,
                    // not the shown title.
                    mCallback.onClick(name, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNameList.size();
    }

    /**
     * The default returns the name unchanged; it is public so a subclass can change only the
     * displayed text.
     */
    public String getShowTitle(String title) {
        return title;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position means a holder is only ever reused for the same position,
        // so a divider holder is never bound as a text row.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ItemHolder extends ViewHolder {

        private final EsFixTextView mView;

        ItemHolder(@NonNull View itemView) {
            super(itemView);

            mView = (EsFixTextView) itemView;
        }

        /**
         * The selected state also swaps the text color through the skin engine, so the highlight
         * follows the current theme.
         */
        void setSelected(boolean selected) {

            mView.setSelected(selected);
            if (selected) {
                EsSkinEngine.getInstance().setTextColor(mView, R.color.es_theme_color_text_box_chosen_color);
            } else {
                EsSkinEngine.getInstance().setTextColor(mView, R.color.es_theme_color_text_main_color);
            }
        }

        void setText(String text) {
            mView.setText(text);
        }

        void setTag(String tag) {
            mView.setTag(tag);
        }

        void setId(int id) {
            mView.setId(id);
        }

        void setOnClickListener(View.OnClickListener listener) {
            mView.setOnClickListener(listener);
        }
    }

    public interface EsIndexNameCallback{
        void onClick(String name , int position);
    }
}
