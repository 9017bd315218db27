/*
 * Lets the user choose, separately for the light and the dark color scheme, between the hollow and
 * solid options on the rows es_item_male_style and es_item_vaginal_style. Two arc titles switch
 * mCurrentType between light and dark. Each switch moves both slide buttons to the values stored
 * for that mode and swaps the badge keys of the two rows. Picking an option in a slide button
 * writes it through EsSettingApi for whichever mode is current at that moment. The code converts
 * between the 0-based button index and the 1-based stored scheme.
 */
package com.zenbenia.ui.setting.system;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;
import com.zenbenia.ui.widget.button.EsClickSlideButton;

import java.util.ArrayList;

public class EsSystemAppearanceAdjustActivity extends EsCommonViewActivity {

    private final int COLOR_TYPE_LIGHT = 1;
    private final int COLOR_TYPE_DARK = 2;
    /**
     * Which mode the slide buttons currently edit; every click handler reads it, so it must be set
     * before any button is touched.
     */
    private int mCurrentType;

    /**
     * Created in initCheckButton and used by updateSlideButton, so initCheckButton has to run
     * before any title click.
     */
    private EsClickSlideButton mPositiveButton;
    private EsClickSlideButton mNegativeButton;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_appearance_adjust;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Set before initCheckButton so the first indices are read from the light settings,
        // matching the left title that is selected below.
        mCurrentType = COLOR_TYPE_LIGHT;

        initToolbar(getString(R.string.es_setting_system_color_schemes_appearance_adjust));
        initTitleText();
        initExplainText();
        initCheckButton();
    }

    /**
     * 初始化标题BadgeTextViw
     */
    private void initTitleText() {
        setArcTitleText(R.id.es_title_left,
                getString(R.string.es_setting_system_color_schemes_light));
        setArcTitleText(R.id.es_title_right,
                getString(R.string.es_setting_system_color_schemes_dark));

        setArcTitleSelect(R.id.es_title_left);
        setArcTitleUnSelect(R.id.es_title_right);

        // Switching to light also gives both rows their light badge keys, the same keys
        // initExplainText sets at start.
        getView(R.id.es_title_left).setOnClickListener(v -> {
            mCurrentType = COLOR_TYPE_LIGHT;
            setArcTitleSelect(R.id.es_title_left);
            setArcTitleUnSelect(R.id.es_title_right);
            updateSlideButton();
            setEsBadgeTextViewKey(R.id.es_item_male_style, "R-S-S-C-L-LSU");
            setEsBadgeTextViewKey(R.id.es_item_vaginal_style, "R-S-S-C-L-LSH");
        });

        getView(R.id.es_title_right).setOnClickListener(v -> {
            mCurrentType = COLOR_TYPE_DARK;
            setArcTitleSelect(R.id.es_title_right);
            setArcTitleUnSelect(R.id.es_title_left);
            updateSlideButton();
            setEsBadgeTextViewKey(R.id.es_item_male_style, "R-S-S-C-L-DSU");
            setEsBadgeTextViewKey(R.id.es_item_vaginal_style, "R-S-S-C-L-DSH");
        });
    }

    /**
     * 初始化说明BadgeTextView
     */
    private void initExplainText() {
        setExplainText(R.id.es_item_male_style,
                getString(R.string.es_setting_system_color_schemes_male_style));

        setExplainText(R.id.es_item_vaginal_style,
                getString(R.string.es_setting_system_color_schemes_vaginal_style));

        setEsBadgeTextViewKey(R.id.es_item_male_style, "R-S-S-C-L-LSU");

        setEsBadgeTextViewKey(R.id.es_item_vaginal_style, "R-S-S-C-L-LSH");
    }

    /**
     * 初始化选择框
     */
    private void initCheckButton() {
        ArrayList<EsClickWidgetBean> list = new ArrayList<>();
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_hollow), true));
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_solid), true));

        // Stored schemes start at 1 and button indices at 0; a stored 2 gives index 1, the second
        // option.
        int positiveIndex;

        if (mCurrentType == COLOR_TYPE_LIGHT) {
            positiveIndex = EsSettingApi.getSystemLightPositiveScheme() - 1;
        } else {
            positiveIndex = EsSettingApi.getSystemDarkPositiveScheme() - 1;
        }

        mPositiveButton = findViewById(R.id.es_item_male_style)
                .findViewById(R.id.es_item_switch);
        // The callback checks mCurrentType when the user taps, not when it was built, so after a
        // switch to dark the same button writes the dark value.
        mPositiveButton.setData(list, positiveIndex, pos -> {
            if (mCurrentType == COLOR_TYPE_LIGHT) {
                EsSettingApi.setSystemLightPositiveScheme(pos + 1);
            } else {
                EsSettingApi.setSystemDarkPositiveScheme(pos + 1);
            }
            removeBafge(R.id.es_item_male_style);
        });

        // The same list object is cleared and refilled with the two labels for the negative
        // button.
        list.clear();
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_hollow), true));
        list.add(new EsClickWidgetBean(getString(
                R.string.es_setting_system_color_schemes_solid), true));

        int negativeIndex;

        if (mCurrentType == COLOR_TYPE_LIGHT) {
            negativeIndex = EsSettingApi.getSystemLightNegativeScheme() - 1;
        } else {
            negativeIndex = EsSettingApi.getSystemDarkNegativeScheme() - 1;
        }

        mNegativeButton = findViewById(R.id.es_item_vaginal_style)
                .findViewById(R.id.es_item_switch);
        mNegativeButton.setData(list, negativeIndex, pos -> {
            if (mCurrentType == COLOR_TYPE_LIGHT) {
                EsSettingApi.setSystemLightNegativeScheme(pos + 1);
            } else {
                EsSettingApi.setSystemDarkNegativeScheme(pos + 1);
            }
            removeBafge(R.id.es_item_vaginal_style);
        });
    }

    /**
     * 切换明暗模式时，更新CheckButton
     */
    private void updateSlideButton() {
        int pos, neg;

        if (mCurrentType == COLOR_TYPE_LIGHT) {
            pos = EsSettingApi.getSystemLightPositiveScheme();
            neg = EsSettingApi.getSystemLightNegativeScheme();
        } else {
            pos = EsSettingApi.getSystemDarkPositiveScheme();
            neg = EsSettingApi.getSystemDarkNegativeScheme();
        }

        // Subtracting 1 turns the stored 1-based scheme into the button index, as in
        // initCheckButton.
        mPositiveButton.slideToIndex(pos - 1);
        mNegativeButton.slideToIndex(neg - 1);
    }
}
