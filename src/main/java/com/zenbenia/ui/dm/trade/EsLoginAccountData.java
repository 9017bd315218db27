/*
 * Keeps the in-memory list of logged-in trading accounts and the current account, identifying each
 * account by company, user and address-type numbers. It also keeps per-account bill text in
 * memory. Separately, it persists a "saved accounts" list as fastjson text and a notice-read flag
 * in a multi-process MMKV store. setCurrentAccount and addNewAccount both insert into the login
 * list, and removeLoginAccount moves the current account to the first remaining entry. No method
 * is synchronized, and getListLoginData returns the live list.
 */
package com.zenbenia.ui.dm.trade;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.TradeLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易账户数据：已登录账户、当前账户及本地保存的账户。
 */
public class EsLoginAccountData {
    private static final String MMKV_ID = "EsLoginAccount";
    private static final String KEY_SAVED_ACCOUNT = "EsSavedLoginAccount";
    private static final String KEY_NOTICE_READ = "EsLoginNoticeRead";

    /**
     * Order matters, because the first remaining entry becomes current when the current account
     * logs out.
     */
    private final List<LoginAccount> mLoginList = new ArrayList<>();
    private LoginAccount mCurrentAccount;
    // 结算单内容，key: 公司_账号_地址
    private final Map<String, String> mBillContentMap = new HashMap<>();

    private static class EsLoginAccountDataHolder {
        private final static EsLoginAccountData INSTANCE = new EsLoginAccountData();
    }

    public static EsLoginAccountData getInstance() {
        return EsLoginAccountDataHolder.INSTANCE;
    }

    private static MMKV getMmkv() {
        // Opened by id in multi-process mode on every call, so writes from other processes that
        // use the same id are visible.
        return MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
    }

    public LoginAccount getCurrentAccount() {
        return mCurrentAccount;
    }

    /**
     * 设为当前账户，未在已登录列表中时加入列表
     */
    public void setCurrentAccount(LoginAccount account) {
        if (account != null) {
            // An entry already in the list with the same three keys replaces the passed object, so
            // the current account is always the instance held in the list. Passing null clears the
            // current account.
            LoginAccount loginAccount = findAccount(mLoginList, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
            if (loginAccount == null) {
                mLoginList.add(account);
            } else {
                account = loginAccount;
            }
        }
        mCurrentAccount = account;
    }

    /**
     * 加入已登录账户，同一账户再次登录时替换原有数据
     */
    public void addNewAccount(LoginAccount account) {
        if (account == null) {
            return;
        }
        // 登录时未指定币种，取资金的第一个币种
        List<MoneyData> money = EsDataApi.getMoneyData(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        // The currency is filled only when the account has none and the first money record exists.
        // Otherwise the account keeps its currency fields unchanged.
        if (TextUtils.isEmpty(account.getCurrencyNo()) && !money.isEmpty() && money.get(0) != null) {
            account.setCurrencyGroupNo(money.get(0).getCurrencyGroupNo());
            account.setCurrencyNo(money.get(0).getCurrencyNo());
        }
        LoginAccount old = findAccount(mLoginList, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        if (old != null) {
            // Replaces the entry at the same position to keep the order. The current account is
            // switched only when it was that exact old object.
            mLoginList.set(mLoginList.indexOf(old), account);
            if (old == mCurrentAccount) {
                mCurrentAccount = account;
            }
        } else {
            mLoginList.add(account);
        }
    }

    /**
     * 账户登出，登出的是当前账户时切换到下一个已登录账户
     */
    public void removeLoginAccount(String companyNo, String userNo, String addrNo) {
        LoginAccount account = findAccount(mLoginList, companyNo, userNo, addrNo);
        if (account == null) {
            return;
        }
        mLoginList.remove(account);
        if (account == mCurrentAccount) {
            // Example: with list [A, B, C] and current A, removing A makes B current. Removing B
            // while A is current leaves A.
            mCurrentAccount = mLoginList.isEmpty() ? null : mLoginList.get(0);
        }
    }

    public List<LoginAccount> getListLoginData() {
        return mLoginList;
    }

    public boolean hasLogin() {
        return !mLoginList.isEmpty();
    }

    public boolean isLogin(String companyNo, String userNo, String addrNo) {
        return findAccount(mLoginList, companyNo, userNo, addrNo) != null;
    }

    public boolean isCurrentAccount(String companyNo, String userNo, String addrNo) {
        // Compares keys, not object identity, so a freshly parsed copy of the current account
        // matches.
        return mCurrentAccount != null && isSameAccount(mCurrentAccount, companyNo, userNo, addrNo);
    }

    public boolean isStockAccount() {
        return mCurrentAccount != null && mCurrentAccount.isStockTrade();
    }

    // 本地保存的账户
    public List<LoginAccount> getListSavedForLoginData() {
        String value = getMmkv().decodeString(KEY_SAVED_ACCOUNT, "");
        // A missing key gives an empty string and then an empty list. Each call returns a new
        // list, so edits to it are not stored unless written back.
        List<LoginAccount> list = TextUtils.isEmpty(value) ? null : JSON.parseArray(value, LoginAccount.class);
        return list == null ? new ArrayList<>() : list;
    }

    public void addNewSavedAccount(LoginAccount account) {
        if (account == null) {
            return;
        }
        List<LoginAccount> list = getListSavedForLoginData();
        LoginAccount old = findAccount(list, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        if (old != null) {
            // remove relies on LoginAccount.equals, which compares the three keys.
            list.remove(old);
        }
        // 最近使用的账户排在最前
        list.add(0, account);
        // The whole list is rewritten as one JSON string on every save.
        getMmkv().encode(KEY_SAVED_ACCOUNT, JSON.toJSONString(list));
    }

    /**
     * Takes userNo before companyNo, unlike the other lookups, and passes them to findAccount in
     * its own order.
     */
    public boolean isSaved(String userNo, String companyNo, String addrNo) {
        return findAccount(getListSavedForLoginData(), companyNo, userNo, addrNo) != null;
    }

    public void clearSavedAccount() {
        getMmkv().removeValueForKey(KEY_SAVED_ACCOUNT);
    }

    public boolean getSaveNoticeRead() {
        return getMmkv().decodeBool(KEY_NOTICE_READ, false);
    }

    public void saveNoticeRead(boolean isRead) {
        getMmkv().encode(KEY_NOTICE_READ, isRead);
    }

    /**
     * Held in memory only, so bill content is lost when the process ends.
     */
    public String getBillContent(String accountKey) {
        return mBillContentMap.get(accountKey);
    }

    public void setBillContent(String accountKey, String content) {
        mBillContentMap.put(accountKey, content);
    }

    private static boolean isSameAccount(LoginAccount account, String companyNo, String userNo, String addrNo) {
        // TextUtils.equals treats two nulls as equal, so accounts with missing numbers can still
        // match one another.
        return TextUtils.equals(account.getCompanyNo(), companyNo)
                && TextUtils.equals(account.getUserNo(), userNo)
                && TextUtils.equals(account.getAddrTypeNo(), addrNo);
    }

    private static LoginAccount findAccount(List<LoginAccount> list, String companyNo, String userNo, String addrNo) {
        // Returns the first match. Callers keep at most one entry per key anyway.
        for (LoginAccount account : list) {
            if (isSameAccount(account, companyNo, userNo, addrNo)) {
                return account;
            }
        }
        return null;
    }

    /**
     * 登录账户：交易登录信息加上密码、币种、交易日等登录后数据
     */
    public static class LoginAccount extends TradeLogin {
        /**
         * Every field with a getter is written by fastjson into the saved-accounts JSON and
         * restored through the setters when loaded.
         */
        private String Password;
        private String Pin;
        private String AutoCode;
        private String CurrencyNo;
        private String CurrencyGroupNo;
        private int FactoryId;
        private String[] TradeDate;
        private String CompanyInterfaceUserInfo;
        private String HallUrl;
        private boolean SupportGm;

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getPin() {
            return Pin;
        }

        public void setPin(String pin) {
            Pin = pin;
        }

        public String getAutoCode() {
            return AutoCode;
        }

        public void setAutoCode(String autoCode) {
            AutoCode = autoCode;
        }

        public String getCurrencyNo() {
            return CurrencyNo;
        }

        public void setCurrencyNo(String currencyNo) {
            CurrencyNo = currencyNo;
        }

        public String getCurrencyGroupNo() {
            return CurrencyGroupNo;
        }

        public void setCurrencyGroupNo(String currencyGroupNo) {
            CurrencyGroupNo = currencyGroupNo;
        }

        public int getFactoryId() {
            return FactoryId;
        }

        public void setFactoryId(int factoryId) {
            FactoryId = factoryId;
        }

        public String[] getTradeDate() {
            return TradeDate;
        }

        public void setTradeDate(String[] tradeDate) {
            TradeDate = tradeDate;
        }

        // 未单独设置时为 公司 交易通道 账号
        public String getCompanyInterfaceUserInfo() {
            // Example fallback: company name, address-type name and user number joined by single
            // spaces. A null part appears as the text "null".
            return TextUtils.isEmpty(CompanyInterfaceUserInfo)
                    ? getCompanyName() + " " + getAddrTypeName() + " " + getUserNo() : CompanyInterfaceUserInfo;
        }

        public void setCompanyInterfaceUserInfo(String companyInterfaceUserInfo) {
            CompanyInterfaceUserInfo = companyInterfaceUserInfo;
        }

        public String getHallUrl() {
            return HallUrl;
        }

        public void setHallUrl(String hallUrl) {
            HallUrl = hallUrl;
        }

        public boolean getSupportGm() {
            return SupportGm;
        }

        public void setSupportGm(boolean supportGm) {
            SupportGm = supportGm;
        }

        public boolean isDipperTrade() {
            // Exact, case-sensitive match on the trade API name. isStockTrade instead checks for
            // the substring "Stock".
            return "DipperTradeApi".equals(getTradeApi());
        }

        public boolean isVenusTrade() {
            return "VenusTradeApi".equals(getTradeApi());
        }

        public boolean isStockTrade() {
            return getTradeApi() != null && getTradeApi().contains("Stock");
        }

        // 公司、账号、地址相同即同一账户（每次读取保存的账户都是新对象）
        @Override
        public boolean equals(Object o) {
            // Equality on the three keys lets list.remove and lookups match copies loaded from
            // MMKV. hashCode hashes the same keys to stay consistent with it.
            return o instanceof LoginAccount
                    && isSameAccount(this, ((LoginAccount) o).getCompanyNo(), ((LoginAccount) o).getUserNo(), ((LoginAccount) o).getAddrTypeNo());
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(getCompanyNo(), getUserNo(), getAddrTypeNo());
        }
    }
}
