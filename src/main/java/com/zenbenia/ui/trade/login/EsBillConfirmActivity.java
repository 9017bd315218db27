/*
 * Shows a bill statement that must be confirmed or declined after a trade login, and reports the
 * choice when the screen closes. The text comes from the cached bill for the company, user and
 * address key, falling back to the "StateContent" intent extra. Text over 10000 characters is
 * shown in chunks, with one more chunk appended as a new TextView each time a touch is released on
 * the scroll view. Every call to finish() passes through the override, which either returns a
 * result code to the caller or confirms the bill or logs the account out itself.
 */
package com.zenbenia.ui.trade.login;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.trade.db.TradeLogDataHelper;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.icon.EsIconTextView;

@Route(path = "/trade/login/EsBillConfirmActivity")
public class EsBillConfirmActivity extends EsBaseActivity implements View.OnTouchListener {
    private static final String TAG = "EsBillConfirmActivity";
    /**
     * Value of the "Source" extra when the caller waits for a result; any other value, including
     * the default 0, makes finish() call the server API directly.
     */
    public static final int KEY_FROM_ACTIVITY = 1;
    public static final int KEY_FROM_SERVER = 2;
    private int mFrom;
    private String mCompanyNo;
    private String mUserNo;
    private String mAddrNo;
    private String stateContent;
    /**
     * Text not yet on screen; it shrinks by one chunk on each addText call.
     */
    private String tmpContent;
    private EsIconTextView mTvBack;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private TextView mTvContent;
    private ScrollView mScrollView;
    private LinearLayout mLinearLayout;
    /**
     * Set only by the confirm view; finish() uses it to choose between the confirm path and the
     * decline path.
     */
    private boolean mIsClick;
    private boolean mLoadDone;
    /**
     * Chunk size in characters, used both for the first block and for each appended block.
     */
    private final int addCount = 10000;
    private HorizontalScrollView mHorizontalScrollView;

    @Override
    protected int getContentView() {
        return R.layout.es_trade_login_bill_layout;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        super.initData();
        mFrom = this.getIntent().getIntExtra("Source", 0);
        mCompanyNo = this.getIntent().getStringExtra("Company");
        mUserNo = this.getIntent().getStringExtra("User");
        mAddrNo = this.getIntent().getStringExtra("Address");
        // The cache is queried only when all three extras are present, keyed as
        // company_user_address; if an extra is missing or the cache has no entry, the intent text
        // is used.
        if (mCompanyNo != null && mUserNo != null && mAddrNo != null) {
            String accountKey = mCompanyNo + "_" + mUserNo + "_" + mAddrNo;
            stateContent = EsLoginAccountData.getInstance().getBillContent(accountKey);
        }
        if (stateContent == null) {
            stateContent = this.getIntent().getStringExtra("StateContent");
        }

        if (stateContent != null) {
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            // Long bills are shown in chunks; the rest is appended on touch
            if (stateContent.length() > addCount) {
                mTvContent.setTextSize(getResources().getDimension(R.dimen.x12));
                tmpContent = stateContent.substring(addCount);
                mTvContent.setText(stateContent.substring(0, addCount));
                mScrollView.setOnTouchListener(this);
            } else {
                mTvContent.setText(stateContent);
            }
        }
        mIsClick = false;
    }

    @Override
    protected void initWidget()
    {
        bindView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            // The back key is consumed, so it never closes the screen; the screen is left only
            // through the back, confirm and cancel views, and each of them calls finish().
            return true;
            default:
            break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // In the caller-driven case, a confirm gives result 102 and trade event 3, and anything
        // else gives result 103 and trade event 4.
        if (mFrom == KEY_FROM_ACTIVITY) {
            if (mIsClick) {
                setResult(102);
                TradeLogDataHelper.getInstance().writeTradeEvent(mCompanyNo, mUserNo, 3);
            } else {
                setResult(103);
                TradeLogDataHelper.getInstance().writeTradeEvent(mCompanyNo, mUserNo, 4);
            }
        } else {
            if (mIsClick) {
                int ret = EsDataApi.billConfirm(mCompanyNo, mUserNo, mAddrNo);
                TradeLogDataHelper.getInstance().writeTradeEvent(mCompanyNo, mUserNo, 3);

                // A negative return from billConfirm is logged and the account is logged out, so a
                // failed confirmation ends the same way as a decline.
                if (ret < 0) {
                    EsLog.d(TAG, "finish billConfirm ret:" + ret);
                    EsDataApi.tradeLogout(mAddrNo, mCompanyNo, mUserNo);
                }
            } else {
                // Declining through the cancel or back view logs the account out before event 4 is
                // written.
                EsDataApi.tradeLogout(mAddrNo, mCompanyNo, mUserNo);
                TradeLogDataHelper.getInstance().writeTradeEvent(mCompanyNo, mUserNo, 4);
            }
        }

        // super.finish() runs last so that any setResult above reaches the caller.
        super.finish();
    }

    private void bindView() {
        mTvBack = (EsIconTextView) findViewById(R.id.es_trade_login_bill_back);
        // The back view also counts as a decline, since mIsClick stays false.
        mTvBack.setOnClickListener(v -> finish());

        mScrollView = (ScrollView) findViewById(R.id.es_login_bill_confirm_sv);
        mLinearLayout = (LinearLayout) findViewById(R.id.es_login_bill_confirm_ll);
        mTvContent = (TextView) findViewById(R.id.es_login_bill_confirm_info);
        mTvContent.setTypeface(Typeface.createFromAsset(getAssets(),"SarasaMonoK-Regular.ttf"));
        mTvConfirm = (TextView) findViewById(R.id.es_trade_login_bill_confirm);
        mTvCancel = (TextView) findViewById(R.id.es_trade_login_bill_cancel);

        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.es_login_bill_confirm_horizontal_scroll_view);

        mTvConfirm.setOnClickListener(v -> {
            // Disabled before finish() so that a second tap cannot start another confirm.
            mTvConfirm.setClickable(false);
            mIsClick = true;
            finish();
        });

        mTvCancel.setOnClickListener(v -> finish());
    }

    private void addText() {
        // Once the last piece has been added, further touches do nothing.
        if (mLoadDone) {
            return;
        }

        TextView textView = new TextView(EsBillConfirmActivity.this);
        textView.setTypeface(Typeface.createFromAsset(getAssets(),"SarasaMonoK-Regular.ttf"));

        // A remainder shorter than one chunk is added whole and ends loading.
        if (tmpContent.length() < addCount){
            textView.setText(tmpContent);
            mLoadDone = true;
        } else {
            textView.setText(tmpContent.substring(0, addCount));
            tmpContent = tmpContent.substring(addCount);
        }

        textView.setTextColor(ResourcesCompat.getColor(getResources(),
                R.color.es_theme_color_text_main_color,
                null));
        textView.setTextSize(getResources().getDimension(R.dimen.x12));

        mLinearLayout.addView(textView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                addText();
                break;
            default:
                break;
        }
        // Returning false leaves the touch to the ScrollView, so scrolling still works.
        return false;
    }
}
