/*
 * Makes inline images in HTML-rendered text tappable and shows the tapped image enlarged in a
 * popup. The constructor builds one popup and PhotoView, and every ClickableImage span that
 * handleTag attaches shares them. A tap loads the span's image URL into that view and shows the
 * popup once the bitmap arrives.
 */
package com.zenbenia.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.imageuitl.ImageLoader;
import com.zenbenia.ui.utils.imageuitl.ProgressLoadListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class EsTagHandler implements Html.TagHandler {
    private Context mContext;
    private PopupWindow popupWindow;
    private PhotoView photoView;


    public EsTagHandler(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.es_detail_activity_news_photo, null, false);
        photoView = view.findViewById(R.id.detail_activity_iv_pic);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        // Taps on the picture dismiss the popup unless ButtonUtils.isFastDoubleClick reports true
        // for the view id; taps on the surrounding view dismiss it unconditionally.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId()) && popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
        // Full width; the height is the screen height in pixels minus the R.dimen.x215 dimension.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (mContext.getResources().getDisplayMetrics().heightPixels
                - mContext.getResources().getDimensionPixelSize(R.dimen.x215)));
        popupWindow.setFocusable(true);
        // Being focusable and outside-touchable lets a touch outside the popup or the back key
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            int len = output.length();
            // Reads the ImageSpan covering the last character and lays a ClickableSpan over the
            // same range, carrying that image's source URL for the tap.
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imageUrl = images[0].getSource();
            output.setSpan(new ClickableImage(mContext, imageUrl), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private class ClickableImage extends ClickableSpan {
        private final String url;
        private final Context context;

        ClickableImage(Context ctx, String url) {
            context = ctx;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            ImageLoader.getInstance().loadImage(url, photoView, new ProgressLoadListener() {
                @Override
                public void update(Bitmap bitmap) {
                    // The popup is shown only inside the loader callback, so nothing appears until
                    // a bitmap is delivered. It is placed at the bottom of the window that holds
                    // the tapped view.
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    photoView.setImageBitmap(bitmap);
                }
            });
        }
    }
}
