/*
 * Handles a date picked for the daily K-line. When the date already lies within loaded history,
 * the chart's cross-hair moves straight to it; otherwise earlier bars are fetched in the
 * background first. The day view's first item is treated as the oldest loaded bar, and
 * EsKLineData's loading flag is raised for the fetch and cleared afterwards.
 */
package com.zenbenia.ui.kline.view;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.widget.dialog.picker.date.EsDatePickerDialog;

class EsKLineDayDateChooseListener implements EsDatePickerDialog.OnDateChooseListener {

    final EsKLineDayView dayView;

    EsKLineDayDateChooseListener(EsKLineDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public void onDateChoose(int year, int month, int day) {
        // Midnight of the chosen day, compared against the oldest bar's parsed timestamp string.
        final long timeStamp = CalendarUtil.getTimeStamp(year, month, day, 0, 0, 0);
        // A single-element array lets the background task replace the oldest bar it has read.
        final HisQuoteData[] datas = new HisQuoteData[]{(HisQuoteData) dayView.getItem(0)};
        if (timeStamp >= Long.parseLong(datas[0].getDateTimeStamp())) {
            dayView.crossMove(timeStamp);
        } else {
            // Marks loading in progress; endAddContenting in the second task clears it.
            EsKLineData.getInstance().addContenting();
            final Contract contract = EsKLineData.getInstance().getContract();
            final char type = EsKLineData.getInstance().getCurrentPeriods().getKLineType();
            // Load earlier data until the chosen date is reached or no more data is available
            TaskManager.getInstance().execute(new SimpleRunnable() {
                @Override
                public void run() {
                    // Raises the adapter size, then requests up to four earlier pages, waiting one
                    // second after each before rechecking the oldest bar.
                    dayView.mDayAdapter.setSize(5000);
                    for (int i = 0; i <= 3; i++) {
                        dayView.mDayAdapter.addHeaderData();
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            EsLog.w(EsKLineDayView.class.getSimpleName(), "请求数据异常！");
                        }
                        datas[0] = (HisQuoteData) dayView.getItem(0);
                        if (timeStamp >= Long.parseLong(datas[0].getDateTimeStamp())) {
                            break;
                        }
                        if (!EsDataApi.hasMoreKLineData(contract, type)) {
                            break;
                        }
                    }
                }
            }, () -> {
                // Second task given to execute: moves the cross-hair to the date, whether or not
                // it was reached, and clears the loading flag.
                dayView.crossMove(timeStamp);
                EsKLineData.getInstance().endAddContenting();
            });

        }
    }
}
