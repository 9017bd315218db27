/*
 * Runs the bottom popup for price-warning lines drawn on the K-line chart, where the user adds,
 * saves or deletes a line and each save becomes a waiting monitor order. show registers with
 * EventBus, creates a new selectable line in the shared EsKLineData singleton and shows the window
 * at the bottom of the given view. The operate button reads its own text to pick between save mode
 * and add mode; saving checks the per-side limit, builds one order from all drawn lines plus the
 * selected one, and inserts it through EsDataApi. Chart events with action 2124 change the
 * selected line, asking first whether to save an unsaved one. unregister and dismissDialog let the
 * owner undo the registration and close the shared dialogs.
 */
package com.zenbenia.ui.kline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.utils.pricewarn.EsInsertMonitorUtil;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情-画线预警Window
 */
public class DrawWarningWindow extends PopupWindow {

    /**
     * Used for strings and drawables inside the click handlers and dialog listeners; it is the
     * same object that mWeakActivity holds.
     */
    Context mContext;
    TextView mOperateTv;
    private TextView mCancelTv;
    /**
     * Held weakly so the popup does not keep the activity alive; isActivityAlive reads it before a
     * shared dialog is shown.
     */
    private WeakReference<Activity> mWeakActivity;
    /**
     * Shared by switchChosenLine and askStoreWarnLineDialog; each of them resets the title,
     * buttons, content and listener, so the listener from the latest caller is the one that runs.
     */
    private EsTwoButtonTipDialog mDialog;
    /**
     * Single-button dialog shown when a side already has two ordered lines; its button discards
     * the selected line.
     */
    private EsOneButtonTipDialog mRangeDialog;
    private ConstraintLayout mMainLayout;

    /**
     * The window fills the width and wraps its content height. The context is cast to Activity, so
     * passing any other kind of context throws ClassCastException.
     */
    public DrawWarningWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        mWeakActivity = new WeakReference<>((Activity) context);
        initView(context);
    }

    /**
     * Does nothing when the view is null or EsDataApi.isContainTrade() is false. Registration
     * comes first so chart selection events raised by the new line reach this window, and the
     * theme is applied again on every show so skin changes are picked up.
     */
    public void show(View view) {
        if (view == null || !EsDataApi.isContainTrade()) {
            return;
        }

        register();

        addOneSelectLine();

        setThemeView();
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    public void setThemeView(){
        mMainLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mCancelTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_7));
        mOperateTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_1));
        mCancelTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_white));
        mOperateTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_white));
    }

    private void register() {
        // The isRegistered check lets show run repeatedly, because EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initView(final Context context) {
        // Inflated without a parent, so the window size comes from the constructor and not from
        // the root layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.es_kline_draw_waning_window_layout, null);
        this.setContentView(view);

        mMainLayout=view.findViewById(R.id.es_kline_draw_warn_main_layout);
        mCancelTv = view.findViewById(R.id.es_kline_draw_warning_cancel);
        mOperateTv = view.findViewById(R.id.es_kline_draw_warning_operate);

        mDialog = new EsTwoButtonTipDialog(context);
        mRangeDialog = new EsOneButtonTipDialog(context);

        // Builds a fresh confirm dialog on each click instead of reusing mDialog. On confirm with
        // a selected line, the line's slot in its monitor order is zeroed and resent, the line is
        // removed locally, and the operate button returns to add mode. With no selected line,
        // confirming does nothing.
        mCancelTv.setOnClickListener(clickedView -> {
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
            dialog.setThemeView();
            dialog.addContent(mContext.getString(R.string.es_activity_price_warning_delete));
            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    DrawWarnLine selectedLine = EsKLineData.getInstance().getSelectedWarnLine();
                    if (selectedLine != null) {
                        repealLineMonitorOrder(selectedLine);
                        EsKLineData.getInstance().deleteSelectWarnLine();

                        setCancelBg(false);
                        ToastHelper.showOnBlueBg(context.getString(R.string.es_kline_draw_warning_delete_success));
                        mOperateTv.setText(mContext.getString(R.string.es_add_to));
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        });

        // The mode is taken from the button's current text: the save string saves the selected
        // line, after the range check, and any other text adds a new line. For this reason every
        // path that changes the mode also sets this text.
        mOperateTv.setOnClickListener(clickedView -> {
            String operateStr = mOperateTv.getText().toString();
            if (context.getString(R.string.es_activity_index_parameter_save).equals(operateStr)) {
                DrawWarnLine selectedLine = EsKLineData.getInstance().getSelectedWarnLine();
                if (selectedLine == null) {
                    return;
                }

                if (isSelectedLineOutOfRange(selectedLine)) {
                    showOutOfRangeDialog(selectedLine);
                } else {
                    confirmWarnLine(context, selectedLine);
                }
            } else {
                addOneSelectLine();
            }
        });

        setCancelBg(true);
    }

    /**
     * Adds a line in EsKLineData and switches the buttons to the delete background and the save
     * label.
     */
    private void addOneSelectLine() {
        EsKLineData.getInstance().addWarnLine();

        setCancelBg(true);
        mOperateTv.setText(mContext.getString(R.string.es_activity_index_parameter_save));
    }

    /**
     * Each check that fails shows a toast and returns, which leaves the line selected and the
     * button in save mode: no chart contract, a contract that is missing or is an index or sum
     * contract, or no quote login.
     */
    private void confirmWarnLine(Context context, @NonNull DrawWarnLine selectedLine) {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            ToastHelper.showOnBlueBg(context.getString(R.string.es_champion_get_contract_data_fail));
            return;
        }
        //判断合约不能是虚合约
        Contract realContract = EsDataApi.getRealContract(contract.getContractNo());
        if (realContract == null) {
            realContract = EsDataApi.getContract(contract.getContractNo());
        }
        if (realContract == null || realContract.isIndexOrSumContract()) {
            ToastHelper.showOnBlueBg(mContext.getString(R.string.es_price_warn_nonsupport_contact));
            return;
        }
        QuoteLoginInfo loginInfo = EsDataApi.quoteLoginInfo();
        if (loginInfo == null) {
            ToastHelper.showOnBlueBg(context.getString(R.string.es_quote_unauthorized_contract_tips_login));
            return;
        }
        String loginNo = loginInfo.getLoginNo();
        double selectedPrice = selectedLine.getPrice();
        String priceStr = String.valueOf(selectedLine.getPrice());
        // Commodities with a price denominator above 1 get a string from EsDataApi.formatPrice.
        // That string goes to parseContractPrice, which sends any string containing '+' to
        // formatOrderPrice.
        if (realContract != null && realContract.getCommodity().getPriceDeno() > 1) {
            priceStr = EsDataApi.formatPrice(realContract.getCommodity(), selectedPrice, true);
        }
        if (priceStr.length() > 0) {
            Double priceDouble = parseContractPrice(priceStr, realContract);
            WaitTriggeredMonitorOrderInsert order = createPriceOrder(priceDouble, selectedLine.getOrderNum(), loginNo);
            // createPriceOrder returns null only when neither contract lookup finds a contract;
            // the line then stays selected.
            if (order == null) return;

            // A result above zero counts as success and shows the toast. The line is removed and
            // the button reset whether or not the insert succeeded.
            if (EsDataApi.insertMonitorOrder(order) > 0) {//如果委托成功
                ToastHelper.showOnBlueBg(context.getString(R.string.es_kline_draw_warning_line_add_success_toast));
            }

            EsKLineData.getInstance().deleteSelectWarnLine();
            setCancelBg(false);
            mOperateTv.setText(context.getString(R.string.es_add_to));
        }
    }

    /**
     * 撤回预警
     *
     * @param selectedLine
     */
    final void repealLineMonitorOrder(DrawWarnLine selectedLine) {
        if (selectedLine.getMonitorOrder() != null) {
            WaitTriggeredMonitorOrder monitorOrder = selectedLine.getMonitorOrder();
            switch (selectedLine.getOrderDataNum()) {
                case 1:
                    monitorOrder.setHigherPrice1(0.0);
                    break;
                case 2:
                    monitorOrder.setHigherPrice2(0.0);
                    break;
                case 3:
                    monitorOrder.setLowerPrice1(0.0);
                    break;
                default:
                    monitorOrder.setLowerPrice2(0.0);
                    break;
            }

            EsDataApi.insertMonitorOrder(monitorOrder);
        }
    }

    /**
     * * 创建预警触发单
     *
     * @param price
     * @return
     */
    private WaitTriggeredMonitorOrderInsert createPriceOrder(double price, int orderNum, String userNo) {
        String contractNo = EsKLineData.getInstance().getContract().getContractNo();
        Contract realContract = EsDataApi.getRealContract(contractNo);
        if (realContract == null) {
            realContract = EsDataApi.getContract(contractNo);
        }
        if (realContract == null) {
            return null;
        }

        WaitTriggeredMonitorOrderInsert orderInsert = null;
        WaitTriggeredMonitorOrder order = EsDataApi.getWaitTriggeredMonitorOrder(realContract.getContractNo());
        if (order == null) {//如果没有预警则新建预警
            orderInsert = EsInsertMonitorUtil.createPriceOrder(mContext, userNo, realContract);
        } else {
            orderInsert = order;
        }
        orderInsert.setHigherPrice1(0);
        orderInsert.setHigherPrice2(0);
        orderInsert.setLowerPrice1(0);
        orderInsert.setLowerPrice2(0);

        List<DrawWarnLine> allWarnLines = EsKLineData.getInstance().getAllDrawWarnLines();
        for (DrawWarnLine line : allWarnLines) {
            setOrderPrice(orderInsert, line.getOrderNum(), line.getPrice());
        }

        //赋值指令类型
        setOrderPrice(orderInsert, orderNum, price);

        return orderInsert;
    }

    /**
     * Same slot mapping as repealLineMonitorOrder: 1 and 2 are upper thresholds, 3 and any other
     * value are lower ones.
     */
    private void setOrderPrice(WaitTriggeredMonitorOrderInsert insert, int num, double price) {
        switch (num) {
            case 1:
                insert.setHigherPrice1(price);
                break;
            case 2:
                insert.setHigherPrice2(price);
                break;
            case 3:
                insert.setLowerPrice1(price);
                break;
            default:
                insert.setLowerPrice2(price);
                break;
        }
    }

    private String formatThisTimeStr() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String timeStr = format.format(new Date());

        timeStr = timeStr.replace('-', ' ');
        timeStr = timeStr.replace(':', ' ');

        timeStr = timeStr.replace(" ", "");
        return timeStr;
    }

    /**
     * With nothing selected, the new line is simply selected. If the current line already has a
     * monitor order and has not been moved, it is dropped and the new one selected without a
     * prompt. Otherwise mDialog asks whether to save the current line before switching.
     */
    private void switchChosenLine(DrawWarnLine selectedLine) {

        DrawWarnLine orderedLine = EsKLineData.getInstance().getSelectedWarnLine();
        if (orderedLine == null) {
            EsKLineData.getInstance().setWarnLineSelect(selectedLine);
            setCancelBg(true);
            mOperateTv.setText(mContext.getString(R.string.es_activity_index_parameter_save));
            return;
        }

        if (!EsKLineData.getInstance().isDrawLineMoved()
                && orderedLine.getMonitorOrder() != null) {

            // The unchanged ordered line is only deselected locally; its order stays, and the two
            // calls that follow are the same ones every discard path makes.
            EsKLineData.getInstance().deleteSelectWarnLine();
            EsKLineData.getInstance().setWarnLineSelect(selectedLine);
            mOperateTv.setText(mContext.getString(R.string.es_activity_index_parameter_save));

            EsKLineData.getInstance().getDrawWarnLineOrder();
            EsKLineData.getInstance().sendDrawLineInvalidEvent();

        } else {
            mDialog.setTitle(mContext.getString(R.string.es_activity_system_setting_notice));
            mDialog.setConfirm(mContext.getString(R.string.es_activity_index_parameter_save));
            mDialog.setCancel(mContext.getString(R.string.es_kline_draw_warning_no_store));
            mDialog.addContent(mContext.getString(R.string.es_kline_draw_warning_line_store_content));
            mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    if (isSelectedLineOutOfRange(orderedLine)) {
                        showOutOfRangeDialog(orderedLine);
                    } else {
                        // The old line is deselected before it is saved. The new line is selected
                        // afterwards, and the save label is set again because confirmWarnLine
                        // switches the button to add mode.
                        EsKLineData.getInstance().deleteSelectWarnLine();
                        confirmWarnLine(mContext, orderedLine);

                        EsKLineData.getInstance().setWarnLineSelect(selectedLine);
                        mOperateTv.setText(mContext.getString(R.string.es_activity_index_parameter_save));
                    }
                }

                @Override
                public void onCancel() {
                    // Not saving drops the unsaved line and selects the new one without touching
                    // any order.
                    EsKLineData.getInstance().deleteSelectWarnLine();
                    EsKLineData.getInstance().setWarnLineSelect(selectedLine);
                    mOperateTv.setText(mContext.getString(R.string.es_activity_index_parameter_save));

                    EsKLineData.getInstance().getDrawWarnLineOrder();
                    EsKLineData.getInstance().sendDrawLineInvalidEvent();
                }
            });
            if (isActivityAlive()) {
                mDialog.show();
            }
        }
    }

    /**
     * 指令价格解析
     *
     * @param priceString
     * @param realContract 虚合约无tick值如买3  四舍五入
     * @return
     */
    private Double parseContractPrice(@NonNull String priceString, @NonNull Contract realContract) {
        if (priceString.contains("+")) {
            return EsDataApi.formatOrderPrice(realContract, priceString);
        }
        try {
            double price = Double.parseDouble(priceString);
            if (EsKLineData.getInstance().getBetData() != null) {
                price = Double.parseDouble(EsKLineData.getInstance().getBetData().price2String(price));
            }
            return price;
        } catch (NumberFormatException exception) {
            return 0.0D;
        } catch (NullPointerException exception) {
            return 0.0D;
        }
    }

    /**
     * Each side allows two ordered lines. With the up count at 2, 2 + 1 > 2 so the line is
     * rejected; with a count of 1 it passes. A null line is never out of range.
     */
    private boolean isSelectedLineOutOfRange(DrawWarnLine line) {
        if (line == null) {
            return false;
        }

        int count;
        if (line.isUpLimit()) {
            count = EsKLineData.getInstance().getWarnLineOrderedUp();
        } else {
            count = EsKLineData.getInstance().getWarnLineOrderedDown();
        }
        if (count + 1 > 2) {
            return true;
        }
        return false;
    }

    /**
     * The message depends on the side of the line. The only button discards the selected line and
     * returns the window to add mode, so the line that was over the limit is never saved.
     */
    private void showOutOfRangeDialog(DrawWarnLine line) {
        if (line == null) {
            return;
        }

        String content = "";
        if (line.isUpLimit()) {
            content = mContext.getString(R.string.es_draw_warn_out_range_up);
        } else {
            content = mContext.getString(R.string.es_draw_warn_out_range_down);
        }
        mRangeDialog.addContent(content);
        mRangeDialog.setThemeView();
        // Touching outside does not close the dialog, so the discard in its listener always runs
        // before the user continues.
        mRangeDialog.setCanceledOnTouchOutside(false);

        mRangeDialog.setListener(() -> {
            setCancelBg(false);
            mOperateTv.setText(mContext.getString(R.string.es_add_to));

            EsKLineData.getInstance().deleteSelectWarnLine();
            EsKLineData.getInstance().getDrawWarnLineOrder();
            EsKLineData.getInstance().sendDrawLineInvalidEvent();
        });
        mRangeDialog.show();
    }

    /**
     * Both answers end drawing mode and dismiss the popup, with one exception: confirming a line
     * that is over the limit only shows the range dialog and leaves the window open.
     */
    public void askStoreWarnLineDialog(DrawWarnLine warnLine) {
        mDialog.setTitle(mContext.getString(R.string.es_activity_system_setting_notice));
        mDialog.setConfirm(mContext.getString(R.string.es_activity_index_parameter_save));
        mDialog.setCancel(mContext.getString(R.string.es_kline_draw_warning_no_store));
        mDialog.addContent(mContext.getString(R.string.es_kline_draw_warning_line_store_content));
        mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                if (isSelectedLineOutOfRange(warnLine)) {
                    showOutOfRangeDialog(warnLine);
                } else {
                    confirmWarnLine(mContext, warnLine);
                    EsKLineData.getInstance().setDrawWarning(false);

                    DrawWarningWindow.this.dismiss();
                }
            }

            @Override
            public void onCancel() {
                EsKLineData.getInstance().deleteSelectWarnLine();
                EsKLineData.getInstance().getDrawWarnLineOrder();
                EsKLineData.getInstance().sendDrawLineInvalidEvent();

                EsKLineData.getInstance().setDrawWarning(false);

                DrawWarningWindow.this.dismiss();
            }
        });
        // The dialog is shown only while the held activity is neither finishing nor destroyed.
        if (isActivityAlive()) {
            mDialog.show();
        }
    }

    private boolean isActivityAlive() {
        return mWeakActivity == null ? false : !mWeakActivity.get().isFinishing() && !mWeakActivity.get().isDestroyed();
    }

    /**
     * INVISIBLE rather than GONE keeps the layout's space, so the popup size stays the same while
     * it is hidden.
     */
    public void setDuringAmplify(boolean isDuringAmplify) {
        mMainLayout.setVisibility(isDuringAmplify ? View.INVISIBLE : View.VISIBLE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setCancelBg(boolean isAlter) {
        if (isAlter) {
            mCancelTv.setBackground(mContext.getDrawable(R.drawable.es_bg_button_style_7));//删除
        } else {
            mCancelTv.setBackground(mContext.getDrawable(R.drawable.es_trade_login_dialog_cancel_bg));
        }
    }

    /**
     * Checks registration first, so it can be called even when show returned early and never
     * registered.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Closes only the two shared dialogs; the delete confirmation built on each cancel click is
     * not tracked here.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (mRangeDialog != null && mRangeDialog.isShowing()) {
            mRangeDialog.dismiss();
        }
    }

    /**
     * Only events from sender 2 with action 2124 and a DrawWarnLine payload are handled. Posting
     * through a new Handler on the main thread runs switchChosenLine in a later message, after the
     * current event has been delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KLineEvent event) {
        if (event.getSender() != 2) {
            return;
        }
        switch (event.getAction()) {
            case 2124:
                if (event.getData() != null && event.getData() instanceof DrawWarnLine) {
                    new Handler().post(() -> switchChosenLine((DrawWarnLine) event.getData()));
                }
                break;
            default:
        }
    }

    /**
     * 根据价格类型转成标准 char 类型价格标识
     */
    private char priceCalculateTypeToChar(Context context, int priceCalculateType) {
        char priceType = ' ';
        switch (priceCalculateType) {
            case 2:
                priceType = 'A';
                break;
            case 1:
                priceType = 'B';
                break;
            case 3:
                priceType = 'C';
                break;
        }

        return priceType;
    }
}
