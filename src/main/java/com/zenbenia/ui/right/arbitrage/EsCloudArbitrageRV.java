/*
 * Long-press menu for rows of the cloud arbitrage quote list, built on the shared quote list view.
 * showPopupWindowMenu picks one of three label and icon sets, for cloud arbitrage, plain arbitrage
 * or any other contract, and shows them in a popup over the pressed row. A click is dispatched by
 * comparing the clicked label text with string resources, so one handler serves all three layouts
 * even though the labels sit at different indexes. Actions change favorites, open settings, price
 * warning or trade screens, start login when no account is logged in, or delete the contract after
 * confirmation.
 */
package com.zenbenia.ui.right.arbitrage;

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
import com.zenbenia.ui.right.monitor.EsPriceWarningEditActivity;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.popup.EsMultiSelectPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class EsCloudArbitrageRV extends EsQuoteRecyclerView {

    public EsCloudArbitrageRV(Context context) {
        super(context);
    }

    public EsCloudArbitrageRV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsCloudArbitrageRV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showPopupWindowMenu(View view, final int position, final Contract contract) {
        // Every menu action needs the hosting activity, so nothing is shown without one.
        if (mActivity == null) {
            return;
        }

        // The inherited slide flag stays false while the popup is open and is restored only in
        // onDialogDismiss.
        mCanSurfaceSlide = false;

        String favoriteString;
        String favoriteIcon;
        // The first entry toggles: it offers removal if the contract is already a favorite and
        // addition otherwise, and the click handler tells the two apart by this label.
        if (EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
            // 删除自选
            favoriteString = getContext().getString(R.string.es_quote_fragment_delete_favorite);
            favoriteIcon = getContext().getString(R.string.es_icon_favorite_cancel);
        } else {
            // 加入自选
            favoriteString = getContext().getString(R.string.es_quote_fragment_join_favorite);
            favoriteIcon = getContext().getString(R.string.es_icon_favorite_add);
        }

        final String[] names;
        final String[] icons;

        // Cloud arbitrage contracts get four entries: favorite, change contract, set order and
        // delete.
        if (contract.isCloudArbitrageContract()) {
            names = new String[4];
            names[0] = favoriteString;
            names[1] = getContext().getString(R.string.es_could_arbitrage_change_contract);
            names[2] = getContext().getString(R.string.es_could_arbitrage_set_order);
            names[3] = getContext().getString(R.string.es_could_arbitrage_delete_order);

            icons = new String[4];
            icons[0] = favoriteIcon;
            // 修改合约
            icons[1] = getContext().getString(R.string.es_icon_user_feedback);
            // 设置预埋单
            icons[2] = getContext().getString(R.string.es_icon_tab_trade_new);
            // 删除
            icons[3] = getContext().getString(R.string.es_icon_garbage_favorite);
        } else if (contract.isArbitrageContract()) {
            // Plain arbitrage contracts have no change-contract entry, so the set-order and delete
            // entries move to indexes 1 and 2.
            names = new String[3];
            names[0] = favoriteString;
            names[1] = getContext().getString(R.string.es_could_arbitrage_set_order);
            names[2] = getContext().getString(R.string.es_could_arbitrage_delete_order);

            icons = new String[3];
            icons[0] = favoriteIcon;
            // 设置预埋单
            icons[1] = getContext().getString(R.string.es_icon_tab_trade_new);
            // 删除
            icons[2] = getContext().getString(R.string.es_icon_garbage_favorite);
        } else {
            // Any other contract gets price warning and trade instead of the arbitrage actions,
            // but shares the same delete label.
            names = new String[4];
            names[0] = favoriteString;
            //报价预警
            names[1] = getContext().getString(R.string.es_quote_fragment_quote_warning);
            // 交易
            names[2] = getContext().getString(R.string.es_quote_fragment_trade);
            // 删除
            names[3] = getContext().getString(R.string.es_could_arbitrage_delete_order);

            icons = new String[4];
            icons[0] = favoriteIcon;
            // 报价预警
            icons[1] = getContext().getString(R.string.es_icon_quote_warning);
            // 交易
            icons[2] = getContext().getString(R.string.es_icon_tab_trade_new);
            // 删除
            icons[3] = getContext().getString(R.string.es_icon_garbage_favorite);
        }

        // The popup height follows the pressed row's view, and showUpOnItem(position) decides
        // whether it opens above the row.
        EsMultiSelectPopupWindow.create(mActivity)
                .setShowUp(showUpOnItem(position))   // 动态显示在当前Item顶部
                .setNames(names)
                .setIcons(icons)  // 设置按钮对应的图标字体
                .setHeight(view.getHeight())
                .bind()
                .setCallback(new EsMultiSelectPopupWindow.PopupWindowCallback() {
                    @Override
                    public void onClickItem(int index) {
                        // 防止越界
                        if (index >= names.length) {
                            return;
                        }

                        // Dispatch is by label text, not index, so each branch works whichever of
                        // the three layouts was built. If two resources ever had the same text,
                        // the earlier branch would win.
                        String name = names[index];
                        if (name.equals(getContext().getString(R.string.es_quote_fragment_delete_favorite))) {
                            EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                            // The position is the one captured when the menu opened, so the row's
                            // favorite mark is refreshed there.
                            notifyItemChanged(position);
                            ToastHelper.showLongOnBlueBg(
                                    contract.getContractName() + " "
                                            + getContext().getString(R.string.es_quote_fragment_toast_delete_favorite));
                        } else if (name.equals(getContext().getString(R.string.es_quote_fragment_trade))) {
                            // A type 3 event from sender 0 carries the contract number to whatever
                            // subscriber handles trading.
                            EsEventMessage msg = new EsEventMessage.Builder(3)
                                    .setSender(0)
                                    .setContent(contract.getContractNo())
                                    .buildEvent();

                            // With an account logged in, this screen is closed before the event is
                            // posted. Without one, login is started with code 15 and the contract
                            // number instead.
                            if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
                                mActivity.finish();
                                EventBus.getDefault().post(msg);
                            } else {
                                // 需要登录操作成功后回调回
                                EsUIApi.startLoginActivity(15, contract.getContractNo());
                            }
                        } else if (name.equals(getContext().getString(R.string.es_quote_fragment_join_favorite))) {
                            EsFavoriteListData.getInstance().addFavoriteContract(contract);
                            notifyItemChanged(position);
                            ToastHelper.showLongOnBlueBg(
                                    contract.getContractName() + " " + getContext().getString(R.string.es_quote_fragment_toast_join_favorite));
                        } else if (name.equals(getContext().getString(R.string.es_quote_fragment_quote_warning))) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, EsPriceWarningEditActivity.class);
                            intent.putExtra("contractNo", contract.getContractNo());
                            // Opening the warning editor goes through EsIntentHelper rather than
                            // startActivity directly.
                            EsIntentHelper.getInstance().goTargetWhenQuoteLogin(mActivity, intent);
                        } else if (name.equals(getContext().getString(R.string.es_could_arbitrage_change_contract))) {
                            goContractSettings(contract);
                        } else if (name.equals(getContext().getString(R.string.es_could_arbitrage_set_order))) {
                            // The cast is reached only for cloud arbitrage contracts. Plain
                            // arbitrage contracts skip the support check and go straight to the
                            // login or trade step.
                            if (contract.isCloudArbitrageContract() && !EsCouldArbitrageUtil.isCouldArbitrageSupportTrade((CloudArbitrageContract) contract)) {
                                ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_not_support_contract_tip);
                            } else {
                                if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                                    // Login is started with a named target instead of the numeric
                                    // code used by the trade entry.
                                    EsUIApi.startLoginActivity("cloudArbitrageTradeActivity", contract.getContractNo());
                                } else {
                                    goTrade(contract);
                                }
                            }
                        } else if (name.equals(getContext().getString(R.string.es_could_arbitrage_delete_order))) {
                            // Deleting always asks first, and the dialog names the contract.
                            EsTwoButtonTipDialog couldArbitrageDeleteTipDialog = new EsTwoButtonTipDialog(mActivity);
                            couldArbitrageDeleteTipDialog.addContent(mActivity.getString(R.string.es_could_arbitrage_delete_tip, contract.getContractName()));
                            couldArbitrageDeleteTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    // After deletion, the listener, if one is set, is told the
                                    // favorite contracts changed. Cancelling does nothing.
                                    EsCouldArbitrageUtil.deleteCouldArbitrageContract(contract);
                                    if (mQuoteListener != null) {
                                        mQuoteListener.favoriteContractChanged();
                                    }
                                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_delete_success_tip);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            couldArbitrageDeleteTipDialog.show();
                        }
                    }

                    @Override
                    public void onDialogDismiss() {
                        mCanSurfaceSlide = true;
                    }
                })
                .show(view);
    }

    /**
     * Opens the settings screen for this contract, identified only by its contract number.
     */
    private void goContractSettings(Contract contract) {
        Intent intent = new Intent();
        intent.setClass(mActivity, EsCloudArbitrageSettingActivity.class);
        intent.putExtra("contractNo", contract.getContractNo());
        mActivity.startActivity(intent);
    }

    /**
     * Opens the arbitrage trade screen with a fixed Source tag and the contract number.
     */
    private void goTrade(Contract contract) {
        Intent intent = new Intent();
        intent.setClass(mActivity, EsCloudArbitrageTradeActivity.class);
        intent.putExtra("Source", "EsCloudArbitrageActivity");
        intent.putExtra("contractNo", contract.getContractNo());
        mActivity.startActivity(intent);
    }
}
