package com.zenbenia.data.bean.trade;

/**
 * 可开可平数量计算参数
 */
public class CalOpenCoverParam {
}
