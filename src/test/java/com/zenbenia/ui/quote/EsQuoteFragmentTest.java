package com.zenbenia.ui.quote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myzce.R;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.guide.GuideActivity;
import com.example.myzce.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 行情列表：启动页同意隐私后进入主页面，点“行情”标签，列表按行情服务器的报价显示合约和最新价
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EsQuoteFragmentTest {

    @Test
    public void quoteTabShowsRowsWithPrices() throws Exception {
        com.zenbenia.ui.utils.EsSPHelper.setPrivacyConfirm(false);
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        guide.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_custom_toast_dialog_tv_confirm).performClick();

        Intent next = null;
        long end = System.currentTimeMillis() + 30000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(guide.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.ctl_table)).getTabAt(3).select();

        List<String> texts = new ArrayList<>();
        end = System.currentTimeMillis() + 20000;
        while (!(texts.contains("SR405") && texts.stream().anyMatch(t -> t.matches("6\\d{3}")))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            View root = FragmentFactory.getInstance().getQuoteFragment().getView();
            View list = root == null ? null : root.findViewById(com.zenbenia.ui.R.id.layout_quote_recycler);
            texts.clear();
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                collect(list, texts);
            }
        }
        assertTrue(texts.toString(), texts.contains("SR405"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("6\\d{3}")));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
