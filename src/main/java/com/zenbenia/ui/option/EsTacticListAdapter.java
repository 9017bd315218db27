/*
 * Builds each tactic row in code rather than from a layout file. onCreateViewHolder assembles a
 * vertical LinearLayout holding a name TextView, a fixed-height ImageView and a description
 * TextView, and hands those three children straight to TacticViewHolder, so binding never looks
 * views up by id. onBindViewHolder fills them from the EsOpTactic at that position and picks the
 * day or night icon from the current color style.
 */
package com.zenbenia.ui.option;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.option.EsOpTactic;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.List;

/**
 * 策略详情列表：每个策略显示示意图、名称和说明
 */
public class EsTacticListAdapter extends RecyclerView.Adapter<EsTacticListAdapter.TacticViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference, not copied, so the owner's later edits show after it notifies the
     * adapter; may be null, in which case getItemCount reports zero and onBindViewHolder is never
     * reached.
     */
    private final List<EsOpTactic> mOpTacticList;

    public EsTacticListAdapter(Context context, List<EsOpTactic> opTacticList) {
        mContext = context;
        mOpTacticList = opTacticList;
    }

    @NonNull
    @Override
    public TacticViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // getDimension returns pixels as a float; the int cast truncates, and the same padding
        // goes on all four sides.
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        layout.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams is used because the row is attached directly to the
        // RecyclerView: full width, height wrapping the three children.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView name = new TextView(mContext);
        // The size unit is pixels because getDimension has already converted the resource to
        // pixels; an sp unit here would scale it a second time.
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x44));
        EsSkinEngine.getInstance().setTextColor(name, R.color.es_theme_color_text_main_color);
        layout.addView(name);

        ImageView image = new ImageView(mContext);
        // Only the image gets explicit params: full width with a fixed x250 height, so rows line
        // up whatever the drawable's size.
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) mContext.getResources().getDimension(R.dimen.x250)));

        TextView description = new TextView(mContext);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x36));
        EsSkinEngine.getInstance().setTextColor(description, R.color.es_theme_color_text_main_gray);
        layout.addView(description);
        // The holder receives the child references directly, which is why TacticViewHolder takes
        // them as constructor arguments.
        return new TacticViewHolder(layout, name, image, description);
    }

    @Override
    public void onBindViewHolder(@NonNull TacticViewHolder holder, int position) {
        EsOpTactic tactic = mOpTacticList.get(position);
        holder.mName.setText(tactic.getTacticName());
        holder.mDescription.setText(tactic.getIntroduction());
        // 日间配色用日间示意图，其余用夜间示意图
        holder.mImage.setImageResource(EsSettingApi.getSystemSelectColorStyle() == 1
                ? tactic.getTacticIcon() : tactic.getTacticNightIcon());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mOpTacticList == null ? 0 : mOpTacticList.size();
    }

    static class TacticViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final ImageView mImage;
        final TextView mDescription;

        TacticViewHolder(@NonNull LinearLayout itemView, TextView name, ImageView image, TextView description) {
            super(itemView);
            mName = name;
            mImage = image;
            mDescription = description;
        }
    }
}
