package com.zenbenia.ui.kline.utils;

/**
 * K线指标计算的公共算法
 */
public class KLineCategoryUtil {

    /**
     * 移动平均 SMA(X, N, M)：Y = (M * X + (N - M) * Y') / N。
     * 参与计算的数据不足N个时取已有数据的算术平均，数据达到N个后按递推公式计算。
     *
     * @param n      周期N
     * @param m      权重M
     * @param start  数组中第一个参与计算的位置
     * @param counts 数组中已写入的数据个数，最新数据位于 counts - 1
     * @param values 数据数组
     * @param last   上一次的计算结果Y'
     */
    public static double smaWithCounts(int n, int m, int start, int counts, double[] values, double last) {
        int size = counts - start;
        if (size <= 0 || n <= 0) {
            return last;
        }
        double current = values[counts - 1];
        if (size <= n) {
            double sum = 0;
            for (int i = start; i < counts; i++) {
                sum += values[i];
            }
            return sum / size;
        }
        return (m * current + (n - m) * last) / n;
    }
}
