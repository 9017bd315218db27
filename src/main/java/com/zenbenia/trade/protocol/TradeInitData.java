/*
 * Carries account parameters as mutable fields behind getter/setter pairs, with no logic of its
 * own. Getters return the stored references, so a caller that changes a returned list changes this
 * object's list. Any field never set stays at its Java default: null for the strings, lists and
 * SmsAuthMethod, and 0 for ProtocolVersion.
 */
package com.zenbenia.trade.protocol;

import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.EddaBankBean;
import com.zenbenia.data.bean.trade.EddaCashLimitBean;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;

import java.util.List;

/**
 * 登录后随 DATA_READY 下发的账户参数
 */
public class TradeInitData {
    private String TradeDate;
    private List<DepositParam> DepositParams;
    private List<EddaBankBean> EddaBanks;
    private List<String> EddaNames;
    private String EddaAgreement;
    /**
     * 各币种 eDDA 最低入金金额
     */
    private List<EddaCashLimitBean> EddaCashLimits;
    private TrdSecondCheckCodeInfo SmsAuthMethod;
    /**
     * Reads as 0 when never set, which cannot be told apart from a version explicitly set to 0.
     */
    private int ProtocolVersion;

    public String getTradeDate() {
        return TradeDate;
    }

    /**
     * Stored as given; no date format is parsed or checked here.
     */
    public void setTradeDate(String tradeDate) {
        this.TradeDate = tradeDate;
    }

    public List<DepositParam> getDepositParams() {
        return DepositParams;
    }

    public void setDepositParams(List<DepositParam> depositParams) {
        this.DepositParams = depositParams;
    }

    public List<EddaBankBean> getEddaBanks() {
        return EddaBanks;
    }

    public void setEddaBanks(List<EddaBankBean> eddaBanks) {
        this.EddaBanks = eddaBanks;
    }

    public List<String> getEddaNames() {
        return EddaNames;
    }

    public void setEddaNames(List<String> eddaNames) {
        this.EddaNames = eddaNames;
    }

    public String getEddaAgreement() {
        return EddaAgreement;
    }

    public void setEddaAgreement(String eddaAgreement) {
        this.EddaAgreement = eddaAgreement;
    }

    public List<EddaCashLimitBean> getEddaCashLimits() {
        return EddaCashLimits;
    }

    public void setEddaCashLimits(List<EddaCashLimitBean> eddaCashLimits) {
        this.EddaCashLimits = eddaCashLimits;
    }

    public TrdSecondCheckCodeInfo getSmsAuthMethod() {
        return SmsAuthMethod;
    }

    public void setSmsAuthMethod(TrdSecondCheckCodeInfo smsAuthMethod) {
        this.SmsAuthMethod = smsAuthMethod;
    }

    public int getProtocolVersion() {
        return ProtocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.ProtocolVersion = protocolVersion;
    }
}
