/*
 * Walks the analysis-line manager through its two row-tap behaviours using one stored line. In
 * selection mode a tap toggles the row's check icon. After cancelling selection, a tap makes the
 * row's child panel visible. The final delete, made straight after re-entering selection mode,
 * must leave one item, which shows that cancel cleared the earlier tick.
 */
package com.zenbenia.ui.kline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * 画线管理：选择模式下点行勾选、再点取消勾选；退出选择模式后点行展开查看K线/删除
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsAnalysisManageActivityTest {

    @Test
    public void rowTapTicksInSelectionModeAndOpensPanelOtherwise() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        EsAnalysisLine line = new EsAnalysisLine();
        // One line with period D-1 and a fixed creation time is serialised to JSON. It is wrapped
        // in a one-element list of JSON strings and stored as cloud lines before the activity
        // starts.
        line.setPeriodStr("D-1");
        line.setCreateTime(1712000000000L);
        EsSettingApi.addCloudAnalysisLines(JSON.toJSONString(Collections.singletonList(JSON.toJSONString(line))));
        EsAnalysisManageActivity activity = Robolectric.buildActivity(EsAnalysisManageActivity.class).setup().get();
        // The child at index 1 of the EsRecyclerView is taken as the inner RecyclerView that holds
        // the rows.
        RecyclerView rv = (RecyclerView) ((EsRecyclerView) activity.findViewById(R.id.es_activity_analysis_recycler)).getChildAt(1);

        activity.findViewById(R.id.toolbar_right_first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The icon view is fetched once from the first row and re-read after each tap.
        TextView icon = rv.getChildAt(0).findViewById(R.id.es_analysis_left_icon);
        rv.getChildAt(0).findViewById(R.id.id_item_layout).performClick();
        assertEquals(activity.getString(R.string.es_icon_keyboard_check), icon.getText().toString());
        rv.getChildAt(0).findViewById(R.id.id_item_layout).performClick();
        assertEquals(activity.getString(R.string.es_icon_keyboard_uncheck), icon.getText().toString());
        // A third tap leaves the row ticked again before cancel is pressed, so the later delete
        // shows whether cancel undid the tick.
        rv.getChildAt(0).findViewById(R.id.id_item_layout).performClick();

        activity.findViewById(R.id.es_analysis_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Outside selection mode the same tap makes the child layout visible instead of changing
        // the icon.
        rv.getChildAt(0).findViewById(R.id.id_item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.es_analysis_child_rl).getVisibility());
        // 取消清空勾选，普通模式下点行也不勾选：再进入选择模式直接删除，画线仍在
        activity.findViewById(R.id.toolbar_right_first).performClick();
        activity.findViewById(R.id.es_analysis_delete).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
