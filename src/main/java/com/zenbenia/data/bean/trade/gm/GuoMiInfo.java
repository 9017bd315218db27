/*
 * Login details that TradeLogin passes through a Parcel using writeSerializable, which is why it
 * implements Serializable. It holds broker and user IDs, a password and PIN, two host-and-port
 * pairs (one main, one for certificates), an SDK type, a factory ID, and device and service IDs.
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields makes older serialized data unreadable.
 */
package com.zenbenia.data.bean.trade.gm;

import java.io.Serializable;

/**
 * 国密登录信息
 */
public class GuoMiInfo implements Serializable {
    private String Brokerid;
    private String Userid;
    /**
     * Pwd and Pin are plain strings and are carried through serialization along with the other
     * fields.
     */
    private String Pwd;
    private String Pin;
    private String Ip;
    /**
     * Ports are ints that default to 0 when never set.
     */
    private int Port;
    private String Certip;
    private int Certport;
    /**
     * Sdktype and FactoryId are numeric codes stored as given.
     */
    private int Sdktype;
    private int FactoryId;
    private String DeviceId;
    private String ServiceId;

    public String getBrokerid() {
        return Brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.Brokerid = brokerid;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        this.Userid = userid;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        this.Pwd = pwd;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        this.Pin = pin;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String ip) {
        this.Ip = ip;
    }

    public int getPort() {
        return Port;
    }

    public void setPort(int port) {
        this.Port = port;
    }

    public String getCertip() {
        return Certip;
    }

    public void setCertip(String certip) {
        this.Certip = certip;
    }

    public int getCertport() {
        return Certport;
    }

    public void setCertport(int certport) {
        this.Certport = certport;
    }

    public int getSdktype() {
        return Sdktype;
    }

    public void setSdktype(int sdktype) {
        this.Sdktype = sdktype;
    }

    public int getFactoryId() {
        return FactoryId;
    }

    public void setFactoryId(int factoryId) {
        this.FactoryId = factoryId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        this.ServiceId = serviceId;
    }
}
