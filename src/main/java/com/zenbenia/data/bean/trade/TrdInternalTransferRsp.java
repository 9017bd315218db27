/*
 * Decodes an internal transfer reply into the request's fields plus two broker codes, an error
 * code and an error text. It takes its storage and setters from TrdInternalTransferReq, and the
 * byte-array constructor decodes at once, so an instance built that way is filled before use.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.util.ParseUtil;

public class TrdInternalTransferRsp extends TrdInternalTransferReq {

    private String brokerID;//期货公司代码
    private String fuBrokerID;//第三方期货公司编码
    private int errorCode;//返回结果
    private String errorText;//返回信息

    public TrdInternalTransferRsp() {
    }

    public TrdInternalTransferRsp(byte[] data) {
        byteToBean(data);
    }

    @Override
    public void byteToBean(byte[] bytes) {

        // The fields are read one after another, so this order must follow the reply layout.
        // Unlike the request, brokerID sits between internalTransferRef and loginNo, fuBrokerID
        // sits between opPassWord and fuUserNo, and the error code and the 201-wide error text
        // come last.
        ParseUtil parseUtil = ParseUtil.wrap(bytes);

        setCompanyNo(parseUtil.getString(11));
        setUserNo(parseUtil.getString(21));
        setInternalTransferRef(parseUtil.getString(21));
        setBrokerID(parseUtil.getString(11));
        setLoginNo(parseUtil.getString(21));
        setOpPassWord(parseUtil.getString(31));
        setFuBrokerID(parseUtil.getString(11));
        setFuUserNo(parseUtil.getString(21));
        setFuPassWord(parseUtil.getString(31));
        setAmount(parseUtil.getDouble());
        setCurrencyID(parseUtil.getString(11));
        setDirection(parseUtil.getChar());
        setErrorCode(parseUtil.getInt());
        setErrorText(parseUtil.getString(201));
    }

    public String getBrokerID() {
        return brokerID;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getFuBrokerID() {
        return fuBrokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setFuBrokerID(String fuBrokerID) {
        this.fuBrokerID = fuBrokerID;
    }
}
