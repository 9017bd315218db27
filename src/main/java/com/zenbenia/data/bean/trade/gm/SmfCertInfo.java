/*
 * Describes one certificate: its ID, content text, validity bounds, issuer common name, user
 * certificate ID, a term description and a current-certificate flag. All fields are plain get/set
 * pairs.
 */
package com.zenbenia.data.bean.trade.gm;

public class SmfCertInfo {
    private String CertID;
    private String CertInfo;
    /**
     * CertBefore and CertAfter are kept as text; nothing here parses or compares them as dates.
     */
    private String CertBefore;
    private String CertAfter;
    private String IssueCommonName;
    private String UserCertCid;
    private String TermDesc;
    /**
     * An int rather than a boolean, defaulting to 0 when absent; which values mean "current" is
     * not set by this class.
     */
    private int IsCurrent;

    public String getCertID() {
        return CertID;
    }

    public void setCertID(String certID) {
        this.CertID = certID;
    }

    public String getCertInfo() {
        return CertInfo;
    }

    public void setCertInfo(String certInfo) {
        this.CertInfo = certInfo;
    }

    public String getCertBefore() {
        return CertBefore;
    }

    public void setCertBefore(String certBefore) {
        this.CertBefore = certBefore;
    }

    public String getCertAfter() {
        return CertAfter;
    }

    public void setCertAfter(String certAfter) {
        this.CertAfter = certAfter;
    }

    public String getIssueCommonName() {
        return IssueCommonName;
    }

    public void setIssueCommonName(String issueCommonName) {
        this.IssueCommonName = issueCommonName;
    }

    public String getUserCertCid() {
        return UserCertCid;
    }

    public void setUserCertCid(String userCertCid) {
        this.UserCertCid = userCertCid;
    }

    public String getTermDesc() {
        return TermDesc;
    }

    public void setTermDesc(String termDesc) {
        this.TermDesc = termDesc;
    }

    public int getIsCurrent() {
        return IsCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.IsCurrent = isCurrent;
    }
}
