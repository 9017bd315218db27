/*
 * Shows a drop-down list of the whole numbers 0 through 8 under an anchor view and reports the
 * tapped number to a listener. The constructor inflates the popup layout, then connects a
 * RecyclerView to the inner adapter. The adapter renders one row per position and colours red the
 * row whose position equals mCurrentChooseInt. Callers set a listener with setListener, can mark
 * the current value with setCurrentChooseInt, then call showWindow. Showing dims the host
 * activity's window, and the dismiss listener restores full opacity.
 */
package com.zenbenia.ui.widget.popup.arbitrage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;

/**
 * 云端套利摆单数量选择框
 **/

public class EsCloudArbitrageIntChoosePop extends PopupWindow {
    private final Activity mContext;
    /**
     * Compared directly with adapter positions, so it is both the chosen number and the
     * highlighted row index; the default 2 highlights the row labelled 2. Tapping a row does not
     * change it; only setCurrentChooseInt does.
     */
    public int mCurrentChooseInt = 2;
    private View contentView;
    private RecyclerView mRv;

    private IntChooseAdapter mAdapter;
    private OnClickTextItem mListener;

    public EsCloudArbitrageIntChoosePop(Activity activity) {
        super(activity);
        mContext = activity;
        // Must run before the lookup below, because it inflates contentView, which findViewById
        // reads.
        initPopupWindow();
        mRv = contentView.findViewById(R.id.es_cloud_arbitrage_int_choose_rv);
        mAdapter = new IntChooseAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.setAdapter(mAdapter);
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.es_cloud_arbitrage_int_choose_pop, null);
        // 设置PopupWindow的View
        setHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.x432));
        setWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.x357));
        setContentView(contentView);
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        // 设置PopupWindow外部可点击
        setOutsideTouchable(true);
        // 设置PopupWindow弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            // 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                // Undoes the dimming from setBackColor however the popup was closed, whether by a
                // row tap or by an outside touch.
                WindowManager.LayoutParams attr =
                        mContext.getWindow().getAttributes();
                attr.alpha = 1f;
                mContext.getWindow().setAttributes(attr);
            }
        });
    }

    public void setListener(OnClickTextItem listener) {
        this.mListener = listener;
    }

    public void setCurrentChooseInt(int chooseInt) {
        mCurrentChooseInt = chooseInt;
        // A full rebind is needed because two rows change colour: the old highlighted row and the
        // new one.
        mAdapter.notifyDataSetChanged();
    }

    public void showWindow(View view) {
        showAsDropDown(view, 0, 0);
        // Dimming is applied right after showAsDropDown, so the host window only darkens while the
        // popup is shown.
        setBackColor();
    }

    private void setBackColor() {
        // 设置popWindow弹出窗体的背景
        WindowManager.LayoutParams attr = mContext.getWindow().getAttributes();
        // Colour style 1 gets a lighter dim (alpha 0.8) than every other style (alpha 0.4).
        if (EsSettingApi.getSystemSelectColorStyle() == 1) {
            attr.alpha = 0.8f;
        } else {
            attr.alpha = 0.4f;
        }
        mContext.getWindow().setAttributes(attr);
        mContext.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    class IntChooseAdapter extends RecyclerView.Adapter<IntChooseAdapter.ViewHolder>{

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_cloud_arbitrage_int_choose_item, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Rows are labelled by their position. For example, when mCurrentChooseInt is 3, the
            // row showing "3" turns red and the other eight use the main text colour.
            if (mCurrentChooseInt == position) {
                holder.text.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
            } else {
                holder.text.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            }
            holder.text.setText(String.valueOf(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap is ignored and the popup stays open. With a
                    // listener, the number is reported before the popup closes.
                    if(mListener!=null) {
                        mListener.onClickItem(position);
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed count, so positions, and with them the numbers offered, run from 0 to 8.
            return 9;
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView text;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.es_cloud_abritrage_choose_int);
            }
        }
    }

    public interface OnClickTextItem {
        void onClickItem(int num);
    }

}
