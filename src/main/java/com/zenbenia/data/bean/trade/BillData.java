/*
 * Carries one settlement statement as five strings: the account identity (company, user and
 * address numbers), the statement date and the statement body. Every field starts null and no
 * format is checked for BillDate.
 */
package com.zenbenia.data.bean.trade;

/**
 * 结算单
 */
public class BillData {
    private String CompanyNo;
    private String UserNo;
    private String AddressNo;
    private String BillDate;
    /**
     * Content holds the whole statement body as one string; nothing here splits or parses it.
     */
    private String Content;

    public String getCompanyNo() {
        return CompanyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.CompanyNo = companyNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getAddressNo() {
        return AddressNo;
    }

    public void setAddressNo(String addressNo) {
        this.AddressNo = addressNo;
    }

    public String getBillDate() {
        return BillDate;
    }

    public void setBillDate(String billDate) {
        this.BillDate = billDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }
}
