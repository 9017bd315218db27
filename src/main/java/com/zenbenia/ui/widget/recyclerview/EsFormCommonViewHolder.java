/*
 * Wraps one table row: the constructor finds the move area and the click target, and forwards
 * clicks and long presses with the current adapter position to whatever listener the adapter sets.
 * Child view lookups are cached so repeated binds don't search the view tree. Setters skip ids
 * that are missing or not TextViews and return the holder for chaining.
 */
package com.zenbenia.ui.widget.recyclerview;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 表格列表的行：缓存子控件，设置文字、可见性，转发行点击与长按
 */
public class EsFormCommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to found view; a missing id is stored as null and searched again on the next
     * call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Null when the row has no view with the move id; callers check before scrolling it.
     */
    private final View mMoveView;
    private onItemCommonClickListener mCommonClickListener;

    public interface onItemCommonClickListener {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(int position);
    }

    public EsFormCommonViewHolder(@NonNull View itemView, int itemLayoutId, int moveLayoutId) {
        super(itemView);
        mMoveView = itemView.findViewById(moveLayoutId);
        View itemLayout = itemView.findViewById(itemLayoutId);
        // If the click id isn't in the row, the whole row becomes the click target.
        if (itemLayout == null) {
            itemLayout = itemView;
        }
        itemLayout.setOnClickListener(v -> {
            if (mCommonClickListener != null) {
                // The position is read at click time, so it can be -1 (RecyclerView.NO_POSITION)
                // once the row is detached from data.
                mCommonClickListener.onItemClickListener(v, getAdapterPosition());
            }
        });
        itemLayout.setOnLongClickListener(v -> {
            if (mCommonClickListener != null) {
                mCommonClickListener.onItemLongClickListener(getAdapterPosition());
                // Returns true only with a listener set, so the press is consumed and no click
                // follows it.
                return true;
            }
            return false;
        });
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public View getMoveView() {
        return mMoveView;
    }

    public EsFormCommonViewHolder setText(int viewId, CharSequence text) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * @param lines 显示行数，大于1时允许换行
     */
    public EsFormCommonViewHolder setText(int viewId, CharSequence text, int lines) {
        View view = getView(viewId);
        // Zero or negative counts fall back to one line.
        if (view instanceof TextView) {
            ((TextView) view).setMaxLines(Math.max(1, lines));
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * 文字按控件原字号显示，放不下时缩小，最小到 textSizePx（像素）
     */
    public EsFormCommonViewHolder setMinTextSize(int viewId, int textSizePx) {
        View view = getView(viewId);
        // Runs only while auto-size is off, so a view already set up for auto-size keeps its
        // settings.
        if (view instanceof TextView && TextViewCompat.getAutoSizeTextType((TextView) view) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE) {
            // The range runs from textSizePx up to the current size in 1 px steps: current 42 px
            // with a minimum of 30 gives 30 to 42; if the current size is below the minimum, both
            // ends are textSizePx.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration((TextView) view, textSizePx,
                    Math.max(textSizePx, (int) ((TextView) view).getTextSize()), 1, TypedValue.COMPLEX_UNIT_PX);
        }
        return this;
    }

    public EsFormCommonViewHolder setTextColor(int viewId, int color) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public EsFormCommonViewHolder setViewVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        // Unknown ids are skipped.
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public void setCommonClickListener(onItemCommonClickListener listener) {
        mCommonClickListener = listener;
    }
}
