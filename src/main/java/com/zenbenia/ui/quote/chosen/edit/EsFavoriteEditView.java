/*
 * Callbacks to the favorites edit screen to apply a light or dark theme and restore its state
 * after a delete.
 */
package com.zenbenia.ui.quote.chosen.edit;

/**
 * 自选合约编辑界面
 */
public interface EsFavoriteEditView {

    void updateThemeUI(boolean isDark);

    void restoreUIAfterDelete();
}
