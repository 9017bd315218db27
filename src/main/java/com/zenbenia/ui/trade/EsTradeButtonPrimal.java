/*
 * A centered text view whose text is rebuilt from a price line and a title line each time either
 * one is set. The title is drawn at 80% size.
 */
package com.zenbenia.ui.trade;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 三键下单按钮：上方显示价格，下方显示买卖标题
 */
public class EsTradeButtonPrimal extends AppCompatTextView {

    private String mTitle = "";
    private String mPrice = "";

    public EsTradeButtonPrimal(Context context) {
        this(context, null);
    }

    public EsTradeButtonPrimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        // Null is stored as empty so that refreshText can call isEmpty without a null check.
        mTitle = title == null ? "" : title;
        refreshText();
    }

    public void setPrice(String price) {
        mPrice = price == null ? "" : price;
        refreshText();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPrice() {
        return mPrice;
    }

    private void refreshText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(mPrice);
        // A newline is added only when both parts exist. For example, price "3500" and title "Buy"
        // give "3500\nBuy", and a title alone gives "Buy" with no blank line.
        if (!mPrice.isEmpty() && !mTitle.isEmpty()) {
            builder.append('\n');
        }
        int start = builder.length();
        builder.append(mTitle);
        // The span covers only the title. With an empty title, start equals the length and the
        // span has zero width.
        builder.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
