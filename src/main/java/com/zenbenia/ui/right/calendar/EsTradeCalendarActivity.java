/*
 * Shows a month calendar of trading days and, under it, the entries for the selected day split
 * into three collapsible sections. The visible month is requested from EsDataApi as a
 * year*100+month number, and the reply arrives later as a NewsEvent on the main thread. The reply
 * replaces mCalendarMap, which is keyed by zero-padded "yyyy-MM-dd" strings. Each reply redraws
 * the day marks for the month and refills the three lists that the three adapters hold by
 * reference. Picking a day in the same month is served from the cached map; moving to another
 * month sends a new request and waits for its reply.
 */
package com.zenbenia.ui.right.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.news.CalendarData;
import com.zenbenia.data.bean.news.CalendarExchangeData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.picker.EsDateSelectKeyboardDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are package-private views found once in bindView; every click handler and refresh assumes
 * bindView has already run.
 */
@SuppressWarnings("FieldCanBeLocal")
@Route(path = "/setting/tradeCalendarActivity")
public class EsTradeCalendarActivity extends EsBaseActivity implements CalendarView.OnCalendarSelectListener
        , CalendarView.OnYearChangeListener {

    EsBaseToolBar mToolbar;
    EsIconTextView mSelectMonthIcon;
    CalendarLayout mCalendarLayout;
    CalendarView mCalendarView;
    TextView mMonthTv;
    TextView mYearTv;
    TextView mYearSelectTv;
    TextView mContentInfoTv;
    LinearLayout mContentLl;
    LinearLayout mOnlineHead;
    EsIconTextView mOnlineCollapseIcon;
    EsIconTextView mOnlineExpendIcon;
    LinearLayout mOfflineHead;
    EsIconTextView mOfflineCollapseIcon;
    EsIconTextView mOfflineExpendIcon;
    LinearLayout mTipsHead;
    EsIconTextView mTipsCollapseIcon;
    EsIconTextView mTipsExpendIcon;
    EsIconTextView mYearSelectLeftIcon;
    EsIconTextView mYearSelectRightIcon;
    EsIconTextView mYearCancelIcon;
    RelativeLayout mCalendarHeadRl;

    RecyclerView mOnlineRlv;
    RecyclerView mOfflineRlv;
    RecyclerView mTipsRlv;

    /**
     * Each adapter keeps the matching list below by reference, so these lists are cleared and
     * refilled in place and never reassigned.
     */
    EsTradeCalendarAdapter mOnlineAdapter;
    EsTradeCalendarAdapter mOfflineAdapter;
    EsTradeCalendarAdapter mTipsAdapter;
    List<CalendarExchangeData> mOnlineList = new ArrayList<>();
    List<CalendarExchangeData> mOfflineList = new ArrayList<>();
    List<CalendarExchangeData> mTipsList = new ArrayList<>();

    /**
     * Whole reply for the requested month, keyed "yyyy-MM-dd"; setContentData and setSchemeData
     * both build their keys to match this format.
     */
    Map<String, CalendarData> mCalendarMap = new HashMap<>();

    /**
     * Year, month and day currently selected; month is 1-based, as the calendar view reports it,
     * and all keys built here come from these three values.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Both flags are rebuilt by setContentData and only read by updateCalendarUI to choose which
     * message to show under the calendar.
     */
    private boolean mHasTradeData;
    private boolean mIsTradeDay;

    @Override
    protected void initPreData() {
        super.initPreData();
        // The subscriber must be registered before a reply can reach newsEvent, and it stays
        // registered until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops replies from reaching the activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // bindViewValue reads the views bound here, so the two calls must keep this order.
        bindView();
        bindViewValue();
    }

    private void bindView() {
        mToolbar = findViewById(R.id.activity_es_trade_calendar_toolbar);
        mCalendarLayout = findViewById(R.id.activity_es_trade_calendar_Layout);
        mCalendarView = findViewById(R.id.activity_es_trade_calendar_View);
        mContentLl = findViewById(R.id.activity_es_trade_calendar_ll);
        mOnlineHead = findViewById(R.id.activity_es_trade_calendar_online_head);
        mOfflineHead = findViewById(R.id.activity_es_trade_calendar_offline_head);
        mTipsHead = findViewById(R.id.activity_es_trade_calendar_tips_head);
        mOnlineRlv = findViewById(R.id.es_activity_trade_calendar_online_rlv);
        mOfflineRlv = findViewById(R.id.es_activity_trade_calendar_offline_rlv);
        mTipsRlv = findViewById(R.id.es_activity_trade_calendar_tips_rlv);
        mMonthTv = findViewById(R.id.activity_es_trade_calendar_tv_month);
        mYearTv = findViewById(R.id.activity_es_trade_calendar_tv_year);
        mYearSelectTv = findViewById(R.id.activity_es_trade_calendar_tv_year_select);
        mSelectMonthIcon = findViewById(R.id.activity_es_trade_calendar_icon_down);
        mOnlineCollapseIcon = findViewById(R.id.activity_es_trade_calendar_icon_collapse_online);
        mOnlineExpendIcon = findViewById(R.id.activity_es_trade_calendar_icon_expend_online);
        mOfflineCollapseIcon = findViewById(R.id.activity_es_trade_calendar_icon_collapse_offline);
        mOfflineExpendIcon = findViewById(R.id.activity_es_trade_calendar_icon_expend_offline);
        mTipsCollapseIcon = findViewById(R.id.activity_es_trade_calendar_icon_collapse_tips);
        mTipsExpendIcon = findViewById(R.id.activity_es_trade_calendar_icon_expend_tips);
        mYearSelectLeftIcon = findViewById(R.id.activity_es_trade_calendar_icon_select_year_left);
        mYearSelectRightIcon = findViewById(R.id.activity_es_trade_calendar_icon_select_year_right);
        mYearCancelIcon = findViewById(R.id.activity_es_trade_calendar_icon_cancel_year);
        mContentInfoTv = findViewById(R.id.activity_es_trade_calendar_content_tv);
        mCalendarHeadRl = findViewById(R.id.activity_es_trade_calendar_head_rl);

        mCalendarHeadRl.setOnClickListener(v -> selectMonth());
        mOnlineHead.setOnClickListener(v -> onlineContent());
        mTipsHead.setOnClickListener(v -> tipsContent());
        mOfflineHead.setOnClickListener(v -> offlineContent());
        mYearSelectLeftIcon.setOnClickListener(v -> lastYear());
        mYearSelectRightIcon.setOnClickListener(v -> nextYear());
        mYearCancelIcon.setOnClickListener(v -> cancelYearView());
    }

    private void askCalendarData() {
        // Packs year and month into one number, e.g. year Y and month 7 give Y*100+7, so the month
        // always fills the last two digits.
        EsDataApi.getTradeCalendarData(mYear * 100 + mMonth);
    }

    private void bindViewValue() {
        mToolbar.setSimpleBack(getString(R.string.es_activity_trade_calendar_tool_title));
        // Starts on the view's current date, so the first request asks for the current month.
        mYear = mCalendarView.getCurYear();
        mMonth = mCalendarView.getCurMonth();
        mDay = mCalendarView.getCurDay();
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setWeeColor(
                EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color)
                , EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mCalendarView.setBackground(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color)
                , EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color)
                , EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mCalendarLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.color.es_theme_color_bg_main_color));

        mYearTv.setText(getYearHeadStr(mYear));
        mMonthTv.setText(getMonthHeadStr(mMonth));
        // Year-selection controls start hidden; showYearView and hideYearView switch them.
        mYearSelectTv.setVisibility(View.GONE);
        mYearSelectLeftIcon.setVisibility(View.GONE);
        mYearSelectRightIcon.setVisibility(View.GONE);
        mYearCancelIcon.setVisibility(View.GONE);

        mOnlineAdapter = initRecyclerView(mOnlineRlv);
        mOfflineAdapter = initRecyclerView(mOfflineRlv);
        mTipsAdapter = initRecyclerView(mTipsRlv);

        // Runs with empty lists and both flags false, so only the not-a-trading-day message shows
        // until the first reply.
        updateCalendarUI();
        askCalendarData();
    }

    private void updateCalendarUI() {
        // A section header is hidden whenever its list is empty.
        mOnlineHead.setVisibility(mOnlineList.size() > 0 ? View.VISIBLE : View.GONE);
        mOfflineHead.setVisibility(mOfflineList.size() > 0 ? View.VISIBLE : View.GONE);
        mTipsHead.setVisibility(mTipsList.size() > 0 ? View.VISIBLE : View.GONE);

        if (mHasTradeData) {
            mContentInfoTv.setVisibility(View.GONE);
        } else {
            mContentInfoTv.setVisibility(View.VISIBLE);
            // With no entries, the text depends on isInside: a trading day gets the no-trade-data
            // text, any other day gets the not-a-trading-day text.
            mContentInfoTv.setText(getString(mIsTradeDay ?
                    R.string.es_activity_trade_calendar_no_trade_data :
                    R.string.es_activity_trade_calendar_not_trade_day));
        }
    }

    private EsTradeCalendarAdapter initRecyclerView(RecyclerView recyclerView) {
        // Disabling vertical scroll keeps each list from scrolling on its own, so its rows never
        // scroll inside the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        EsTradeCalendarAdapter adapter = new EsTradeCalendarAdapter(this);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_calendar;
    }

    private String getSelectDayStr() {
        // Must match the map's keys exactly, e.g. month 3 and day 5 give "<year>-03-05".
        return mYear + "-" + getMonthStr(mMonth) + "-" + getDayStr(mDay);
    }

    private boolean isSelectMonth(String key) {
        // Compares the key's first two dash-separated parts with the selected year and zero-padded
        // month, so keys from any other month in the reply are skipped.
        String[] keyArr = key.split("-");
        return keyArr[0].equals(String.valueOf(mYear)) && keyArr[1].equals(getMonthStr(mMonth));
    }

    private void setContentData() {
        mOnlineList.clear();
        mOfflineList.clear();
        mTipsList.clear();
        // Flags are reset before the lookup so that a day missing from the map leaves empty lists
        // and shows the no-data message.
        mHasTradeData = false;
        mIsTradeDay = false;

        CalendarData calendarData = mCalendarMap.get(getSelectDayStr());
        if (calendarData == null) {
            return;
        }

        // Entries are sorted by type into the three lists; any type other than 1 to 5 is dropped
        // and shows in no section.
        List<CalendarExchangeData> calendarExchangeDataList = calendarData.getExchangeDataList();
        for (CalendarExchangeData data : calendarExchangeDataList) {
            // 1: online, 2: offline, 3-5: tips
            switch (data.getType()) {
                case 1:
                    mOnlineList.add(data);
                    break;
                case 2:
                    mOfflineList.add(data);
                    break;
                case 3:
                case 4:
                case 5:
                    mTipsList.add(data);
                    break;
                default:
                    break;
            }
        }

        // True as soon as any one of the three lists has an entry.
        mHasTradeData = mOnlineList.size() > 0 || mOfflineList.size() > 0 || mTipsList.size() > 0;
        mIsTradeDay = calendarData.isInside();
    }

    private void setSchemeData() {
        // Rebuilt from scratch on every reply, so marks from a previous month do not remain.
        HashMap<String, Calendar> schemeMap = new HashMap<>();
        for (String key : mCalendarMap.keySet()) {
            if (isSelectMonth(key)) {
                CalendarData calendarData = mCalendarMap.get(key);
                Calendar calendar = new Calendar();
                calendar.setYear(mYear);
                calendar.setMonth(mMonth);
                // Characters 8 and 9 of "yyyy-MM-dd" are the day, e.g. "-05" at the end gives 5;
                // this relies on a four-digit year.
                calendar.setDay(Integer.parseInt(key.substring(8, 10)));
                if (calendarData.isHasOnline()) {
                    calendar.addScheme(0, "HasOnline");
                }
                if (calendarData.isHasTips()) {
                    calendar.addScheme(1, "HasTips");
                }
                if (calendarData.isHasOutline()) {
                    calendar.addScheme(2, "HasOutline");
                }
                int value = calendarData.isInside() ? 1 : 0;
                calendar.addScheme(value, "Inside");
                // The view's marks map is keyed by the Calendar's string form.
                schemeMap.put(calendar.toString(), calendar);
            }
        }
        mCalendarView.setSchemeDate(schemeMap);
    }

    private void changeMonthCalendarData() {
        // Marks are set first, then the selected day's lists are filled, and only then are the
        // header visibility and adapters refreshed from those lists.
        setSchemeData();
        setContentData();
        refreshCalendar();
    }

    private void refreshCalendar() {
        updateCalendarUI();

        // The adapters receive the same list objects every time, so notifyDataSetChanged below is
        // what makes the new contents appear.
        mOnlineAdapter.refreshCalendarData(mOnlineList);
        mOfflineAdapter.refreshCalendarData(mOfflineList);
        mTipsAdapter.refreshCalendarData(mTipsList);

        mOnlineAdapter.notifyDataSetChanged();
        mOfflineAdapter.notifyDataSetChanged();
        mTipsAdapter.notifyDataSetChanged();
    }

    private String getDayStr(int day) {
        // Pads to two digits, e.g. 5 becomes "05" and 12 stays "12".
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    private String getMonthStr(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    private String getMonthHeadStr(int month) {
        // Month label with the month suffix string, padded like getMonthStr, e.g. 3 gives "03"
        // plus the suffix.
        return month < 10 ? "0" + month + getString(R.string.es_period_keyboard_month) :
                month + getString(R.string.es_period_keyboard_month);
    }

    private String getYearHeadStr(int year) {
        // Year label is prefixed with "/ " so it reads after the month label.
        return "/ " + year + getString(R.string.es_period_keyboard_year);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Every selection, whether from a click or from a scroll, goes through changeCalendarDate.
        changeCalendarDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    private void changeCalendarDate(int year, int month, int day) {
        // Header labels are updated even when nothing else changes.
        mYearTv.setText(getYearHeadStr(year));
        mMonthTv.setText(getMonthHeadStr(month));

        // Same month and a new day reuses the cached map with no request; the same day again does
        // nothing.
        if (mYear == year && mMonth == month) {
            if (mDay != day) {
                mDay = day;
                setContentData();
                refreshCalendar();
            }
        } else {
            // New month: fields are stored first because the reply handler and its key building
            // read them; the lists refresh only when the reply arrives.
            mYear = year;
            mMonth = month;
            mDay = day;
            askCalendarData();
        }
    }

    private void hideYearView() {
        mYearTv.setVisibility(View.VISIBLE);
        mYearTv.setText(getYearHeadStr(mYear));
        mMonthTv.setVisibility(View.VISIBLE);
        mMonthTv.setText(getMonthHeadStr(mMonth));
        mSelectMonthIcon.setVisibility(View.VISIBLE);
        mYearSelectTv.setVisibility(View.GONE);
        mYearSelectLeftIcon.setVisibility(View.GONE);
        mYearSelectRightIcon.setVisibility(View.GONE);
        mYearCancelIcon.setVisibility(View.GONE);
    }

    @Override
    public void onYearChange(int year) {
        // Only the year label changes while year selection is open; mYear itself changes only when
        // a day is selected.
        mYearSelectTv.setText(String.valueOf(year));
    }

    private void showYearView() {
        // Opens the view's year layout at the selected year and swaps the month header for the
        // year-selection controls.
        mCalendarView.showYearSelectLayout(mYear);
        mYearTv.setVisibility(View.GONE);
        mMonthTv.setVisibility(View.GONE);
        mSelectMonthIcon.setVisibility(View.GONE);
        mYearSelectTv.setVisibility(View.VISIBLE);
        mYearSelectLeftIcon.setVisibility(View.VISIBLE);
        mYearSelectRightIcon.setVisibility(View.VISIBLE);
        mYearCancelIcon.setVisibility(View.VISIBLE);
        mYearSelectTv.setText(String.valueOf(mYear));
    }

    private void showDataPickDialog() {
        EsDateSelectKeyboardDialog periodKeyboardDialog = new EsDateSelectKeyboardDialog(
                this,
                getSelectDayStr(),
                new EsDateSelectKeyboardDialog.onItemSelected() {
                    @Override
                    public void timeSelect(int year, int mouth, int day) {
                        // The picked date is passed only to the calendar view; the fields here
                        // change only through onCalendarSelect.
                        mCalendarView.scrollToCalendar(year, mouth, day);
                    }

                    @Override
                    public void cancel() {

                    }
                });
        periodKeyboardDialog.show();
    }

    private static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncation to round to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public void selectMonth() {
        // The first click on a collapsed calendar only expands it; the date picker opens only when
        // the calendar is already expanded.
        if (!mCalendarLayout.isExpand()) {
            mCalendarLayout.expand();
            return;
        }
        showDataPickDialog();
    }

    public void onlineContent() {
        // Toggles the section: the visible list is hidden with the expand icon shown, otherwise
        // the list and collapse icon are shown.
        if (mOnlineRlv.getVisibility() == View.VISIBLE) {
            mOnlineCollapseIcon.setVisibility(View.GONE);
            mOnlineExpendIcon.setVisibility(View.VISIBLE);
            mOnlineRlv.setVisibility(View.GONE);
        } else {
            mOnlineExpendIcon.setVisibility(View.GONE);
            mOnlineCollapseIcon.setVisibility(View.VISIBLE);
            mOnlineRlv.setVisibility(View.VISIBLE);
            // The header is made focusable before requestFocus, since a view that cannot take
            // focus does not get it.
            mOnlineHead.setFocusable(true);
            mOnlineHead.setFocusableInTouchMode(true);
            mOnlineHead.requestFocus();
        }
    }

    public void tipsContent() {
        // Same toggle as onlineContent, applied to the tips section.
        if (mTipsRlv.getVisibility() == View.VISIBLE) {
            mTipsCollapseIcon.setVisibility(View.GONE);
            mTipsExpendIcon.setVisibility(View.VISIBLE);
            mTipsRlv.setVisibility(View.GONE);
        } else {
            mTipsExpendIcon.setVisibility(View.GONE);
            mTipsCollapseIcon.setVisibility(View.VISIBLE);
            mTipsRlv.setVisibility(View.VISIBLE);
            mTipsHead.setFocusable(true);
            mTipsHead.setFocusableInTouchMode(true);
            mTipsHead.requestFocus();
        }
    }

    public void offlineContent() {
        // Same toggle as onlineContent, applied to the offline section.
        if (mOfflineRlv.getVisibility() == View.VISIBLE) {
            mOfflineCollapseIcon.setVisibility(View.GONE);
            mOfflineExpendIcon.setVisibility(View.VISIBLE);
            mOfflineRlv.setVisibility(View.GONE);
        } else {
            mOfflineExpendIcon.setVisibility(View.GONE);
            mOfflineCollapseIcon.setVisibility(View.VISIBLE);
            mOfflineRlv.setVisibility(View.VISIBLE);
            mOfflineHead.setFocusable(true);
            mOfflineHead.setFocusableInTouchMode(true);
            mOfflineHead.requestFocus();
        }
    }

    public void lastYear() {
        // Scrolls the calendar view one step back; the null check stops a click from crashing
        // before bindView has run.
        if (mCalendarView != null) {
            mCalendarView.scrollToPre();
        }
    }

    public void nextYear() {
        if (mCalendarView != null) {
            mCalendarView.scrollToNext();
        }
    }

    public void cancelYearView() {
        if (mCalendarView != null) {
            mCalendarView.closeYearSelectLayout();
        }
    }

    /**
     * Runs on the main thread, so it can update views directly.
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent event) {
        // 4864: trade calendar data response
        if (event.getAction() == 4864) {
            Object rspData = event.getData();
            if (rspData instanceof HashMap<?, ?>) {
                // A reply that is not a HashMap keeps the previous map, and the calendar is still
                // redrawn from it below.
                mCalendarMap = (Map<String, CalendarData>) rspData;
            }
            changeMonthCalendarData();
        }
    }
}
