/*
 * Shows the settings list in a RecyclerView under four section tabs (quote, graph, trade, system)
 * and keeps tabs and list in step both ways. Tapping a tab scrolls to the start of its section.
 * Scrolling reads the first visible position and highlights the tab whose range holds it, using
 * the four position constants as section boundaries. The adapter calls back to redraw a tab after
 * an item click and to start biometric login setup. Setup checks for a stored password, shows an
 * agreement web dialog and, on confirm, opens the password authentication page. initWidget must
 * load the item names and bind the views before the adapter is built.
 */
package com.zenbenia.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.EsWebDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/setting/systemSettingActivity")
public class EsSettingsActivity extends EsBaseActivity {
    /**
     * List positions where each section begins; tabs scroll to them, and onScrolled splits the
     * list at them into 0-5 quote, 6-22 graph, 23-43 trade and 44 onward system.
     */
    public static final int FIRST_BLANK_POSITION = 0;
    public static final int SECOND_BLANK_POSITION = 6;
    public static final int THIRD_BLANK_POSITION = 23;
    public static final int FOURTH_BLANK_POSITION = 44;

    private EsBadgeTextView mQuoteTextView;
    private EsBadgeTextView mGraphTextView;
    private EsBadgeTextView mTradeTextView;
    private EsBadgeTextView mSystemTextView;
    private EsIconTextView mQuoteChosenIcon;
    private EsIconTextView mGraphChosenIcon;
    private EsIconTextView mTradeChosenIcon;
    private EsIconTextView mSystemChosenIcon;
    private RecyclerView mSettingsRecyclerView;
    private EsSettingsRVAdapter mEsSettingsRVAdapter;
    /**
     * Replaced in initItemNameList by a fixed-size list backed by the string array, so calling add
     * or remove on it would throw UnsupportedOperationException.
     */
    private List<String> mItemNameList = new ArrayList<>();
    private EsBaseToolBar mToolBar;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_settings;
    }


    @Override
    protected void initWidget() {
        // Order matters: the name list and the bound views must exist before initView builds the
        // adapter and wires the listeners.
        super.initWidget();
        initItemNameList();
        bingView();
        initView();
    }

    private void bingView() {
        mQuoteChosenIcon = findViewById(R.id.es_activity_quote_trade_chosen_icon);
        mGraphChosenIcon = findViewById(R.id.es_activity_graph_trade_chosen_icon);
        mTradeChosenIcon = findViewById(R.id.es_activity_settings_trade_chosen_icon);
        mSystemChosenIcon = findViewById(R.id.es_activity_settings_system_chosen_icon);
        mQuoteTextView = findViewById(R.id.es_activity_settings_quote_text);
        mGraphTextView = findViewById(R.id.es_activity_settings_graph_text);
        mTradeTextView = findViewById(R.id.es_activity_settings_trade_text);
        mSystemTextView = findViewById(R.id.es_activity_settings_system_text);
        mSettingsRecyclerView = findViewById(R.id.es_settings_recyclerview);
        mToolBar = findViewById(R.id.es_activity_settings_toolbar);
    }


    private void initView() {
        mEsSettingsRVAdapter = new EsSettingsRVAdapter(this, mItemNameList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mSettingsRecyclerView.setLayoutManager(linearLayoutManager);
        mEsSettingsRVAdapter.setSettingListener(new EsSettingsRVAdapter.OnClickSettingListener() {
            @Override
            public void reSetView(int clickPos) {
                // The bounds are strict, so a position equal to a boundary, or above 43, falls to
                // the final branch; for example, clickPos 10 redraws the graph tab, while 0, 6, 23
                // and 50 all redraw the system tab.
                if (clickPos > FIRST_BLANK_POSITION && clickPos < SECOND_BLANK_POSITION) {
                    mQuoteTextView.invalidate();
                } else if (clickPos > SECOND_BLANK_POSITION && clickPos < THIRD_BLANK_POSITION) {
                    mGraphTextView.invalidate();
                } else if (clickPos > THIRD_BLANK_POSITION && clickPos < FOURTH_BLANK_POSITION) {
                    mTradeTextView.invalidate();
                } else {
                    mSystemTextView.invalidate();
                }
            }

            @Override
            public void showBiometricIdDialog() {
                // Setup needs some stored password: either a current account whose password is
                // neither empty nor "&", or failing that any list entry that qualifies.
                final EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
                if (currentAccount == null) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_biometric_no_account_check));
                    return;
                }
                // 如果密码为空，或者密码为&, 那么检查是否存在有效的密码记录
                if (TextUtils.isEmpty(currentAccount.getPassword())
                        || currentAccount.getPassword().equals("&")) {
                    List<EsLoginAccountData.LoginAccount> listLoginData = EsLoginAccountData.getInstance().getListLoginData();
                    if (listLoginData == null) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_biometric_no_account_check));
                        return;
                    }
                    int i;
                    // Forward scan for the first qualifying entry; the index reaches the list size
                    // only when no entry qualifies, which includes an empty list.
                    for (i = 0; i < listLoginData.size(); i++) {
                        EsLoginAccountData.LoginAccount loginAccount = listLoginData.get(i);
                        if (null != loginAccount
                                && !TextUtils.isEmpty(loginAccount.getPassword())
                                && !loginAccount.getPassword().equals("&")) {
                            break;
                        }
                    }
                    if (i == listLoginData.size()) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_biometric_no_account_check));
                        return;
                    }
                }
                showBiometricIdentificationDialog();
            }
        });
        mSettingsRecyclerView.setAdapter(mEsSettingsRVAdapter);
        mToolBar.setSimpleBack(getString(R.string.es_setting_setting));
        mQuoteTextView.setKey("R-S-O");
        mGraphTextView.setKey("R-S-C");
        mTradeTextView.setKey("R-S-T");
        mSystemTextView.setKey("R-S-S");
        mQuoteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offset 0 places the section's first item at the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(FIRST_BLANK_POSITION, 0);

            }
        });

        mGraphTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutManager.scrollToPositionWithOffset(SECOND_BLANK_POSITION, 0);
            }
        });


        mTradeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutManager.scrollToPositionWithOffset(THIRD_BLANK_POSITION, 0);
            }
        });

        mSystemTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutManager.scrollToPositionWithOffset(FOURTH_BLANK_POSITION, 0);
                // The posted task clears every tab and marks System after this click handler
                // returns, whatever item the scroll leaves first visible; the other tabs leave the
                // highlight to onScrolled.
                mSystemChosenIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        upDataTitleView();
                        mSystemChosenIcon.setVisibility(View.VISIBLE);
                        EsSkinEngine.getInstance().setTextColor(mSystemTextView, R.color.es_theme_color_text_main_red);
                    }
                });

            }
        });


        mSettingsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, which falls
                // into the quote branch.
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // All tabs are reset first so exactly one ends up highlighted; for example, first
                // position 30 lies in 23-43 and highlights the trade tab.
                upDataTitleView();
                if (firstItemPosition < SECOND_BLANK_POSITION) {
                    mQuoteChosenIcon.setVisibility(View.VISIBLE);
                    EsSkinEngine.getInstance().setTextColor(mQuoteTextView, R.color.es_theme_color_text_main_red);
                } else if (firstItemPosition < THIRD_BLANK_POSITION) {
                    mGraphChosenIcon.setVisibility(View.VISIBLE);
                    EsSkinEngine.getInstance().setTextColor(mGraphTextView, R.color.es_theme_color_text_main_red);
                } else if (firstItemPosition < FOURTH_BLANK_POSITION) {
                    mTradeChosenIcon.setVisibility(View.VISIBLE);
                    EsSkinEngine.getInstance().setTextColor(mTradeTextView, R.color.es_theme_color_text_main_red);
                } else  {
                    mSystemChosenIcon.setVisibility(View.VISIBLE);
                    EsSkinEngine.getInstance().setTextColor(mSystemTextView, R.color.es_theme_color_text_main_red);
                }
            }
        });

        // Posted to run after the current setup pass, when the list has a height to read.
        mSettingsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 一屏有多少个item
                int showItemCnt = (int) (mSettingsRecyclerView.getHeight() / getResources().getDimension(R.dimen.es_app_list_single_line_height));
                // Caps recycled views for view types 0 and 1 at one screenful each; if the list is
                // shorter than one row, the cap becomes 0 and no views of those types are kept.
                mSettingsRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, showItemCnt);
                mSettingsRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, showItemCnt);
            }
        });

    }

    private void initItemNameList() {
        // Must run before initView, which hands this list to the adapter.
        mItemNameList = Arrays.asList(this.getResources().getStringArray(R.array.es_settings_name));
    }


    /**
     * Clears the highlight from all four tabs by hiding every chosen icon and restoring the normal
     * title color; callers then mark the one selected tab.
     */
    public void upDataTitleView() {
        mQuoteChosenIcon.setVisibility(View.GONE);
        mGraphChosenIcon.setVisibility(View.GONE);
        mTradeChosenIcon.setVisibility(View.GONE);
        mSystemChosenIcon.setVisibility(View.GONE);
        EsSkinEngine.getInstance().setTextColor(mQuoteTextView, R.color.es_theme_color_text_setting_title_color);
        EsSkinEngine.getInstance().setTextColor(mGraphTextView, R.color.es_theme_color_text_setting_title_color);
        EsSkinEngine.getInstance().setTextColor(mTradeTextView, R.color.es_theme_color_text_setting_title_color);
        EsSkinEngine.getInstance().setTextColor(mSystemTextView, R.color.es_theme_color_text_setting_title_color);
    }


    private void showBiometricIdentificationDialog() {
        String path = "file:///android_asset/html/risk_disclosure_black.html";
        // Style value 1 selects the light agreement page; any other value keeps the dark one.
        if (EsSettingApi.getSystemSelectColorStyle() == 1) {
            path = "file:///android_asset/html/risk_disclosure_white.html";
        }
        EsWebDialog dialog = new EsWebDialog(this,"生物信息身份识别协议",path);
        dialog.setListener(new EsWebDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // 开启指纹识别确认界面
                startActivity(new Intent(getBaseContext(), EsPasswordAuthenticationActivity.class));
                if (mEsSettingsRVAdapter != null) {
                    mEsSettingsRVAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
            @Override
            public void onCancel() {
                // Cancel stores value 1 for biometric login, unlike the value 2 stored after a
                // correct password; both paths rebind the rows and close the dialog.
                EsSettingApi.setTradeFacialAuthenticationLogin(1);
                if (mEsSettingsRVAdapter != null) {
                    mEsSettingsRVAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
        dialog.showWithDelay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every visible row on each return to this screen, for example after the password
        // page may have stored value 2.
        if(mEsSettingsRVAdapter != null) {
            mEsSettingsRVAdapter.notifyDataSetChanged();
        }
    }
}
