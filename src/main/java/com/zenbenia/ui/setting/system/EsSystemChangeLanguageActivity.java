/*
 * Shows three language rows with one check mark and asks for confirmation before the app language
 * changes. A tap on a row moves the check mark at once and opens a two-button dialog. Confirming
 * stores the language value (1, 2 or 3) through EsSettingApi and calls AppExit on EsAppManager.
 * Cancelling moves the mark back to the row for the stored value.
 */
package com.zenbenia.ui.setting.system;

import android.content.Context;

import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

public class EsSystemChangeLanguageActivity extends EsCommonViewActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_change_language;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initToolbar(getString(R.string.es_setting_system_change_language_title));
        initExplainText();
        initCheckButton();
    }

    /**
     * 初始化说明BadgeTextView
     */
    private void initExplainText() {
        setExplainText(R.id.es_item_chinese, "中文简体");
        setExplainText(R.id.es_item_traditional, "中文繁體");
        setExplainText(R.id.es_item_english, "English");
    }

    /**
     * 初始化选择框
     */
    private void initCheckButton() {
        // Marks the row matching the stored language; any unknown value is shown on the
        // es_item_chinese row.
        setIconChecked(getCheckViewId(EsSettingApi.getSystemSettingLanguage()));
        setIconListener(R.id.es_item_chinese).setOnClickListener(v -> {
            checkLanguageDialog(v.getId(), 1);
        });
        setIconListener(R.id.es_item_traditional).setOnClickListener(v -> {
            checkLanguageDialog(v.getId(), 2);
        });
        setIconListener(R.id.es_item_english).setOnClickListener(v -> {
            checkLanguageDialog(v.getId(), 3);
        });
    }

    private void checkLanguageDialog(int viewId, final int languageValue) {
        // The mark moves before the user answers, so onCancel has to restore it from the stored
        // setting.
        setIconChecked(viewId);
        EsTwoButtonTipDialog dlg = new EsTwoButtonTipDialog(this);
        dlg.setTitle(getString(R.string.es_login_password_notice));
        dlg.addContent(getString(R.string.es_activity_switch_language_will_be_switched));
        final Context context = this;
        dlg.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                EsSettingApi.setSystemSettingLanguage(languageValue);
                EsAppManager.getAppManager().AppExit(context);
            }

            @Override
            public void onCancel() {
                // On this path nothing was saved, so the stored value is still the language that
                // was in use before the tap.
                int language = EsSettingApi.getSystemSettingLanguage();
                setIconChecked(getCheckViewId(language));
            }
        });
        dlg.show();
    }

    /**
     * Maps a stored language value to its row id. For example, 3 gives es_item_english, while 0 or
     * any value outside 1 to 3 falls back to es_item_chinese.
     */
    private int getCheckViewId(int languageValue) {
        int id;
        switch (languageValue) {
            case 1:
                id = R.id.es_item_chinese;
                break;
            case 2:
                id = R.id.es_item_traditional;
                break;
            case 3:
                id = R.id.es_item_english;
                break;
            default:
                id = R.id.es_item_chinese;
                break;
        }
        return id;
    }
}
