package com.zenbenia.ui.kline;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

/**
 * K线页右侧面板：点标题栏的设置图标打开面板，按名称点其中一项，面板随即关闭
 */
final class KLinePanel {

    static void choose(Activity activity, int nameRes) {
        View menu = activity.findViewById(R.id.es_kline_toolbar_right_first);
        // 横屏标题栏的设置图标
        (menu != null ? menu : activity.findViewById(R.id.es_kline_full_toolbar_right_first)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView items = activity.findViewById(R.id.es_setting_rv);
        String name = activity.getString(nameRes);
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            if (name.contentEquals(((TextView) item.getChildAt(1)).getText())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(items.isShown());
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    private KLinePanel() {
    }
}
