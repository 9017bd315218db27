/*
 * Bottom-anchored, full-width dialog that lists the contract numbers of the non-cloud favourites
 * in a wrapping flexbox grid through EsTradeSelectFavoriteRVAdapter, which also receives the
 * dialog itself. The adapter is created in the constructor, so setOnListener and setContractNo
 * work before the dialog is shown, while the views are bound only in onCreate. The close icon
 * dismisses the dialog.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.search.FlexBoxLayoutMaxLines;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

/**
 * Select specific favorite
 */
public class EsTradeSelectFavoriteDialog extends Dialog {

    private RecyclerView mRecyclerView;
    private EsIconTextView mCloseIcon;
    private EsTradeSelectFavoriteRVAdapter mAdapter;
    private FlexBoxLayoutMaxLines mFlexboxLayoutManager;
    private final Context mContext;

    public void setOnListener(EsTradeSelectFavoriteRVAdapter.OnListener listener) {
        mAdapter.setOnListener(listener);
    }

    public void setContractNo(String contractNo) {
        mAdapter.setContractNo(contractNo);
    }

    public EsTradeSelectFavoriteDialog(@NonNull Context context) {
        super(context);
        // The contract list is fetched once, when the dialog is constructed, and handed to the
        // adapter.
        List<String> favoriteNotCloudContractNoList = EsFavoriteListData.getInstance()
                .getFavoriteNotCloudContractNoList();
        mContext = context;
        mAdapter = new EsTradeSelectFavoriteRVAdapter(mContext, favoriteNotCloudContractNoList, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.es_dialog_select_favorite);
        // The window is configured after setContentView: it sits at the bottom, has a transparent
        // background and spans the full width with content height.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        bindView();
        initView();
    }

    private void bindView() {
        mCloseIcon = findViewById(R.id.es_dialog_select_favorite_close_icon);
        mRecyclerView = findViewById(R.id.es_dialog_select_favorite_recyclerview);
        TextView title = findViewById(R.id.es_dialog_select_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R
                .dimen.x52));
    }

    private void initView() {
        initRecyclerView();
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Items flow left to right and wrap onto new lines, packed to the start of each line and
     * centred vertically within it.
     */
    private void initRecyclerView() {
        mFlexboxLayoutManager = new FlexBoxLayoutMaxLines(mContext);
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(mFlexboxLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }
}
