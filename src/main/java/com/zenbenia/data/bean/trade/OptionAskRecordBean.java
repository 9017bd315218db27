/*
 * Holds one option ask record: a contract number, exchange name, error code and insert time as a
 * long. There is no parsing or validation, so unset fields stay null or 0.
 */
package com.zenbenia.data.bean.trade;

public class OptionAskRecordBean {
    private String contractNo;
    private int errorCode;
    private String exchangeName;
    private long insertDateTime;

    public String getContractNo() {
        return contractNo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public long getInsertDateTime() {
        return insertDateTime;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setInsertDateTime(long insertDateTime) {
        this.insertDateTime = insertDateTime;
    }
}
