/*
 * Mutable holder for a server address: ip and port, plus name, address number and company fields.
 * The two-argument constructor fills only ip and port and leaves the other fields null. toString
 * renders only ip and port; for example, ip "host" and port 80 give "host:80".
 */
package com.zenbenia.data.bean.base;

/**
 * 服务器地址信息
 */
public class AddrInfo {

    private String ip;
    private int port;
    private String name;
    private String addrNo;
    private String companyNo;
    private String companyName;

    /**
     * Leaves port at 0 and every string null until the setters run.
     */
    public AddrInfo() {
    }

    public AddrInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddrNo() {
        return addrNo;
    }

    public void setAddrNo(String addrNo) {
        this.addrNo = addrNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String toString() {
        // Name and company fields are not included in the text, and a null ip prints as "null:"
        // followed by the port.
        return ip + ":" + port;
    }
}
