/*
 * Builds an indefinite Snackbar shown at the top of the activity's content view, with a custom
 * title and message layout. create makes a Snackbar with empty text and clears its default
 * background and padding. It then inflates customer_snackbar_top into the snackbar layout, fills
 * the layout's two text views and swaps in top-centred layout params. The caller must still call
 * show and later dismiss it, since LENGTH_INDEFINITE never hides on its own.
 */
package com.zenbenia.ui.zce;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenbenia.ui.R;
import com.google.android.material.snackbar.Snackbar;

public class TopSnackbarFactory {

    public static Snackbar create(AppCompatActivity activity, String title, String message) {
        final Snackbar snackbar = Snackbar
                .make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only width and height are copied from the old params, so any margins they carried are
        // dropped.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(params.width, params.height);
        frameLayoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) view;
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.setPadding(0, 0, 0, 0);

        // Inflating with snackbarLayout as the root attaches the views and returns that root, so
        // the findViewById calls search the snackbar layout.
        View topview = LayoutInflater.from(activity).inflate(R.layout.customer_snackbar_top, snackbarLayout);
        AppCompatTextView tvSnackTitle = topview.findViewById(R.id.tv_snack_title);
        AppCompatTextView tvSnackMessage = topview.findViewById(R.id.tv_snack_message);
        tvSnackTitle.setText(title);
        tvSnackMessage.setText(message);

        view.setLayoutParams(frameLayoutParams);
        return snackbar;
    }
}
