/*
 * Compound title bar that inflates its own layout in the constructor, shows a contract name and
 * code through setters, and forwards back icon taps to an optional listener.
 */
package com.zenbenia.ui.right.arbitrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;

/**
 * 自管套利下单页标题栏：返回按钮，合约名称和合约代码
 */
public class EsCloudTradeToolBar extends RelativeLayout {

    private TextView mContractNameTv;
    private TextView mContractCodeTv;
    private ToolbarClickListener mListener;

    public EsCloudTradeToolBar(Context context) {
        // The shorter constructors chain to the three-argument one, so inflation and view lookup
        // run exactly once whichever is used.
        this(context, null);
    }

    public EsCloudTradeToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsCloudTradeToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root makes the layout's views children of the bar, which is why
        // the lookups below must come after this call.
        LayoutInflater.from(context).inflate(R.layout.es_cloud_trade_tool_bar, this);
        mContractNameTv = findViewById(R.id.es_cloud_trade_tool_bar_name);
        mContractCodeTv = findViewById(R.id.es_cloud_trade_tool_bar_code);
        EsIconTextView backIcon = findViewById(R.id.es_cloud_trade_tool_bar_back);
        backIcon.setOnClickListener(v -> {
            // With no listener set, a back tap does nothing; the bar does not close anything
            // itself.
            if (mListener != null) {
                mListener.onBackClick();
            }
        });
    }

    public void setContractName(String name) {
        mContractNameTv.setText(name);
    }

    public void setContractCode(String code) {
        mContractCodeTv.setText(code);
    }

    public void setToolbarClickListener(ToolbarClickListener listener) {
        mListener = listener;
    }

    public interface ToolbarClickListener {
        void onBackClick();
    }
}
