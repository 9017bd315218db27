/*
 * Binds contracts to quote rows, each with a fixed name area and a horizontally scrolling area of
 * value columns chosen by a header list. Every row scroll view created here, plus any header views
 * added through addTitleMoveView, shares mMoveViewList, so scrolling one keeps the others at the
 * same offset. mFixX holds the offset that new or reattached rows start from. Column text views
 * are built once per holder in fillChildView and refilled on each bind in setContractData; both
 * walk the header list the same way. The header list, column widths, item height, name width and
 * recycler view should be set before rows are created.
 */
package com.zenbenia.ui.quote;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.icon.EsMainIconView;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * EsQuoteAdapter
 */

public class EsQuoteAdapter extends RecyclerView.Adapter<EsQuoteViewHolder> {

    /**
     * Receives each row's markIdle and markFixX callbacks. A row created before this is set gets a
     * null listener and sends none.
     */
    private EsQuoteRecyclerView mRecyclerView;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Width of each row's name area. mItemViewHeight sets the height of both that area and each
     * value column.
     */
    private int mNameViewWidth;
    private int mNameViewHeight;
    private int mItemViewHeight;
    /**
     * Column settings in display order. Entry 0 never becomes a value column, and entries whose
     * isShow is false are skipped.
     */
    private List<EsMmkvBean> mHeaderBeanList;
    protected EsQuoteViewHolder.onItemCommonClickListener mCommonClickListener;    //点击监听器
    private boolean mShowHeart;   //是否显示爱心
    private OnAdapterListener mListener;
    /**
     * Holds header views added through addTitleMoveView plus the scroll view of every attached row.
     * Row scroll views are removed when detached and added back when attached again.
     */
    private final List<View> mMoveViewList = new ArrayList<>(); // 所有的ScrollView控件集合
    /**
     * The adapter's own copy of the rows. It is also handed, with the clicked position, to the
     * K-line screen.
     */
    private final List<Contract> mDataList = new ArrayList<>();
    protected List<View> mSortViewList = new ArrayList<>();
    /**
     * Widths of the shown value columns in order. It is indexed by the count of shown columns, not
     * by header index.
     */
    private List<Integer> mItemViewWidth;

    /**
     * Latest shared horizontal offset given through setFixX; rows that are created or reattached
     * scroll to it.
     */
    private int mFixX; // 保存固定位置

    /**
     * 监听接口
     */
    public interface OnAdapterListener {
        // 子合约item长按事件
        void onLongClick(View v, int position, Contract data);

        /**
         * Called each time a row is attached to the window.
         */
        void onViewAttachWindow();
    }

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public EsQuoteAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        initListener();
    }

    /**
     * 添加数据列表
     *
     * @param list 行情数据列表
     */
    public void setDataList(List<Contract> list) {

        // Clears and then copies, so later changes to the caller's list don't reach the rows;
        // every row is rebound.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取数据列表
     */
    public List<Contract> getDataList() {

        return mDataList;
    }

    /**
     * 设置列名列表
     *
     * @param list 列名列表
     */
    public void setHeaderBeanList(List<EsMmkvBean> list) {

        mHeaderBeanList = list;
    }

    /**
     * 设置是否显示爱心
     *
     * @param isShow 是否显示
     */
    public void setShowHeart(boolean isShow) {

        mShowHeart = isShow;
    }

    /**
     * 添加移动的view,每行的view，都需要滚动
     *
     * @param view view
     */
    public void addTitleMoveView(View view) {
        // Header views must also be EsHorizontalScrollView instances, because the rows cast every
        // other list entry to that type when syncing.
        mMoveViewList.add(view);
    }

    /**
     * RecyclerView设置
     *
     * @param view view
     */
    public void setRecyclerView(EsQuoteRecyclerView view) {
        mRecyclerView = view;
    }

    @Override
    public EsQuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.es_fragment_quote_item_layout, parent, false);
        EsQuoteViewHolder viewHolder = new EsQuoteViewHolder(view, R.id.id_item_layout, R.id.id_move_layout);

        // The name area takes the configured width and the shared item height.
        LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.item_quote_name);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = mNameViewWidth;
        params.height = mItemViewHeight;
        layout.setLayoutParams(params);
        final EsHorizontalScrollView moveLayout = (EsHorizontalScrollView) viewHolder.getMoveView();
        // New rows start at the last shared offset rather than at 0.
        moveLayout.scrollTo(mFixX, 0);
        // The row's scroll view joins the shared list, so every row mirrors its drags and flings
        // while it is attached.
        mMoveViewList.add(moveLayout);
        moveLayout.setMoveViewList(mMoveViewList);
        moveLayout.setOnScrollListener(mRecyclerView);

        // Builds the column views once; each bind only refills their text and colors.
        fillChildView(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EsQuoteViewHolder holder, int position) {

        // Skips positions past the data, and also null entries. In both cases the holder keeps
        // whatever it showed before.
        if (position >= mDataList.size()) {
            return;
        }
        Contract data = mDataList.get(position);
        if (null == data) {
            return;
        }
        setNameData(holder, data);
        setContractData(holder, data);
        holder.setCommonClickListener(mCommonClickListener);
    }

    /**
     * 每个Item在View中显示时的回调
     *
     * @param holder 持有者
     */
    @Override
    public void onViewAttachedToWindow(@NonNull EsQuoteViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final EsHorizontalScrollView moveLayout = (EsHorizontalScrollView) holder.getMoveView();
        if (null != moveLayout) {
            // The row was added in onCreateViewHolder and removed again when it detached. The
            // contains check keeps one entry per row on its first attach and on later ones.
            if (!mMoveViewList.contains(moveLayout)) {
                mMoveViewList.add(moveLayout);
            }
            // Queued on the view instead of applied at once, and it reads mFixX when it runs.
            moveLayout.post(new Runnable() {
                @Override
                public void run() {
                    moveLayout.scrollTo(mFixX, 0);
                }
            });
        }
        if (null != mListener) {
            mListener.onViewAttachWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull EsQuoteViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached rows leave the group, so off-screen rows are not scrolled or flung.
        mMoveViewList.remove(holder.getMoveView());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private void setNameData(EsQuoteViewHolder holder, Contract data) {

        final boolean isFavorite = EsFavoriteListData.getInstance().isFavoriteContract(data.getContractNo());
        // The heart shows only for a favorite contract while hearts are enabled. INVISIBLE keeps
        // its space, so row layout doesn't shift.
        holder.setViewVisibility(R.id.title_item_heart, isFavorite && mShowHeart ? View.VISIBLE : View.INVISIBLE);

        // 品种名称
        EsFixTextView commodity = (EsFixTextView) holder.getView(R.id.title_item_fix_name);
        String contractName = data.getContractName();
        commodity.setMaxTextSize(getNameMaxTextSize());
        commodity.setMinTextSize((int) mContext.getResources().getDimension(R.dimen.x17));
        commodity.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_quote_main_contract_color));
        // Cloud-arbitrage names are forced to one line. Other names also pass the length of the
        // commodity name to setText.
        if (data.isCloudArbitrageContract()) {
            commodity.setMaxLines(1);
            commodity.setText(contractName);
        } else {
            commodity.setText(contractName,
                    data.getCommodity().getCommodityName().length());
        }

        // 合约代码
        EsMainIconView contractCode = (EsMainIconView) holder.getView(R.id.title_item_contract_no);
        final String code = transContractCode(data);
        contractCode.setText(code);
        contractCode.setMinTextSize((int) mContext.getResources().getDimension(R.dimen.x17));
        // The icon shows for main contracts whose number does not already contain "MAIN".
        contractCode.setHasIcon(!data.getContractNo().contains("MAIN") && data.isMain());
        EsSkinEngine.getInstance().putViewInCache(contractCode);
        contractCode.invalidate();
    }

    /**
     * 行情数据
     *
     * @param holder viewHolder
     * @param data   行情数据
     */
    private void setContractData(EsQuoteViewHolder holder, Contract data) {

        if (null == mHeaderBeanList) {
            return;
        }
        QuoteBetData quote = new QuoteBetData(data);
        EsHorizontalScrollView layout = (EsHorizontalScrollView) holder.getView(R.id.id_move_layout);
        int size = mHeaderBeanList.size();
        // i starts at 1, so header entry 0 gets no column, and j counts only shown columns, which
        // matches the child order built in fillChildView. For example, headers [0, A shown, B
        // hidden, C shown] fill child 0 with A and child 1 with C.
        for (int i = 1, j = 0; i < size; i++) {
            EsMmkvBean bean = mHeaderBeanList.get(i);
            if (!bean.isShow()) {
                continue;
            }
            LinearLayout linearLayout = (LinearLayout) layout.getChildAt(0);
            EsFixTextView textView = (EsFixTextView) linearLayout.getChildAt(j++);
            textView.setText(EsQuoteHeaderSettings.getInstance().getHeaderValue(mContext, data, quote, bean.getId()));
            EsSkinEngine.getInstance().setTextColor(textView, EsQuoteHeaderSettings.getInstance().getHeaderTextColor(mContext, data, quote, bean.getId()));

            int color = EsQuoteHeaderSettings.getInstance().getHeaderBackground(mContext, data, quote, bean.getId());
            // A value of 0 falls back to the theme's main background color.
            if (color != 0) {
                EsSkinEngine.getInstance().setBackgroundColor(textView, color);
            } else {
                EsSkinEngine.getInstance().setBackgroundColor(textView, R.color.es_theme_color_bg_main_color);
            }
        }
    }

    /**
     * 填充行情数据列表
     *
     * @param holder 持有者
     */
    private void fillChildView(EsQuoteViewHolder holder) {

        if (null == mHeaderBeanList) {
            return;
        }

        EsHorizontalScrollView layout = (EsHorizontalScrollView) holder.getView(R.id.id_move_layout);
        LinearLayout linearLayout = new LinearLayout(mContext);
        // setContractData reads this LinearLayout back as the scroll view's getChildAt(0).
        layout.addView(linearLayout);
        int size = mHeaderBeanList.size();

        for (int i = 1, j = 0; i < size; i++) {

            EsMmkvBean bean = mHeaderBeanList.get(i);
            if (!bean.isShow()) {
                continue;
            }
            EsFixTextView textView = new EsFixTextView(mContext);
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView.setPadding(
                    0,
                    0,
                    (int) mContext.getResources().getDimension(R.dimen.x10),
                    0);
            textView.setMaxTextSize(getContractTextSize());
            textView.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_gray));
            // mItemViewWidth must hold at least as many widths as there are shown columns after
            // entry 0. For example, two shown columns read widths 0 and 1.
            LinearLayout.LayoutParams contractLayoutParams = new LinearLayout.LayoutParams(
                    mItemViewWidth.get(j++),
                    mItemViewHeight);
            linearLayout.addView(textView, contractLayoutParams);
        }
        linearLayout.setOnClickListener(v -> {
            // getAdapterPosition is NO_POSITION when the holder has no current position, for
            // example while it is being removed; the click is then ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                EsUIApi.startEsKLineActivity(position, mDataList);
            }
        });
        linearLayout.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                // The long click is consumed even when it is ignored, so no plain click follows
                // it.
                return true;
            }
            // Goes to the listener set by setAdapterListener.
            mListener.onLongClick(v, position, mDataList.get(position));

            return true;
        });
    }

    /**
     * 获取横向滑动view的集合
     *
     * @return 集合
     */
    public List<View> getMoveViewList() {

        return mMoveViewList;
    }

    /**
     * Only stores the offset. Rows already on screen don't move; only rows created or attached
     * later scroll to it.
     */
    public void setFixX(int x) {
        mFixX = x;
    }

    public void addSortView(View view) {
        mSortViewList.add(view);
    }

    /**
     * 获取sort item
     *
     * @return sort Item 集合
     */
    public List<View> getSortViewList() {
        return mSortViewList;
    }

    /**
     * 初始化监听器
     */
    protected void initListener() {

        //点击
        mCommonClickListener = new EsQuoteViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Row clicks reported by EsQuoteViewHolder make the same call as the column-area
                // click in fillChildView: the clicked position plus the full row list.
                EsUIApi.startEsKLineActivity(position, mDataList);
            }

            @Override
            public void onItemLongClickListener(View view, int position) {
                mListener.onLongClick(view, position, mDataList.get(position));
            }
        };
    }

    /**
     * 设置ListItem宽度
     *
     * @param nameViewWidth 宽度
     */
    public void setNameViewWidth(int nameViewWidth) {
        this.mNameViewWidth = nameViewWidth;
    }

    /**
     * 设置ListItem 高度
     *
     * @param nameViewHeight 高度
     */
    public void setNameViewHeight(int nameViewHeight) {
        this.mNameViewHeight = nameViewHeight;
    }

    /**
     * 设置合约列名宽度
     *
     * @param itemViewWidth 列表
     */
    public void setItemViewWidth(List<Integer> itemViewWidth) {
        mItemViewWidth = itemViewWidth;
    }

    /**
     * 设置合约列名高度
     *
     * @param itemViewHeight 高度
     */
    public void setItemViewHeight(int itemViewHeight) {
        this.mItemViewHeight = itemViewHeight;
    }

    /**
     * 设置监听事件
     *
     * @param listener 监听事件
     */
    public void setAdapterListener(OnAdapterListener listener) {
        mListener = listener;
    }

    /**
     * 获取当前品名字体大小
     *
     * @return size
     */
    private int getNameMaxTextSize() {
        int size;
        // Setting values 1, 2, 3 and 4 give 45, 50, 55 and 60, and 2 or any other value gives 50.
        // These raw numbers go to setMaxTextSize, while the caller takes the minimum from a
        // dimension.
        switch (EsSettingApi.getQuoteTextSize()) {
            case 1:
                size = 45;
                break;
            case 2:
            default:
                size = 50;
                break;
            case 3:
                size = 55;
                break;
            case 4:
                size = 60;
                break;
        }
        return size;
    }

    /**
     * 获取当前合约字体大小
     *
     * @return size
     */
    private float getContractTextSize() {
        float size;
        // Uses the same setting mapping as getNameMaxTextSize, but with dimensions x40, x45, x50
        // and x55 and x45 as the default.
        switch (EsSettingApi.getQuoteTextSize()) {
            case 1:
                size = mContext.getResources().getDimension(R.dimen.x40);
                break;
            case 2:
            default:
                size = mContext.getResources().getDimension(R.dimen.x45);
                break;
            case 3:
                size = mContext.getResources().getDimension(R.dimen.x50);
                break;
            case 4:
                size = mContext.getResources().getDimension(R.dimen.x55);
                break;
        }
        return size;
    }

    /**
     * 合约Code转换
     *
     * @param contract 合约
     * @return String
     */
    private String transContractCode(Contract contract) {

        String contractNo = contract.getContractNo();
        String contractCode = contract.getCode();
        // Contract numbers are split on '|'. For example, "E|S|AA|11|22" gives "AA11|22" and
        // "E|M|AA|11" gives "AA11"; the second part is matched without regard to case. Numbers
        // starting with "SPD", or with any other second part, keep getCode().
        if (!contractNo.startsWith("SPD")) {

            String[] str = contractNo.split("\\|");
            if (str[1].toLowerCase().equals("s")) {
                contractCode = str[2] + str[3] + "|" + str[4];
            } else if (str[1].toLowerCase().equals("m")) {
                contractCode = str[2] + str[3];
            }
        }

        return contractCode;
    }
}
