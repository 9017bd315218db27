/*
 * Shows the user's favorite contracts as a reorderable list where rows can be checked, deleted in
 * bulk, moved to the top or swapped for their main contract. The contract list is loaded from the
 * presenter in onResume, and the inline adapter renders it. The adapter reads two parallel
 * selection lists: mSelectContracts holds the Contract objects handed to deletion, and
 * mCheckContractNos holds their numbers, which decide each row's check icon. Edits go through the
 * presenter to the shared favorites store, and after a delete or swap the presenter calls
 * restoreUIAfterDelete to clear the selection and redraw.
 */
package com.zenbenia.ui.quote.chosen.edit;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsMVPActivity;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.EsFavoriteEditDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.icon.EsMainIconView;
import com.zenbenia.ui.widget.textview.EsFixTextView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选合约编辑
 */
@Route(path = "/quote/favoriteEditActivity")
public class EsFavoriteEditActivity extends EsMVPActivity<EsFavoriteEditPresenterImpl>
        implements EsFavoriteEditView, SlideAndDragListView.OnDragDropListener {

    /**
     * Multiplier on the available width in isNeedLineFeed: a name is reported as needing a line
     * feed only when it is wider than two available widths.
     */
    public static final int ONE_LINE_SHOW_RATIO = 2;

    SlideAndDragListView mListView;
    EsIconTextView mEtvAddAll;

    private EsBaseToolBar mToolBar;
    private EsFavoriteEditDialog mDialog = null;

    /**
     * Contracts the user has checked, passed as-is to deleteSelectedContract; every add or remove
     * here is mirrored in mCheckContractNos.
     */
    List<Contract> mSelectContracts = new ArrayList<>();
    List<Contract> mFavoriteContracts = new ArrayList<>();
    /**
     * Contract numbers of the checked rows; getView looks each row's number up here to choose the
     * checked or unchecked icon, so recycled views show the right state.
     */
    List<String> mCheckContractNos = new ArrayList<>();

    /**
     * Set from the elderly-oriented system setting; when true, each newly inflated row gets larger
     * sizes for its name and code.
     */
    boolean isCareMode = false;


    @Override
    protected EsFavoriteEditPresenterImpl createPresenter() {
        return new EsFavoriteEditPresenterImpl(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_favorite_edit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Read before the list is set up because getView consults it when inflating rows; only a
        // setting value of 1 turns care mode on.
        isCareMode = EsSettingApi.getSystemElderlyOriented() == 1;

        // initView must run first, because the toolbar and list setup below use the views it looks
        // up.
        initView();
        initToolbar();
        initListView();

        mPresenter.changeUITheme(this);
    }

    private void initListView() {
        // No menu items are added, so the list serves here for drag reordering.
        Menu menu = new Menu(false);
        mListView.setMenu(menu);
        mListView.setAdapter(mAdapter);
        // Drops are reported to onDragDropViewMoved, which forwards the move to the presenter.
        mListView.setOnDragDropListener(this);
    }


    private void initView() {
        mToolBar = findViewById(R.id.activity_favorite_edit_toolbar);
        mEtvAddAll = findViewById(R.id.es_quote_activity_favorite_etv_add_all);
        mListView = findViewById(R.id.lv_favorite_edit);
    }

    private void initToolbar() {
        mToolBar.setTitle(getString(R.string.es_fragment_favorite_setting));
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mToolBar.setRightIcons(new int[]{R.string.es_icon_garbage_favorite});
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.toolbar_left_first) {
                    finish();
                } else if (viewId == R.id.toolbar_right_first) {

                    // With nothing selected, the dialog only shows an error message and its
                    // confirm callback does nothing.
                    if (mSelectContracts.size() == 0) {
                        useDialog(getString(R.string.es_quote_activity_favorite_no_select_contract_error),
                                false, new EsFavoriteEditDialog.OnClickEdit() {
                                    @Override
                                    public void onClickConfirm() {

                                    }
                                });
                    } else {
                        useDialog(getString(R.string.es_activity_favorite_edit_is_delete_contract),
                                true, new EsFavoriteEditDialog.OnClickEdit() {
                                    @Override
                                    public void onClickConfirm() {
                                        // Passes the live selection list; the presenter removes
                                        // each contract from the store and then calls
                                        // restoreUIAfterDelete, which empties this list.
                                        mPresenter.deleteSelectedContract(mSelectContracts);
                                    }
                                });
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the adapter redraws against the current favorites store.
        mFavoriteContracts = mPresenter.getFavoriteContract();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Select-all toggle bound to the add-all icon, whose current text is the state. If the icon
     * shows unchecked, every favorite is selected; otherwise the selection is cleared. Both
     * selection lists are rebuilt together so they stay parallel.
     */
    public void addFavoriteAll(View view) {
        if (mEtvAddAll.getText().equals(getBaseContext().getString(R.string.es_icon_keyboard_uncheck))) {
            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
            mSelectContracts.clear();
            mCheckContractNos.clear();
            // For favorites A, B and C this leaves mSelectContracts as [A, B, C] and
            // mCheckContractNos as their three contract numbers.
            for (int i = 0; i < mFavoriteContracts.size(); i++) {
                Contract contract = mFavoriteContracts.get(i);
                mSelectContracts.add(contract);
                mCheckContractNos.add(contract.getContractNo());
            }
        } else {
            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
            mSelectContracts.clear();
            mCheckContractNos.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over mFavoriteContracts. Row check state comes from mCheckContractNos rather than
     * from the recycled view, and each row's buttons act through the presenter.
     */
    BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // A null list counts as empty.
            return mFavoriteContracts == null ? 0 : mFavoriteContracts.size();
        }

        @Override
        public Object getItem(int position) {
            if (position < mFavoriteContracts.size()) {
                return mFavoriteContracts.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            if (position < mFavoriteContracts.size()) {
                // Ids come from each contract's hashCode; out-of-range positions get 0.
                return mFavoriteContracts.get(position).hashCode();
            } else {
                return 0;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EditViewHolder holder;

            // New rows are inflated and their child views cached in an EditViewHolder stored as
            // the view's tag; recycled rows reuse that holder.
            if (convertView == null) {
                holder = new EditViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_quote_item_list_favorite_edit, null);
                holder.mIconCheckBox = convertView.findViewById(R.id.cb_favorite_edit);
                holder.mTextViewName = convertView.findViewById(R.id.tv_favorite_edit_name);
                holder.mTextViewNo = convertView.findViewById(R.id.tv_favorite_edit_no);
                holder.mImageViewDrag = convertView.findViewById(R.id.iv_favorite_edit_drag);
                holder.mItvTop = convertView.findViewById(R.id.iv_favorite_edit_top);
                holder.mExchangeMain = convertView.findViewById(R.id.iv_favorite_edit_exchange_main);
                holder.mChooseArea = convertView.findViewById(R.id.iv_favorite_item_click_area);
                convertView.setTag(holder);

                // Care-mode sizing is applied only at inflation, and recycled views keep it.
                if (isCareMode) {
                    // 长辈模式下调整名称与代码的尺寸
                    holder.mTextViewName.getLayoutParams().height =
                            (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x80);
                    holder.mTextViewName.getLayoutParams().width =
                            (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x300);
                    ((ConstraintLayout.LayoutParams) holder.mTextViewName.getLayoutParams()).topMargin = 0;
                    holder.mTextViewName.setMaxTextSize(getResources().getDimension(R.dimen.x60));

                    holder.mTextViewNo.getLayoutParams().height =
                            (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x60);
                    holder.mTextViewNo.getLayoutParams().width =
                            (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x300);
                }
            } else {
                holder = (EditViewHolder) convertView.getTag();
            }

            Contract contract = mFavoriteContracts.get(position);

            setSimpleName(holder.mTextViewName, contract);

            String code = EsDataApi.getContractCode(contract.getContractNo());
            holder.mTextViewNo.setText(code);

            // The position tag marks the checkbox as bound; the click handler below toggles only
            // when it finds an Integer tag.
            holder.mIconCheckBox.setTag(position);
            // 由 mCheckContractNos 判断合约是否被选，设置多选框的状态
            if (mCheckContractNos.contains(contract.getContractNo())) {
                holder.mIconCheckBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
            } else {
                holder.mIconCheckBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
            }

            holder.mImageViewDrag.setTag(position);
            holder.mItvTop.setTag(position);

            // The move-to-top button is hidden on the first row, where moving to position 0 would
            // change nothing.
            if ((int) holder.mItvTop.getTag() == 0) {
                holder.mItvTop.setVisibility(View.INVISIBLE);
            } else {
                holder.mItvTop.setVisibility(View.VISIBLE);
            }

            if (contract.isMain()) {
                holder.mTextViewNo.setHasIcon(true);
            } else {
                holder.mTextViewNo.setHasIcon(false);
            }

            // A tap flips the row's icon and adds or removes the contract in both selection lists.
            // The add-all icon is then checked only when the selection size equals the list size.
            // For example, with 4 favorites and 3 selected, checking the fourth gives 4 == 4 and
            // marks add-all as checked.
            holder.mChooseArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object object = holder.mIconCheckBox.getTag();
                    if (object instanceof Integer) {
                        EsIconTextView checkBox = holder.mIconCheckBox;
                        if (checkBox.getText().equals(getBaseContext().getString(R.string.es_icon_keyboard_uncheck))) {
                            checkBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
                            mSelectContracts.add(contract);
                            mCheckContractNos.add(contract.getContractNo());
                        } else {
                            checkBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
                            mSelectContracts.remove(contract);
                            mCheckContractNos.remove(contract.getContractNo());
                        }

                        if (mSelectContracts.size() == mFavoriteContracts.size()) {
                            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
                        } else {
                            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
                        }
                    }
                }
            });

            // Touching the drag handle starts a drag of the tagged position; returning false
            // leaves the touch event to other handlers.
            holder.mImageViewDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Object object = view.getTag();
                    if (object != null && object instanceof Integer) {
                        mListView.startDrag((int) object);
                    }
                    return false;
                }
            });

            // Moves this row to position 0 in the store, redraws the list and scrolls to the top.
            holder.mItvTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object object = view.getTag();
                    if (object instanceof Integer) {
                        mPresenter.switchContractPosition((int) object, 0);
                        mAdapter.notifyDataSetChanged();
                        mListView.smoothScrollToPosition(0);
                    }
                }
            });

            // Takes the first character of the segment after the first '|' in the commodity
            // number; an 'S' there is one of the cases that hides the swap button.
            char c = contract.getCommodity().getCommodityNo().split("\\|")[1].toCharArray()[0];
            if (contract.isIndexContract() || !contract.hasMain() || contract.isForeignContract() || c == 'S' || contract.isOptionContract()) {
                // 不显示切换主力合约按钮
                holder.mExchangeMain.setVisibility(View.GONE);
            } else {
                // The swap button is shown only when the main contract resolves to a real contract
                // that is not already a favorite.
                Contract mainContract = EsDataApi.getRealContract(contract.getMainContractNo());
                boolean isFavoriteContract;          //默认false，表示非自选合约
                if (mainContract != null) {
                    isFavoriteContract = EsFavoriteListData.getInstance().isFavoriteContract(mainContract.getContractNo()); //是否是自选合约
                } else {
                    isFavoriteContract = false;
                }

                if (mainContract == null || isFavoriteContract) {
                    holder.mExchangeMain.setVisibility(View.GONE);
                } else {
                    holder.mExchangeMain.setVisibility(View.VISIBLE);
                    // On confirm, the presenter exchanges this favorite for its main contract.
                    holder.mExchangeMain.setOnClickListener(v -> {
                        String msg = getString(R.string.es_activity_favorite_exchange_contract_ask, contract.getContractName());
                        useDialog(msg, true, new EsFavoriteEditDialog.OnClickEdit() {
                            @Override
                            public void onClickConfirm() {
                                mPresenter.exchangeMainContract(contract);
                            }
                        });
                    });
                }
            }

            return convertView;
        }

        // Caches a row's child views so that findViewById runs only once for each inflated row.
        final class EditViewHolder {
            public EsIconTextView mIconCheckBox, mImageViewDrag, mItvTop, mExchangeMain;
            public EsFixTextView mTextViewName;
            public EsMainIconView mTextViewNo;
            public RelativeLayout mChooseArea;
        }
    };

    /**
     * Reuses one dialog instance for every prompt. Before each show it replaces the text, the flag
     * passed to setClick and the confirm listener.
     */
    final void useDialog(String msg, boolean isUse, EsFavoriteEditDialog.OnClickEdit listener) {
        if (mDialog == null) {
            mDialog = EsFavoriteEditDialog.build(this);
        }
        mDialog.setContent(msg)
                .setClick(isUse)
                .setListener(listener)
                .show();
    }

    /**
     * Sets the row name after layout by posting to the view. The text is the contract name, and
     * the length passed with it is that of the commodity name, or of the contract name when the
     * commodity has no name.
     */
    final void setSimpleName(EsFixTextView textView, Contract contract) {

        final String contractName = contract.getContractName();
        String commodityName = contract.getCommodity().getCommodityName();
        final String commodityOrContractName = commodityName == null ? contract.getContractName() : commodityName;
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setChangeLineTextSize(25);
                textView.setText(contractName, commodityOrContractName.length());
            }
        });
    }

    @Override
    public void updateThemeUI(boolean isDark) {

    }

    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewDown(int position) {

    }

    @Override
    public void onDragDropViewMoved(int fromPosition, int toPosition) {
        // Each drop applies the move to the favorites store through the presenter.
        mPresenter.switchContractPosition(fromPosition, toPosition);
    }

    @Override
    public void restoreUIAfterDelete() {
        mSelectContracts.clear();
        mCheckContractNos.clear();
        mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the x46 text size on the view's own Paint, measures the name, and returns true when the
     * width exceeds x200 times ONE_LINE_SHOW_RATIO.
     */
    private Boolean isNeedLineFeed(String name, EsFixTextView textView) {
        Paint paint = textView.getPaint();
        Float availableWidth = getResources().getDimension(R.dimen.x200);

        paint.setTextSize(getResources().getDimension(R.dimen.x46));

        Float textWidth = paint.measureText(name);

        return textWidth > availableWidth * ONE_LINE_SHOW_RATIO;
    }

}
