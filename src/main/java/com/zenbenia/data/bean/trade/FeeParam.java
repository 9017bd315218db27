package com.zenbenia.data.bean.trade;

public class FeeParam {
    private String ContractNo;
    private char Direct;
    private char CalculateMode;
    private double OpenFee;
    private double CoverFee;
    private double CoverTodayFee;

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

    public char getCalculateMode() {
        return CalculateMode;
    }

    public void setCalculateMode(char calculateMode) {
        this.CalculateMode = calculateMode;
    }

    public double getOpenFee() {
        return OpenFee;
    }

    public void setOpenFee(double openFee) {
        this.OpenFee = openFee;
    }

    public double getCoverFee() {
        return CoverFee;
    }

    public void setCoverFee(double coverFee) {
        this.CoverFee = coverFee;
    }

    public double getCoverTodayFee() {
        return CoverTodayFee;
    }

    public void setCoverTodayFee(double coverTodayFee) {
        this.CoverTodayFee = coverTodayFee;
    }
}
