/*
 * Checks that choosing the large text size stores value 3. Reopening the screen reads the stored
 * value back: the large indicator is shown and the small one hidden, while a stored 1 shows the
 * small indicator.
 */
package com.zenbenia.ui.setting.offer;

import android.app.Application;
import android.view.View;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.EsSettingApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSwitchTextSizeActivityTest {

    @Test
    public void chosenSizeIsStoredAndShownAgain() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        EsSettingApi.setQuoteTextSize(1);
        EsSwitchTextSizeActivity activity = Robolectric.buildActivity(EsSwitchTextSizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.es_activity_etv_switch_text_size_s).getVisibility());

        activity.findViewById(R.id.es_activity_switch_text_size_l).performClick();
        // Tapping the large option writes 3 through EsSettingApi right away.
        assertEquals(3, EsSettingApi.getQuoteTextSize());

        // A fresh activity has no state from the first one, so its indicators come only from the
        // stored value.
        EsSwitchTextSizeActivity reopened = Robolectric.buildActivity(EsSwitchTextSizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.es_activity_etv_switch_text_size_l).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.es_activity_etv_switch_text_size_s).getVisibility());
    }
}
