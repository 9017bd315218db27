/*
 * Supplies the cloud arbitrage list screen with its contracts and column layout. setData loads the
 * chosen contracts and shows the default page when there are none. getNameWidth picks the name
 * column width from the quote text size setting. getHeaderWidth and getTitleList walk the same
 * saved header entries, skipping the first and keeping only visible ones, so their widths and
 * titles line up index by index.
 */
package com.zenbenia.ui.right.arbitrage;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.quote.chosen.EsChosenViewModel;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;

import java.util.ArrayList;
import java.util.List;

public class EsCouldArbitrageViewModel extends EsChosenViewModel {

    public EsCouldArbitrageViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    @Override
    public void setData() {
        mContracts = EsCouldArbitrageUtil.getChooseCloudContract();
        // An empty choice list switches the screen to its default page instead of an empty list.
        showDefaultPage.set(mContracts.size() == 0);
    }

    /**
     * 合约名宽度
     */
    @Override
    public int getNameWidth() {
        // Besides returning a width, this stores the current text size in the inherited field.
        mTextSizeType = EsSettingApi.getQuoteTextSize();

        int len;
        switch (mTextSizeType) {
            // Text sizes 1 to 4 map to increasingly wide dimensions. Any other value falls back to
            // the size 2 width.
            case 1:
                len = (int) mContext.getResources().getDimension(R.dimen.x345);
                break;
            case 2:
                len = (int) mContext.getResources().getDimension(R.dimen.x380);
                break;
            case 3:
                len = (int) mContext.getResources().getDimension(R.dimen.x418);
                break;
            case 4:
                len = (int) mContext.getResources().getDimension(R.dimen.x460);
                break;
            default:
                len = (int) mContext.getResources().getDimension(R.dimen.x380);
                break;
        }
        return len;
    }

    /**
     * 除了合约名其他宽度
     */
    @Override
    public List<Integer> getHeaderWidth() {
        List<Integer> widths = new ArrayList<>();

        // The whole display width is used, not the view's own width.
        int widthTabLand = Resources.getSystem().getDisplayMetrics().widthPixels;
        int itemNameWidth = getNameWidth();

        int width = 0;
        // If either width is 0, every column gets width 0.
        if (widthTabLand != 0 && itemNameWidth != 0) {
            // 其他2,3,4项的宽度
            int textSizeType = EsSettingApi.getQuoteTextSize();
            // For example, a 1080 px screen with a 380 px name column leaves 700, giving 175 for
            // four shares and 233 for three.
            int widthFor4 = (widthTabLand - itemNameWidth) / 4;
            int widthFor3 = (widthTabLand - itemNameWidth) / 3;

            // Text sizes 3 and 4 divide the space by 3 and the rest by 4, whatever the number of
            // visible columns. All visible columns get the same width.
            switch (textSizeType) {
                case 3:
                case 4:
                    width = widthFor3;
                    break;
                case 1:
                case 2:
                default:
                    width = widthFor4;
                    break;
            }

        }

        List<EsMmkvBean> esQuoteHeaderDmList =
                EsQuoteHeaderSettings.getInstance().getCloudArbitrageHeader();
        int size = esQuoteHeaderDmList.size();

        // Index 0 is skipped, as in getTitleList, so each width matches the title at the same
        // index.
        for (int i = 1; i < size; i++) {
            EsMmkvBean esQuoteHeaderDm = esQuoteHeaderDmList.get(i);
            if (esQuoteHeaderDm.isShow()) {
                widths.add(width);
            }
        }

        return widths;
    }

    /**
     * 列表Header的标题
     */
    @Override
    public List<String> getTitleList() {
        List<String> titles = new ArrayList<>();
        List<EsMmkvBean> esQuoteHeaderDmList =
                EsQuoteHeaderSettings.getInstance().getCloudArbitrageHeader();

        int size = esQuoteHeaderDmList.size();

        for (int i = 1; i < size; i++) {
            EsMmkvBean esQuoteHeaderDm = esQuoteHeaderDmList.get(i);
            if (esQuoteHeaderDm.isShow()) {
                // The entry id is used directly as the column title.
                titles.add(esQuoteHeaderDm.getId());
            }
        }
        return titles;
    }
}
