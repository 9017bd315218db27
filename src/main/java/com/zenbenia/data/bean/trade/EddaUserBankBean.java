/*
 * Holds a user's bank account as five strings and implements Android Parcelable so it can be
 * passed between components, for example in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.zenbenia.data.bean.trade;

import android.os.Parcel;
import android.os.Parcelable;

public class EddaUserBankBean implements Parcelable {
    private String UserNo;
    private String BankCode;
    private String BankName;
    private String BankAccount;
    private String CurrencyNo;

    public EddaUserBankBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both, or every later field is read shifted.
     */
    protected EddaUserBankBean(Parcel in) {
        UserNo = in.readString();
        BankCode = in.readString();
        BankName = in.readString();
        BankAccount = in.readString();
        CurrencyNo = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling, so it must keep
     * this name and type.
     */
    public static final Creator<EddaUserBankBean> CREATOR = new Creator<EddaUserBankBean>() {
        @Override
        public EddaUserBankBean createFromParcel(Parcel in) {
            return new EddaUserBankBean(in);
        }

        @Override
        public EddaUserBankBean[] newArray(int size) {
            return new EddaUserBankBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset fields
        // round-trip as null.
        dest.writeString(UserNo);
        dest.writeString(BankCode);
        dest.writeString(BankName);
        dest.writeString(BankAccount);
        dest.writeString(CurrencyNo);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        this.BankCode = bankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.BankAccount = bankAccount;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.CurrencyNo = currencyNo;
    }
}
