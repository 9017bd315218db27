/*
 * Draws a trade-detail table, or a two-by-two quote panel, filled from the EsKLineData singleton
 * and the detail records returned by EsDataApi.getDetailData. onMeasure fixes the header height,
 * the row height and how many rows fit. onDraw paints the background, then chooses by
 * mBetContentType and by orientation: the bet panel, a single table in portrait, or two half-width
 * tables in landscape. Every row loop fetches fresh records on each draw and walks them from the
 * highest index down. It tracks the neighbouring record to label each trade as an open, a close or
 * a change. Before each drawItem call, setTextColor and setLastColor recolour shared Paint
 * objects, so a row's colours must be set before the row is drawn.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseDrawView;

import java.util.Collections;
import java.util.List;

/**
 * K线详情控件 该控件以表格形式展示成交明细
 */

public class EsKLineDetailView extends EsBaseDrawView {
    private static final String TAG = "EsKLineDetailView";

    /**
     * Placeholder text for every cell of a row that has no record, or whose trade date is not the
     * target date, and for every bet-panel value when no quote data exists.
     */
    private static final String DOUBLE_LINE_STRING = "--";

    /**
     * mTitleHigh, mItemHigh and mItemCount stay zero until onMeasure runs; the draw methods rely
     * on them.
     */
    private float mTitleHigh;
    private float mItemHigh;
    /**
     * The number of whole rows below the header. In landscape each of the two tables holds this
     * many rows.
     */
    private int mItemCount;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemTextTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recoloured by setTextColor for every drawn row, so the price column follows the row's price
     * difference; the bet panel also draws its values with it.
     */
    private final Paint mItemTextPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Recoloured per row by setLastColor and used for the volume column in drawItem.
     */
    private final Paint mItemTextLastPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Mostly used for font metrics and text widths. Its size is kept equal to the other item
     * paints, so measurements made with it match text drawn with them.
     */
    private final Paint mItemTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemOpenCoverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the fourth and fifth columns of every row. setThemeColor gives it the main text
     * colour.
     */
    private final Paint mYellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Left and right inset for the tables and the bet cells. mTitleLittlePadding is the gap next
     * to the landscape divider and between a bet label and its value.
     */
    float mTitlePadding = getDimension(R.dimen.x20);
    float mTitleLittlePadding = getDimension(R.dimen.x10);

    /**
     * Read once in init from the elderly-oriented system setting; when true it selects larger text
     * sizes and taller rows.
     */
    private boolean isCareMode = false;
    // 盘口内容（图表设置中的盘口显示内容）：0为成交明细表，1-5为两行盘口数据
    private int mBetContentType = 0;
    // 盘口数值靠右显示
    private boolean mIsPriceRight = true;

    /**
     * Each of the three constructors ends in init, so the paints are ready whatever way the view
     * is inflated.
     */
    public EsKLineDetailView(Context context) {
        super(context);
        init();
    }

    public EsKLineDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * isCareMode must be set before setTextSize runs, because it picks the text dimensions.
     */
    private void init() {
        EsLog.d(TAG, "init");
        isCareMode = EsSettingApi.getSystemElderlyOriented() == 1;
        setThemeColor();
        setTextSize();
        setLineWidth();
    }

    /**
     * Only schedules a redraw; onDraw pulls the contract and its records from the singleton each
     * time.
     */
    public void updateContract() {
        invalidate();
    }

    /**
     * @param type 1最高最低与成交量、2最高最低与持仓量、3买价卖价与持仓量、4外盘内盘与最新价、5外盘内盘与成交量，
     *             其余为成交明细表
     */
    public void initBetContentType(int type) {
        // Any value outside 1 to 5 falls back to 0, the detail table; for example 7 or -1 both
        // give 0.
        mBetContentType = type >= 1 && type <= 5 ? type : 0;
        invalidate();
    }

    /**
     * Only the bet panel reads this flag, so the detail table looks the same either way.
     */
    public void setIsPriceRight(boolean isPriceRight) {
        mIsPriceRight = isPriceRight;
        invalidate();
    }

    /**
     * Measures first, then computes the header and row heights and derives mItemCount from them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used as they are, whatever the measure mode.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Orientation is sampled here, so a rotation only takes effect after the next measure
        // pass.
        if (EsKLineData.getInstance().isLand()) {
            mTitleHigh = getDimension(R.dimen.x86);
            mItemHigh = getDimension(isCareMode ? R.dimen.x102 : R.dimen.x80);
        } else {
            mTitleHigh = getDimension(R.dimen.x100);
            mItemHigh = getDimension(isCareMode ? R.dimen.x120 : R.dimen.x82);
        }

        // The int cast drops a partly fitting row. For example, a height of 600 with a header of
        // 100 and rows of 82 gives 500 / 82 = 6.09, so 6 rows.
        mItemCount = (int) ((mHeight - mTitleHigh) / mItemHigh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        EsLog.d(TAG, "onDraw");
        // The background is painted first on every draw, so each branch below draws on a cleared
        // area.
        canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);

        // A nonzero content type shows the bet panel in place of any table and skips the row
        // loops.
        if (mBetContentType != 0) {
            drawBetContent(canvas);
            return;
        }
        if (EsKLineData.getInstance().isLand()) {
            drawLandScapeDetails(canvas);
        } else {
            drawDetails(canvas);
        }
    }

    /**
     * 绘制横屏详情
     * */
    private void drawLandScapeDetails(Canvas canvas) {
        // The header must be drawn before the rows. drawItem draws each row's separator but never
        // the header line.
        drawLandScapeDetailsTitle(canvas);
        drawLandScapeDetailsItem(canvas);

    }

    /** 绘制横屏标题栏 */
    private void drawLandScapeDetailsTitle(Canvas canvas) {
        //外框
        canvas.drawLine(0, 0, 0, mHeight, mGridPaint);
        // Bottom line of the header. The vertical line below splits the view into two equal
        // tables.
        canvas.drawLine(0, 0 + mTitleHigh, mWidth, 0 + mTitleHigh, mGridPaint);

        canvas.drawLine(mWidth / 2f, 0, mWidth / 2f, mHeight, mGridPaint);

        //标题栏绘制两个标题栏，间距mTitleLittlePadding
        float baseline = getTextBaseLine(0, mTitleHigh, mItemTextPaint.getFontMetrics());
        float width = 0;
        // Each half table, less its padding, is split into five equal units. The time column spans
        // two units and the other columns one each. For example, mWidth 1000, mTitlePadding 20 and
        // mTitleLittlePadding 10 give (500 - 20 - 10) / 5 = 94.
        float x = mTitlePadding;

        width = (mWidth / 2f - mTitlePadding - mTitleLittlePadding) / 5;
        drawTitleColumn(canvas, x, baseline, width);
        // The right table starts just past the centre divider, offset by mTitleLittlePadding.
        drawTitleColumn(canvas, mWidth / 2f + mTitleLittlePadding, baseline, width);
    }

    /**
     * 绘制横屏item
     * */
    private void drawLandScapeDetailsItem(Canvas canvas) {
        // Baseline for the first row, vertically centred in the first row band under the header.
        float baseline = getTextBaseLine(mTitleHigh, mTitleHigh + mItemHigh, mItemTextPaint.getFontMetrics());
        //是否已进入左侧表格
        boolean isDrawLeft = false;
        //是否逆序
        boolean isRevert = EsSettingApi.getMinDetailLastPricePosition() == 1;
        float x = mTitlePadding;
        float width = (mWidth / 2f - mTitlePadding - mTitleLittlePadding) / 5;
        //正序时多请求一个作为第一个的对比
        int count;
        QuoteBetData quoteBetData = EsKLineData.getInstance().getBetData();
        // Without quote data, no records are requested and both tables are filled with placeholder
        // rows.
        if (quoteBetData == null) {
            for (int i = 0; i < mItemCount; i++){
                drawItem(canvas, x, width, baseline, DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING);

                drawItem(canvas, mWidth / 2f + mTitleLittlePadding, width, baseline, DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING);

                baseline = baseline + mItemHigh;
            }
            return;
        }
        Contract c = EsKLineData.getInstance().getContract();
        if (isRevert) {
            // The two tables show mItemCount rows each. Outside reverse mode one extra record is
            // requested; it is never drawn and only serves as the previous trade for its
            // neighbour. For example, mItemCount 6 gives 12 records in reverse mode and 13
            // otherwise.
            count = mItemCount * 2;
        } else {
            count = mItemCount * 2 + 1;
        }
        //一次获取所有数据
        List<HisDetailData> dataList = EsDataApi.getDetailData(c, count, 0);

        //从右侧表格底部开始往上绘制
        float itemBaseline;
        if (isRevert) {
            // The loop moves up one row before drawing, so this starts one row below the last
            // visible row. Outside reverse mode it starts one more row lower, so the skipped extra
            // record uses up that step.
            itemBaseline = baseline + mItemHigh * mItemCount;
        } else {
            itemBaseline = baseline + mItemHigh * (mItemCount + 1);
        }

        int index;

        // With no records only the header and grid stay; no placeholder rows are drawn.
        if (dataList.isEmpty()) {
            EsLog.e(TAG, "drawLandScapeDetailsItem  dataList size = 0");
            return;
        }
        // The target trade date is the later of the first record's date and the quote's trade
        // date. Rows from any other date show placeholders unless the contract is foreign.
        HisDetailData hisDetailDataBefore = dataList.get(0);
        //成交所属交易日与目标交易日不一致时展示空数据（外盘合约除外）
        long targetTradeDate = quoteBetData.getTradeDate().getTime();
        if (hisDetailDataBefore != null) {
           targetTradeDate = Math.max(hisDetailDataBefore.getTradeDate(), targetTradeDate);
        }
        int basicIndex;
        //逆序时先反转数据
        if (isRevert) {
            // In reverse mode the reversed list's first element is the starting predecessor.
            // Otherwise the first record handled has no predecessor and falls back to its own
            // prices.
            Collections.reverse(dataList);
            hisDetailDataBefore = dataList.get(0);
        } else {
            hisDetailDataBefore = null;
        }
        // Indexes run from basicIndex down to 0. Indexes mItemCount and above fill the right table
        // from the bottom up, and indexes below that fill the left table.
        basicIndex = count - 1;
        long buySellVolume;
        for (index = basicIndex ; index >= 0; index--) {
            //进入左侧表格时，基线回到表格底部重新往上走
            if (!isDrawLeft && index <= mItemCount - 1) {
                isDrawLeft = true;
                itemBaseline = baseline + mItemHigh * mItemCount;
            }
            //总体位置向上移动mItemHigh
            itemBaseline -= mItemHigh;

            HisDetailData hisDetailData;

            // When fewer records come back than rows requested, the missing indexes become null
            // and show as placeholder rows.
            if (index > dataList.size() - 1) {
                hisDetailData = null;
            } else {
                hisDetailData = dataList.get(index);
            }
            //绘制item
            if (basicIndex != index || isRevert) {
                // A missing record, or a record from another trade date on a non-foreign contract,
                // is drawn as a placeholder row.
                if (hisDetailData == null || (hisDetailData.getTradeDate() != targetTradeDate && !c.isForeignContract())) {
                    if (hisDetailData != null) {
                        EsLog.d(TAG, "trade date = " + hisDetailData.getTradeDate() + ", trade day =" + quoteBetData.getTradeDay());
                    }

                    if (isDrawLeft) {
                        drawItem(canvas, x, width, itemBaseline, DOUBLE_LINE_STRING,
                                DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING);
                    } else {
                        drawItem(canvas, mWidth / 2f + mTitleLittlePadding, width, itemBaseline, DOUBLE_LINE_STRING,
                                DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING);
                    }
                    // A placeholder row still becomes the predecessor of the next row up, even
                    // when it is null.
                    hisDetailDataBefore = hisDetailData;
                    continue;
                }
                //根据hisDetailDataBefore来确定当前是买入还是卖出
                String time = EsDataApi.formatTime(hisDetailData.getDateTimeStamp().toString(), 21);
                double price;

                double hisDetailDataBeforePrice;
                // With no predecessor the record's own last price is used. A trade with no
                // position change then compares equal and gets the plain change label.
                if (hisDetailDataBefore == null) {
                    hisDetailDataBeforePrice = hisDetailData.getLastPrice();
                } else {
                    hisDetailDataBeforePrice = hisDetailDataBefore.getLastPrice();
                }

                price = hisDetailData.getLastPrice();
                buySellVolume = hisDetailData.getLastQty();

                int positionChange = hisDetailData.getPositionChg();

                String operateChange;
                // Positive change: if the volume equals the change it gets the open label.
                // Otherwise the price is compared with the predecessor's sell price, or with the
                // record's own sell price when there is no predecessor. For example, volume 8,
                // change +3, price 100 against a sell price of 101 gives the ask-open label.
                if (positionChange > 0) {
                    if (buySellVolume == Math.abs(positionChange)) {
                        operateChange = getString(R.string.es_kline_view_quotes_open);
                    } else {
                        //卖出的开仓 hisDetailDataBefore可能为null
                        if (hisDetailDataBefore == null) {
                            if (price < hisDetailData.getSellPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_open);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_open);
                            }
                        } else {
                            if (price < hisDetailDataBefore.getSellPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_open);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_open);
                            }
                        }

                    }
                } else if (positionChange < 0){
                    if (buySellVolume == Math.abs(positionChange)) {
                        operateChange = getString(R.string.es_kline_view_quotes_offset);
                    } else {
                        if (hisDetailDataBefore == null) {
                            //卖出的平仓 hisDetailDataBefore可能为null
                            if (price > hisDetailData.getBuyPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_offset);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_offset);
                            }
                        } else {
                            if (price > hisDetailDataBefore.getBuyPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_offset);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_offset);
                            }
                        }

                    }
                } else {
                    // No position change: the label follows the price compared with the
                    // predecessor's last price, higher, lower or equal.
                    if (price > hisDetailDataBeforePrice) {
                        operateChange = getString(R.string.es_kline_view_quotes_big_chg);
                    } else if (price < hisDetailDataBeforePrice) {
                        operateChange = getString(R.string.es_kline_view_quotes_ask_chg);
                    } else {
                        operateChange = getString(R.string.es_kline_view_quotes_chg);
                    }
                }


                // The sign of this difference, worked out with the contract's price-calculation
                // method, picks the price column colour in setTextColor.
                double diffPrice = quoteBetData.calculateDiffPrice(EsQuoteUtil.getPriceCalculateMethod(getContext(), EsKLineData.getInstance().getContract()), price);

                setTextColor(diffPrice, mItemTextPricePaint);

                // Both paint changes must happen before drawItem, because the paints are shared by
                // every row.
                setLastColor(hisDetailData);
                if (isDrawLeft) {
                    //绘制左侧表格
                    drawItem(canvas, x, width, itemBaseline, time, quoteBetData.price2String(price), Long.toString(buySellVolume), positionChange + "", operateChange);
                } else {
                    //绘制右侧表格
                    drawItem(canvas, mWidth / 2f + mTitleLittlePadding, width, itemBaseline, time, quoteBetData.price2String(price), Long.toString(buySellVolume), positionChange + "", operateChange);
                }
            }
            // The record just handled becomes the predecessor for the next, lower index.
            hisDetailDataBefore = hisDetailData;
        }

    }

    /**
     * 设置最新价的颜色
     * */
    private void setLastColor(HisDetailData hisDetailData) {
        // A null record leaves the volume colour as the previous row set it.
        if (hisDetailData == null || mItemTextLastPaint == null) {
            return;
        }

        // Compares the last price with the bid/ask midpoint. For example, buy 99 and sell 101 give
        // a midpoint of 100; a last price of 99.5 gives 199 < 200 and the down colour. A price
        // exactly at the midpoint gets the up colour.
        if (hisDetailData.getLastPrice() * 2 < hisDetailData.getBuyPrice() + hisDetailData.getSellPrice()) {
            mItemTextLastPaint.setColor(EsSkinEngine.getInstance()
                    .getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false)));
        } else {
            mItemTextLastPaint.setColor(EsSkinEngine.getInstance()
                    .getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true)));
        }
    }

    /**
     * 绘制标题栏
     *
     * @param canvas   画布
     * @param x        x坐标
     * @param baseline 需要绘制的基线
     * @param width    表格宽度
     */
    private void drawTitleColumn(Canvas canvas, float x, float baseline, float width) {
        /* 第一列 */
        String limitTimeName = getString(R.string.es_kline_view_quotes_tick_time);
        // The time title is left-aligned at x. Each later title is right-aligned to the end of its
        // column, at x + width times 2, 3, 4 and 5.
        canvas.drawText(limitTimeName, x, baseline, mTitleTextPaint);
        /* 第二列 */
        String limitPriceName = getString(R.string.es_kline_view_quotes_tick_price);
        canvas.drawText(limitPriceName, x + width * 2 - getTextWidth(mTitleTextPaint, limitPriceName), baseline, mTitleTextPaint);
        /* 第三列 */
        String volText = getString(R.string.es_kline_view_quotes_tick_vol);
        canvas.drawText(volText, x + width * 3 - getTextWidth(mTitleTextPaint, volText), baseline, mTitleTextPaint);
        /*第四列 */
        String hold = getString(R.string.es_kline_view_quotes_tick_hold_chg);
        canvas.drawText(hold, x + width * 4 - getTextWidth(mTitleTextPaint, hold), baseline, mTitleTextPaint);

        /* 第五列 */
        String offset = getString(R.string.es_kline_view_quotes_tick_offset);
        canvas.drawText(offset, x + width * 5 - getTextWidth(mTitleTextPaint, offset), baseline, mTitleTextPaint);
    }

    /**
     * 绘制详情
     *
     * @param canvas 画布
     */
    private void drawDetails(Canvas canvas) {
        drawDetailsTitle(canvas);
        drawDetailsItem(canvas);
    }

    /**
     * 绘制标题栏
     *
     * @param canvas 画布
     */
    private void drawDetailsTitle(Canvas canvas) {
        float x;
        //外框
        canvas.drawLine(0, 0, mWidth, 0, mGridPaint);
        // Bottom line of the header. The portrait table spans the full width, so no divider is
        // drawn.
        canvas.drawLine(0, 0 + mTitleHigh, mWidth, 0 + mTitleHigh, mGridPaint);
        //标题栏
        float baseline = getTextBaseLine(0, mTitleHigh, mItemTextPaint.getFontMetrics());
        float width = 0;
        x = mTitlePadding;
        // Full width, less padding on both sides, split into five units. For example, mWidth 1000
        // and mTitlePadding 20 give (1000 - 40) / 5 = 192.
        width = (mWidth - mTitlePadding * 2) / 5;
        drawTitleColumn(canvas, x, baseline, width);
    }

    /**
     * 绘制item
     */
    private void drawDetailsItem(Canvas canvas) {
        // Baseline of the first row below the header. The row loop later moves it down to the
        // bottom row and walks back up.
        float baseline = getTextBaseLine(mTitleHigh, mTitleHigh + mItemHigh, mItemTextPaint.getFontMetrics());
        float x = mTitlePadding;
        float width = (mWidth - mTitlePadding * 2) / 5;

        //是否逆序
        boolean isRevert = EsSettingApi.getMinDetailLastPricePosition() == 1;
        int count;
        QuoteBetData quoteBetData = EsKLineData.getInstance().getBetData();
        // Without quote data, placeholder rows fill the table and no records are requested.
        if (quoteBetData == null) {
            for (int i = 0; i < mItemCount; i++){
                drawItem(canvas, x, width, baseline, DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING);
                baseline = baseline + mItemHigh;
            }
            return;
        }

        Contract c = EsKLineData.getInstance().getContract();
        if (isRevert) {
            // Outside reverse mode one extra record is fetched as the predecessor of the bottom
            // visible row; it is never drawn.
            count = mItemCount;
        } else {
            //请求多一个作为第一个的对比
            count = mItemCount + 1;
        }
        List<HisDetailData> dataList = EsDataApi.getDetailData(c, count, 0);

        // A null or empty list leaves only the header drawn.
        if (dataList == null || dataList.size() <= 0) return;

        int index;
        //从表格底部开始往上绘制
        baseline += mItemHigh * count;

        //成交所属交易日与目标交易日不一致时展示空数据（外盘合约除外）
        HisDetailData hisDetailDataBefore = dataList.get(0);
        // As in landscape, the target date is the later of the first record's date and the quote's
        // trade date.
        long targetTradeDate = quoteBetData.getTradeDate().getTime();
        if (hisDetailDataBefore != null) {
            targetTradeDate = Math.max(hisDetailDataBefore.getTradeDate(), targetTradeDate);
        }

        long buySellVolume;

        if (isRevert) {
            Collections.reverse(dataList);
            hisDetailDataBefore = dataList.get(0);
        } else {
            hisDetailDataBefore = null;
        }
        // The baseline starts count rows down and moves up before each row. Outside reverse mode
        // the undrawn top index uses up the extra step, so index count - 2 lands on the last
        // visible row.
        for (index = count - 1; index >= 0; index--) {

            //总体位置向上移动mItemHigh
            baseline -= mItemHigh;

            HisDetailData hisDetailData;

            // Indexes past the returned list become null and are drawn as placeholders.
            if (index > dataList.size() - 1) {
                hisDetailData = null;
            } else {
                hisDetailData = dataList.get(index);
            }
            //绘制item
            if (index != count - 1 || isRevert) {
                //数据不存在 依然显示 -
                if (hisDetailData == null || (hisDetailData.getTradeDate() != targetTradeDate && !c.isForeignContract())) {
                    if (hisDetailData != null) {
                        EsLog.d(TAG, "trade date = " + hisDetailData.getTradeDate() + ", trade day =" + quoteBetData.getTradeDay());
                    }

                    drawItem(canvas, x, width, baseline, DOUBLE_LINE_STRING,
                            DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING, DOUBLE_LINE_STRING);
                    // The skipped record still becomes the predecessor, so the next row does not
                    // compare against stale data.
                    hisDetailDataBefore = hisDetailData;
                    continue;
                }

                // Unlike the landscape loop, the predecessor here is read straight from the
                // neighbour, index - 1 in reverse mode and index + 1 otherwise. At the list ends
                // it keeps the value carried over from the previous iteration.
                if (isRevert) {
                    if (index > 0) {
                        hisDetailDataBefore = dataList.get(index - 1);
                    }
                } else {
                    if (index < dataList.size() - 1) {
                        hisDetailDataBefore = dataList.get(index + 1);
                    }
                }
                //根据hisDetailDataBefore来确定当前是买入还是卖出
                String time = EsDataApi.formatTime(hisDetailData.getDateTimeStamp().toString(), 21);
                double price;

                double hisDetailDataBeforePrice;
                if (hisDetailDataBefore == null) {
                    hisDetailDataBeforePrice = hisDetailData.getLastPrice();
                } else {
                    hisDetailDataBeforePrice = hisDetailDataBefore.getLastPrice();
                }

                price = hisDetailData.getLastPrice();
                buySellVolume = hisDetailData.getLastQty();

                int positionChange = hisDetailData.getPositionChg();

                String operateChange;
                // Same labelling rules as the landscape rows. An equal volume and change means
                // open or offset; otherwise the sell or buy price decides; a zero change compares
                // last prices.
                if (positionChange > 0) {
                    if (buySellVolume == Math.abs(positionChange)) {

                        operateChange = getString(R.string.es_kline_view_quotes_open);
                    } else {
                        //卖出的开仓 hisDetailDataBefore可能为null
                        if (hisDetailDataBefore == null) {
                            if (price < hisDetailData.getSellPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_open);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_open);
                            }
                        } else {
                            if (price < hisDetailDataBefore.getSellPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_open);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_open);
                            }
                        }

                    }
                } else if (positionChange < 0){
                    if (buySellVolume == Math.abs(positionChange)) {
                        operateChange = getString(R.string.es_kline_view_quotes_offset);
                    } else {
                        if (hisDetailDataBefore == null) {
                            //卖出的平仓 hisDetailDataBefore可能为null
                            if (price > hisDetailData.getBuyPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_offset);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_offset);
                            }
                        } else {
                            if (price > hisDetailDataBefore.getBuyPrice()) {
                                operateChange = getString(R.string.es_kline_view_quotes_ask_offset);
                            } else {
                                operateChange = getString(R.string.es_kline_view_quotes_bid_offset);
                            }
                        }

                    }
                } else {
                    if (price > hisDetailDataBeforePrice) {
                        operateChange = getString(R.string.es_kline_view_quotes_big_chg);
                    } else if (price < hisDetailDataBeforePrice) {
                        operateChange = getString(R.string.es_kline_view_quotes_ask_chg);
                    } else {
                        operateChange = getString(R.string.es_kline_view_quotes_chg);
                    }
                }


                // Price colour follows the sign of the difference from the quote's reference
                // price.
                double diffPrice = quoteBetData.calculateDiffPrice(EsQuoteUtil.getPriceCalculateMethod(getContext(), EsKLineData.getInstance().getContract()), price);

                setTextColor(diffPrice, mItemTextPricePaint);
                // Sets the volume colour for this row only; the next drawn row overwrites it.
                setLastColor(hisDetailData);

                drawItem(canvas, x, width, baseline, time, quoteBetData.price2String(price), Long.toString(buySellVolume), positionChange + "", operateChange);
            }
        }

    }

    /**
     * 绘制item条目
     *
     * @param canvas         画布
     * @param x              起始点x
     * @param width          表格宽度
     * @param baseLine       绘制基线
     * @param limitTime      成交时间
     * @param limitPrice     报价
     * @param volume         买卖量
     * @param holdChg        持仓变化
     * @param operateText    操作类型
     */
    /**
     * 盘口：两行，每行左右两项，标签在前、数值在后
     */
    private void drawBetContent(Canvas canvas) {
        // Every label is shown even without data; only the values turn into placeholders.
        QuoteBetData data = EsKLineData.getInstance().getBetData();
        String[] labels;
        String[] values;
        boolean hasData = data != null;
        // Types 1 and 2 differ only in the fourth item, volume or position. The default branch
        // serves types 4 and 5, because initBetContentType maps every other value to 0, which
        // never reaches here.
        switch (mBetContentType) {
            case 1:
            case 2:
                labels = new String[]{getString(R.string.es_kline_bet_high), getString(R.string.es_kline_bet_low),
                        getString(R.string.es_kline_bet_last), getString(mBetContentType == 1
                        ? R.string.es_kline_bet_volume : R.string.es_kline_bet_position)};
                // A null values array tells the loop below to draw placeholders.
                values = !hasData ? null : new String[]{data.getHighPriceString(), data.getLowPriceString(),
                        data.getLastPriceString(), mBetContentType == 1 ? data.getTotalQtyStr() : data.getPositionStr()};
                break;
            case 3:
                labels = new String[]{getString(R.string.es_kline_bet_buy), getString(R.string.es_kline_bet_sell),
                        getString(R.string.es_kline_bet_last), getString(R.string.es_kline_bet_position)};
                values = !hasData ? null : new String[]{data.getBuyPriceString(), data.getSellPriceString(),
                        data.getLastPriceString(), data.getPositionStr()};
                break;
            default:
                labels = new String[]{getString(R.string.es_kline_bet_outer), getString(R.string.es_kline_bet_inner),
                        getString(R.string.es_kline_bet_last), getString(R.string.es_kline_bet_volume)};
                values = !hasData ? null : new String[]{data.getTotalBuyQtyStr(), data.getTotalSellQtyStr(),
                        data.getLastPriceString(), data.getTotalQtyStr()};
                break;
        }
        // A two-by-two grid. Item i sits in column i % 2 and row i / 2; for example, item 3 is in
        // the right column of the bottom row.
        float rowHeight = mHeight / 2f;
        float cellWidth = mWidth / 2f;
        for (int i = 0; i < labels.length; i++) {
            float left = (i % 2) * cellWidth + mTitlePadding;
            float right = (i % 2 + 1) * cellWidth - mTitlePadding;
            // The baseline centres text vertically inside its half-height row band.
            float baseline = getTextBaseLine(rowHeight * (i / 2), rowHeight * (i / 2 + 1), mItemTextPaint.getFontMetrics());
            String value = values == null ? DOUBLE_LINE_STRING : values[i];
            canvas.drawText(labels[i], left, baseline, mTitleTextPaint);
            // When mIsPriceRight is set, the value is right-aligned to the cell's inner edge;
            // otherwise it follows the label after mTitleLittlePadding. It is drawn with the price
            // paint, whose colour is whatever was last set on it.
            float valueX = mIsPriceRight ? right - getTextWidth(mItemTextPricePaint, value)
                    : left + getTextWidth(mTitleTextPaint, labels[i]) + mTitleLittlePadding;
            canvas.drawText(value, valueX, baseline, mItemTextPricePaint);
        }
    }

    /**
     * Draws one row across five columns. The time column is left-aligned at x and the others are
     * right-aligned at x + width times 2 to 5. Callers set the price and volume paint colours
     * beforehand.
     */
    private void drawItem(Canvas canvas, float x, float width, float baseLine,
                             String limitTime, String limitPrice, String volume, String holdChg, String operateText) {
        //时间直接画出
        canvas.drawText(limitTime, x, baseLine, mItemTextTimePaint);

        canvas.drawText(limitPrice, x + width * 2 - getTextWidth(mItemTextPricePaint, limitPrice), baseLine, mItemTextPricePaint);
        //第三个单元格
        canvas.drawText(volume, x + width * 3 - getTextWidth(mItemTextLastPaint, volume), baseLine, mItemTextLastPaint);

        //第四个单元格
        canvas.drawText(holdChg, x + width * 4 - getTextWidth(mItemTextPaint, holdChg), baseLine, mYellowPaint);

        //第五个单元格
        canvas.drawText(operateText, x + width * 5 - getTextWidth(mItemOpenCoverPaint, operateText), baseLine, mYellowPaint);

        // The separator lies half a row below the baseline and spans the full view width, so in
        // landscape one line serves both tables.
        float dataLineY = baseLine + mItemHigh / 2;
        canvas.drawLine(0, dataLineY, mWidth, dataLineY, mGridPaint);
    }

    /**
     * 设置字体颜色，根据diffPrice和字体样式的画笔
     * */
    private void setTextColor(double diffPrice, Paint textPaint) {
        int textColor;
        // Zero gives the main text colour, positive the up colour and negative the down colour.
        // Only NaN fails all three tests and reaches colour 0.
        if (diffPrice == 0) {
            textColor = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        } else if (diffPrice > 0) {
            textColor = EsSkinEngine.getInstance()
                    .getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true));
        } else if (diffPrice < 0){
            textColor = EsSkinEngine.getInstance()
                    .getColor(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false));
        } else {
            textColor = 0;
        }
        textPaint.setColor(textColor);
    }

    private void setTextSize() {
        // Care mode uses larger dimensions. Every text paint gets one size, so text measured with
        // one paint matches text drawn with another.
        if (isCareMode) {
            mTitleTextPaint.setTextSize(getDimension(R.dimen.x42));
            mItemTextPaint.setTextSize(getDimension(R.dimen.x44));
            mYellowPaint.setTextSize(getDimension(R.dimen.x44));
            mItemOpenCoverPaint.setTextSize(getDimension(R.dimen.x44));
            mItemTextTimePaint.setTextSize(getDimension(R.dimen.x44));
            mItemTextPricePaint.setTextSize(getDimension(R.dimen.x44));
            mItemTextLastPaint.setTextSize(getDimension(R.dimen.x44));
        } else {
            mTitleTextPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
            mItemTextPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
            mYellowPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
            mItemOpenCoverPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
            mItemTextTimePaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
            mItemTextPricePaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
            mItemTextLastPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
        }
    }

    private void setThemeColor() {
        // Colours are read from the skin engine once, in init. The price and volume paints start
        // blue and are recoloured for each drawn row.
        mGridPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));
        mTitleTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mItemTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_kline_detail_view_mItemTextPaint));
        mItemOpenCoverPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_kline_detail_view_mItemTextPaint));
        mItemTextTimePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mYellowPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mItemTextPricePaint.setColor(getColor(R.color.es_blueTextColor));
        mItemTextLastPaint.setColor(getColor(R.color.es_blueTextColor));
    }

    private void setLineWidth() {
        // Stroke width for the header lines, the landscape divider and the row separators.
        mGridPaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
    }
}
