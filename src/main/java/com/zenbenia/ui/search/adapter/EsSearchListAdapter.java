/*
 * Lists contract search results, each with name, code, exchange, main-contract and near-delivery
 * badges, and a favorite toggle. Each row and its favorite button carry the row position as a tag,
 * and the holder's click handlers read it to find the contract and report to
 * ISearchListItemListener. Toggling a favorite updates EsFavoriteListData. When the source is the
 * cloud arbitrage page, it also keeps that page's chosen contract list in step. The contract list
 * must be set through setContractArrayList before binding; while it is null, getItemCount returns
 * 0.
 */
package com.zenbenia.ui.search.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EsSearchListAdapter extends RecyclerView.Adapter<EsSearchListAdapter.SearchViewHolder> {
    // 适配的合约列表
    private ArrayList<Contract> mContractArrayList;
    // 点击事件回调接口
    private ISearchListItemListener mISearchListItemListener;
    // 当前Adapter的标志
    private String tag;

    /**
     * The tag identifies this adapter instance, which is passed to every listener callback.
     */
    public EsSearchListAdapter(String adapterTag) {
        tag = adapterTag;
    }

    public String getTag() {
        return tag;
    }

    public void setISearchListItemListener(ISearchListItemListener iSearchListItemListener) {
        // A null listener is ignored, so this setter cannot clear a listener once one is set.
        if (iSearchListItemListener != null) {
            mISearchListItemListener = iSearchListItemListener;
        }
    }

    public void setContractArrayList(ArrayList<Contract> arrayList) {
        // A null list is ignored and the previous list is kept. The list is held as given, and the
        // caller must notify the adapter after changing it.
        if (arrayList != null) {
            mContractArrayList = arrayList;
        }
    }

    private String mSource ;
    /**
     * Compared with "EsCloudArbitrageActivity" in changeCouldArbitrageContractList; any other
     * value, or null, turns the cloud list sync off.
     */
    public void setSource(String source) {
        this.mSource = source;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_search_item_list_search, parent, false);
        return new SearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        Contract contract = mContractArrayList.get(position);

        // The holder reads the contract again by position and fills every view from it.
        holder.setContractInfo(position);
    }

    @Override
    public int getItemCount() {
        return mContractArrayList == null ? 0 : mContractArrayList.size();
    }

    //仅当来源为云套利页面时，同步更新云套利的已选合约列表
    public void changeCouldArbitrageContractList(boolean status, Contract contract) {
        // Of the four cases, only status true with the contract absent adds it, and only status
        // false with the contract present removes it; the other two do nothing, so no duplicate is
        // added. The changed list is stored back through setChooseCloudContract.
        if (!TextUtils.isEmpty(mSource)) {
            if (Objects.equals(mSource, "EsCloudArbitrageActivity")){
                List<Contract> contractList = EsCouldArbitrageUtil.getChooseCloudContract();
                if (contractList.contains(contract) && !status) {
                    // 搜索页面点击删除按钮,并且合约存在于已选合约列表
                    contractList.remove(contract);
                    EsCouldArbitrageUtil.setChooseCloudContract(contractList);
                } else if (!contractList.contains(contract) && status){
                    // 搜索页面点击添加按钮,并且合约不存在与已选合约列表
                    contractList.add(contract);
                    EsCouldArbitrageUtil.setChooseCloudContract(contractList);
                }
            }
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mContractNo;
        private TextView mContractCode;
        private TextView mExchangeName;
        private TextView mMainNotice; //主力合约标识
        private TextView mClosenToDelivery; //临近交割合约标识
        private EsIconTextView mImageView;
        private LinearLayout mLlAdd; // 收藏按钮
        private RelativeLayout mRlMain; // 最外层的相对布局ViewGroup

        public SearchViewHolder(View itemView) {
            super(itemView);
            init();
        }

        private void setContractInfo(int position) {
            Contract contract = mContractArrayList.get(position);

            String contractNo = contract.getContractName();
            String contractCode = contract.getCode();
            // The exchange name comes from the contract's commodity and that commodity's exchange.
            String exchangeName = contract.getCommodity().getExchange().getExchangeName();
            boolean closenToDelivery = contract.isClosenToDelivery(); //临近交割合约标识

            if (closenToDelivery) {
                mClosenToDelivery.setVisibility(View.VISIBLE);
            } else {
                mClosenToDelivery.setVisibility(View.GONE);
            }

            mContractNo.setText(contractNo);
            mContractCode.setText(contractCode);
            mExchangeName.setText(exchangeName);

            //设置收藏按钮的坐标位置
            mLlAdd.setTag(position);

            //设置主体的坐标位置
            mRlMain.setTag(position);

            boolean isMain = contract.isMain(); //主力合约标识
            if (isMain) {
                mMainNotice.setVisibility(View.VISIBLE);
            } else {
                mMainNotice.setVisibility(View.GONE);
            }

            // Favorite state is checked again on every bind, so a recycled row shows add or delete
            // for its current contract.
            if (!EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
                mImageView.setText(R.string.es_icon_search_favorite_add);
            } else {
                mImageView.setText(R.string.es_icon_search_favorite_delete);
            }

            // Text sizes are read from EsCareEngine on every bind and applied in pixels.
            mContractNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
            mContractCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x28));
            mMainNotice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x28));
            mClosenToDelivery.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x26));
            mExchangeName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
            mImageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x50));
        }

        private void init() {
            // 合约名称(豆粕2005)
            mContractNo = itemView.findViewById(R.id.tv_search_contractNo);
            // 合约主力视图
            mMainNotice = itemView.findViewById(R.id.tv_quote_main_notice);
            // 交易所名称
            mExchangeName = itemView.findViewById(R.id.tv_search_exchangeName);
            // 收藏的视图
            mImageView = itemView.findViewById(R.id.ib_search_favorite);
            // 合约标识（CZCE.TA005）
            mContractCode = itemView.findViewById(R.id.tv_search_contractCode);
            // 合约临近交割月
            mClosenToDelivery = itemView.findViewById(R.id.tv_search_close_to_delivery);
            // 收藏按钮布局
            mLlAdd = itemView.findViewById(R.id.es_search_activity_search_ll_add);
            // 最外层的相对布局ViewGroup
            mRlMain = itemView.findViewById(R.id.rl_search_main);
            // A row click goes to the holder's own onClick, which reports the tagged position.
            mRlMain.setOnClickListener(this);
            mLlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the list was replaced by a shorter one after this row was bound, the tag
                    // can exceed the size; such clicks are ignored.
                    int index = (int) view.getTag();//收藏按钮坐标位置
                    if (index >= mContractArrayList.size()) {
                        return;
                    }
                    Contract contract = mContractArrayList.get(index);
                    // The state and icon flip together: a favorite is removed and shows the add
                    // icon, and a non-favorite is added and shows the delete icon. Each branch
                    // passes the new state to the cloud list sync.
                    if (EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
                        // 合约已经被收藏
                        EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                        changeCouldArbitrageContractList(false, contract);
                        mImageView.setText(R.string.es_icon_search_favorite_add);
                    } else {
                        // 合约没有被收藏
                        EsFavoriteListData.getInstance().addFavoriteContract(contract);
                        changeCouldArbitrageContractList(true, contract);
                        mImageView.setText(R.string.es_icon_search_favorite_delete);
                    }

                    // 通知外部收藏状态变化
                    if (mISearchListItemListener != null) {
                        // The listener is called after the favorite list and icon have changed, so
                        // it sees the new state.
                        mISearchListItemListener.onClickFavorite(EsSearchListAdapter.this, view, index);
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mISearchListItemListener != null) {
                mISearchListItemListener.onClick(EsSearchListAdapter.this, view, (int) view.getTag());
            }
        }
    }

    // 搜索列表子项监听器
    public interface ISearchListItemListener {
        void onClick(EsSearchListAdapter adapter, View view, int position);

        void onLongClick(EsSearchListAdapter adapter, View view, int position);

        void onClickFavorite(EsSearchListAdapter adapter, View view, int position);
    }
}
