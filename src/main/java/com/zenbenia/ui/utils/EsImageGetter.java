/*
 * Supplies images for HTML rendered into a TextView. getDrawable returns an empty EsURLDrawable
 * placeholder at once and starts a load through ImageLoader. When the bitmap arrives, the callback
 * scales it to the screen width and stores it in the placeholder's bitmap field with matching
 * bounds. It then forces the TextView to lay out its text again, so the image takes up its real
 * size.
 */
package com.zenbenia.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.zenbenia.ui.utils.imageuitl.ImageLoader;
import com.zenbenia.ui.utils.imageuitl.ProgressLoadListener;

/**
 * Describe：重写ImageGetter的getDrawable方法，实现自定义加载图片
 */

public class EsImageGetter implements Html.ImageGetter {

    private final static String TAG = "EsImageGetter";
    TextView textView;
    Context mContext;
    int width;

    public EsImageGetter(Context context, TextView textView) {
        this.textView = textView;
        this.mContext = context;
        // Read once, at construction: the screen width in pixels. Every loaded image is scaled to
        // this width.
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        final EsURLDrawable urlDrawable = new EsURLDrawable();
        ImageLoader.getInstance().loadImage(source, new ProgressLoadListener() {
            @Override
            public void update(Bitmap bitmap) {
                // The same factor is applied to both axes, so the aspect ratio is kept. Example: a
                // 1080 px screen and a 540x300 bitmap give scale 2.0 and a 1080x600 result.
                float scale = (float) width / (float) bitmap.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                // 缩放后生成了新图时回收原图
                if (!bitmap.isRecycled() && !bitmap.equals(bit)) {
                    bitmap.recycle();
                }
                urlDrawable.bitmap = bit;
                // The bounds come from the scaled bitmap, so the span reserves exactly the space
                // the image will draw in.
                urlDrawable.setBounds(0, 0, bit.getWidth(),
                        bit.getHeight());
                textView.invalidate();
                // Setting the same text again makes the TextView rebuild its layout and pick up
                // the new drawable bounds. invalidate alone would only redraw the old layout.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }
}
