/*
 * Reply to a second-check code request, holding the user number, a serial ID and an effective
 * time. It is a plain get/set carrier.
 */
package com.zenbenia.data.bean.trade;

public class TrdSecondCheckCodeRsp {
    private String UserNo;
    /**
     * The serial ID is kept as given and can be sent back with later requests for this check.
     */
    private String SecondSerialID;
    /**
     * An int that defaults to 0 when the field is absent.
     */
    private int EffectiveTime;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getSecondSerialID() {
        return SecondSerialID;
    }

    public void setSecondSerialID(String secondSerialID) {
        this.SecondSerialID = secondSerialID;
    }

    public int getEffectiveTime() {
        return EffectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.EffectiveTime = effectiveTime;
    }
}
