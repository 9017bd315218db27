/*
 * Immutable slice data: a label, a weight that CakeSurfaceView turns into an angle and a
 * percentage, and a color int passed to Paint.setColor for both the slice and its legend square.
 */
package com.zenbenia.ui.right.champion;

/**
 * 饼图的一块：名称、数值和颜色
 */
public class CakeValue {
    private final String mName;
    private final float mValue;
    private final int mColor;

    public CakeValue(String name, float value, int color) {
        mName = name;
        mValue = value;
        mColor = color;
    }

    public String getName() {
        return mName;
    }

    public float getValue() {
        return mValue;
    }

    public int getColor() {
        return mColor;
    }
}
