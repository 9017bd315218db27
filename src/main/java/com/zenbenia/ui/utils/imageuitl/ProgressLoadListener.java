/*
 * Callback that receives the decoded bitmap when an ImageLoader request succeeds.
 */
package com.zenbenia.ui.utils.imageuitl;

import android.graphics.Bitmap;

/**
 * 图片加载完成回调
 */
public interface ProgressLoadListener {
    void update(Bitmap bitmap);
}
