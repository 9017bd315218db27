/*
 * A screen that lists every option strategy. The list is loaded in initPreData and then handed to
 * an EsTacticListAdapter in a vertical RecyclerView, below a toolbar that carries a back title.
 */
package com.zenbenia.ui.option;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.option.EsOpTactic;
import com.zenbenia.ui.dm.option.EsOpTacticData;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.List;

public class EsTaticDetailActivity extends EsBaseActivity {
    EsBaseToolBar toolBar;
    RecyclerView rv_strategy_type;
    EsTacticListAdapter tacticListAdapter;
    List<EsOpTactic> mOpTacticList;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_tatic_detail;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // initRecyclerView passes this list to the adapter.
        mOpTacticList = EsOpTacticData.getInstance(this).getOpTactics();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // bindView must run first, because initRecyclerView uses the RecyclerView that bindView
        // finds.
        bindView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tacticListAdapter = new EsTacticListAdapter(this,mOpTacticList);
        rv_strategy_type.setLayoutManager(layoutManager);
        rv_strategy_type.setAdapter(tacticListAdapter);
    }

    private void bindView() {
        toolBar = findViewById(R.id.activity_tactic_order_detail_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_quote_tactic_detail));
        rv_strategy_type = findViewById(R.id.activity_tactic_order_detail_rv_strategy_type);
    }
}
