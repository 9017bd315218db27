/*
 * Title bar built from an inflated layout: a title, up to two left icons and three right icon
 * slots, filled first from XML attributes and later by setter calls. Icon clicks and the title
 * area route through onClick, which hands the view id to one ToolbarClickListener; setSimpleBack
 * instead makes the first left icon finish the host Activity. onLayout derives mTitleMaxWidth from
 * the bar and icon widths and re-applies the title, so setTitle can cap its width. initBadgeView
 * attaches two badges to an icon, and the badge update methods do nothing until it has run;
 * queryStrategyNum counts the current account's orders by strategy type and state.
 */
package com.zenbenia.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.example.myzce.utils.AppManager;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsBaseToolBar extends RelativeLayout implements View.OnClickListener {
    protected TextView mTvTitle;
    protected ToolbarClickListener mToolbarClickListener;
    protected EsIconTextView mLeftFirstEsIconTextView;
    protected EsIconTextView mLeftSecondEsIconTextView;
    /**
     * -1 until the first layout; once positive, setTitle caps the title width to it.
     */
    protected float mTitleMaxWidth;


    // 以下参数为xml定义的属性，进行默认图表初始化
    private String mTitle;
    private String mLeftFirstIconID;
    private String mLeftSecondIconID;
    private String mRightFirstIconId;
    private String mRightSecondIconId;
    private String mRightThirdIconId;
    private EsBadgeView mBadgeViewNum;
    private EsBadgeView mBadgeView;
    /**
     * Slots 0 to 2 are filled from the three right icon ids in init, and initBadgeView can replace
     * slot 0.
     */
    private EsIconTextView mEsIconTextViews[] = new EsIconTextView[3];
    private LinearLayout mRightIcons;
    private EsIconTextView mIconMultiUserNo;
    /**
     * Read by onLayout, which subtracts the multi-user icon's width from the title bound while
     * this is true.
     */
    private boolean mIsMultiUser;

    private Activity mActivity;
    private boolean mIsShowDot = true;


    public EsBaseToolBar(Context context) {
        this(context, null);
    }


    public EsBaseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EsBaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before init because initDefaultUI applies them, and the TypedArray
        // is recycled once every value is copied out. Missing string attributes come back null,
        // and showDot defaults to true.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EsBaseToolBar);
        mTitle = ta.getString(R.styleable.EsBaseToolBar_title);
        mLeftFirstIconID = ta.getString(R.styleable.EsBaseToolBar_leftFirstIcon);
        mLeftSecondIconID = ta.getString(R.styleable.EsBaseToolBar_leftSecondIcon);
        mRightFirstIconId = ta.getString(R.styleable.EsBaseToolBar_rifhtFirstIcon);
        mRightSecondIconId = ta.getString(R.styleable.EsBaseToolBar_rightSecondIcon);
        mRightThirdIconId = ta.getString(R.styleable.EsBaseToolBar_rightThirdIcon);
        mIsShowDot = ta.getBoolean(R.styleable.EsBaseToolBar_showDot,true);
        ta.recycle();
        init(context);
    }


    public interface ToolbarClickListener {
        void onClick(int id);
    }

    // 以下所有方法全部是布局文件中刷新View的方法，部分方法需要在initBadgeView之后执行

    /**
     *  普通的标题，不使用任何图标
     * @param title
     */
    public void setTitle(String title) {
        // Capping starts only after onLayout has set a positive bound. A copy of the title's Paint
        // measures the text, and the view is sized to the smaller of that width and the cap: with
        // a cap of 540, text 700 wide gives 540 and text 300 wide gives 300.
        if (mTitleMaxWidth > 0) {
            Paint p = new Paint(mTvTitle.getPaint());
            float len = p.measureText(title);
            if (len > mTitleMaxWidth) {
                mTvTitle.setWidth((int) mTitleMaxWidth);
            } else {
                mTvTitle.setWidth((int) len);
            }
        }
        mTvTitle.setText(title);
    }


    /**
     * 简单的返回按钮展示
     * @param title
     */
    public void setSimpleBack(String title) {
        setTitle(title);
        mLeftFirstEsIconTextView.setVisibility(View.VISIBLE);
        mLeftFirstEsIconTextView.setText(R.string.es_icon_toolbar_back);
        // This replaces any listener set by setLeftIcons or initDefaultUI, so the icon no longer
        // reaches ToolbarClickListener. If no Activity was found for the context, the click does
        // nothing.
        mLeftFirstEsIconTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActivity!=null){
                    mActivity.finish();
                }
            }
        });
    }


    /**
     * 为标题左边加一个图标
     * @param id
     */
    public void setLeftIcons(@StringRes int id) {
        mLeftFirstEsIconTextView.setVisibility(View.VISIBLE);
        mLeftFirstEsIconTextView.setText(id);
        mLeftFirstEsIconTextView.setOnClickListener(this);
    }


    /**
     *  最多标题的左边两个图标
     * @param icons
     */
    public void setLeftIcons(@StringRes int[] icons) {
        // An empty array leaves both left icons as they were.
        if (icons.length < 1) {
            return;
        }

        mLeftFirstEsIconTextView.setVisibility(View.VISIBLE);
        mLeftFirstEsIconTextView.setText(icons[0]);
        mLeftFirstEsIconTextView.setOnClickListener(this);

        // The second icon is applied only when the array has exactly two ids; with three or more,
        // only the first is set.
        if (icons.length == 2){
            mLeftSecondEsIconTextView.setVisibility(View.VISIBLE);
            mLeftSecondEsIconTextView.setText(icons[1]);
            mLeftSecondEsIconTextView.setOnClickListener(this);
        }
    }

    /**
     * Only visibility changes here; text and listeners stay as set before.
     */
    public void setLeftIconVisible(boolean fistVisible,boolean secondVisible){
        mLeftFirstEsIconTextView.setVisibility(fistVisible?VISIBLE:GONE);
        mLeftSecondEsIconTextView.setVisibility(secondVisible?VISIBLE:GONE);
    }

    public void setRightIconVisible(boolean fistVisible,boolean secondVisible,boolean thirdVisible){
        mEsIconTextViews[0].setVisibility(fistVisible?VISIBLE:GONE);
        mEsIconTextViews[1].setVisibility(secondVisible?VISIBLE:GONE);
        mEsIconTextViews[2].setVisibility(thirdVisible?VISIBLE:GONE);
    }



    /**
     *  标题的右边的图标，目前最多三个，如果传入小于这个值，将隐藏多余的图标
     * @param ids
     */
    public void setRightIcons(@StringRes int[] ids) {
        // Example: two ids fill slots 0 and 1, then slot 2 is cleared and hidden. An empty array
        // hides all three slots.
        for (int i = 0; i < mEsIconTextViews.length; i++) {
            EsIconTextView esIconTextView = mEsIconTextViews[i];
            if (i < ids.length) {
                esIconTextView.setOnClickListener(this);
                esIconTextView.setText(ids[i]);
                esIconTextView.setVisibility(View.VISIBLE);
            } else {
                esIconTextView.setText("");
                esIconTextView.setVisibility(View.GONE);
            }
        }
    }


    /**
     *  更新工具条右侧图标
     * @param index 0,1,2
     * @param iconRes
     */
    public void exchangeRightIndexIcon(int index, int iconRes) {
        // An index outside 0..2 is ignored, and visibility and listener are left as they were, so
        // a hidden slot stays hidden.
        if (index < 0 || index >= mEsIconTextViews.length) {
            return;
        }
        mEsIconTextViews[index].setText(iconRes);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing is computed without the right icon group. The bound is the bar width less twice
        // the group's width, less the multi-user icon when it is shown: 1080 - 2*240 = 600, then
        // 600 - 60 = 540.
        if (mRightIcons != null){
            float screenWidth = getWidth();
            float rightWidth = mRightIcons.getWidth()*2;
            float maxLength = screenWidth - rightWidth;
            if (mIsMultiUser) {
                maxLength-=mIconMultiUserNo.getWidth();
            }
            // setTitle calls setWidth, which triggers another layout. The change check stops this
            // from repeating once the bound is stable.
            if (mTitleMaxWidth != maxLength) {
                mTitleMaxWidth = maxLength;
                setTitle(mTvTitle.getText().toString());
            }
        }
    }


    @Override
    public void setBackgroundResource(int backgroundRes) {
        super.setBackgroundResource(backgroundRes);
    }


    /**
     * 设置未读消息
     * @param num
     */
    public void setMessageBadgeView(int num) {
        // Both badges must exist, so this does nothing before initBadgeView. After it, the message
        // badge is hidden whatever num is.
        if(mBadgeViewNum != null && mBadgeView != null) {
            mBadgeView.setVisibility(View.GONE);
        }
    }


    /**
     *  条件单和止损单父单数量,
     * @param num
     */
    public void updateBadgeViewStrategyNum(int num ,int msgCount) {
        // Before initBadgeView this returns at once; after it, the count badge is hidden whatever
        // the arguments are.
        if (mBadgeViewNum == null) {
            return;
        }

        mBadgeViewNum.setVisibility(View.GONE);
    }


    /**
     *  条件单和止损单数量
     * @return
     */
    protected int queryStrategyNum() {
        int stopCount=0;
        // With no current account the count is 0. Otherwise a non-null order counts when its
        // strategy type falls in one of the two groups and its state passes that group's filter;
        // other types never count. Example: type 'A' with state 'N' counts, but type 'B' with
        // state 'N' does not, because only judgeStopLpState excludes 'N'.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            List<OrderData> orderDataList = EsDataApi.getOrderData(
                    account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo(),
                    true, "");

            for (OrderData orderData : orderDataList) {
                if (orderData == null) {
                    continue;
                }
                char strategyType = orderData.getStrategyType();
                char orderState = orderData.getOrderState();
                switch (strategyType) {
                    case 'A':
                    case 'C':
                    case 'D':
                    case 'E':
                        if (judgeConditionState(orderState)) {
                            stopCount++;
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
                            stopCount++;
                        }
                        break;
                }
            }
        }
        return stopCount;
    }

    /**
     * The flag is kept for onLayout, which takes it into account on the next layout pass.
     */
    public void ShowIconMultiUserNo(boolean isMultiUser){
        mIsMultiUser = isMultiUser;
        if (mIsMultiUser){
            mIconMultiUserNo.setVisibility(View.VISIBLE);
        } else {
            mIconMultiUserNo.setVisibility(View.GONE);
        }
    }

    protected void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this bar as root attaches the layout's views to it, so the findViewById
        // calls below resolve against them.
        inflater.inflate(R.layout.es_base_toolbar_view, this);
        mTvTitle = findViewById(R.id.toolbar_title);

        LinearLayout llClickTitle = findViewById(R.id.toolbar_ll_title);
        mIconMultiUserNo = findViewById(R.id.toolbar_multi_userNo);
        // The title area shares the bar's click routing, so its id also reaches
        // ToolbarClickListener.
        llClickTitle.setOnClickListener(this);

        mLeftFirstEsIconTextView = findViewById(R.id.toolbar_left_first);
        mLeftSecondEsIconTextView = findViewById(R.id.toolbar_left_second);

        mEsIconTextViews[0] = findViewById(R.id.toolbar_right_first);
        mEsIconTextViews[1] = findViewById(R.id.toolbar_right_second);
        mEsIconTextViews[2] = findViewById(R.id.toolbar_right_third);

        mRightIcons = findViewById(R.id.toolbar_right_icons);
        // The host Activity is found by unwrapping the context; it stays null when there is none.
        mActivity = AppManager.getActivityByContext(context);
        // -1 keeps setTitle from capping the width until onLayout computes a bound.
        mTitleMaxWidth = -1;
        // This runs last because it needs every view looked up above.
        initDefaultUI();
    }


    /**
     * 初始化UI
     */
    private void initDefaultUI() {
        // A missing or empty title attribute leaves the title text as inflated.
        if (mTitle != null && !mTitle.isEmpty()) {
            mTvTitle.setText(mTitle);
        }

        // Each icon attribute is handled the same way: a non-empty string becomes the icon's text
        // and gets the bar's click listener; otherwise the icon is hidden.
        if (mLeftFirstIconID != null && !mLeftFirstIconID.isEmpty()) {
            mLeftFirstEsIconTextView.setVisibility(View.VISIBLE);
            mLeftFirstEsIconTextView.setText(mLeftFirstIconID);
            mLeftFirstEsIconTextView.setOnClickListener(this);
        } else {
            mLeftFirstEsIconTextView.setVisibility(View.GONE);
        }

        if (mLeftSecondIconID != null && !mLeftSecondIconID.isEmpty()) {
            mLeftSecondEsIconTextView.setVisibility(View.VISIBLE);
            mLeftSecondEsIconTextView.setText(mLeftSecondIconID);
            mLeftSecondEsIconTextView.setOnClickListener(this);
        } else {
            mLeftSecondEsIconTextView.setVisibility(View.GONE);
        }

        if (mRightFirstIconId != null && !mRightFirstIconId.isEmpty()) {
            mEsIconTextViews[0].setVisibility(View.VISIBLE);
            mEsIconTextViews[0].setText(mRightFirstIconId);
            mEsIconTextViews[0].setOnClickListener(this);
        } else {
            mEsIconTextViews[0].setVisibility(View.GONE);
        }

        if (mRightSecondIconId != null && !mRightSecondIconId.isEmpty()) {
            mEsIconTextViews[1].setVisibility(View.VISIBLE);
            mEsIconTextViews[1].setText(mRightSecondIconId);
            mEsIconTextViews[1].setOnClickListener(this);
        } else {
            mEsIconTextViews[1].setVisibility(View.GONE);
        }

        if (mRightThirdIconId != null && !mRightThirdIconId.isEmpty()) {
            mEsIconTextViews[2].setVisibility(View.VISIBLE);
            mEsIconTextViews[2].setText(mRightThirdIconId);
            mEsIconTextViews[2].setOnClickListener(this);
        } else {
            mEsIconTextViews[2].setVisibility(View.GONE);
        }

        // Visibility is set again from null checks alone, and because these calls run last, they
        // decide the final state.
        setLeftIconVisible(mLeftFirstIconID != null,mLeftSecondIconID != null);
        setRightIconVisible(mRightFirstIconId != null,mRightSecondIconId != null,mRightThirdIconId != null);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set. The listener gets only the view id, so it
        // tells icons apart by their layout ids.
        if (mToolbarClickListener != null) {
            mToolbarClickListener.onClick(v.getId());
        }
    }


    /**
     * 设置点击事件
     * @param toolbarClickListener
     */
    public void setToolbarClickListener(ToolbarClickListener toolbarClickListener) {
        mToolbarClickListener = toolbarClickListener;
    }


    /**
     * 以传入的图标为目标初始化角标View
     * @param props
     * @param context
     */
    public void initBadgeView(EsIconTextView props,Context context) {
        // Slot 0 is replaced by the given view, so later right-icon calls for index 0 act on it
        // instead of the inflated first icon.
        mEsIconTextViews[0] = props;
        // Both badges target the same icon. The message badge is a square sized from R.dimen.x20,
        // pinned top-right with a skin color background; the count badge uses a drawable
        // background and a skin text color.
        mBadgeView = new EsBadgeView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.x20),getResources().getDimensionPixelSize(R.dimen.x20), Gravity.TOP | Gravity.RIGHT);
        mBadgeView.setTargetView(props);
        mBadgeView.setLayoutParams(params);
        mBadgeView.setHideOnNull(false);
        mBadgeView.setBackground(10, EsSkinEngine.getInstance().getColor(R.color.es_badge_view_message_notice));
        mBadgeView.setBadgeMargin(5);

        mBadgeViewNum = new EsBadgeView(context);
        mBadgeViewNum.setTargetView(props);
        mBadgeViewNum.setHideOnNull(false);
        mBadgeViewNum.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_badgeview_num));
        mBadgeViewNum.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_priceUpColor));
        // Both badges exist by now, so each call reaches its hide step and both badges start
        // hidden.
        updateBadgeViewStrategyNum(0,8);
        setMessageBadgeView(8);
    }


    /**
     * 条件单状态判断
     * @param orderState
     * @return
     */
    private boolean judgeConditionState(char orderState) {
        // True for any state except 'H', 'M', 'B', '9', 'F' and the zero char. For example, 'N'
        // returns true and a zero state returns false.
        if (orderState != 'H'
                && orderState != 'M'
                && orderState != 'B'
                && orderState != '9'
                && orderState != 'F'
                && orderState != 0) {
            return true;
        }
        return false;
    }


    /**
     * 止损单状态判断
     * @param orderState
     * @return
     */
    protected boolean judgeStopLpState(char orderState) {
        // Same exclusions as judgeConditionState plus 'N' and 'S', so stop orders pass a narrower
        // filter.
        if (orderState != 'H'
                && orderState != 'M'
                && orderState != 'B'
                && orderState != '9'
                && orderState != 'F'
                && orderState != 'N'
                && orderState != 'S'
                && orderState != 0) {
            return true;
        }
        return false;
    }

}
