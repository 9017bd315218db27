// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x name, not served): hands on
// to the served PhotoView 1.2.4 (uk.co.senab.photoview). 1.2.4 consumes the touches for zooming,
// so a click listener is also fed from view taps, as 2.x does.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        if (getIPhotoViewImplementation() == null) {
            // called from the View constructor, before the attacher exists
            return;
        }
        setOnViewTapListener(listener == null ? null : (view, x, y) -> listener.onClick(PhotoView.this));
    }
}
