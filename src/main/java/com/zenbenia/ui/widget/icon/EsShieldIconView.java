/*
 * A contract-name text view that supplies the tag text drawn by the inherited EsMainIconView code.
 */
package com.zenbenia.ui.widget.icon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 合约名称后可带屏蔽（盾牌）图标的文本控件，用于持仓/挂单列表的合约列
 */
public class EsShieldIconView extends EsMainIconView {

    public EsShieldIconView(Context context) {
        super(context);
    }

    public EsShieldIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the single tag character that the parent class draws after the name.
     */
    @Override
    protected String getTagText() {
        return "屏";
    }
}
