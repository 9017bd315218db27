/*
 * Builds a full-width dialog fixed to the bottom of the screen, whose LinearLayout (vertical by
 * default) holds one centred TextView per menu item. inflateMenu takes its items from the supplied
 * list, or from a menu resource when that list is null or empty. Tapping a row dismisses the
 * dialog and then passes that row's CustomItem to the listener. The setters return this, so calls
 * chain before show.
 */
package com.example.myzce.library.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.myzce.data.ToolBarBeans;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出菜单：layout 1 列表样式，orientation 1 竖直排列
 */
public class CustomBottomDialog {
    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mContainer;

    public CustomBottomDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(0xFFFFFFFF);
        mDialog.setContentView(mContainer);
        // The window can be null, so gravity and width are set only when it exists; they place the
        // dialog at the bottom edge at full width.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public CustomBottomDialog layout(int layout) {
        return this;
    }

    public CustomBottomDialog orientation(int orientation) {
        // 0 selects horizontal; every other value, including 1, selects vertical.
        mContainer.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return this;
    }

    /**
     * 菜单项取自 H5 给出的列表，列表为空时使用菜单资源
     */
    public CustomBottomDialog inflateMenu(int menuRes, List<ToolBarBeans.Menu> menuList, OnItemClickListener listener) {
        List<CustomItem> items = new ArrayList<>();
        if (menuList != null && !menuList.isEmpty()) {
            for (ToolBarBeans.Menu menu : menuList) {
                items.add(new CustomItem(menu.getTitle(), menu.getUrl()));
            }
        } else {
            // A throwaway PopupMenu only supplies a Menu instance to inflate into; only the item
            // titles are read, and their url is null.
            Menu menu = new PopupMenu(mContext, mContainer).getMenu();
            new android.view.MenuInflater(mContext).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                items.add(new CustomItem(String.valueOf(menuItem.getTitle()), null));
            }
        }
        // 16 dp converted to pixels, e.g. density 3 gives 48 px of padding on each side.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        // Rows are appended, so a second inflateMenu call adds to the existing rows instead of
        // replacing them.
        for (CustomItem item : items) {
            TextView textView = new TextView(mContext);
            textView.setText(item.getTitle());
            textView.setTextSize(16);
            textView.setTextColor(0xFF333333);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs.
                mDialog.dismiss();
                if (listener != null) {
                    listener.click(item);
                }
            });
            mContainer.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void cancel() {
        mDialog.cancel();
    }
}
