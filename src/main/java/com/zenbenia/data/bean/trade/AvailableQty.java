package com.zenbenia.data.bean.trade;

import java.math.BigInteger;

/**
 * 可用数量（可开、可平）
 */
public class AvailableQty {
    private String ContractNo;
    private char Direct;
    private char Hedge;
    private BigInteger Available;
    private BigInteger AvailableT;
    private BigInteger Open;

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        this.ContractNo = contractNo;
    }

    public char getDirect() {
        return Direct;
    }

    public void setDirect(char direct) {
        this.Direct = direct;
    }

    public char getHedge() {
        return Hedge;
    }

    public void setHedge(char hedge) {
        this.Hedge = hedge;
    }

    public BigInteger getAvailable() {
        return Available;
    }

    public void setAvailable(BigInteger available) {
        this.Available = available;
    }

    public BigInteger getAvailableT() {
        return AvailableT;
    }

    public void setAvailableT(BigInteger availableT) {
        this.AvailableT = availableT;
    }

    public BigInteger getOpen() {
        return Open;
    }

    public void setOpen(BigInteger open) {
        this.Open = open;
    }
}
