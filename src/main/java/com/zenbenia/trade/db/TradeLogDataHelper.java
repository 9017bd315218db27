/*
 * Records trade activity in the background and reads it back for display. Each public write method
 * drops null input, then posts a task to a handler bound to one dedicated looper thread, so writes
 * run one at a time, in posting order, off the caller's thread. Those tasks either insert a
 * TradeLogData row into the trade-log Realm or hand the data to TradeLogUtil, logging and
 * swallowing most exceptions. Reads query the same Realm on the caller's thread and map each
 * stored row to a TradeLogInfo whose text depends on its source way. init must run before any
 * write, because it creates the thread and the handler.
 */
package com.zenbenia.trade.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbenia.data.bean.db.TradeLogData;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.TradeLog;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsRealm;
import com.zenbenia.trade.bean.TrdCloudArbitrageInsertReq;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shared through getInstance; the nested holder class builds the single instance the first time it
 * is touched, relying on JVM class initialization to run that construction once.
 */
public class TradeLogDataHelper {
    /**
     * Set by init and used only by getTradeFiles to find the cache directory.
     */
    private Context context;
    /**
     * Bound to the LooperThread's looper; every write posts here, so tasks queue and run serially
     * on that one thread.
     */
    private Handler handler;
    /**
     * Order numbers the caller marks and unmarks; only the three methods below touch it, and
     * adding a duplicate leaves one entry.
     */
    private final Set<String> orderNoSet = new HashSet<>();

    private TradeLogDataHelper() {
    }

    public static TradeLogDataHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * getLooper blocks until the new thread has prepared its looper, so the handler is created on
     * a real looper. A second call starts another thread and replaces the handler.
     */
    public void init(Context context) {
        this.context = context;
        LooperThread thread = new LooperThread();
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void addRecordOrderNo(String orderNo) {
        orderNoSet.add(orderNo);
    }

    public void removeRecordOrderNo(String orderNo) {
        orderNoSet.remove(orderNo);
    }

    public boolean containOrderNo(String orderNo) {
        return orderNoSet.contains(orderNo);
    }

    /**
     * Returns at once; the arguments are captured and the insert runs later on the looper thread.
     */
    public void writeTradeEvent(String company_no, String user_no, int sourceWay) {
        handler.post(() -> insertTradeEvent(company_no, user_no, sourceWay));
    }

    private void insertTradeEvent(String company_no, String user_no, int sourceWay) {
        // The Realm instance is opened on the looper thread that runs the task, and
        // try-with-resources closes it even when the transaction throws.
        try (Realm realm = EsRealm.getTradeLogRealm()) {
            // createObject is only allowed inside a transaction; all field values become visible
            // together at commit.
            realm.beginTransaction();
            TradeLogData tradeLogData = realm.createObject(TradeLogData.class);
            tradeLogData.setCompanyNo(company_no);
            tradeLogData.setUserNo(user_no);
            // The timestamp is taken when the task runs on the looper thread, not when
            // writeTradeEvent was called, so queued events may be stamped slightly later.
            tradeLogData.setDateTime(new Date());
            tradeLogData.setSourceWay(sourceWay);
            realm.commitTransaction();
            EsLog.v("TradeLogDataHelper", "insertTradeEvent user no = " + user_no);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeEvent", e);
        }
    }

    public void writeTradeLog(OrderData orderData) {
        if (orderData == null) {
            return;
        }

        // Null orders are dropped here, so the worker never receives null.
        handler.post(() -> writeOrderLog(orderData));
    }

    private static void writeOrderLog(OrderData orderData) {
        try {
            TradeLogUtil.writeOrderLog(orderData);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeEvent", e);
        }
    }

    public void writeTradeMatchLog(MatchData matchData) {
        if (matchData == null) {
            return;
        }

        handler.post(() -> writeMatchLog(matchData));
    }

    private static void writeMatchLog(MatchData matchData) {
        TradeLogUtil.writeMatchLog(matchData);
    }

    public void writeTradeLog(TradeLog tradeLog) {
        if (tradeLog == null) {
            return;
        }

        handler.post(() -> postTradeLog(tradeLog));
    }

    private static void postTradeLog(TradeLog tradeLog) {
        try {
            TradeLogUtil.writeTradeLog(tradeLog);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeOrderLog", e);
        }
    }

    /**
     * Any body type is accepted; the worker takes Object and passes it unchanged to
     * TradeLogUtil.writeTradeSendLog.
     */
    public <T> void writeTradeSendLog(final T sendBody) {
        if (sendBody == null) {
            return;
        }

        handler.post(() -> writeTradeSendLogNow(sendBody));
    }

    private static void writeTradeSendLogNow(Object sendBody) {
        try {
            TradeLogUtil.writeTradeSendLog(sendBody);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeSendLog", e);
        }
    }

    /**
     * The error code is captured with the body and passed through unchanged.
     */
    public <T> void writeTradeSendFailLog(final T sendBody, final int errorCode) {
        if (sendBody == null) {
            return;
        }

        handler.post(() -> writeTradeSendFailLogNow(sendBody, errorCode));
    }

    private static void writeTradeSendFailLogNow(Object sendBody, int errorCode) {
        try {
            TradeLogUtil.writeTradeSendFailLog(sendBody, errorCode);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeSendFailLog", e);
        }
    }

    public void writeTradeSendCancelLog(final OrderData sendBody) {
        if (sendBody == null) {
            return;
        }

        handler.post(() -> writeTradeSendCancelLogNow(sendBody));
    }

    private static void writeTradeSendCancelLogNow(OrderData sendBody) {
        try {
            TradeLogUtil.writeTradeSendCancelLog(sendBody);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeSendLog", e);
        }
    }

    public void writeCloudArbitrageTradeLog(CloudArbitrageOrderData arbitrageOrderData) {
        if (arbitrageOrderData == null) {
            return;
        }

        handler.post(() -> writeCloudArbitrageOrderLogNow(arbitrageOrderData));
    }

    private static void writeCloudArbitrageOrderLogNow(CloudArbitrageOrderData arbitrageOrderData) {
        try {
            TradeLogUtil.writeCloudArbitrageOrderLog(arbitrageOrderData);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeEvent", e);
        }
    }

    public void writeCloudArbitrageCancelLog(CloudArbitrageOrderData arbitrageOrderData) {
        if (arbitrageOrderData == null) {
            return;
        }

        handler.post(() -> writeCloudArbitrageCancelLogNow(arbitrageOrderData));
    }

    private static void writeCloudArbitrageCancelLogNow(CloudArbitrageOrderData arbitrageOrderData) {
        try {
            TradeLogUtil.writeCloudArbitrageCancelLog(arbitrageOrderData);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeEvent", e);
        }
    }

    public void writeCloudArbitrageInsertLog(CloudArbitrageOrderData arbitrageOrderData) {
        if (arbitrageOrderData == null) {
            return;
        }

        handler.post(() -> writeCloudArbitrageInsertLogNow(arbitrageOrderData));
    }

    private static void writeCloudArbitrageInsertLogNow(CloudArbitrageOrderData arbitrageOrderData) {
        try {
            TradeLogUtil.writeCloudArbitrageInsertLog(arbitrageOrderData);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeEvent", e);
        }
    }
    public void writeCloudArbitrageInsertSendLog(TrdCloudArbitrageInsertReq insertSendBody) {
        if (insertSendBody == null) {
            return;
        }

        handler.post(() -> writeCloudArbitrageInsertSendLogNow(insertSendBody));
    }

    private static void writeCloudArbitrageInsertSendLogNow(TrdCloudArbitrageInsertReq insertSendBody) {
        try {
            TradeLogUtil.writeCloudArbitrageInsertSendLog(insertSendBody);
        } catch (Exception e) {
            EsLog.w("TradeLogDataHelper", "writeTradeEvent", e);
        }
    }

    /**
     * Runs on the caller's thread. An unparsable date, where getDateFromStr returns null, yields
     * an empty list without opening the Realm.
     */
    public List<TradeLogInfo> getTradeLogByDate(String company_no, String user_no, String date) {
        List<TradeLogInfo> tradeLogList = new ArrayList<>();

        Date beginDate = TradeLogUtil.getDateFromStr(date);
        if(beginDate == null){
            return tradeLogList;
        }
        // The window is half-open, from beginDate inclusive to one day later exclusive, so a row
        // stamped exactly at endDate falls into the next day's query.
        Date endDate = TradeLogUtil.addDay(beginDate, 1);

        Realm realm = EsRealm.getTradeLogRealm();
        // Only rows for this company and user with show set to true are returned, newest first.
        RealmResults<TradeLogData> realmResults = realm.where(TradeLogData.class)
                .equalTo("companyNo", company_no)
                .equalTo("userNo", user_no)
                .equalTo("show", true)
                .greaterThanOrEqualTo("dateTime", beginDate)
                .lessThan("dateTime", endDate)
                .sort("dateTime", Sort.DESCENDING)
                .findAll();
        // Rows are converted while the Realm is still open; toTradeLogInfo returns null only for a
        // null row.
        for (TradeLogData data : realmResults) {
            TradeLogInfo infoData = toTradeLogInfo(data);
            if (infoData != null) {
                tradeLogList.add(infoData);
            }
        }
        // Closing after the copy is safe for the result, since each TradeLogInfo holds plain
        // values rather than Realm objects.
        realm.close();
        return tradeLogList;
    }

    /**
     * Finds the most recent day that has entries strictly before the given date and returns all of
     * that day's entries, newest first. For example, rows at D 15:00, D 09:00 and D-1 20:00 give
     * the two D rows. If no row is earlier than the date, the result is empty.
     */
    public List<TradeLogInfo> getTradeLogLastDate(String company_no, String user_no, String date) {
        List<TradeLogInfo> tradeLogList = new ArrayList<>();

        Date endDate = TradeLogUtil.getDateFromStr(date);
        if (endDate == null) {
            return tradeLogList;
        }

        Realm realm = EsRealm.getTradeLogRealm();
        RealmResults<TradeLogData> realmResults = realm.where(TradeLogData.class)
                .equalTo("companyNo", company_no)
                .equalTo("userNo", user_no)
                .equalTo("show", true)
                .and().lessThan("dateTime", endDate)
                .sort("dateTime", Sort.DESCENDING).findAll();

        Date dateTime = null;
        for (TradeLogData data : realmResults) {
            // Because results are sorted descending, the first row fixes the latest day as the
            // reference.
            if (dateTime == null) {
                dateTime = data.getDateTime();
            } else {
                // Breaking rather than skipping is correct here: once one row is on a different
                // day, every later row in descending order is older still.
                if (!TradeLogUtil.isEqualDay(dateTime, data.getDateTime())) {
                    break;
                }
            }
            TradeLogInfo infoData = toTradeLogInfo(data);
            if (infoData != null) {
                tradeLogList.add(infoData);
            }
        }
        realm.close();
        return tradeLogList;
    }

    /**
     * Get trade log files.
     * @param company_no company no.
     * @param user_no user no.
     */
    @Deprecated
    public File getTradeFiles(String company_no, String user_no) {
        // Builds the cache path "TradeLog/" plus company_user_tradelog_Android.txt, creating the
        // directory and an empty file if they are missing; context must already be set by init.
        return createLogFile(context.getCacheDir().getAbsolutePath() + "/TradeLog/", company_no + "_" + user_no + "_tradelog_Android.txt");
    }

    /**
     * The timestamp is always copied; the display text is chosen by source way. A null row maps to
     * null.
     */
    private static TradeLogInfo toTradeLogInfo(TradeLogData data) {
        if (data == null) {
            return null;
        }

        TradeLogInfo tradeLogData = new TradeLogInfo(data.getDateTime());

        switch (data.getSourceWay()) {
            case 1:
                // These session codes build their text from the user number and a fixed phrase;
                // any stored content is ignored.
                tradeLogData.setContext("账户" + data.getUserNo() + "开始登录");
                break;
            case 2:
                tradeLogData.setContext("账户" + data.getUserNo() + "登录成功");
                break;
            case 5:
                tradeLogData.setContext("账户" + data.getUserNo() + "登录失败");
                break;
            case 11:
                tradeLogData.setContext("账户" + data.getUserNo() + "断开连接");
                break;
            case 12:
                tradeLogData.setContext("账户" + data.getUserNo() + "重连成功");
                break;
            case 3:
                tradeLogData.setContext("账户" + data.getUserNo() + "账单确认");
                break;
            case 4:
                tradeLogData.setContext("账户" + data.getUserNo() + "取消账单确认");
                break;
            case 6:
                // Source way 6 appends the stored content after the user number when it is
                // non-empty, and otherwise uses a fixed phrase.
                if (TextUtils.isEmpty(data.getContent())) {
                    tradeLogData.setContext("账户" + data.getUserNo() + "退出登录");
                } else {
                    tradeLogData.setContext("账户" + data.getUserNo() + data.getContent());
                }
                break;
            // source ways whose log shows only the stored content
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 130:
            case 131:
            case 152:
            case 153:
            case 154:
            case 155:
            case 157:
            case 201:
            case 202:
            case 203:
            case 1011:
            case 1012:
            case 1021:
            case 1022:
            case 1023:
            case 1200:
            case 1201:
            case 1202:
            case 1401:
            case 1402:
            case 1500:
            case 1501:
            case 1502:
            case 1602:
                tradeLogData.setContext(data.getContent());
                break;
            // source ways whose log shows content and sub content
            case 132:
            case 141:
            case 204:
            case 205:
            case 301:
            case 302:
            case 303:
            case 1400:
            case 1601:
                tradeLogData.setContext(data.getContent());
                tradeLogData.setSubContext(data.getSubContent());
                break;
            // Unlisted source ways still return an entry carrying only its timestamp, so callers
            // still add it to their lists.
            default:
                break;
        }
        return tradeLogData;
    }

    /**
     * Makes missing directories, ignoring the mkdirs result, and creates the file if needed. An
     * IOException is only logged, so the returned File may not exist on disk.
     */
    private static File createLogFile(String logFilePath, String fileName) {
        File dir = new File(logFilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Plain concatenation relies on logFilePath ending in a separator, which getTradeFiles
        // supplies.
        File file = new File(logFilePath + fileName);
        if (!file.exists()) {
            try {
                EsLog.d("TradeLogDataHelper", "create file " + fileName + ", result = " + file.createNewFile());
            } catch (IOException e) {
                EsLog.e("TradeLogDataHelper", "写文件错误！！", e);
            }
        }

        return file;
    }

    static final class SingletonHolder {
        private static final TradeLogDataHelper instance = new TradeLogDataHelper();
    }

    /**
     * Prepares a Looper on its own thread and runs it; getLooper lets another thread wait for that
     * looper to exist.
     */
    static final class LooperThread extends Thread {
        private Looper looper;

        private LooperThread() {
        }

        @Override
        public final void run() {
            Looper.prepare();
            // The looper is published under the thread's monitor, and notifyAll wakes any
            // getLooper caller waiting on it.
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }
            // Blocks processing posted tasks for as long as the looper runs; nothing here quits
            // it, so the thread stays alive.
            Looper.loop();
        }

        public final Looper getLooper() {
            // Returns null if the thread was never started or has already ended.
            if (!isAlive()) {
                return null;
            }

            synchronized (this) {
                // Looping guards against spurious wakeups and stops waiting if the thread dies.
                // Interrupts are ignored and the wait resumes.
                while(isAlive() && looper == null) {
                    try {
                        wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            return looper;
        }
    }
}
