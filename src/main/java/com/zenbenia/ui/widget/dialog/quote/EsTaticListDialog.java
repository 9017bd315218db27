/*
 * Builds a bottom-anchored strategy picker in code when the dialog is created: a header row with
 * two text buttons around a title, then a scrollable three-column grid with one cell per title.
 * Icons are matched to titles by index and may be fewer or absent. Every tap goes to the one
 * OnTacticClickListener: header buttons send -1 and keep the dialog open, while a grid cell
 * dismisses the dialog first and then sends its index.
 */
package com.zenbenia.ui.widget.dialog.quote;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权策略选择框：底部弹出，上方“策略详情”“收起”两个按钮，下方按三列排列各策略的示意图和名称。
 * 点击按钮时回调的 View 的 tag 为 R.id.es_tatic_list_dialog_etv_detail / R.id.es_tatic_list_dialog_etv_hide；
 * 点击策略时 tag 为策略序号，id 为策略序号。
 */
public class EsTaticListDialog extends Dialog {

    public interface OnTacticClickListener {
        void onClick(View view, int id);
    }

    private static final int COLUMN_COUNT = 3;

    /**
     * Not null after construction, because null arguments become empty lists; the size checks and
     * the loop in onCreate therefore need no null guards. The titles list alone decides how many
     * cells appear.
     */
    private final List<Integer> mIcons;
    private final List<String> mTitles;
    private final OnTacticClickListener mListener;

    public EsTaticListDialog(@NonNull Context context, List<Integer> icons, List<String> titles,
                             OnTacticClickListener listener) {
        super(context);
        mIcons = icons == null ? new ArrayList<>() : icons;
        mTitles = titles == null ? new ArrayList<>() : titles;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) context.getResources().getDimension(R.dimen.x30);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding / 2, padding, padding / 2);
        TextView detail = createHeaderButton(context, R.string.es_tatic_list_dialog_detail, R.id.es_tatic_list_dialog_etv_detail);
        TextView title = new TextView(context);
        title.setText(R.string.es_tatic_list_dialog_title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        TextView hide = createHeaderButton(context, R.string.es_tatic_list_dialog_hide, R.id.es_tatic_list_dialog_etv_hide);
        header.addView(detail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(hide, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMN_COUNT);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Each cell gets a fixed third of the screen width, not of the dialog; on a
        // 1080-pixel-wide screen every cell is 360 pixels, and integer division drops any
        // remainder.
        int itemWidth = screenWidth / COLUMN_COUNT;
        for (int i = 0; i < mTitles.size(); i++) {
            grid.addView(createItem(context, i, itemWidth, padding));
        }
        ScrollView scrollView = new ScrollView(context);
        // Wrapping the grid lets a long strategy list scroll instead of growing past the screen.
        scrollView.addView(grid);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background leaves only the root's skin color visible; bottom
            // gravity with full width pins the dialog to the lower edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createHeaderButton(Context context, int textRes, int tagId) {
        TextView button = new TextView(context);
        button.setText(textRes);
        // The tag holds the view id resource passed in, which is how the listener tells the two
        // header buttons apart, since both report -1 as the id.
        button.setTag(tagId);
        button.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
        // Header taps do not dismiss; closing is left to the listener.
        button.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v, -1);
            }
        });
        return button;
    }

    private View createItem(Context context, int position, int width, int padding) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        // The tag and the listener's id argument both carry the cell's index into the titles list.
        item.setTag(position);
        ImageView icon = new ImageView(context);
        // An icon is set only when the icons list reaches this index and holds a non-null, nonzero
        // resource; otherwise the cell keeps an empty icon-sized space above its name. The null
        // check has to come first, because comparing with 0 unboxes the Integer.
        if (position < mIcons.size() && mIcons.get(position) != null && mIcons.get(position) != 0) {
            icon.setImageResource(mIcons.get(position));
        }
        int iconSize = (int) context.getResources().getDimension(R.dimen.x100);
        item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setText(mTitles.get(position));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x28));
        name.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        item.addView(name);
        item.setOnClickListener(v -> {
            // Dismissing before the callback means a listener that shows the dialog again is not
            // undone by this same click.
            dismiss();
            if (mListener != null) {
                mListener.onClick(v, position);
            }
        });
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        item.setLayoutParams(params);
        return item;
    }
}
