/*
 * Draws the EMA indicator on the main chart: a polyline per configured "EMA" parameter, value
 * labels at the top, and a price range widened by the EMA values. The parameter at position i uses
 * the i-th of up to eight paints and the bar value stored under key i. drawTopValue spreads labels
 * over two lines through EsKLineData. The first pass records in mIndex the first label that
 * overflows the portrait width and raises the double-line flag. The second pass starts drawing
 * from mIndex. isDoubleLine measures without drawing.
 */
package com.zenbenia.ui.kline.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLineParam;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.utils.DensityUtils;

import java.util.ArrayList;

public class EMADraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "EMADraw";

    private Contract mContact;
    /**
     * Filled once from EsKLineData, so later changes to the configured EMA parameters need a new
     * instance.
     */
    private ArrayList<KLineParam> mParams = new ArrayList<>();
    private ArrayList<Paint> mPaints;
    /**
     * Written only when a first-line pass overflows, and read by the second-line pass. It keeps
     * its previous value when everything fits.
     */
    private int mIndex = 0;

    EMADraw(Contract contact) {

        mParams.addAll(EsKLineData.getInstance().getParamsOfKey("EMA"));
        mPaints = new ArrayList<>();
        mPaints.add(mMinPaint);
        mPaints.add(mMidPaint);
        mPaints.add(mMaxPaint);
        mPaints.add(mFourthPaint);
        mPaints.add(mFifthPaint);
        mPaints.add(mSixthPaint);
        mPaints.add(mSeventhPaint);
        mPaints.add(mEighthPaint);
        if (contact != null) {
            mContact = contact;
        } else {
            // The contract is not dereferenced here, so a null one first surfaces when a label is
            // formatted.
            mContact = EsKLineData.getInstance().getContract();
        }
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineIndexBaseView view, int position) {
        // The first bar has no predecessor, so nothing is connected to it.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint != null && curPoint != null) {
            SparseArray<Double> lastEmas = lastPoint.getEMAIndex();
            SparseArray<Double> curEmas = curPoint.getEMAIndex();
            // Nothing is drawn when there are more than eight parameters, because each line needs
            // its own paint.
            if (mParams.size() <= mPaints.size()) {
                for (int pos = 0; pos < mParams.size(); pos++) {
                    // "0" disables a line, and a non-integer value throws NumberFormatException.
                    // Both bars need a value under key pos before a segment is drawn.
                    if (Integer.parseInt(mParams.get(pos).getValue()) != 0
                            && lastEmas.indexOfKey(pos) >= 0
                            && curEmas.indexOfKey(pos) >= 0) {
                        double lastEma = lastEmas.get(pos);
                        double curEma = curEmas.get(pos);
                        view.drawMainLine(canvas, mPaints.get(pos), lastX, lastEma, curX, curEma);
                    }
                }
            }
        } else {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineIndexBaseView view,
                             int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // An empty entity lets the labels still be laid out when the adapter has no bar at
            // this position.
            point = new KLineEntity();
        }

        String name = "EMA ";
        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        SparseArray<Double> emas = point.getEMAIndex();

        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mParams.size(); i++) {
                if (emas.indexOfKey(i) >= 0 && i < mPaints.size()) {
                    double ema = emas.get(i);
                    // Precision is read for every label, so a change on the commodity shows up on
                    // the next draw.
                    short pricePrec = mContact.getCommodity().getPricePrec();
                    String text = name + mParams.get(i).getValue() + ":" + EsDataApi
                            .formatPriceWithPricePrec(mContact.getCommodity(), ema,pricePrec) + "   ";
                    // Example in portrait: with displayWidth 1080, x at 900 and a 200-wide label
                    // (measured with mMinPaint), 1100 exceeds 1080. This label's index is kept for
                    // the second line and the pass ends. In landscape the pass always finishes on
                    // one line.
                    if (x + mMinPaint.measureText(text) > displayWidth
                            && !EsKLineData.getInstance().isLand()) {
                        mIndex = i;
                        EsKLineData.getInstance().setDoubleLineMain(true);
                        return;
                    }

                    canvas.drawText(text, x, y, mPaints.get(i));
                    x += mMinPaint.measureText(text);
                    // Clears the "EMA " prefix so that only the first label carries it.
                    name = "";
                }
            }
            // Reached only when all labels fit, resetting the double-line flag.
            EsKLineData.getInstance().setDoubleLineMain(false);
        } else {
            // Resumes at the label that overflowed, drops the name prefix and does not check width
            // again.
            for (int i = mIndex; i < mParams.size(); i++) {
                if (emas.indexOfKey(i) >= 0 && i < mPaints.size()) {
                    double ema = emas.get(i);
                    short pricePrec = mContact.getCommodity().getPricePrec();
                    String text = mParams.get(i).getValue() + ":" + EsDataApi
                            .formatPriceWithPricePrec(mContact.getCommodity(), ema,pricePrec) + "   ";
                    canvas.drawText(text, x, y, mPaints.get(i));
                    x += mMinPaint.measureText(text);
                }
            }
        }
    }

    @Override
    public boolean isDoubleLine(@NonNull EsKLineIndexBaseView view, int position, float x) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }

        String name = "EMA ";
        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        SparseArray<Double> emas = point.getEMAIndex();

        for (int i = 0; i < mParams.size(); i++) {
            if (emas.indexOfKey(i) >= 0 && i < mPaints.size()) {
                double ema = emas.get(i);
                short pricePrec = mContact.getCommodity().getPricePrec();
                String text = name + mParams.get(i).getValue() + ":" + EsDataApi
                        .formatPriceWithPricePrec(mContact.getCommodity(), ema,pricePrec) + "   ";
                // Unlike drawTopValue, this test does not consult isLand, so it reports overflow
                // by width alone, in landscape as well.
                if (x + mMinPaint.measureText(text) > displayWidth) {
                    return true;
                }
                x += mMinPaint.measureText(text);
                name = "";
            }
        }

        return false;
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity curPoint) {
        // -Double.MAX_VALUE makes a missing bar lose any max comparison.
        if (point == null) {
            return -Double.MAX_VALUE;
        } else if (curPoint == null || curPoint.getEMAIndex() == null || curPoint.getEMAIndex()
                .size() == 0) {
            return point.getHighPrice();
        } else {
            // Example: high 20.0 with EMA values 19.5 and 20.4 gives 20.4. All stored keys count,
            // including disabled ones.
            double max = point.getHighPrice();
            SparseArray<Double> emas = curPoint.getEMAIndex();
            for (int i = 0; i < emas.size(); i++) {
                max = Math.max(max, emas.valueAt(i));
            }
            return max;
        }
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity curPoint) {

        // Double.MAX_VALUE makes a missing bar lose any min comparison.
        if (point == null) {
            return Double.MAX_VALUE;
        }

        if (curPoint == null || curPoint.getEMAIndex() == null || curPoint.getEMAIndex()
                .size() == 0) {
            return point.getLowPrice();
        } else {
            // Example: low 18.2 with EMA values 18.0 and 19.1 gives 18.0.
            double min = point.getLowPrice();
            SparseArray<Double> emas = curPoint.getEMAIndex();
            for (int i = 0; i < emas.size(); i++) {
                min = Math.min(min, emas.valueAt(i));
            }
            return min;
        }
    }
}
