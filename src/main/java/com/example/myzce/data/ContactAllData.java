/*
 * Holds one contract's live market snapshot, with price, change, volume and position values kept
 * as strings and the timestamp as a BigInteger. The fastjson @JSONField names on the getters tie
 * each annotated value to a capitalized JSON key when fastjson reads or writes the object. The
 * setters only overwrite fields.
 */
package com.example.myzce.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigInteger;

/**
 * 描    述： 合约实时数据
 */
public class ContactAllData {
    /*
     ContractId     合约名称
     CHSName        合约名称
     LastPrice      最新数据
     PreSettlePrice 前结算
     UpDown         涨跌幅
     AmountOfIncrease 涨跌额
     TotalQty       总量
     PositionQty    持仓量
     */

    private String ContractId;
    private String CHSName;
    /**
     * These six fields are package-private, so code in the same package can bypass the accessors;
     * they hold strings, so any arithmetic on them needs parsing first.
     */
    String     LastPrice; //最新数据
    String      preSettlePrice; //前结算
    String    UpDown; //涨跌幅
    String    amountOfIncrease; //涨跌额
    String    TotalQty;  //总量
    String    PositionQty;   //持仓量

    /**
     * BigInteger holds a timestamp of any length without overflow; it is null until set.
     */
    private BigInteger DataTimestamp;  //最新时间戳

    @JSONField(name = "ContractId")
    public String getContractId() {
        return ContractId;
    }

    public void setContractId(String contractId) {
        ContractId = contractId;
    }

    @JSONField(name = "CHSName")
    public String getCHSName() {
        return CHSName;
    }

    public void setCHSName(String CHSName) {
        this.CHSName = CHSName;
    }

    @JSONField(name = "LastPrice")
    public String getLastPrice() {
        return LastPrice;
    }

    public void setLastPrice(String lastPrice) {
        LastPrice = lastPrice;
    }

    public String getPreSettlePrice() {
        return preSettlePrice;
    }

    public void setPreSettlePrice(String preSettlePrice) {
        this.preSettlePrice = preSettlePrice;
    }

    @JSONField(name = "UpDown")
    public String getUpDown() {
        return UpDown;
    }

    public void setUpDown(String upDown) {
        UpDown = upDown;
    }
    public  String getAmountOfIncrease() {
        return amountOfIncrease;
    }
    public void setAmountOfIncrease(String amountOfIncrease) {
        this.amountOfIncrease = amountOfIncrease;
    }

    /**
     * The blank line has no effect; the annotation still applies to getTotalQty below.
     */
    @JSONField(name = "TotalQty")

    public String getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(String totalQty) {
        TotalQty = totalQty;
    }

    @JSONField(name = "PositionQty")
    public String getPositionQty() {
        return PositionQty;
    }

    public void setPositionQty(String positionQty) {
        PositionQty = positionQty;
    }

    @JSONField(name = "DataTimestamp")
    public BigInteger getDataTimestamp() {
        return DataTimestamp;
    }

    public void setDataTimestamp(BigInteger dataTimestamp) {
        DataTimestamp = dataTimestamp;
    }

}
