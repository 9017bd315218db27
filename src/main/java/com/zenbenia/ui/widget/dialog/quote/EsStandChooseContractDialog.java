/*
 * Shows the user's favourite contracts in a three-column grid, highlights the contract that
 * EsKLineData currently holds and scrolls to it. A tapped contract goes to
 * ContractChooseDialogListener before the dialog dismisses. The current contract and the list are
 * both fetched once in the constructor from their singletons. Callers should use showDialog rather
 * than show, since it refuses to open for an empty list and shows a toast instead. onCreate
 * applies the window dim, sets the layout, finds the views and then configures them, in that
 * order.
 */
package com.zenbenia.ui.widget.dialog.quote;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.recyclerview.EsMaxHeightRecyclerView;

import java.util.List;

public class EsStandChooseContractDialog extends Dialog {

    private final Contract mCurrentContract;
    private ContractChooseDialogListener mListener;
    private final List<Contract> mContractList;
    private EsIconTextView mCloseIcon;
    private EsMaxHeightRecyclerView mRv;
    private TextView mTitle;
    private LinearLayout mLL;
    private final Context mContext;

    public EsStandChooseContractDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Taken once at construction; the adapter highlights the favourite equal to it.
        mCurrentContract = EsKLineData.getInstance().getContract();
        mContractList = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initDialogLayoutParams();
        setContentView(R.layout.es_stand_choose_contract_dialog);
        bindView();
        initView();
    }

    private void bindView() {
        mCloseIcon = findViewById(R.id.es_contract_choose_close);
        mRv = findViewById(R.id.es_contract_choose_rv);
        mTitle = findViewById(R.id.es_contract_choose_dialog_name);
        mLL = findViewById(R.id.es_contract_choose_dialog_ll);
    }

    private void initView() {
        //点击取消退出
        mCloseIcon.setOnClickListener(view -> dismiss());

        // 初始化adapter
        EsStandChooseContractAdapter adapter =
                new EsStandChooseContractAdapter(mContractList,mCurrentContract);
        // Reports and dismisses only when a listener is set and the contract is not null;
        // otherwise the tap leaves the dialog open.
        adapter.setListener(contract -> {

            if (mListener != null && contract != null) {
                mListener.chooseContract(contract);
                dismiss();
            }

        });

        // 绑定adapter
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRv.setLayoutManager(gridLayoutManager);
        mRv.setHasFixedSize(true);
        mRv.setAdapter(adapter);
        // Caps the grid's height with the x586 dimension, converted to whole pixels.
        mRv.setMaxHeight((int)(mContext.getResources().getDimension(R.dimen.x586)));

        // The title size from EsCareEngine is applied as a pixel value.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x43));

        //设置定位项
        if (mContractList.contains(mCurrentContract)) {
            // The contains check guards indexOf, which returns -1 when the current contract is not
            // a favourite. With favourites A, B, C and current C, the grid scrolls to position 2.
            int currentPosition = mContractList.indexOf(mCurrentContract);
            gridLayoutManager.scrollToPosition(currentPosition);
        }

        // The background and title colour come from EsSkinEngine and are applied each time the
        // dialog is created.
        mLL.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        mTitle.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

    }

    public void setListener(ContractChooseDialogListener listener) {
        mListener = listener;
    }

    /**
     * 根据主题设置dialog背景遮罩的透明度
     */
    private void initDialogLayoutParams() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A style value of 1 gets the lighter 0.2 dim; any other value gets 0.6.
            if(EsSettingApi.getSystemSelectColorStyle() ==1) {
                //不透明度:0-1
                attributes.dimAmount = 0.2f;
            }else {

                //不透明度:0-1
                attributes.dimAmount = 0.6f;
            }
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(0));//dim 遮罩层
        }
    }

    public void showDialog() {
        // A null or empty favourite list shows a toast and leaves the dialog closed, so onCreate
        // never builds an empty grid.
        if(mContractList == null || mContractList.isEmpty()) {

            ToastHelper.showOnBlueBg(mContext.getString(R.string.es_no_favorites_contract_tip));
            return;
        }
        show();
    }

    /**
     * Called only with a non-null contract, just before the dialog dismisses.
     */
    public interface ContractChooseDialogListener {
        void chooseContract(Contract contract);
    }
}
