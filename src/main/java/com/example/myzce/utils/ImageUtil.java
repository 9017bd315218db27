/*
 * Decodes Base64 image data, and stacks a top image, a drawn title header, a page image and a
 * bottom image into one tall bitmap as wide as the page. combineImages builds its header with
 * createRoundedCornerBitmap and sizes it from the page width.
 */
package com.example.myzce.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Base64;

public class ImageUtil {
    public static Bitmap base64ToBitmap(String base64Data){
        // Base64.DEFAULT accepts line breaks in the input, and decodeByteArray returns null if the
        // decoded bytes are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Stacks vertically at page's width: top scaled, a header strip showing title, page,
     * then bottom scaled. With width 1080 the header is 1080x180 with radius 90. A 2000x1000
     * top becomes 1080x540.
     */
    public static Bitmap combineImages(String title, Bitmap top, Bitmap page, Bitmap bottom) {
        Bitmap header = createRoundedCornerBitmap(title, page.getWidth(), page.getWidth() / 6, page.getWidth() / 12);
        float topAspect = ((float) top.getWidth()) / ((float) top.getHeight());
        Bitmap scaledTop = Bitmap.createScaledBitmap(top, page.getWidth(), (int) (page.getWidth() / topAspect), true);
        float bottomAspect = ((float) bottom.getWidth()) / ((float) bottom.getHeight());
        Bitmap scaledBottom = Bitmap.createScaledBitmap(bottom, page.getWidth(), (int) (page.getWidth() / bottomAspect), true);
        // The height is the sum of the four parts. A 1080x2000 page, a 2000x1000 top (540 high),
        // the 180 header and a 1080x300 bottom (300 high) give a 1080x3020 canvas.
        Bitmap combined = Bitmap.createBitmap(page.getWidth(), scaledTop.getHeight() + header.getHeight() + page.getHeight() + scaledBottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        // Each part is drawn at the running sum of the heights above it, so no two parts overlap.
        canvas.drawBitmap(scaledTop, 0.0f, 0.0f, null);
        canvas.drawBitmap(header, 0.0f, scaledTop.getHeight(), null);
        canvas.drawBitmap(page, 0.0f, scaledTop.getHeight() + header.getHeight(), null);
        canvas.drawBitmap(scaledBottom, 0.0f, scaledTop.getHeight() + header.getHeight() + page.getHeight(), null);
        return combined;
    }

    public static Bitmap createRoundedCornerBitmap(String text, int width, int height, int radius) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // 设置背景为蓝色
        paint.setColor(Color.parseColor("#0A57AA"));
        canvas.drawRect(new RectF(0, 0, width, height), paint);

        // 绘制白色矩形，仅上方为圆角
        paint.setColor(Color.WHITE);
        RectF rect = new RectF(0, 0, width, height);
        // This rounds all four corners over the blue fill, and the next rectangle repaints the
        // lower half white to hide the bottom rounding. With height 180 and radius 90 the curves
        // end exactly at y=90, so blue shows only at the top corners.
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.drawRect(new RectF(0,height/2f,width, height), paint);

        // 绘制文字
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(80);
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        // The text starts 100 px from the left at a fixed 80 px size, with its baseline two thirds
        // down, which is y=120 for a 180 px header.
        canvas.drawText(text, 100, height / 3f * 2, textPaint);

        // 绘制分割线
        textPaint.setStrokeWidth(2);
        textPaint.setColor(Color.GRAY);
        canvas.drawLine(100, height, width - 100, height, textPaint);
        return bitmap;
    }

}
