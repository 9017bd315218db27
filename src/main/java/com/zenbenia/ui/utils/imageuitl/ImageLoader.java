/*
 * Loads an image URL as a Bitmap through Glide and hands it to a ProgressLoadListener. The single
 * instance is created when getInstance first initializes the holder class. Both loadImage
 * overloads wrap the listener in a BitmapTarget and differ only in the lifecycle Glide binds the
 * request to.
 */
package com.zenbenia.ui.utils.imageuitl;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenbenia.manage.EsBaseApi;

/**
 * 网络图片加载，加载完成后回调位图
 */
public class ImageLoader {

    private static class ImageLoaderHolder {
        private final static ImageLoader INSTANCE = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return ImageLoaderHolder.INSTANCE;
    }

    public void loadImage(String url, ProgressLoadListener listener) {
        // Bound to the context from EsBaseApi rather than a screen, so the request is not tied to
        // any view's lifecycle.
        Glide.with(EsBaseApi.getInstance().getContext()).asBitmap().load(url).into(new BitmapTarget(listener));
    }

    /**
     * 随界面生命周期加载
     */
    public void loadImage(String url, View view, ProgressLoadListener listener) {
        // Bound to the view, so Glide can clear the request along with the view's lifecycle, and
        // the listener is then not called.
        Glide.with(view).asBitmap().load(url).into(new BitmapTarget(listener));
    }

    private static class BitmapTarget extends CustomTarget<Bitmap> {
        private final ProgressLoadListener mListener;

        BitmapTarget(ProgressLoadListener listener) {
            mListener = listener;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Only a successful load reaches the listener; a null listener would throw here.
            mListener.update(resource);
        }

        /**
         * Nothing needs releasing because the target keeps no reference to the bitmap after
         * handing it over.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
