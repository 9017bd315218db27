/*
 * Drives the favorites quote screen. setData loads the favorite contracts into mContracts and
 * decides whether the empty-list default page shows. initToolbar fills five icon slots, and the
 * click handlers route them to the drawer, EventBus events or new screens. getNameWidth picks the
 * name column width from the quote text-size setting and from needWidthPlus, which scans
 * mContracts for long commodity names. setActivity must come before the second left icon can open
 * anything, and onDestroy drops both context and activity.
 */
package com.zenbenia.ui.quote.chosen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.EsQuoteViewModel;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EsChosenViewModel extends EsQuoteViewModel {
    private static final String TAG = "EsChosenViewModel";
    /**
     * Used only to start the chosen-model screen from the second left icon, and cleared in
     * onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    private Activity mActivity;

    /**
     * Starts true and is updated only by setData.
     */
    public ObservableBoolean showDefaultPage = new ObservableBoolean(true);

    /**
     * Holds the last needWidthPlus result so bound views can follow the wider name column.
     */
    public ObservableBoolean showWidthPlus = new ObservableBoolean(false);

    public EsChosenViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * If this is never called, a click on the second left icon does nothing.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void initToolbar(String plateName) {
        // Slot numbers match the handlers below: left slots 1 to 3 go to leftFirst, leftSecond and
        // leftThird, and right slots 1 and 2 go to rightFirst and rightSecond.
        setLeftIcon(1, R.string.es_icon_toolbar_plate_option_new);
        setLeftIcon(2, R.string.es_icon_multi_invest);
        setLeftIcon(3, R.string.es_icon_chosen_edit);
        setRightIcon(1, R.string.es_icon_toolbar_setting);
        setRightIcon(2, R.string.es_icon_chosen_search);
        setTitleText(plateName);
    }

    public void setData() {
        mContracts = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
        // An empty favorites list gives true and shows the default page, while one or more
        // contracts hide it.
        showDefaultPage.set(mContracts.size() > 0 ? false : true);
    }

    @Override
    public List<EsMmkvBean> getHeaderListByPlate() {
        return EsQuoteHeaderSettings.getInstance().getFutureHeader(mContext, "chosen");
    }


    @Override
    protected void leftFirstIconOnClick() {
        // Besides flipping the drawer flag, this posts event code 1 with sender 0 so other
        // subscribers can react.
        mOpenLeftDrawer.set(!mOpenLeftDrawer.get());
        EventBus.getDefault().post(new EsEventMessage.Builder(1)
                .setSender(0).buildEvent());
    }

    @Override
    protected void leftSecondIconOnClick() {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, EsFavoriteChosenModelActivity.class);
            mActivity.startActivity(intent);
        }
    }

    @Override
    protected void leftThirdIconOnClick() {
        EsUIApi.startFavoriteEditActivity();
    }

    @Override
    protected void rightFirstIconOnClick() {
        // Posts event 1 with argument 2 for the settings icon.
        EventBus.getDefault().post(new EsEventMessage(1, 2));
    }

    @Override
    protected void rightSecondOnClick() {
        EsUIApi.startSearchActivity("EsChosenFragment");
    }

    @Override
    public void onDestroy() {
        // The references are cleared before the superclass cleanup runs.
        mContext = null;
        mActivity = null;
        super.onDestroy();
    }

    @Override
    public int getNameWidth() {
        // The text size is read again on every call, so a changed setting applies at the next
        // layout. For example, size 3 with any name longer than three characters gives x418,
        // otherwise x330. Sizes outside 1 to 4 fall back to x380 or x272.
        mTextSizeType = EsSettingApi.getQuoteTextSize();
        int normalWidth;
        if (needWidthPlus()) {
            switch (mTextSizeType) {
                case 1:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x345);
                    break;
                case 2:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x380);
                    break;
                case 3:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x418);
                    break;
                case 4:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x460);
                    break;
                default:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x380);
                    break;
            }
        } else {
            switch (mTextSizeType) {
                case 1:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x235);
                    break;
                case 2:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x300);
                    break;
                case 3:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x330);
                    break;
                case 4:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x363);
                    break;
                default:
                    normalWidth = (int) mContext.getResources().getDimension(R.dimen.x272);
                    break;
            }
        }
        return normalWidth;
    }

    /**
     * Skips null contracts, null commodities and empty names, and returns true at the first name
     * over three characters, so "ABCD" qualifies and "ABC" does not. Either way it updates
     * showWidthPlus, which means getNameWidth refreshes that flag too.
     */
    public boolean needWidthPlus() {
        for (Contract contract : mContracts) {
            if (contract == null) {
                continue;
            }
            Commodity commodity = contract.getCommodity();
            if (commodity == null) {
                continue;
            }
            String commodityName = commodity.getCommodityName();
            if (TextUtils.isEmpty(commodityName)) {
                continue;
            }
            if (commodityName.length() > 3) {
                showWidthPlus.set(true);
                return true;
            }
        }
        showWidthPlus.set(false);
        return false;
    }

    @Override
    public String getHeaderType() {
        // Names the header settings group, while getHeaderListByPlate reads the "chosen" plate
        // within the future headers.
        return "future_header_setting";
    }
}
