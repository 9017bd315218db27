package com.zenbenia.ui.kline.view;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EsKLineDayView extends EsKLineIndexBaseView {

    private IKLineDraw mChildDraw;
    private float mChildTopPadding;
    private IKLineDraw mMainDraw;
    private float mMainTopPadding;
    private float mPointWidth;
    private float mTopPadding;
    private IKLineDraw mVolumeDraw;
    private float mVolumeHeightRadio;
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);     // 外围line画笔
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 文字画笔
    private Context mContext;
    // 成本价画笔
    protected Paint mCostPriceRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 移除默认背景色
    protected Paint mRemoveBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextLeftPadding; // 文本左边距
    protected Rect mMainRect;
    // X轴缩放比例
    protected float mScaleX = 1f;
    protected Rect mChildRect;
    protected Rect mVolumeRect;
    private QuoteBetData mBetData = EsKLineData.getInstance().getBetData();
    private int mSelectedIndex = 0;
    private int mStartIndex = 0;
    private int mStopIndex = 0;
    private float mTranslateX = 0f;
    /**
     * "EMPTY" marks no key chosen but is still a non-empty string.
     */
    private String mVolumeKey = "EMPTY";
    private String mChildKey = "EMPTY";
    // 指标的点击区域
    private Rect mMainIndexRect = null;
    private Rect mVolumeIndexRect = null;
    private Rect mChildIndexRect = null;
    private boolean mIsShowMain = false;
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;
    private boolean mIsShowEmpty = false;
    private boolean isCareMode = false;

    /**
     * 绘制画线
     */
    private synchronized void drawDrawPriceLine(Canvas canvas) {
        if (!EsDataApi.isContainTrade() || EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            return;
        }
        if (!shouldDrawLine("EsDrawSetting")) {
            return;
        }

        Paint paint = new Paint(mGridPaint);
        List<DrawLine> lines = new ArrayList<>(EsKLineData.getInstance().getOrderedDrawLines());
        //初始化用于记录画线的集合
        HashMap<Double, DrawLine> isOrderList = new HashMap<>();

        for (DrawLine drawLine : lines) {
            if (drawLine != null) {
                double price = drawLine.getPrice();
                //设置线的颜色
                paint.setColor(getColor(drawLine.getColor()));
                // Lines are recorded for picking only in draw-line model. Otherwise an empty map
                // is passed on.
                if (EsKLineData.getInstance().isDrawLineModel()) {
                    if (drawLine.isShow() && price >= mMainMinValue && price <= mMainMaxValue) {
                        //在主图范围内的线，进行绘制
                        double y = getMainY(drawLine.getPrice());
                        drawDashLine(canvas, paint, mTextLeftPadding, (float) y, mWidth - mTextLeftPadding, (float) y);
                        //记录价位
                        isOrderList.put(y, drawLine);
                        //绘制云止线
                        drawOrderCloudLine(canvas, drawLine, price, String.valueOf(getOrderCloudQty
                                (drawLine.getOrderData())), paint);
                    }
                } else {
                    if (drawLine.isShow() && price >= mMainMinValue && price <= mMainMaxValue) {
                        double y = getMainY(drawLine.getPrice());
                        drawDashLine(canvas, paint, mTextLeftPadding, (float) y, mWidth - mTextLeftPadding, (float) y);
                        long orderCloudQty = getOrderCloudQty(drawLine.getOrderData());
                        //绘制云止线
                        if (shouldDrawCostPrice(price, orderCloudQty))
                            drawOrderCloudLine(canvas, drawLine, price, String.valueOf(orderCloudQty), paint);
                    }

                }
            }
        }
        recordCanPickDrawLine(isOrderList);

        //在selectmodel中绘制选中的线
        if (EsKLineData.getInstance().isDrawLineModel()) {
            DrawLine selectedLine = EsKLineData.getInstance().getSelectedLine();

            // The selected line is drawn only on tab index 3. A line below the main area is not
            // drawn.
            if (selectedLine != null && EsKLineData.getInstance().getTabCurrentIndex() == 3) {

                int selectedLineY = getSelectedLineY(selectedLine);
                if (mMainRect != null && mMainRect.bottom < selectedLineY) {
                    return;
                }
                drawSelectedLine(canvas, paint, mTextLeftPadding, mWidth - mTextLeftPadding, selectedLineY);

            }
        }
    }


    /**
     * 绘制预警线
     */
    private void drawWarnLine(Canvas canvas) {
        if (!shouldDrawLine("EsSettingPriceWarn")) {
            return;
        }
        List<DrawWarnLine> warnLineList = new ArrayList<>(EsKLineData.getInstance().getAllDrawWarnLines());
        Paint paint = new Paint(mGridPaint);
        //初始化warner记录集合
        HashMap<Double, DrawWarnLine> isOrderList = new HashMap<>();
        paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_draw_line_order_stop_loss_color));

        // 已下达预警线的背景画笔
        Paint rectPaint = new Paint(mGridPaint);
        rectPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_draw_line_order_stop_loss_color));
        for (int i = 0; i < warnLineList.size(); i++) {
            DrawWarnLine drawWarnLine = warnLineList.get(i);
            if (drawWarnLine != null) {
                double price = drawWarnLine.getPrice();
                // Only ordered warn lines are drawn and made pickable. They are also limited to
                // the visible price range.
                if (drawWarnLine.isOrdered()) {
                    //在主图内的线
                    double y = getMainY(drawWarnLine.getPrice());
                    if (price >= mMainMinValue && price <= mMainMaxValue) {
                        drawDashLine(canvas, paint, mTextLeftPadding, (float) y, mWidth - mTextLeftPadding, (float) y);
                        //绘制已经下达的条件单
                        drawOrderWarnLine(canvas, drawWarnLine, price, rectPaint);
                        //记录位置
                        isOrderList.put(y, drawWarnLine);
                    }
                }
            }
        }
        recordCanPickWarnLine(isOrderList);

        //并在selectmodel中绘制选中的线
        if (EsKLineData.getInstance().isDrawWarning()) {
            DrawWarnLine selectedLine = EsKLineData.getInstance().getSelectedWarnLine();
            if (selectedLine == null) {
                return;
            }
            // A selected line below the main area is not drawn. The out-of-page tip is shown
            // instead.
            int selectedLineY = getSelectedLineY(selectedLine);
            if (mMainRect != null && mMainRect.bottom < selectedLineY) {
                warnSelectLineOutOfPageTip(selectedLine);
                return;
            }
            drawWarnSelectLine(canvas, selectedLine, mTextLeftPadding, mWidth - mTextLeftPadding, selectedLineY);
        }
    }

    /**
     * 绘制止损、止盈线
     *
     * @param canvas Canvas
     */
    private void drawStopLine(Canvas canvas) {
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null || !shouldDrawLine("EsSettingStopTradeLine")) {
            return;
        }

        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }

        Paint paint = new Paint(mGridPaint);
        List<OrderData> list = EsKLineData.getInstance().getStopOrderLines();
        for (OrderData bean : list) {
            StringBuilder text = new StringBuilder();

            double price = 0;
            // Strategy types other than 'F' and 'U' are placed by trigger price. Those two use the
            // stop price.
            boolean isMOT = bean.getStrategyType() != 'F' &&
                    bean.getStrategyType() != 'U';
            if (isMOT) {
                price = bean.getTriggerPrice();
            } else {
                price = bean.getStopPrice();
            }
            //在主图范围内的线，进行绘制
            if (price > mMainMaxValue || price < mMainMinValue) {
                continue;
            }
            //根据条件单类型来决定线的字符串以及颜色
            if (bean.getStrategyType() == 'L' || bean.getStrategyType() == 'O') {
                paint.setColor(EsSkinEngine.getInstance().getColor(EsSettingHelper.getSystemDrawLineColor(1)));
                text.append("\u6b62\u635f");
            } else {
                paint.setColor(EsSkinEngine.getInstance().getColor(EsSettingHelper.getSystemDrawLineColor(6)));
                text.append("\u6b62\u76c8");
            }

            text.append(" ").append(bean.getOrderQty()).append("\u624b").append(" ")
                    .append(EsDataApi.formatPrice(contract.getCommodity(), price));
            //绘制止损、止盈线
            drawOrderLine(canvas, price, text.toString(), paint);

        }
    }

    /**
     * 绘制持仓成本价的Line
     */
    private void drawPositionPriceLine(Canvas canvas) {
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null || !shouldDrawLine
                ("EsSettingPositionLine")) {
            return;
        }

        //获得持仓价格、持仓数量的数据源
        HashMap<String, Double> costPriceMap = EsKLineData.getInstance().getCostPrice();
        HashMap<String, Long> qtyMap = EsKLineData.getInstance().getCostQtyMap();


        if (costPriceMap == null || qtyMap == null) {
            return;
        }

        Double longPrice = costPriceMap.get("Cost_Price_Long");
        Double shortPrice = costPriceMap.get("Cost_Price_Short");
        Long longQty = qtyMap.get("Cost_Qty_Long");
        Long shortQty = qtyMap.get("Cost_Qty_Short");

        // 重新设置文字背景的高度
        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float textY;
        // Each side is drawn only when shouldDrawCostPrice accepts its cost price and quantity.
        if (shouldDrawCostPrice(longPrice, longQty)) {
            //计算浮动盈亏并格式化为String
            double profitNum = (mBetData.getLastPrice() - longPrice) * longQty;
            String profit = EsDataApi.formatPrice(
                    EsKLineData.getInstance().getContract().getCommodity(),
                    profitNum);

            StringBuilder stringBuilder = new StringBuilder();
            //表示多头
            stringBuilder.append(getString(R.string.es_trade_methods_direct_long)).append(longQty)
                    .append(getString(R.string.es_tradeNotify_qty)).append(" ").append(profit);
            String text = stringBuilder.toString();
            //获得绘制文字的宽度
            float textWidth = getTextWidth(mCostPriceTextPaint, text);

            drawDashLine(canvas, mTextPaint, mTextLeftPadding, (float) getMainY(longPrice), mWidth - mTextLeftPadding, (float) getMainY(longPrice));
            //绘制文字背景的矩形
            canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(longPrice), mTextLeftPadding * 10 + textWidth,
                    (float) (getMainY(longPrice) + 1.2 * textHeight), mCostPriceRectPaint);
            //计算文字的位置
            textY = (float) (getMainY(longPrice) + textHeight);
            //绘制多头的文字
            canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
        }
        if (shouldDrawCostPrice(shortPrice, shortQty)) {
            //计算空头浮动盈亏
            double profitNum = (shortPrice - mBetData.getLastPrice()) * shortQty;
            String profit = EsDataApi.formatPrice(
                    EsKLineData.getInstance().getContract().getCommodity(),
                    profitNum);
            //表示空头
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.es_trade_methods_direct_short)).append(shortQty)
                    .append(getString(R.string.es_tradeNotify_qty)).append(" ").append(profit);
            String text = stringBuilder.toString();
            //获得绘制文字的宽度
            float textWidth = getTextWidth(mCostPriceTextPaint, text);
            //绘制空头成本价线
            drawDashLine(canvas, mTextPaint, mTextLeftPadding, (float) getMainY(shortPrice), mWidth - mTextLeftPadding, (float) getMainY(shortPrice));
            //绘制文字背景的矩形
            canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(shortPrice), mTextLeftPadding * 10 + textWidth,
                    (float) (getMainY(shortPrice) + 1.2 * textHeight), mCostPriceRectPaint);
            //计算文字的位置
            textY = (float) (getMainY(shortPrice) + textHeight);
            //绘制文字
            canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
        }

    }

    /**
     * 绘制报单线
     */
    private void drawPutLine(Canvas canvas) {
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null || !shouldDrawLine
                ("EsSettingParorderLine")) {
            return;
        }
        Paint paint = new Paint(mGridPaint);
        paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_behind_color));

        //获得所有报单数据
        List<OrderData> putLineLists = EsKLineData.getInstance().getPutOrderLines();
        for (OrderData data : putLineLists) {
            //在主图范围内的线，进行绘制
            if (data.getOrderPrice() > mMainMaxValue || data.getOrderPrice() < mMainMinValue) {
                continue;
            }
            String text = EsTradePanelListUtil.getOpenCover(mContext, EsKLineData.getInstance().getContract(), data);
            StringBuilder stringBuilder = new StringBuilder();

            // 文字信息（操作 + 委托手数 + "手 " + 委托价）
            stringBuilder.append(text).append(" ").append(data.getOrderQty()).append("\u624b")
                    .append(" ")
                    .append(EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), data.getOrderPrice()));
            text = stringBuilder.toString();

            drawOrderLine(canvas, data.getOrderPrice(), text, paint);
        }
    }

    /**
     * 绘制报单线条及画文字
     *
     * @param canvas    Canvas
     * @param orderData 价格
     * @param text      String
     * @param paint     Paint
     */
    private void drawOrderLine(Canvas canvas, double orderData, String text, Paint paint) {
        // This copies the cost text paint, so the caller's paint is reused only for the line and
        // box fill.
        Paint p = new Paint(mCostPriceTextPaint);
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        float textWidth = getTextWidth(p, text);
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        drawDashLine(canvas, paint, mTextLeftPadding, (float) getMainY(orderData), mWidth -
                mTextLeftPadding, (float) getMainY(orderData));
        canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(orderData), mTextLeftPadding * 10 + textWidth,
                (float) (getMainY(orderData) + 1.2 * textHeight), paint);

        float textY = (float) (getMainY(orderData) + textHeight);
        canvas.drawText(text, mTextLeftPadding * 5, textY, p);
    }

    /**
     * 获取云止数量
     *
     * @param orderData OrderData
     * @return 云止数量
     */
    private long getOrderCloudQty(OrderData orderData) {
        // With an order the order's quantity is shown. Otherwise it is the quantity set for the
        // contract's commodity.
        long orderCloudQty;
        if (orderData != null) {
            //有订单
            orderCloudQty = orderData.getOrderQty();
        } else {
            //无订单
            orderCloudQty = EsSettingApi.getCommodityNumByNo(
                    EsKLineData.getInstance().getContract().getCommodity().getCommodityNo());

        }
        return orderCloudQty;
    }

    /**
     * 画警示线下面的矩形背景
     *
     * @param canvas       Canvas
     * @param drawWarnLine DrawWarnLine
     * @param price        Double
     */
    private void drawOrderWarnLine(Canvas canvas, DrawWarnLine drawWarnLine, double price, Paint paint) {
        // 拼接条件单文字
        StringBuilder stringBuilder = new StringBuilder();
        // Monitored orders in state 'D' are prefixed with "!".
        if (drawWarnLine.getMonitorOrder() != null && drawWarnLine.getMonitorOrder().getState() == 'D') {
            stringBuilder.append("!");
        }
        //根据不同的类型与条件类型来确认拼接的。
        switch (drawWarnLine.getOrderNum()) {
            case 1:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_up))
                        .append(1);
                break;
            case 2:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_up))
                        .append(2);
                break;
            case 3:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_down))
                        .append(1);
                break;
            default:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_down))
                        .append(2);
                break;

        }
        //添加价格
        stringBuilder.append(":").append(mBetData.price2String(drawWarnLine.getPrice()));
        String text = stringBuilder.toString();
        //获得文字宽度
        float textWidth = getTextWidth(mCostPriceTextPaint, text);
        //获取文字高度
        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(price), mTextLeftPadding * 10 + textWidth,
                (float) (getMainY(price) + 1.2 * textHeight), paint);
        float textY = (float) (getMainY(price) + textHeight);
        canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
    }

    /**
     * 画云止线下面的矩形背景
     *
     * @param canvas       Canvas
     * @param drawLine     DrawLine
     * @param price        Double
     * @param orderCloudQty String
     */
    private void drawOrderCloudLine(Canvas canvas, DrawLine drawLine, double price, String orderCloudQty,
                                    Paint paint) {
        //拼接字符串
        String text = mBetData.price2String(drawLine.getPrice()) + "," + getString(drawLine.getStringId()) +
                orderCloudQty + getString(R.string.es_position_stop_loss_lots);

        //根据文字获得长度等信息
        float textWidth = getTextWidth(mCostPriceTextPaint, text);
        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        //绘制云止下面的背景矩形
        canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(price), mTextLeftPadding * 10 + textWidth,
                (float) (getMainY(price) + 1.2 * textHeight), paint);
        float textY = (float) (getMainY(price) + textHeight);
        canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
    }

    /**
     * 绘制各指标顶部的数值
     */
    private void drawTopValue(Canvas canvas, boolean isLine, boolean isSub) {

        // When the crosshair is shown, values follow the selected bar. Otherwise they follow the
        // last visible bar.
        int index = mStopIndex;
        if (mDrawCross) {
            index = mSelectedIndex;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float y = getTextBaseLine(0, mTopPadding, fm);
        if (index >= 0) {
            //主图指标的文字信息
            if (mMainDraw != null && mMainRect.top != 0 && mIsShowMain && !mIsShowEmpty) {
                // This clears the strip above the main area so new values do not overlap old text.
                canvas.drawRect(0, 0, mWidth, mMainRect.top, mRemoveBgPaint);
                mMainDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mMainRect.top + y - mMainTopPadding);

                // The flag is raised only for the second call and cleared after the block, so
                // later draws see it false.
                if (EsKLineData.getInstance().getDoubleLineMain()) {
                    EsKLineData.getInstance().setSecondLineTopValue(true);
                    mMainDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mMainRect.top + y - mTopPadding);
                }
                //记录主图点击区域
                mMainIndexRect = new Rect(0, (int) (mMainRect.top - mTopPadding), (int) mWidth,
                        (int) (mMainRect.top + y + mMainTopPadding));
                EsKLineData.getInstance().setSecondLineTopValue(false);
            }

            //副图指标的文字信息
            if (mVolumeDraw != null && mVolumeHeightRadio != 0 && isLine && isSub && mIsShowVolumn) {
                // This clears the band between the main area and the volume area before drawing.
                canvas.drawRect(0, mMainRect.bottom, mWidth, mVolumeRect.top, mRemoveBgPaint);
                mVolumeDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mVolumeRect.top + y - mTopPadding);
                //记录副图点击区域
                mVolumeIndexRect = getIndexClickRect(mVolumeKey, mVolumeRect.top - mTopPadding, y);
            }
            if (mChildDraw != null && isLine && isSub && mIsShowSub) {
                mChildDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mChildRect.top + y - mChildTopPadding);
                if (EsKLineData.getInstance().getDoubleLineChild()) {
                    EsKLineData.getInstance().setSecondLineTopValue(true);
                    mChildDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mChildRect.top + y - mTopPadding);
                }
                //记录副图点击区域
                mChildIndexRect = getIndexClickRect(mChildKey, mChildRect.top - mChildTopPadding, y);
                EsKLineData.getInstance().setSecondLineTopValue(false);
            }
        }
    }

    /**
     * 获取指标的点击索引区域
     *
     * @param key   主副图的key
     * @param y     y轴的坐标
     * @param textY 文字的y轴坐标
     * @return 附带区域信息的Rect
     */
    private Rect getIndexClickRect(String key, float y, float textY) {
        // In care mode no click areas are recorded.
        if (isCareMode) {
            return null;
        }
        //key为空时不记录点击区域
        if (key == null || key.length() == 0) {
            return null;
        }
        //坐标范围：自上而下
        return new Rect(0, (int) (y), (int) (mWidth), (int) (y + textY * 1.3f));
    }

    /**
     * 将屏幕x坐标转换为平移后的x坐标
     */
    public float xToTranslateX(float x) {
        // This is the inverse of translateXToX. Example: scale 2, mTranslateX -100, screen x 300
        // gives 250, and translateXToX(250) gives 300 again.
        return -mTranslateX + x / mScaleX;
    }

    /**
     * 将平移后的x坐标转换为屏幕x坐标
     */
    public float translateXToX(float translateX) {
        return (translateX + mTranslateX) * mScaleX;
    }

    /**
     * 根据平移后的x坐标查找最接近的索引
     */
    public int indexOfTranslateX(float translateX) {
        return indexOfTranslateX(translateX, 0, mItemCount - 1);
    }

    @Override
    public float getStartX() {
        // This is the unscaled x of the first visible bar times the zoom factor.
        return getX(mStartIndex) * mScaleX;
    }

    /**
     * 二分查找最接近的索引
     */
    private int indexOfTranslateX(float translateX, int start, int end) {
        // With mItemCount 0 the end is -1, so this returns 0 rather than a negative index.
        if (end <= start) {
            return start;
        }
        if (end - start == 1) {
            float startValue = getX(start);
            float endValue = getX(end);
            return Math.abs(translateX - startValue) < Math.abs(translateX - endValue) ? start : end;
        }
        int mid = start + (end - start) / 2;
        float midValue = getX(mid);
        if (translateX < midValue) {
            return indexOfTranslateX(translateX, start, mid);
        } else if (translateX > midValue) {
            return indexOfTranslateX(translateX, mid, end);
        } else {
            return mid;
        }
    }

    /**
     * 在主图上按价格绘制线段
     *
     * @param canvas    画布
     * @param paint     Paint
     * @param startX    Line 的起始 X 轴坐标
     * @param value     起点的值
     * @param stopX     Line 的终端 X 轴坐标
     * @param stopValue 终点的值
     */
    @Override
    public void drawMainLine(Canvas canvas, Paint paint, float startX, double value, float stopX, double stopValue) {
        // Each y is divided by the same factor the canvas scales by, so the end points land on
        // their getMainY positions. Save and restore keep the scale from leaking into later draws.
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startX, (float) getMainY(value) / mScaleX, stopX, (float) getMainY(stopValue) / mScaleX, paint);
        canvas.restore();
    }

    /**
     * 获取当前位置对应的价格
     *
     * @param value 输入的y轴坐标
     * @return 当前位置对应的价格
     */
    protected double getMainValue(float value) {
        // A zero unit would divide by zero, so every y then reads as the top price.
        if (mMainUnitY == 0) {
            return mMainMaxValue;
        }
        // This is the inverse of getMainY and must follow the same reversal flag, or a tap would
        // map to the mirrored price.
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            return mMainMinValue + (value - mMainRect.top) / mMainUnitY;

        } else {
            return mMainMaxValue - (value - mMainRect.top) / mMainUnitY;
        }
    }

    /**
     * 根据价格获取主图的y坐标
     *
     * @param point 当前价格
     * @return 点的y坐标
     */
    @Override
    public double getMainY(double point) {
        // Without reversal the highest price maps to mMainRect.top; with reversal the lowest does.
        // Example: max 110, min 100, mMainUnitY 5, top 20, price 104 gives y 50, or 40 when
        // reversed. The difference is narrowed to float before scaling.
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            float v = (float) (point - mMainMinValue);
            return v * mMainUnitY + mMainRect.top;
        } else {
            float v = (float) (mMainMaxValue - point);
            return v * mMainUnitY + mMainRect.top;
        }
    }

    /**
     * 根据索引得到相应的 x 轴数值
     *
     * @param position 索引值
     * @return 返回x轴数值
     */
    public float getX(int position) {
        // Bars are evenly spaced, which the binary search relies on.
        return position * mPointWidth;
    }

}
