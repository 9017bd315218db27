/*
 * Placeholder drawable that draws its public bitmap at the top-left once assigned and draws
 * nothing while it is null.
 */
package com.zenbenia.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

/**
 * 网页图片占位，图片下载完成后赋值 bitmap 再绘制
 */
public class EsURLDrawable extends BitmapDrawable {
    public Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
        }
    }
}
