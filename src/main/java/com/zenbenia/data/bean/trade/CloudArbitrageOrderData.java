/*
 * Extends the spread order request with fields describing a placed order: its order number, insert
 * and update times, state and way codes, error code and text, a deleted flag and per-leg sent and
 * matched quantities. getContracts turns the inherited leg contract numbers into Contract objects
 * through EsDataApi on every call, with no caching.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;

/**
 * 云套利委托
 */
public class CloudArbitrageOrderData extends CloudArbitrageInsertOrder {
    private String SOrderNo;
    private String InsertDateTime;
    private char OrderState;
    private char OrderWay;
    private int ErrorCode;
    private String ErrorText;
    private String UpdateDateTime;
    private boolean Deleted;
    /**
     * OrderSendQty and OrderMatchQty are arrays like the parent's per-leg arrays; the setters keep
     * the caller's array, so later changes to it show through.
     */
    private int[] OrderSendQty;
    private int[] OrderMatchQty;

    public String getSOrderNo() {
        return SOrderNo;
    }

    public void setSOrderNo(String sOrderNo) {
        this.SOrderNo = sOrderNo;
    }

    public String getInsertDateTime() {
        return InsertDateTime;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.InsertDateTime = insertDateTime;
    }

    public char getOrderState() {
        return OrderState;
    }

    public void setOrderState(char orderState) {
        this.OrderState = orderState;
    }

    public char getOrderWay() {
        return OrderWay;
    }

    public void setOrderWay(char orderWay) {
        this.OrderWay = orderWay;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorText() {
        return ErrorText;
    }

    public void setErrorText(String errorText) {
        this.ErrorText = errorText;
    }

    public String getUpdateDateTime() {
        return UpdateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.UpdateDateTime = updateDateTime;
    }

    public boolean isDeleted() {
        return Deleted;
    }

    public void setDeleted(boolean deleted) {
        this.Deleted = deleted;
    }

    public int[] getOrderSendQty() {
        return OrderSendQty;
    }

    public void setOrderSendQty(int[] orderSendQty) {
        this.OrderSendQty = orderSendQty;
    }

    public int[] getOrderMatchQty() {
        return OrderMatchQty;
    }

    public void setOrderMatchQty(int[] orderMatchQty) {
        this.OrderMatchQty = orderMatchQty;
    }

    /**
     * 各腿合约，未填的腿为 null
     */
    public Contract[] getContracts() {
        // The result always has four slots however many contract numbers are set, so callers must
        // null-check each slot.
        Contract[] contracts = new Contract[4];
        String[] contractNos = getContractNo();
        // The loop stops at the shorter of the ContractNo length and four, and a null ContractNo
        // array skips it entirely, leaving all slots null; for example {"A", "", "B"} yields
        // [lookup of A, null, lookup of B, null].
        for (int i = 0; contractNos != null && i < contractNos.length && i < 4; i++) {
            // Null or empty numbers are never passed to getTradeContract, so an unfilled leg stays
            // null.
            if (contractNos[i] != null && !contractNos[i].isEmpty()) {
                contracts[i] = EsDataApi.getTradeContract(contractNos[i]);
            }
        }
        return contracts;
    }
}
