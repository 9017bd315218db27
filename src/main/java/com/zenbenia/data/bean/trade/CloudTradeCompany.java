/*
 * Describes one trading company and address type pairing together with its connection settings: a
 * trade API name, a simulate-trade char code, a hall URL, certification host and port, broker id
 * and numeric SDK and factory ids. It is a plain bean with no validation; every field is set
 * through its setter, and numeric, char and boolean fields hold zero, the char zero value and
 * false until set.
 */
package com.zenbenia.data.bean.trade;

/**
 * 交易公司与地址类型（来自包配置 TradeCompany）
 */
public class CloudTradeCompany {
    private String CompanyNo;
    private String CompanyName;
    private String AddrTypeNo;
    private String AddrTypeName;
    private String TradeApi;
    /**
     * Kept as a char code rather than a boolean; it reads the char zero value until set.
     */
    private char SimulateTrade;
    private String HallUrl;
    /**
     * Read through isSupportGm; false by default.
     */
    private boolean SupportGm;
    /**
     * SdkType and FactoryId are plain ints with no range check here.
     */
    private int SdkType;
    /**
     * CertIp and CertPort are stored separately; an unset instance holds null and 0, so a port of
     * 0 cannot be told from one explicitly set to zero.
     */
    private String CertIp;
    private int CertPort;
    private String BrokerId;
    private int FactoryId;

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.CompanyNo = companyNo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getAddrTypeNo() {
        return AddrTypeNo;
    }

    public void setAddrTypeNo(String addrTypeNo) {
        this.AddrTypeNo = addrTypeNo;
    }

    public String getAddrTypeName() {
        return AddrTypeName;
    }

    public void setAddrTypeName(String addrTypeName) {
        this.AddrTypeName = addrTypeName;
    }

    public String getTradeApi() {
        return TradeApi;
    }

    public void setTradeApi(String tradeApi) {
        this.TradeApi = tradeApi;
    }

    public char getSimulateTrade() {
        return SimulateTrade;
    }

    public void setSimulateTrade(char simulateTrade) {
        this.SimulateTrade = simulateTrade;
    }

    public String getHallUrl() {
        return HallUrl;
    }

    public void setHallUrl(String hallUrl) {
        this.HallUrl = hallUrl;
    }

    public boolean isSupportGm() {
        return SupportGm;
    }

    public void setSupportGm(boolean supportGm) {
        this.SupportGm = supportGm;
    }

    public int getSdkType() {
        return SdkType;
    }

    public void setSdkType(int sdkType) {
        this.SdkType = sdkType;
    }

    public String getCertIp() {
        return CertIp;
    }

    public void setCertIp(String certIp) {
        this.CertIp = certIp;
    }

    public int getCertPort() {
        return CertPort;
    }

    public void setCertPort(int certPort) {
        this.CertPort = certPort;
    }

    public String getBrokerId() {
        return BrokerId;
    }

    public void setBrokerId(String brokerId) {
        this.BrokerId = brokerId;
    }

    public int getFactoryId() {
        return FactoryId;
    }

    public void setFactoryId(int factoryId) {
        this.FactoryId = factoryId;
    }
}
