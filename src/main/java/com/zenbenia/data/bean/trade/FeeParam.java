package com.zenbenia.data.bean.trade;

/**
 * 手续费参数
 */
public class FeeParam {
}
