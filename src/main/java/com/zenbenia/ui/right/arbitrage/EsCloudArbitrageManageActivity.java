/*
 * Lets the user review, reorder and delete the saved list of chosen cloud arbitrage contracts. The
 * list is loaded from EsCouldArbitrageUtil in initPreData and handed to both the adapter and the
 * drag callback, so removals and moves made through mData show up in all three. Deleting and
 * moving a row to the top write the list back with setChooseCloudContract. The adapter reports
 * selection changes, drag starts and top requests through SelectListener. This activity implements
 * that listener to keep the select-all icon in step and to drive the ItemTouchHelper.
 */
package com.zenbenia.ui.right.arbitrage;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class EsCloudArbitrageManageActivity extends EsBaseActivity implements EsCloudArbitrageManageAdapter.SelectListener {

    private EsBaseToolBar mToolbar;
    private RecyclerView mRv;
    private EsCloudArbitrageManageAdapter mAdapter;
    private List<Contract> mData = new ArrayList<>();
    private EsCloudArbitrageManageRvCallBack mCallBack;
    private EsIconTextView mChooseAllIcon;
    private ItemTouchHelper mTouchHelper;

    @Override
    protected void initPreData() {
        super.initPreData();
        mData = EsCouldArbitrageUtil.getChooseCloudContract();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_cloud_arbitrage_manage_activity;
    }


    private void bindView() {
        mToolbar = findViewById(R.id.es_cloud_arbitrage_manage_toolbar);
        mRv = findViewById(R.id.es_cloud_arbitrage_manage_recycler);
        mChooseAllIcon = findViewById(R.id.es_cloud_arbitrage_manage_add_all);
    }

    private void initView() {
        mToolbar.setSimpleBack(getString(R.string.es_could_arbitrage_setting));
        mToolbar.setRightIcons(new int[]{R.string.es_icon_dustbin});
        mToolbar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int id) {
                // The dustbin is the first, and only, right toolbar icon.
                if (id == R.id.toolbar_right_first) {
                    // This is the adapter's live selection list, not a copy, so it must be walked
                    // before clearChooseContracts empties it.
                    List<Contract> mChooseContracts = mAdapter.getChooseContracts();
                    // With nothing selected, a one-button tip is shown and nothing is deleted.
                    if (mChooseContracts.isEmpty()) {
                        EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(EsCloudArbitrageManageActivity.this);
                        dialog.addContent(getString(R.string.es_could_arbitrage_manager_delete_tip));
                        dialog.show();
                        return;
                    }

                    EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(EsCloudArbitrageManageActivity.this);
                    dialog.addContent(getString(R.string.es_could_arbitrage_manager_delete_confirm_tip));
                    dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Each chosen contract leaves the shown list. Only contracts flagged
                            // as cloud arbitrage contracts are also deleted through the util.
                            for (Contract contract : mChooseContracts) {
                                mData.remove(contract);
                                if (contract.isCloudArbitrageContract()) {
                                    EsCouldArbitrageUtil.deleteCouldArbitrageContract(contract);
                                }
                            }
                            mAdapter.clearChooseContracts();
                            // Persists what remains, and selectOnClick then resyncs the select-all
                            // icon. If every item was deleted, 0 chosen equals 0 left, so the icon
                            // shows checked.
                            EsCouldArbitrageUtil.setChooseCloudContract(mData);
                            mAdapter.notifyDataSetChanged();
                            selectOnClick();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                }
            }
        });
        mAdapter = new EsCloudArbitrageManageAdapter(mData, this);
        mAdapter.setListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.setAdapter(mAdapter);
        // The callback gets the same adapter and list, so drag moves act on mData.
        mCallBack = new EsCloudArbitrageManageRvCallBack(mAdapter, mData);
        mTouchHelper = new ItemTouchHelper(mCallBack);
        mTouchHelper.attachToRecyclerView(mRv);

        mChooseAllIcon.setOnClickListener((v) -> {
            // The icon's current text is its only state. A checked icon flips to unchecked and
            // clears the selection, and any other text flips it to checked and selects every
            // contract.
            if (mChooseAllIcon.getText().toString().equals(getString(R.string.es_icon_keyboard_check))) {
                mChooseAllIcon.setText(R.string.es_icon_keyboard_uncheck);
                mAdapter.clearChooseContracts();
            } else {
                mChooseAllIcon.setText(R.string.es_icon_keyboard_check);
                mAdapter.fillChooseContracts();
            }
        });

    }

    @Override
    public void selectOnClick() {
        // Select-all shows checked only when the chosen count equals the list size. For example, 3
        // of 3 chosen shows checked and 2 of 3 does not.
        if (mAdapter.getChooseContracts().size() == mData.size()) {
            mChooseAllIcon.setText(R.string.es_icon_keyboard_check);
        } else {
            mChooseAllIcon.setText(R.string.es_icon_keyboard_uncheck);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called from a row's drag-handle touch listener to begin dragging that row.
        mTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onTopping(int position) {
        // Moves the row to index 0 and persists the new order. For example, [A, B, C] with
        // position 2 becomes [C, A, B].
        Contract topContract = mData.get(position);
        mData.remove(position);
        mData.add(0, topContract);
        EsCouldArbitrageUtil.setChooseCloudContract(mData);
        mAdapter.notifyDataSetChanged();
    }

}
