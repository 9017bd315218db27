/*
 * Maps analysis-tool indexes to display text and icon-font strings from resources, and orders
 * chart period codes. getAnalysisTypeStr and getAnalysisTypeIcon share one index scheme, 0 to 14,
 * so the same index yields a tool's label and its icon. isBiggerPeriod splits codes shaped like
 * unit-count and ranks the unit letter with getPeriodShowType. It compares the counts only when
 * the units rank the same.
 */
package com.zenbenia.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenbenia.ui.R;

public class EsAnalysisUtil {

    /**
     * Any index outside 0 to 14 returns the empty string rather than throwing.
     */
    public static String getAnalysisTypeStr(Context context, int index) {
        String text = "";
        switch (index) {
            case 0:
                text = context.getResources().getString(R.string.es_analysis_line_horizontal);
                break;
            case 1:
                text = context.getResources().getString(R.string.es_analysis_line_trend);
                break;
            case 2:
                text = context.getResources().getString(R.string.es_analysis_line_arrow);
                break;
            case 3:
                text = context.getResources().getString(R.string.es_analysis_line_channel);
                break;
            case 4:
                text = context.getResources().getString(R.string.es_analysis_line_fold);
                break;
            case 5:
                text = context.getResources().getString(R.string.es_analysis_line_rectangle);
                break;
            case 6:
                text = context.getResources().getString(R.string.es_analysis_line_sine);
                break;
            case 7:
                text = context.getResources().getString(R.string.es_analysis_line_gold);
                break;
            case 8:
                text = context.getResources().getString(R.string.es_analysis_line_percent);
                break;
            case 9:
                text = context.getResources().getString(R.string.es_analysis_line_wave);
                break;
            case 10:
                text = context.getResources().getString(R.string.es_analysis_line_fibonacci);
                break;
            case 11:
                text = context.getResources().getString(R.string.es_analysis_line_period);
                break;
            case 12:
                text = context.getResources().getString(R.string.es_analysis_line_time);
                break;
            case 13:
                text = context.getResources().getString(R.string.es_analysis_line_price_diff);
                break;
            case 14:
                text = context.getResources().getString(R.string.es_analysis_line_dimension);
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Follows the same index order as getAnalysisTypeStr, and other indexes return the empty
     * string. Index 14 reads the same string resource that getAnalysisTypeStr uses for its label.
     */
    public static String getAnalysisTypeIcon(Context context, int index) {
        String icon = "";
        switch (index) {
            case 0:
                icon = context.getResources().getString(R.string.es_icon_analysis_horizontal);
                break;
            case 1:
                icon = context.getResources().getString(R.string.es_icon_analysis_trend);
                break;
            case 2:
                icon = context.getResources().getString(R.string.es_icon_analysis_arrow);
                break;
            case 3:
                icon = context.getResources().getString(R.string.es_icon_analysis_channel);
                break;
            case 4:
                icon = context.getResources().getString(R.string.es_icon_analysis_fold);
                break;
            case 5:
                icon = context.getResources().getString(R.string.es_icon_analysis_rectangle);
                break;
            case 6:
                icon = context.getResources().getString(R.string.es_icon_analysis_sine);
                break;
            case 7:
                icon = context.getResources().getString(R.string.es_icon_analysis_gold_rate);
                break;
            case 8:
                icon = context.getResources().getString(R.string.es_icon_analysis_percent);
                break;
            case 9:
                icon = context.getResources().getString(R.string.es_icon_analysis_wave_ruler);
                break;
            case 10:
                icon = context.getResources().getString(R.string.es_icon_analysis_fibonacci);
                break;
            case 11:
                icon = context.getResources().getString(R.string.es_icon_analysis_period);
                break;
            case 12:
                icon = context.getResources().getString(R.string.es_icon_analysis_time_ruler);
                break;
            case 13:
                icon = context.getResources()
                        .getString(R.string.es_icon_analysis_price_difference_ruler);
                break;
            case 14:
                icon = context.getResources().getString(R.string.es_analysis_line_dimension);
                break;
            default:
                break;
        }
        return icon;
    }


    /**
     * @param p1 周期1
     * @param p2 周期2
     * @return 与上一级别比较 0 : 相等  +1 : p1比p2大  -1 : p2比p1大
     */
    public static int isBiggerPeriod(String p1, String p2){
        // A result of 0 also covers inputs that cannot be compared: empty, identical or malformed
        // codes.
        if (TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2)) {
            return 0;
        }

        //相等的情况
        if (p1.equals(p2)) {
            return 0;
        }

        // Exactly one dash is required, so "M-5-1" or "M5" returns 0.
        String[] p1Split = p1.split("-");
        String[] p2Split = p2.split("-");
        if (p1Split.length != 2 || p2Split.length != 2) {
            return 0;
        }

        // Only the first character of the unit part is ranked. An empty unit part, as in "-5",
        // throws StringIndexOutOfBoundsException.
        int periodType1 = getPeriodShowType(p1Split[0].charAt(0));
        int periodType2 = getPeriodShowType(p2Split[0].charAt(0));

        // Unit rank decides first: "H-1" against "M-30" gives 1, since H ranks 3 and M ranks 2.
        if (periodType1 > periodType2) {
            return 1;
        } else if (periodType2 > periodType1) {
            return -1;
        }

        // Counts are compared as numbers: "M-5" against "M-15" gives -1, and "M-05" against "M-5"
        // gives 0. A non-numeric count lets NumberFormatException propagate.
        int value1 = Integer.parseInt(p1Split[1]);
        int value2 = Integer.parseInt(p2Split[1]);

        if (value1 > value2) {
            return 1;
        } else if (value2 > value1) {
            return -1;
        }

        return 0;
    }

    /**
     * @return 周期级别, 值越大级别越大
     */
    private static int getPeriodShowType(char unitChar) {
        switch (unitChar) {
            case 'S':
                return 1;
            case 'M':
                return 2;
            case 'H':
                return 3;
            case 'D':
                return 4;
            case 'W':
                return 5;
            case 'O':
                return 6;
            case 'Q':
                return 7;
            case 'y':
                return 8;
            case 'Y':
                return 9;
            default:
                return 0;
        }
    }

}
