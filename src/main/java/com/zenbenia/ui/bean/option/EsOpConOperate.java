/*
 * One leg of an option strategy: an operation code fixed at construction, a strike kept as text,
 * and a contract number. The code alone decides isCall and isBuy.
 */
package com.zenbenia.ui.bean.option;

/**
 * 策略中的一腿：操作类型（3买认购、4卖认购、5买认沽、6卖认沽）、行权价和对应的期权合约
 */
public class EsOpConOperate {
    private final int mTacticOperate;
    private String mStrikePrice;
    private String mContractNo;

    public EsOpConOperate(int tacticOperate, String strikePrice, String contractNo) {
        mTacticOperate = tacticOperate;
        mStrikePrice = strikePrice;
        mContractNo = contractNo;
    }

    public int getTacticOperate() {
        return mTacticOperate;
    }

    /**
     * 认购腿
     */
    public boolean isCall() {
        // A code outside 3 to 6 gives false for both isCall and isBuy, the same answers as code 6.
        return mTacticOperate == 3 || mTacticOperate == 4;
    }

    /**
     * 买入腿
     */
    public boolean isBuy() {
        return mTacticOperate == 3 || mTacticOperate == 5;
    }

    /**
     * The text is parsed on every call. A null or non-numeric strike such as "abc" returns 0, so 0
     * also stands for an unusable strike.
     */
    public double getStrikePrice() {
        try {
            return Double.parseDouble(mStrikePrice);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void setStrikePrice(String strikePrice) {
        mStrikePrice = strikePrice;
    }

    public String getContractNo() {
        return mContractNo;
    }

    public void setContractNo(String contractNo) {
        mContractNo = contractNo;
    }
}
