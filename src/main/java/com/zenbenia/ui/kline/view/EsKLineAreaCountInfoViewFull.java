/*
 * Shows statistics for a range of K-line bars in a two-row table of ten cells: change, open, high,
 * total volume and average price on the top row, and amplitude, close and low on the bottom. The
 * fourth bottom cell holds position difference for futures, or amount for stocks, with turnover
 * rate in the fifth. Construction inflates the layout, caches the value views and labels the cells
 * from the contract held by the EsKLineData singleton. updateValue then folds the bar list into
 * totals and writes formatted strings. Titles and values both branch on contract.isStock(), so
 * setContract must run again after the contract type changes.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class EsKLineAreaCountInfoViewFull extends LinearLayout {

    private Context mContext;
    private TableLayout mTableLayout;

    private TableRow mTableRow1;
    private TableRow mTableRow2;

    /**
     * Value views of the five top-row cells, left to right; each cell's title view is looked up
     * again by id whenever labels change.
     */
    private EsFixTextView mItemView1;
    private EsFixTextView mItemView2;
    private EsFixTextView mItemView3;
    private EsFixTextView mItemView4;
    private EsFixTextView mItemView5;

    /**
     * Value views of the bottom row; mItemView10 is written only for stocks.
     */
    private EsFixTextView mItemView6;
    private EsFixTextView mItemView7;
    private EsFixTextView mItemView8;
    private EsFixTextView mItemView9;
    private EsFixTextView mItemView10;


    public EsKLineAreaCountInfoViewFull(Context context) {
        super(context);
        init(context);
    }

    public EsKLineAreaCountInfoViewFull(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsKLineAreaCountInfoViewFull(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: setContract needs the rows found by initView, and with no contract loaded yet
     * the cells keep the layout's own titles.
     */
    private void init(Context context) {
        mContext = context;
        initView();
        setContract();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout directly under this LinearLayout,
        // so root is this view.
        View root = LayoutInflater.from(mContext).inflate(R.layout.es_kline_area_count_info_view_full_layout, this);

        mTableRow1 = root.findViewById(R.id.es_row1);
        mTableRow2 = root.findViewById(R.id.es_row2);

        // Every cell has its own es_item_content, so each lookup starts from the row's child;
        // searching from root would return the first match only.
        mItemView1 = mTableRow1.getChildAt(0).findViewById(R.id.es_item_content);
        mItemView2 = mTableRow1.getChildAt(1).findViewById(R.id.es_item_content);
        mItemView3 = mTableRow1.getChildAt(2).findViewById(R.id.es_item_content);
        mItemView4 = mTableRow1.getChildAt(3).findViewById(R.id.es_item_content);
        mItemView5 = mTableRow1.getChildAt(4).findViewById(R.id.es_item_content);
        mItemView6 = mTableRow2.getChildAt(0).findViewById(R.id.es_item_content);
        mItemView7 = mTableRow2.getChildAt(1).findViewById(R.id.es_item_content);
        mItemView8 = mTableRow2.getChildAt(2).findViewById(R.id.es_item_content);
        mItemView9 = mTableRow2.getChildAt(3).findViewById(R.id.es_item_content);
        mItemView10 = mTableRow2.getChildAt(4).findViewById(R.id.es_item_content);

        // Every value view gets the same pair of dimensions: x36 as the maximum text size and x24
        // as the change-line size.
        mItemView1.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView1.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView2.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView2.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView3.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView3.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView4.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView4.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView5.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView5.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));

        mItemView6.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView6.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView7.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView7.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView8.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView8.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView9.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView9.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
        mItemView10.setMaxTextSize(mContext.getResources().getDimension(R.dimen.x36));
        mItemView10.setChangeLineTextSize(mContext.getResources().getDimension(R.dimen.x24));
    }

    /**
     * Relabels the cells for the current contract and can be called again after the contract
     * changes; with no contract it returns and leaves the titles untouched.
     */
    public void setContract() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }
        if (contract.isStock()) {
            setStockValue();
        } else {
            setFutureValue();
        }
    }

    /**
     * 设置期货对应文本
     */
    private void setFutureValue() {
        ((TextView) mTableRow1.getChildAt(0).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_range_up_and_down);
        ((TextView) mTableRow1.getChildAt(1).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_starting_price);
        ((TextView) mTableRow1.getChildAt(2).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_maximum_price);
        ((TextView) mTableRow1.getChildAt(3).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_turnover);
        ((TextView) mTableRow1.getChildAt(4).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_average_price);

        ((TextView) mTableRow2.getChildAt(0).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_interval_amplitude);
        ((TextView) mTableRow2.getChildAt(1).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_final_price);
        ((TextView) mTableRow2.getChildAt(2).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_bottom_price);
        ((TextView) mTableRow2.getChildAt(3).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_warehouse_difference);
        // Futures use nine cells. The fifth bottom cell is hidden here and is shown again only by
        // setStockValue.
        mTableRow2.getChildAt(4).setVisibility(GONE);
    }

    /**
     * 设置股票特有文本
     */
    private void setStockValue() {
        // Returns early when the rows were not found in the inflated layout.
        if (mTableRow1 == null || mTableRow2 == null) {
            return;
        }
        ((TextView) mTableRow1.getChildAt(0).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_range_up_and_down);
        ((TextView) mTableRow1.getChildAt(1).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_starting_price);
        ((TextView) mTableRow1.getChildAt(2).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_maximum_price);
        ((TextView) mTableRow1.getChildAt(3).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_turnover);
        ((TextView) mTableRow1.getChildAt(4).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_average_price);

        ((TextView) mTableRow2.getChildAt(0).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_interval_amplitude);
        ((TextView) mTableRow2.getChildAt(1).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_final_price);
        ((TextView) mTableRow2.getChildAt(2).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_bottom_price);
        ((TextView) mTableRow2.getChildAt(3).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_transaction_volume);
        ((TextView) mTableRow2.getChildAt(4).findViewById(R.id.es_item_title)).setText(R.string.es_kline_area_count_change_hands);
        // Restores the cell that an earlier futures labelling may have hidden.
        mTableRow2.getChildAt(4).setVisibility(VISIBLE);
    }

    /**
     * The first element supplies the opening price and position and the last supplies the closing
     * price and position, so the list must be in time order.
     */
    public void updateValue(List<HisQuoteData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Values are written only in area count mode; otherwise the cells keep their previous
        // text.
        if (!EsKLineData.getInstance().isInAreaCountModel()) {
            return;
        }
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }
        HisQuoteData first = list.get(0);
        HisQuoteData last = list.get(list.size() - 1);

        // High and low are seeded from the first bar, so the loop only ever widens them.
        double maxPrice = first.getHighPrice();
        double minPrice = first.getLowPrice();
        long dealTotalCount = 0;
        float dealAmountTotal = 0;
        double changeHandsTotal = 0;

        // One quote object for the contract serves every bar, so each bar's turnover uses the same
        // circulation and last price.
        QuoteBetData quoteBetData = new QuoteBetData(contract);

        for (HisQuoteData data : list) {
            if (data == null) {
                continue;
            }
            maxPrice = Math.max(maxPrice, data.getHighPrice());
            minPrice = Math.min(minPrice, data.getLowPrice());
            // Amount is approximated as volume times the bar's close. For example, bars of 100 at
            // 10.0 and 300 at 12.0 give 4,600 over 400, an average price of 11.5.
            dealTotalCount += data.getVolume().longValue();
            dealAmountTotal += data.getVolume().longValue() * data.getClosePrice();
            changeHandsTotal += getChangeHands(quoteBetData, data.getVolume().longValue());
        }
        //涨跌幅
        String changePrice = EsDataApi.formatPrice(contract.getCommodity(), last.getClosePrice() - first.getOpenPrice());
        // Change is last close minus first open, and the ratio is taken against the first open:
        // open 100 and close 105 give 5.00%. Locale.CHINA keeps a dot as the decimal separator.
        String changeRatio = String.format(Locale.CHINA,"%.2f%%", (last.getClosePrice() - first.getOpenPrice())/ first.getOpenPrice() * 100);

        //期初价
        String startPriceStr = EsDataApi.formatPrice(contract.getCommodity(), first.getOpenPrice());
        //期末价
        String endPriceStr = EsDataApi.formatPrice(contract.getCommodity(), last.getClosePrice());

        //仓差
        String warehouseDifference = dealLargeQty(last.getPosition().subtract(first.getPosition()).longValue());
        // The divisor is the first position floored at 1, so an opening position of zero is
        // divided by 1 instead: 0 rising to 50 reads 5000.00%.
        String warehouseDifferenceRatio = String.format(Locale.CHINA,"%.2f%%",
                (last.getPosition().longValue() - first.getPosition().longValue()) * 1.0
                        / Math.max(first.getPosition().longValue(), 1L) * 100);


        //均价
        String averagePrice = EsDataApi.formatPrice(contract.getCommodity(),
                dealAmountTotal / dealTotalCount);

        //区间振幅
        String intervalAmplitude = EsDataApi.formatPrice(contract.getCommodity(), maxPrice - minPrice);
        // The amplitude ratio is taken against the low: high 110 and low 100 give a span of 10 and
        // 10.00%.
        String intervalAmplitudeRatio =String.format(Locale.CHINA,"%.2f%%", (maxPrice - minPrice)/ minPrice * 100);

        // Combined cells show the absolute value and the percentage joined by a slash.
        mItemView1.setText(String.format("%s/%s", changePrice, changeRatio));
        mItemView1.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_white));
        mItemView2.setText(startPriceStr);
        //最高价
        mItemView3.setText(EsDataApi.formatPrice(contract.getCommodity(), maxPrice));
        //成交量
        mItemView4.setText(dealLargeQty(dealTotalCount));
        //均价
        mItemView5.setText(averagePrice);


        //区间振幅
        mItemView6.setText(String.format("%s/%s", intervalAmplitude, intervalAmplitudeRatio));
        //期末价
        mItemView7.setText(endPriceStr);
       //最低价
        mItemView8.setText(EsDataApi.formatPrice(contract.getCommodity(),minPrice));
        // Stocks fill the ninth cell with amount and the tenth with turnover rate. Futures reuse
        // the ninth cell for position difference, and the tenth stays hidden.
        if (contract.isStock()) {
            // The cast binds before the multiplication, so the float total is truncated to a long
            // first and then scaled by 100 before unit formatting.
            mItemView9.setText(dealLargeQty((long) dealAmountTotal * 100L));
            //换手（累加每笔的换手）
            // 每一笔换手 = 成交量(股) /（流通股本 *10000 /上一成交价 ）*100
            mItemView10.setText(getChangeHandsStr(changeHandsTotal));
        } else {
            mItemView9.setText(String.format("%s/%s", warehouseDifference, warehouseDifferenceRatio));
            mItemView9.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_white));
        }
        mItemView7.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_white));

    }

    /**
     * Returns 0 when the quote has no circulation figure, which skips the division. updateValue
     * sums the per-bar results.
     */
    private double  getChangeHands(QuoteBetData quoteBetData,long qty){
        if (quoteBetData.getCirculation() == 0) {
            return 0;
        }
        return qty / (quoteBetData.getCirculation() * 10000 /  quoteBetData.getLastPrice()) * 100.0;
    }

    /**
     * 单位转换 万、亿（英文为 M、B）
     */
    private String dealLargeQty(long qty) {
        // The sign is split off so the thresholds below compare magnitudes only, and it comes back
        // as a leading minus at the end.
        int symbol = 1;
        if (qty < 0) {
            symbol = -1;
            qty *= -1;
        }
        BigDecimal num = new BigDecimal(qty);
        int languageType = EsDataApi.getLanguageType();
        String returnStr;
        // 2: English
        if (languageType == 2) {
            // English uses millions and billions. Values up to and including 1,000,000 print
            // whole, and values below 1,000,000,000 become M with two decimals, so 2,500,000 gives
            // 2.50M. Anything larger becomes B.
            BigDecimal unitK = new BigDecimal("1000000.0");
            BigDecimal unitW = new BigDecimal("1000000000.0");
            if (num.compareTo(unitK) <= 0 || num.compareTo(unitK) == 0) {
                returnStr = num.toString();
            } else if (num.compareTo(unitW) < 0) {
                returnStr = num.divide(unitK, 2, BigDecimal.ROUND_HALF_UP).toString() + "M";
            } else {
                returnStr = num.divide(unitW, 2, BigDecimal.ROUND_HALF_UP).toString() + "B";
            }
        } else {
            BigDecimal unitK = new BigDecimal("10000");
            BigDecimal unitW = new BigDecimal("100000");
            BigDecimal unitY = new BigDecimal("100000000");

            // Chinese prints values under 100,000 in full. Up to 100,000,000 the value is divided
            // by 10,000 and rounded to a whole number, so 123,456 becomes 12万; above that it uses
            // 亿 with two decimals, so 250,000,000 becomes 2.50亿. Traditional characters are used
            // when the language type is 1.
            if (num.compareTo(unitW) < 0) {
                returnStr = String.valueOf(qty);
            } else if (num.compareTo(unitY) < 0) {
                returnStr = num.divide(unitK, 0, BigDecimal.ROUND_HALF_UP).toString();
                // 1: traditional Chinese
                if (languageType == 1) {
                    returnStr += "萬";
                } else {
                    returnStr += "万";
                }
            } else {
                returnStr = num.divide(unitY, 2, BigDecimal.ROUND_HALF_UP).toString();
                if (languageType == 1) {
                    returnStr += "億";
                } else {
                    returnStr += "亿";
                }
            }
        }
        return symbol == -1 ? "-" + returnStr : returnStr;
    }

    /**
     * A turnover sum of exactly zero, as when no circulation is known, shows as a placeholder.
     * Otherwise it is multiplied by 100 again and shown with two decimals in the device locale, so
     * 0.0123 becomes 1.23%.
     */
    private String getChangeHandsStr(double  value) {
        if (value == 0) {
            return "--";
        }else {
            String ratio = String.format(Locale.getDefault(),"%.2f%%", 100 * value);
            return ratio;
        }
    }

}
