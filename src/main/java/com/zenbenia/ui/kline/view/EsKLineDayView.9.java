package com.zenbenia.ui.kline.view;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.PopupWindow;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.setting.EsSettingApi;
import java.util.ArrayList;
import java.util.List;

public class EsKLineDayView extends EsKLineIndexBaseView {

    KLineDayAdapter mDayAdapter;
    private Context mContext;
    protected Rect mMainRect;
    private EsKLineHisTickPopUpWindow mPopupWindow;
    private String mMainKey;

    /**
     * 选中的K线索引
     */
    private int mSelectedIndex = 0;

    /**
     * 当前statu下的开始点的位置
     */
    private int mStartIndex = 0;

    /**
     * 当前statu下的结束点的位置
     */
    private int mStopIndex = 0;

    /**
     * 最高和最低价显示位置
     */
    private final List<Integer> mHighPositionList = new ArrayList<>();
    private final List<Integer> mLowPositionList = new ArrayList<>();

    /**
     * Stays -1 until the first countdown update.
     */
    private long mTimeCount = -1;

    private String mVolumeKey = "EMPTY";
    private String mChildKey = "EMPTY";
    private int mBandHighAndLowPriceRange;

    protected float mScaleX = 1;
    private boolean mIsShowCountDown = true;
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;
    private boolean mIsShowHis;
    private boolean mIsShowHighAndLow, mIsShowLimitLine;
    private boolean isCareMode = false;

    /**
     * Reset to -1 when a dimension-text drag ends.
     */
    private float mAnalysisStartX = -1;
    private float mAnalysisStartY = -1;
    private List<EsILine> mStoreAnalysisLines = new ArrayList<>();
    private int mAreaLeftX = -1;
    private int mAreaRightX = -1;

    private void setAnalysisDrawDuringMove(EsAnalysisLine analysisLine, MotionEvent event) {
        if (analysisLine.getLineDotList() == null) {
            return;
        }

        // dx is measured in translated coordinates; drawX is that space times mScaleX, so the
        // shift is scaled before it is applied.
        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        // The start point advances even when the move below is rejected, so that delta is dropped
        // rather than carried into the next event.
        mAnalysisStartX = event.getX();
        mAnalysisStartY = event.getY();

        // Every dot is checked before any moves, so the line shifts as a whole or not at all; a
        // dot reaching the main min or max blocks the move.
        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            double value = getMainValue(y);
            if (value <= mMainMinValue || value >= mMainMaxValue) {
                return;
            }
        }

        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            dot.setDrawY(y);
            dot.setPrice(getMainValue(y));

            float x = dot.getDrawX() + dx * mScaleX;
            dot.setDrawX(x);
        }

        invalidateMainRect();
    }

    private void setAnalysisDrawEndMove(EsAnalysisLine analysisLine, MotionEvent event) {
        if (analysisLine.getLineDotList() == null) {
            return;
        }

        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        mAnalysisStartX = event.getX();
        mAnalysisStartY = event.getY();

        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            double value = getMainValue(y);
            if (value <= mMainMinValue || value >= mMainMaxValue) {
                return;
            }
        }

        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            dot.setDrawY(y);
            dot.setPrice(getMainValue(y));

            // Dividing by mScaleX brings drawX back to translated space so the dot's timestamp
            // snaps to the bar under it; drawX itself is not moved here.
            float x = dot.getDrawX() / mScaleX + dx;
            HisQuoteData quoteData = mDayAdapter.getItem(indexOfTranslateX(x));
            if (quoteData != null) {
                dot.setDateTimeStamp(quoteData.getDateTimeStamp());
            }
        }

        invalidateMainRect();
    }

    private void setDimensionTextLineMove(MotionEvent event, EsAnalysisLine analysisLine, boolean isEnd) {
        // Only the second dot moves, so at least two dots are needed.
        if (analysisLine.getLineDotList() == null || analysisLine.getLineDotList().size() < 2) {
            return;
        }

        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        // Ending the drag resets the start point to -1.
        mAnalysisStartX = isEnd ? -1 : event.getX();
        mAnalysisStartY = isEnd ? -1 : event.getY();

        EsLineDot dot = analysisLine.getLineDotList().get(1);
        float y = dot.getDrawY() + dy;
        double value = getMainValue(y);
        if (value <= mMainMinValue || value >= mMainMaxValue) {
            return;
        }

        dot.setDrawY(y);
        dot.setPrice(value);

        float x = dot.getDrawX() + dx * mScaleX;
        dot.setDrawX(x);

        if (isEnd) {
            x = dot.getDrawX() / mScaleX + dx;
            HisQuoteData quoteData = mDayAdapter.getItem(indexOfTranslateX(x));
            if (quoteData != null) {
                dot.setDateTimeStamp(quoteData.getDateTimeStamp());
            }
        }
    }

    private void setDimensionTextLineEndMove(MotionEvent event, EsAnalysisLine analysisLine) {
        if (analysisLine.getLineDotList() == null || analysisLine.getLineDotList().size() < 2) {
            return;
        }

        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        mAnalysisStartX = -1;
        mAnalysisStartY = -1;

        EsLineDot dot = analysisLine.getLineDotList().get(1);
        float y = dot.getDrawY() + dy;
        double value = getMainValue(y);
        if (value <= mMainMinValue || value >= mMainMaxValue) {
            return;
        }

        dot.setDrawY(y);
        dot.setPrice(getMainValue(y));

        float x = dot.getDrawX() / mScaleX + dx;
        HisQuoteData quoteData = mDayAdapter.getItem(indexOfTranslateX(x));
        if (quoteData != null) {
            dot.setDateTimeStamp(quoteData.getDateTimeStamp());
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    private void setLineDotPos(float x, float y, EsLineDot dot) {
        // Snaps the dot to the bar under x and clamps the price into the main range; with no bar
        // there, the dot is left untouched.
        int index = indexOfTranslateX(xToTranslateX(x));
        HisQuoteData quoteData = mDayAdapter.getItem(index);
        if (quoteData == null) {return;}
        dot.setDateTimeStamp(quoteData.getDateTimeStamp());
        double value = getMainValue(y);
        if (value > mMainMaxValue) {
            value = mMainMaxValue;
        } else if (value < mMainMinValue) {
            value = mMainMinValue;
        }
        dot.setPrice(value);
    }

    /**
     * 计算最高最低点
     */
    private void calculateHighAndLowPoint() {
        mHighPositionList.clear();
        mLowPositionList.clear();
        int value = Math.min(mBandHighAndLowPriceRange, 100);
        // Window size is a share of the visible span, with the setting capped at 100 and at least
        // 5 bars; e.g. start 0, stop 200, range 10 gives 20, and range 0 still gives 5.
        int count = Math.max((mStopIndex - mStartIndex) * value / 100, 5);

        //找当前屏幕最高点
        int index = getHighOrLowPoint(true, mStartIndex, count);
        while (index != -1 && index <= mStopIndex) {
            // A bar counts as an extreme only if it beats the next count+1 bars and, when room
            // allows, the count+1 bars ending at it; otherwise the scan jumps to the better bar,
            // so index always moves forward and the loop ends.
            int highIndex = getHighOrLowPoint(true, index, count + 1);
            if (highIndex == index) {
                // Near the left edge there is no full window behind the bar, so only the forward
                // check applies.
                if (index - count >= mStartIndex) {
                    if (getHighOrLowPoint(true, index - count, count + 1) == index) {
                        mHighPositionList.add(index);
                    }
                } else {
                    mHighPositionList.add(highIndex);
                }
                // Skips past the accepted extreme so marks are at least count+1 bars apart.
                index += count + 1;
            } else {
                index = highIndex;
            }
        }

        //找当前屏幕最低点
        index = getHighOrLowPoint(false, mStartIndex, count);
        while (index != -1 && index <= mStopIndex) {
            int lowIndex = getHighOrLowPoint(false, index, count + 1);
            if (lowIndex == index) {
                if (index - count >= mStartIndex) {
                    if (getHighOrLowPoint(false, index - count, count + 1) == index) {
                        mLowPositionList.add(index);
                    }
                } else {
                    mLowPositionList.add(lowIndex);
                }
                index += count + 1;
            } else {
                index = lowIndex;
            }
        }
    }

    /**
     * 获取最高或者最低索引
     *
     * @param flag               true 获取最高点，false 获取最低点
     * @param startIndex         开始索引
     * @param calculateDataCount 计算数量
     * @return 最大值或者最小值索引
     */
    private int getHighOrLowPoint(boolean flag, int startIndex, int calculateDataCount) {
        // Returns -1 only when the window starts left of the visible range; otherwise at least
        // startIndex comes back, even if every bar is null.
        if (startIndex < mStartIndex) {
            return -1;
        }
        double value = 0;
        int index = startIndex;
        for (int i = startIndex; i < startIndex + calculateDataCount; i++) {
            if (i > mStopIndex) {
                return index;
            }

            HisQuoteData quoteData = (HisQuoteData) getItem(i);
            if (quoteData == null) {
                continue;
            }

            // A value of 0 counts as unset, so the first non-null bar seeds it.
            if (value == 0) {
                value = flag ? quoteData.getHighPrice() : quoteData.getLowPrice();
            }

            // Strict comparisons keep the earliest bar on ties, so a later equal price never wins.
            if (flag) {
                if (quoteData.getHighPrice() > value) {
                    value = quoteData.getHighPrice();
                    index = i;
                }
            } else {
                if (quoteData.getLowPrice() < value) {
                    value = quoteData.getLowPrice();
                    index = i;
                }
            }
        }
        return index;
    }

    @Override
    public void resetView() {
        super.resetView();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // The position is rechecked before the area lines are resent with the current edges;
        // stored analysis lines are cleared last.
        checkKLinePosition();
        sendMoveAreaCountLineMsg(mAreaLeftX, mAreaRightX);
        mStoreAnalysisLines.clear();
    }

    private void initPopupWindow() {
        mPopupWindow = new EsKLineHisTickPopUpWindow(this);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal, by any path, tells the shared data that the history minute view is
                // closed.
                EsKLineData.getInstance().showHisMinTick(false);
            }
        });
    }

    /**
     * Assumes initPopupWindow has already created the window; it is dereferenced without a null
     * check.
     */
    private void openHisTickWindow() {
        //弹窗已显示、画线状态或快速下单时，不弹出历史分时窗口
        if (mPopupWindow.isShowing()) {return;}
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }
        if (EsKLineData.getInstance().isQuickTrade()) {
            return;
        }
        HisQuoteData quoteData = (HisQuoteData) getItem(mSelectedIndex);
        if (quoteData != null) {
            mPopupWindow.updateData(quoteData);
            mPopupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        }
    }

    public float getHisTicKViewHigh() {
        return getDimension(R.dimen.x296) + mHeight - mMainRect.bottom;
    }

    public void setShowHisFlag(boolean flag) {
        mIsShowHis = flag;
        // Scrolling is disabled while the history window is shown.
        mScrollEnable = !flag;
    }

    @Override
    public int getStartIndex() {
        return mStartIndex;
    }

    public void changeIndex(int type) {
        mSelectedIndex += type;
        // Keeps the selection inside the visible range; only the area above the main bottom is
        // redrawn.
        if (mSelectedIndex >= mStopIndex) {
            mSelectedIndex = mStopIndex;
        } else if (mSelectedIndex <= mStartIndex) {
            mSelectedIndex = mStartIndex;
        }
        invalidate(0, 0, (int) mWidth, mMainRect.bottom);
        updateHisMinView();
    }

    public void updateHisMinView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            HisQuoteData quoteData = (HisQuoteData) getItem(mSelectedIndex);
            if (quoteData != null) {
                mPopupWindow.updateData(quoteData);
            }
        }
    }

    public int selectedIndexFlag() {
        // Start is tested first, so when start equals stop the result is -1.
        if (mSelectedIndex == mStartIndex) {
            return -1;
        } else if (mSelectedIndex == mStopIndex) {
            return 1;
        }
        return 0;
    }

    public void updateHisView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.setAdapterData(false);
        }
    }

    private int getSelectedLineY(DrawWarnLine line) {
        if (line == null) {
            return 0;
        }
        // A negative mSelectedLineY means no position yet; a line without a price starts at the
        // middle of the main area.
        if (mSelectedLineY < 0) {
            if (line.getPrice() > 0) {
                mSelectedLineY = (float) getMainY(line.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
            }
        }

        if (mSelectedLineY < mMainRect.top) {
            mSelectedLineY = mMainRect.top;
        } else if (mSelectedLineY > mMainRect.bottom) {
            mSelectedLineY = mMainRect.bottom;
        }

        // While touching, the price follows the finger; otherwise Y is re-derived from the stored
        // price. The comparison is exact on doubles.
        if (getMainValue(mSelectedLineY) != line.getPrice()) {
            if (mIsTouchDrawLine) {
                line.setPrice(getMainValue(mSelectedLineY));
            } else {
                mSelectedLineY = (float) getMainY(line.getPrice());
            }
        }

        return (int) mSelectedLineY;
    }

    /**
     * 获取选中画线在主图中的Y坐标，并与画线价格同步
     *
     * @param line 画线类
     * @return 画线的Y坐标，line 为空时返回0
     */
    private int getSelectedLineY(DrawLine line) {
        if (line == null) {
            return 0;
        }
        if (mSelectedLineY < 0) {
            if (line.getPrice() > 0) {
                mSelectedLineY = (float) getMainY(line.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
                line.setPrice(getFormatDoublePrice(getMainValue(mSelectedLineY)));
            }

            // The first placement returns at once, without clamping to the main area.
            return (int) mSelectedLineY;
        }

        if (mSelectedLineY < mMainRect.top) {
            mSelectedLineY = mMainRect.top;
        } else if (mSelectedLineY > mMainRect.bottom) {
            mSelectedLineY = mMainRect.bottom;
        }

        if (mIsMoveDrawLineUp) { //移动画线结束后，按格式化后的价格修正画线位置
            line.setPrice(getFormatDoublePrice(getMainValue(mSelectedLineY)));
            mSelectedLineY = (float) getMainY(line.getPrice());
            mIsMoveDrawLineUp = false;
        } else {
            if (mIsTouchDrawLine) {
                line.setPrice(getMainValue(mSelectedLineY));
            } else {
                mSelectedLineY = (float) getMainY(line.getPrice());
            }
        }
        return (int) mSelectedLineY;
    }

    public void updateHisData(char kLineDataType) {
        if (mDayAdapter == null) {
            return;
        }

        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();

        // In full screen with data loaded, a matching type prepends older bars and '\0' refreshes
        // in place; other cases fall through to a full reload only when the type matches.
        if (mDayAdapter.getCount() > 0) {
            if (isFullScreen()) {
                if (period.getKLineDataType() == kLineDataType) {
                    mDayAdapter.addHeaderData();
                    return;
                } else if (kLineDataType == '\0') {
                    mDayAdapter.updateData();
                    return;
                }
            }
        }

        if (period.getKLineDataType() == kLineDataType) {
            mDayAdapter.setData();
        }
    }

    /**
     * 更新适配器
     */
    public void updateAdapter() {
        if (mDayAdapter != null) {
            mDayAdapter.setData();
            checkKLinePosition();
        }
    }

    public void invalidateMainRect() {
        if (mMainRect != null) {
            invalidate(mMainRect);
        }
    }

    @Override
    public void setBetData() {
        super.setBetData();
        // Only the last bar takes live updates, so the window is refreshed only when it is
        // selected.
        if (mPopupWindow != null && mPopupWindow.isShowing() && mSelectedIndex == mStopIndex) {
            mPopupWindow.updateData();
        }
    }

    @Override
    public HisQuoteData getAdapterHisQuoteData(int position) {
        if (mDayAdapter == null) {
            return null;
        }

        if (position < 0 || position >= mDayAdapter.getCount()) {
            return null;
        }

        return mDayAdapter.getItem(position);
    }

    @Override
    public KLineEntity getAdapterKLineEntity(int position) {
        if (mDayAdapter == null) {
            return null;
        }

        if (position < 0 || position >= mDayAdapter.getCount()) {
            return null;
        }

        return mDayAdapter.getEntityItem(position);
    }

    /**
     * Returns the text between the first strStart and the first strEnd, markers excluded; e.g.
     * "a[bc]d" with "[" and "]" gives "bc". Either marker missing gives "". The first strEnd must
     * not start before the end of the first strStart, or substring throws.
     */
    public String subString(String str, String strStart, String strEnd) {
        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);

        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            return "";
        }
        if (strEndIndex < 0) {
            return "";
        }
        /* 开始截取 */
        String result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());
        return result;
    }

    public void updateTimeCount(long count) {
        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();
        if (period == null) {return;}

        // The countdown is tracked only for 'M' and 'H' show types; other periods ignore it.
        if (period.getKLineShowType() != 'M' && period.getKLineShowType() != 'H') {
            return;
        }

        mTimeCount = count;
        invalidate();
    }

    public void updateDrawLinePriceByVolume(boolean sub) {
        changeDrawLineIndexByVolume(sub);
        DrawLine line = EsKLineData.getInstance().getSelectedLine();
        if (line != null) {
            // After the index changes, Y is recomputed from the unchanged price.
            mSelectedLineY = (float) getMainY(line.getPrice());
        }
        invalidateMainRect();
    }

    public boolean isShowCountDown() {
        int countdownCfg = EsSettingApi.getShowKlineRemainingTime();
        // Shown only when the setting is 2, and then only in landscape or when the chart content
        // setting is 6.
        if (countdownCfg != 2) {
            return false;
        }

        return mIsLand || EsSettingApi.getChartOfferContent() == 6;
    }

    public void closeKlineHisMinView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Also clears the crosshair at the last long-press point and stops the second-move
            // handling.
            drawCross(false, mLongPressX, mLongPressY);
            stopSecondMove();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Settings are re-read each time the view becomes visible, so changes made elsewhere take
        // effect on return.
        if (visibility == View.VISIBLE) {
            mIsShowCountDown = isShowCountDown();
            mBandHighAndLowPriceRange = EsSettingApi.getBandHighAndLowPriceRange(mContext);
            mIsShowHighAndLow = EsSettingApi.getBandHighAndLowPrice(mContext) == 2;
            mIsShowLimitLine = EsSettingApi.getShowKlineLimitLine(mContext) == 2;
            refreshParams();
        }
    }

    private void refreshParams() {
        String mainKey = EsKLineData.getInstance().getMainParamsKey();
        String volumeKey = isCareMode ? EsKLineData.getInstance().getVolumeChildParamsKey() : EsKLineData.getInstance().getVolumeParamsKey();
        String childKey = EsKLineData.getInstance().getChildParamsKey();

        // With mMainKey still null the main indicator is not switched.
        if (mMainKey != null && !mMainKey.equals(mainKey)) {
            changeMainParam(mainKey);
        }

        // "EMPTY" hides the pane; each parameter is switched only when its key differs from the
        // current one.
        mIsShowVolumn = !volumeKey.equals("EMPTY");
        if (!mVolumeKey.equals(volumeKey)) {
            changeVolumeParam(volumeKey);
        }

        mIsShowSub = !childKey.equals("EMPTY");
        if (!mChildKey.equals(childKey)) {
            changeChildParam(childKey);
        }

    }

    private List<Integer> getDayKlineCoordinateData() {
        List<Integer> indexList = new ArrayList<>();

        // Sample indices at one, two and three quarters of the width, e.g. x 200, 400 and 600 for
        // a width of 800; the first and last bars are left out.
        int index = indexOfTranslateX(xToTranslateX(mWidth / 4f));
        if (index != 0 && index != mItemCount - 1) {
            indexList.add(index);
        }
        index = indexOfTranslateX(xToTranslateX(mWidth / 4f * 2));
        if (index != 0 && index != mItemCount - 1) {
            indexList.add(index);
        }
        index = indexOfTranslateX(xToTranslateX(mWidth / 4f * 3));
        if (index != 0 && index != mItemCount - 1) {
            indexList.add(index);
        }

        return indexList;
    }

    private Integer[] getAreaCountX() {
        Integer[] countX = new Integer[2];
        countX[0] = indexOfTranslateX(xToTranslateX(mWidth / 3f));
        countX[1] = indexOfTranslateX(xToTranslateX(mWidth / 3f * 2));
        // If bar 0 lies right of the one-third mark, the data does not reach that far left, so the
        // pair becomes the second sample and the last bar.
        if (countX[0] == 0) {
            if (getX(countX[0]) > xToTranslateX(mWidth / 3f)) {
                countX[0] = Math.max(countX[0], countX[1]);
                countX[1] = mItemCount - 1;
            }
        }

        return countX;
    }

    public void clearData() {
        if (mDayAdapter != null) {
            mDayAdapter.clearData();
        }
    }
}
