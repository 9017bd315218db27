/*
 * Two independent settings checks. In the first, a stored quote text size of 3 must show as the
 * large-size label on the settings row at adapter position 4, and tapping that row must start the
 * text-size screen. In the second, the default-point item of the stop-loss parameters screen
 * starts the point-setting screen. That screen, built from the captured intent before any contract
 * table is loaded, must stay open.
 */
package com.zenbenia.ui.setting;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.offer.EsSwitchTextSizeActivity;
import com.zenbenia.ui.setting.trade.EsTradeStopLossParamSettingActivity;
import com.zenbenia.ui.setting.trade.EsTradeStopLossParamsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSettingsActivityTest {

    @Test
    public void textSizeRowShowsStoredSizeAndOpensItsScreen() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // Value 3 is asserted below to show the large ("_l") label.
        EsSettingApi.setQuoteTextSize(3);
        EsSettingsActivity activity = Robolectric.buildActivity(EsSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = activity.findViewById(R.id.es_settings_recyclerview);
        rv.measure(0, 0);
        // The tall 20000px layout binds every row; findViewHolderForAdapterPosition returns null
        // for an unbound position, so a short layout could lose position 4.
        rv.layout(0, 0, 1080, 20000);
        // The test depends on the text-size row sitting at adapter position 4.
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(4);
        TextView value = row.itemView.findViewById(R.id.es_item_select_text);
        assertEquals(activity.getString(R.string.es_system_setting_activity_switch_text_size_l), value.getText().toString());

        row.itemView.findViewById(R.id.es_item_RL).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EsSwitchTextSizeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stopLossPointScreenOpensBeforePlatesAreLoaded() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        EsTradeStopLossParamsActivity params = Robolectric.buildActivity(EsTradeStopLossParamsActivity.class).setup().get();
        params.findViewById(R.id.es_item_default_point).performClick();
        Intent next = shadowOf(params).getNextStartedActivity();
        assertEquals(EsTradeStopLossParamSettingActivity.class.getName(), next.getComponent().getClassName());

        // 码表尚未加载，板块列表为空时页面照常打开
        EsTradeStopLossParamSettingActivity points = Robolectric.buildActivity(EsTradeStopLossParamSettingActivity.class, next)
                .setup().get();
        // With an empty plate list, the screen must not close itself during setup.
        assertFalse(points.isFinishing());
    }
}
