/*
 * Base view model for a data-bound toolbar. It holds an observable title, three left and three
 * right icon slots, and an expand-icon visibility. Each icon slot pairs a text field with a
 * visibility that starts GONE. setLeftIcon and setRightIcon take a slot number from 1 to 3 and a
 * string resource id; they make the slot visible and set its text. Click listeners and the back
 * command forward to protected hooks, whose bodies here are empty, so subclasses override them to
 * react. A private helper counts the current account's strategy orders by type and state.
 */
package com.zenbenia.ui.model;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.EsBadgeView;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 通用的Toolbar标题栏，包括返回按钮、标题和左右两侧的图标按钮。
 */
public class EsToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {

    /**
     * Set to this in the constructor, so the field always refers to the same instance.
     */
    public EsToolbarViewModel toolbarViewModel;
    public EsBadgeView mBadgeView;
    private EsBadgeView mBadgeViewNum;
    /**
     * The title starts as an empty string, while icon texts start null until setLeftIcon or
     * setRightIcon fills them.
     */
    public ObservableField<String> titleText = new ObservableField<>("");

    public ObservableField<String> leftFirstIcon = new ObservableField<>();
    /**
     * Every visibility field starts GONE; only setLeftIcon, setRightIcon and setExpendIconVisible
     * change any of them.
     */
    public ObservableInt leftFirstIconVisibleObservable = new ObservableInt(View.GONE);

    public ObservableField<String> leftSecondIcon = new ObservableField<>();
    public ObservableInt leftSecondIconVisibleObservable = new ObservableInt(View.GONE);

    public ObservableField<String> leftThirdIcon = new ObservableField<>();
    public ObservableInt leftThirdIconVisibleObservable = new ObservableInt(View.GONE);

    public ObservableField<String> rightFirstIcon = new ObservableField<>();
    public ObservableInt rightFirstIconVisibleObservable = new ObservableInt(View.GONE);

    public ObservableField<String> rightSecondIcon = new ObservableField<>();
    public ObservableInt rightSecondIconVisibleObservable = new ObservableInt(View.GONE);

    public ObservableField<String> rightThirdIcon = new ObservableField<>();
    public ObservableInt rightThirdIconVisibleObservable = new ObservableInt(View.GONE);

    public ObservableInt expendIconVisibleObservable = new ObservableInt(View.GONE);

    // 返回按钮事件
    public final BindingCommand backOnClick = new BindingCommand<>(() -> finish());

    // 左边第一个按钮事件
    public View.OnClickListener leftFirstIconOnClick = v -> leftFirstIconOnClick();
    // 左边第二个按钮事件
    public View.OnClickListener leftSecondIconOnClick = v -> leftSecondIconOnClick();
    // 左边第三个按钮事件
    public View.OnClickListener leftThirdIconOnClick = v -> leftThirdIconOnClick();
    // 右边第一个按钮事件
    public View.OnClickListener rightFirstIconOnClick = v -> rightFirstIconOnClick();
    // 右边第二个按钮事件
    public View.OnClickListener rightSecondIconOnClick = v -> rightSecondOnClick();
    // 右边第三个按钮事件
    public View.OnClickListener rightThirdIconOnClick = v -> rightThirdIconOnClick();


    /**
     * The other constructor passes a null model through here.
     */
    public EsToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        toolbarViewModel = this;
    }

    public EsToolbarViewModel(@NonNull Application application) {
        this(application, null);
    }

    /**
     * 左边第一个按钮事件的方法名
     */
    protected void leftFirstIconOnClick() {

    }

    /**
     * 左边第二个按钮事件的方法名
     */
    protected void leftSecondIconOnClick() {

    }

    /**
     * 左边第三个按钮事件的方法名
     */
    protected void leftThirdIconOnClick() {

    }

    /**
     * 右边第一个按钮事件的方法名
     */
    protected void rightFirstIconOnClick() {
        // Override in subclass view model
    }

    /**
     * 右边第二个按钮事件的方法名
     */
    protected void rightSecondOnClick() {
        // Override in subclass view model
    }

    /**
     * 右边第三个按钮事件的方法名
     */
    protected void rightThirdIconOnClick() {

    }

    public void setTitleText(String text) {
        this.titleText.set(text);
    }

    /**
     * 设置左边的图标并显示
     *
     * @param location    位置
     * @param titleResId  图标资源id
     */
    public void setLeftIcon(int location, int titleResId) {
        // Visibility is set before the string is resolved. For example, setLeftIcon(2, id) makes
        // slot 2 VISIBLE and stores the resolved text in leftSecondIcon. A location outside 1 to 3
        // changes nothing, though the string is still looked up.
        setLeftIconVisible(location, View.VISIBLE);
        String text = getApplication().getString(titleResId);
        switch (location) {
            case 1:
                leftFirstIcon.set(text);
                break;
            case 2:
                leftSecondIcon.set(text);
                break;
            case 3:
                leftThirdIcon.set(text);
                break;
        }
    }

    /**
     * Has no path to hide a slot: its only callers pass VISIBLE, so an icon stays visible once
     * set.
     */
    private void setLeftIconVisible(int location, int visible) {
        switch (location) {
            case 1:
                leftFirstIconVisibleObservable.set(visible);
                break;
            case 2:
                leftSecondIconVisibleObservable.set(visible);
                break;
            case 3:
                leftThirdIconVisibleObservable.set(visible);
                break;
        }
    }

    /**
     * 设置右边的图标并显示
     *
     * @param location   位置
     * @param titleResId 图标资源id
     */
    public void setRightIcon(int location, int titleResId) {
        // Works the same way as setLeftIcon, but on the right-hand slots 1 to 3.
        setRightIconVisible(location, View.VISIBLE);
        String text = getApplication().getString(titleResId);
        switch (location) {
            case 1:
                rightFirstIcon.set(text);
                break;
            case 2:
                rightSecondIcon.set(text);
                break;
            case 3:
                rightThirdIcon.set(text);
                break;
        }
    }

    private void setRightIconVisible(int location, int visible) {
        switch (location) {
            case 1:
                rightFirstIconVisibleObservable.set(visible);
                break;
            case 2:
                rightSecondIconVisibleObservable.set(visible);
                break;
            case 3:
                rightThirdIconVisibleObservable.set(visible);
                break;
        }
    }


    /**
     * 设置是否显示展开收起按钮
     *
     * @param visible true：显示 false:不显示
     */
    public void setExpendIconVisible(boolean visible) {
        // False maps to GONE rather than INVISIBLE, so a hidden expand icon takes no layout space.
        expendIconVisibleObservable.set(visible ? View.VISIBLE : View.GONE);
    }

    public void updateBadgeViewStrategyNum(int addSubStrategyNum, int addSubMessageNum, EsIconTextView btMsgState, Context context) {
    }

    /**
     * 查询策略数
     *
     * @return 策略数
     */
    private int queryStrategyNum() {
        // Returns 0 when there is no current account. Otherwise it walks the orders that EsDataApi
        // returns for that account's company, user and address-type numbers, skipping null
        // entries.
        int strategyNum = 0;
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            for (OrderData orderData : EsDataApi.getOrderData(
                    account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(), true, "")) {
                if (orderData == null) continue;
                char strategyType = orderData.getStrategyType();
                char orderState = orderData.getOrderState();
                // Types A, C, D and E are judged by judgeConditionState, and B, F, L, O, P, S, T
                // and U by judgeStopLpState. Any other type is never counted. For example, type C
                // with state N counts, while type S with state N does not.
                switch (strategyType) {
                    case 'A':
                    case 'C':
                    case 'D':
                    case 'E':
                        if (judgeConditionState(orderState)) {
                            strategyNum++;
                        }
                        break;
                    case 'B':
                    case 'F':
                    case 'L':
                    case 'O':
                    case 'P':
                    case 'S':
                    case 'T':
                    case 'U':
                        if (judgeStopLpState(orderState)) {
                            strategyNum++;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return strategyNum;
    }

    /**
     * 判断 条件单状态 是否显示红点
     *
     * @param state 委托状态
     * @return 是否显示红点
     */
    private boolean judgeConditionState(char state) {
        // True for any state except H, M, B, 9, F and the null character.
        return (state != 'H'
                && state != 'M'
                && state != 'B'
                && state != '9'
                && state != 'F'
                && state != '\0');
    }

    /**
     * 判断 止盈止损 状态 是否显示红点
     *
     * @param state 委托状态
     * @return 是否显示红点
     */
    private boolean judgeStopLpState(char state) {
        // Excludes the same states as judgeConditionState plus N and S, so orders in those two
        // states count only under the condition types.
        return (state != 'H'
                && state != 'M'
                && state != 'B'
                && state != '9'
                && state != 'F'
                && state != 'N'
                && state != 'S'
                && state != '\0');
    }

    public void setMessageBadgeView(int num) {
    }

    public void setRedDot(EsIconTextView tvMessage, Context ctx) {
    }


}
