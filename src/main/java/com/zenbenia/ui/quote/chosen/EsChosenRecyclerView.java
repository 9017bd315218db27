/*
 * Quote list view whose per-row popup menu offers favorite add/remove plus actions that depend on
 * the contract type. A cloud arbitrage contract gets four entries (favorite toggle, change
 * contract, set order, delete); other contracts get the favorite toggle and trade. A tapped entry
 * is matched by its label text and sent to the favorite store, a settings or trade activity, a
 * confirm dialog, or a trade-login event. While the menu is open mCanSurfaceSlide is false, and
 * closing the menu or cancelling the dialog sets it back. Changes to the list are reported to
 * mQuoteListener so the owner can reload.
 */
package com.zenbenia.ui.quote.chosen;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.EsIntentHelper;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteRecyclerView;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageSettingActivity;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageTradeActivity;
import com.zenbenia.ui.right.monitor.EsPriceWarningEditActivity;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.popup.EsMultiSelectPopupWindow;

public class EsChosenRecyclerView extends EsQuoteRecyclerView {

    public EsChosenRecyclerView(Context context) {
        super(context);
    }

    public EsChosenRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsChosenRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showPopupWindowMenu(View view, int position, Contract contract) {
        // Without an activity there is nothing to anchor the popup or start screens from.
        if (mActivity == null) {
            return;
        }
        // Turned off for the menu's lifetime; onDialogDismiss and the delete dialog's onCancel
        // turn it back on.
        mCanSurfaceSlide = false;
        String[] subMenuNames;
        String[] subMenuIcons;

        String mCollectTitle;
        String mCollectIcon;

        //判断是否为收藏
        if (EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
            // The first entry toggles: it reads "delete" for a contract already in favorites and
            // "join" otherwise, so one tap flips the state.
            mCollectTitle = getContext().getString(R.string.es_quote_fragment_delete_favorite);
            mCollectIcon = getContext().getString(R.string.es_icon_favorite_cancel);
        } else {
            mCollectTitle = getContext().getString(R.string.es_quote_fragment_join_favorite);
            mCollectIcon = getContext().getString(R.string.es_icon_favorite_add);

        }

        // Arbitrage contracts swap the plain trade entry for three arbitrage entries; names and
        // icons must stay in matching order.
        if (contract.isCloudArbitrageContract()){
            subMenuNames = new String[]{mCollectTitle,
                    getContext().getString(R.string.es_could_arbitrage_change_contract),
                    getContext().getString(R.string.es_could_arbitrage_set_order),
                    getContext().getString(R.string.es_could_arbitrage_delete_order)};
            subMenuIcons = new String[]{mCollectIcon,
                    getContext().getString(R.string.es_icon_user_feedback),
                    getContext().getString(R.string.es_icon_tab_trade_new),
                    getContext().getString(R.string.es_icon_garbage_favorite)};
        } else {
            // 设置弹出PopupWindow的标题和图标
            subMenuNames = new String[]{mCollectTitle,
                    getContext().getString(R.string.es_quote_fragment_trade)};
            subMenuIcons = new String[]{mCollectIcon,
                    getContext().getString(R.string.es_icon_tab_trade_new)};
        }

        // Copied into a final local so the callback can read the labels it was built with.
        final String[] names = subMenuNames;
        // 创建并显示PopupWindow
        EsMultiSelectPopupWindow
                .create(mActivity)
                .setShowUp(showUpOnItem(position))
                .setNames(subMenuNames)
                .setIcons(subMenuIcons)
                .setHeight(view.getHeight())
                .bind()
                .setCallback(new EsMultiSelectPopupWindow.PopupWindowCallback() {
                    @Override
                    public void onClickItem(int index) {
                        // Guards against an index outside the label array.
                        if (index >= names.length) {
                            return;
                        }

                        String name = names[index];
                        // Entries are told apart by comparing labels with resource strings, so
                        // every label shown must be distinct.
                        if (name.equals(getContext().getString(R.string.es_quote_fragment_delete_favorite))) {
                            EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                            ToastHelper.showLongOnBlueBg(contract.getContractName()
                                    + " " + getContext().getString(R.string.es_quote_fragment_toast_delete_favorite));
                            // Redraws the row so its favorite icon updates, then lets the owner
                            // reload the list.
                            notifyItemChanged(position);
                            if(mQuoteListener != null) {
                                mQuoteListener.favoriteContractChanged();
                            }
                        } else if (name.equals(getContext().getString(R.string.es_quote_fragment_join_favorite))) {
                            EsFavoriteListData.getInstance().addFavoriteContract(contract);
                            ToastHelper.showLongOnBlueBg(contract.getContractName()
                                    + " " + getContext().getString(R.string.es_quote_fragment_toast_join_favorite));
                            notifyItemChanged(position);
                            if(mQuoteListener != null) {
                                mQuoteListener.favoriteContractChanged();
                            }
                        } else if (name.equals(getContext().getString(R.string.es_could_arbitrage_change_contract))) {
                            goContractSettings(contract);
                        } else if (name.equals(getContext().getString(R.string.es_could_arbitrage_set_order))) {
                            // A cloud arbitrage contract that does not support trading stops here
                            // with a notice.
                            if (contract.isCloudArbitrageContract()){
                                if(!EsCouldArbitrageUtil.isCouldArbitrageSupportTrade((CloudArbitrageContract) contract)) {
                                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_not_support_contract_tip);
                                    return;
                                }
                            }

                            // With no trade account logged in, the login screen opens with the
                            // target screen name and contract number; otherwise the trade screen
                            // opens directly.
                            if(EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                                //未登录交易
                                EsUIApi.startLoginActivity("cloudArbitrageTradeActivity", contract.getContractNo());
                            } else {
                                goCloudArbitrageTrade(contract);
                            }
                        } else if (name.equals(getContext().getString(R.string.es_could_arbitrage_delete_order))) {
                                // Deleting asks for confirmation first; the dialog text includes
                                // the contract name.
                                EsTwoButtonTipDialog esTwoButtonTipDialog = new EsTwoButtonTipDialog(mActivity);
                                esTwoButtonTipDialog.addContent(mActivity.getString(R.string.es_could_arbitrage_delete_tip, contract.getContractName()));
                                esTwoButtonTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // After deletion the owner reloads its list before the
                                        // success notice is shown.
                                        EsCouldArbitrageUtil.deleteCouldArbitrageContract(contract);
                                        if(mQuoteListener != null) {
                                            mQuoteListener.favoriteContractChanged();
                                        }
                                        ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_delete_success_tip);
                                    }

                                    @Override
                                    public void onCancel() {
                                        mCanSurfaceSlide = true;
                                    }
                                });
                            esTwoButtonTipDialog.show();
                        } else if (name.equals(getContext().getString(R.string.es_quote_fragment_quote_warning))) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, EsPriceWarningEditActivity.class);
                            intent.putExtra("contractNo", contract.getContractNo());
                            // 带入数据
                            EsIntentHelper.getInstance().goTargetWhenQuoteLogin(mActivity, intent);

                        } else if (name.equals(getContext().getString(R.string.es_quote_fragment_trade))) {
                            // Builds event action 3 with sender 0 and the contract number as
                            // content, and hands it to goTargetWhenTradeLogin.
                            EsEventMessage message = new EsEventMessage.Builder(3)
                                    .setSender(0)
                                    .setContent(contract.getContractNo())
                                    .buildEvent();
                            EsIntentHelper.getInstance().goTargetWhenTradeLogin(mActivity, message);
                        }
                    }

                    @Override
                    public void onDialogDismiss() {
                        // Closing the menu lets the surface slide again.
                        mCanSurfaceSlide = true;
                    }
                })
                .show(view);
    }

    private void goContractSettings(Contract contract) {
        Intent intent = new Intent();
        intent.setClass(mActivity, EsCloudArbitrageSettingActivity.class);
        // The target screen receives the contract through the "contractNo" extra.
        intent.putExtra("contractNo", contract.getContractNo());
        mActivity.startActivity(intent);
    }

    private void goCloudArbitrageTrade(Contract contract) {
        Intent intent = new Intent();
        intent.setClass(mActivity, EsCloudArbitrageTradeActivity.class);
        // The "Source" extra names the chosen-list fragment as the caller, along with the contract
        // number.
        intent.putExtra("Source", "EsChosenFragment");
        intent.putExtra("contractNo", contract.getContractNo());
        mActivity.startActivity(intent);
    }
}
