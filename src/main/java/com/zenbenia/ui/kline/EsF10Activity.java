/*
 * Shows F10 information for the contract named by the "contractNo" intent extra. initPreData looks
 * up the contract, and initWidget binds it to the view or closes the screen if the lookup failed.
 * On success the screen registers with EventBus before asking for F10 data by commodity, so the
 * reply can be received. newsEvent runs on the main thread, takes replies with action 49 and
 * passes the F10Content to the view.
 */
package com.zenbenia.ui.kline;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.kline.view.EsKLineF10View;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsF10Activity extends EsBaseActivity {
    EsIconTextView mEtvBack;
    EsKLineF10View mF10View;
    private Contract mContract;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_f10;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        String contractNo = getIntent().getStringExtra("contractNo");
        mContract = EsDataApi.getContract(contractNo);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mEtvBack = findViewById(R.id.es_activity_f10_back);
        mF10View = findViewById(R.id.es_activity_f10_view);

        mEtvBack.setOnClickListener(v -> {
            this.finish();
        });

        bindViewValue();

        // Without a contract there is nothing to query, so the screen closes before registering or
        // sending a request.
        if (null == mContract) {
            this.finish();
            return;
        }
        EventBus.getDefault().register(this);
        EsDataApi.queryF10ByCommodity(mContract.getCommodity().getCommodityNo());
    }

    private void bindViewValue() {

        if (null != mContract) {
            mF10View.setContract(mContract);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent event) {

        // 49: F10 数据返回
        if (event.getAction() == 49) {
            // The event data is cast to F10Content for this action; a null payload leaves the view
            // unchanged.
            F10Content data = (F10Content) event.getData();
            if (null != data) {
                mF10View.setQtyContractData(data);
                mF10View.update();
            }
        }
    }
}
