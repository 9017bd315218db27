/*
 * Keeps the login form state: the chosen company (EsTradeCompany), its chosen trade channel
 * (CloudTradeCompany) and the pending TradeLogin. A company is set by setCurrentCompany or
 * setCurrentCompanyByAccount, then a channel by setCurrentCloudTradeCompany or
 * setCompanyAddressByAccount. submitLogin builds the request from that channel. loginSuccess or
 * cancelLogin finishes the attempt, clears the auth code and flips observable flags that the view
 * watches. Success adds the account to EsLoginAccountData, optionally saves it for next time, and
 * posts events 34 and 35.
 */
package com.zenbenia.ui.trade.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.gm.GuoMiInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.login.bean.EsTradeCompany;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易登录viewmodel，登录界面、账号输入和公司选择共用
 */
public class EsTradeLoginViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private final String TAG = "EsTradeLoginViewModel";

    private static final String COMPANY_PREFIX = "期货公司/";
    private static final String ADDRESS_PREFIX = "交易通道/";
    // 最多同时登录的账号数
    private static final int MAX_LOGIN_ACCOUNT = 8;

    /**
     * Both labels always start with their prefix, so an unset company or channel shows the bare
     * prefix.
     */
    public ObservableField<String> companyName = new ObservableField<>(COMPANY_PREFIX);
    public ObservableField<String> addressName = new ObservableField<>(ADDRESS_PREFIX);
    /**
     * Holds a string resource id as decimal text, set by loginFailToast.
     */
    public ObservableField<String> mToastTextId = new ObservableField<>("");
    public ObservableField<String> mDialogTip = new ObservableField<>("");
    /**
     * isCancelLogin and needDealJumpPage are flipped rather than set to true, because
     * ObservableBoolean only notifies when the value changes. Each flip therefore reaches the
     * view.
     */
    public ObservableBoolean isCancelLogin = new ObservableBoolean(false);
    public ObservableBoolean isGMLogin = new ObservableBoolean(false);
    public ObservableBoolean needDealJumpPage = new ObservableBoolean(false);

    private Context mContext;
    private EsTradeCompany mCurrentCompany;
    private CloudTradeCompany mCurrentCloudTradeCompany;
    private TradeLogin mTradeLogin;
    /**
     * The password typed for the current attempt. forceChangePassword uses it as the old password.
     */
    private String mPassword = "";
    private String mAuthCode = "";
    private boolean mIsClickCompany = false;
    private boolean mIsForceChangePassword = false;
    private boolean mIsJumpModifyPassword = false;
    private boolean mIsJumpMultiLogin = false;
    private boolean mBySmsAuth = false;

    public EsTradeLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public EsTradeLoginViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void initData(Context context) {
        mContext = context;
        mIsJumpModifyPassword = false;
        mIsJumpMultiLogin = false;
    }

    /**
     * Only drops the context reference.
     */
    public void removeRxBus() {
        mContext = null;
    }

    private List<CloudTradeCompany> getAllCloudTradeCompany() {
        List<CloudTradeCompany> list = EsDataApi.getCloudTradeCompanyList();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * True for any trade API other than the four listed, including a null API, since the string
     * constants are compared with equals.
     */
    private static boolean isForCompany(CloudTradeCompany company) {
        String api = company.getTradeApi();
        return !("CtpTradeApi".equals(api) || "KingstarTradeApi".equals(api)
                || "HundsunTradeApi".equals(api) || "VenusTradeApi".equals(api));
    }

    private static boolean isFirmCompany(CloudTradeCompany company) {
        // Only a simulate flag of 'S' marks a simulated company; every other value counts as a
        // live (firm) company.
        return company.getSimulateTrade() != 'S';
    }

    /**
     * A match needs the same company number and the same two flags, so one company number can show
     * up in separate for/firm groups.
     */
    private boolean isSameCompany(CloudTradeCompany company, EsTradeCompany tradeCompany) {
        return tradeCompany != null && company.getCompanyNo() != null
                && company.getCompanyNo().equals(tradeCompany.getCompanyNo())
                && isForCompany(company) == tradeCompany.isFor()
                && isFirmCompany(company) == tradeCompany.isFirm();
    }

    /**
     * 按内外盘、实盘/仿真筛选公司，按名称首字母排列，'#' 排在最后
     */
    public Set<EsTradeCompany> getCompanyList(boolean isFor, boolean isFirm) {
        List<EsTradeCompany> list = new ArrayList<>();
        for (CloudTradeCompany company : getAllCloudTradeCompany()) {
            if (isForCompany(company) == isFor && isFirmCompany(company) == isFirm) {
                list.add(new EsTradeCompany(company.getCompanyNo(), company.getCompanyName(), isFor, isFirm));
            }
        }
        // '#' is mapped to '~', which sorts after digits and letters. Collections.sort is stable,
        // so companies with the same key keep the order of the cloud list.
        Collections.sort(list, (c1, c2) -> {
            char k1 = c1.getKey() == '#' ? '~' : c1.getKey();
            char k2 = c2.getKey() == '#' ? '~' : c2.getKey();
            return Character.compare(k1, k2);
        });
        // The LinkedHashSet keeps the sorted order and drops entries that are equal under
        // EsTradeCompany's equals.
        return new LinkedHashSet<>(list);
    }

    public EsTradeCompany getCurrentCompany() {
        return mCurrentCompany;
    }

    public void setCurrentCompany(EsTradeCompany company, boolean isFirm) {
        if (company == null) {
            return;
        }
        // The passed isFirm overrides the company's own flag. mCurrentCompany must be set before
        // getAddressList, which filters on it. The first channel is then selected, or none when
        // the company has no channels.
        mCurrentCompany = new EsTradeCompany(company.getCompanyNo(), company.getCompanyName(), company.isFor(), isFirm);
        companyName.set(COMPANY_PREFIX + company.getCompanyName());
        List<CloudTradeCompany> addressList = getAddressList();
        setCurrentCloudTradeCompany(addressList.isEmpty() ? null : addressList.get(0));
    }

    /**
     * 当前公司下的交易通道
     */
    public List<CloudTradeCompany> getAddressList() {
        List<CloudTradeCompany> list = new ArrayList<>();
        if (mCurrentCompany == null) {
            return list;
        }
        // Returns an empty list when no company is chosen, and otherwise the channels in cloud
        // list order.
        for (CloudTradeCompany company : getAllCloudTradeCompany()) {
            if (isSameCompany(company, mCurrentCompany)) {
                list.add(company);
            }
        }
        return list;
    }

    public CloudTradeCompany getCurrentCloudTradeCompany() {
        return mCurrentCloudTradeCompany;
    }

    public void setCurrentCloudTradeCompany(CloudTradeCompany company) {
        mCurrentCloudTradeCompany = company;
        // With null, the label shows only the prefix and the GM login switch turns off.
        addressName.set(ADDRESS_PREFIX + (company == null ? "" : company.getAddrTypeName()));
        isGMLogin.set(company != null && company.isSupportGm());
    }

    public String getCompanyNo() {
        // These return "" instead of null when no channel is selected.
        return mCurrentCloudTradeCompany == null ? "" : mCurrentCloudTradeCompany.getCompanyNo();
    }

    public String getAddrNo() {
        return mCurrentCloudTradeCompany == null ? "" : mCurrentCloudTradeCompany.getAddrTypeNo();
    }

    public boolean isClickCompany() {
        return mIsClickCompany;
    }

    public void setIsClickCompany(boolean isClickCompany) {
        mIsClickCompany = isClickCompany;
    }

    public List<EsLoginAccountData.LoginAccount> getAllStoredAccount() {
        return EsLoginAccountData.getInstance().getListSavedForLoginData();
    }

    /**
     * 最近保存的账号作为默认账号，并选中其公司
     */
    public EsLoginAccountData.LoginAccount setStoredAccount() {
        List<EsLoginAccountData.LoginAccount> list = getAllStoredAccount();
        if (list.isEmpty()) {
            return null;
        }
        // Returns null when no account is saved or its company and channel pair is no longer in
        // the cloud list. Only the company is set here, not the channel.
        EsLoginAccountData.LoginAccount account = list.get(0);
        if (setCurrentCompanyByAccount(account) == null) {
            return null;
        }
        return account;
    }

    public EsTradeCompany setCurrentCompanyByAccount(EsLoginAccountData.LoginAccount account) {
        if (account == null) {
            return null;
        }
        // Matches on both the company number and the channel number, but only sets the company.
        // setCompanyAddressByAccount then has to pick the channel.
        for (CloudTradeCompany company : getAllCloudTradeCompany()) {
            if (company.getCompanyNo() != null && company.getCompanyNo().equals(account.getCompanyNo())
                    && company.getAddrTypeNo() != null && company.getAddrTypeNo().equals(account.getAddrTypeNo())) {
                EsTradeCompany tradeCompany = new EsTradeCompany(company.getCompanyNo(),
                        company.getCompanyName(), isForCompany(company), isFirmCompany(company));
                mCurrentCompany = tradeCompany;
                companyName.set(COMPANY_PREFIX + company.getCompanyName());
                return tradeCompany;
            }
        }
        return null;
    }

    public void setCompanyAddressByAccount(EsLoginAccountData.LoginAccount account) {
        if (account == null) {
            return;
        }
        // Searches only the current company's channels, so the company must be set first. If no
        // channel matches, the current one stays as it is.
        for (CloudTradeCompany company : getAddressList()) {
            if (company.getAddrTypeNo() != null && company.getAddrTypeNo().equals(account.getAddrTypeNo())) {
                setCurrentCloudTradeCompany(company);
                return;
            }
        }
    }

    public void deleteStoreAccount(EsLoginAccountData.LoginAccount account) {
        List<EsLoginAccountData.LoginAccount> list = getAllStoredAccount();
        // The saved list is fetched first, the store is cleared, and then every entry whose user
        // key differs is added back, walking from the last entry to the first.
        EsLoginAccountData.getInstance().clearSavedAccount();
        for (int i = list.size() - 1; i >= 0; i--) {
            EsLoginAccountData.LoginAccount saved = list.get(i);
            if (saved.getUserKey().equals(account.getUserKey())) {
                continue;
            }
            EsLoginAccountData.getInstance().addNewSavedAccount(saved);
        }
    }

    public TradeLogin getTradeLogin() {
        return mTradeLogin;
    }

    public void setTradeLogin(TradeLogin tradeLogin) {
        mTradeLogin = tradeLogin;
    }

    private TradeLogin createTradeLogin(String userNo, String pin) {
        // Needs a selected channel and dereferences it without a check; both callers make sure it
        // is non-null first.
        CloudTradeCompany company = mCurrentCloudTradeCompany;
        TradeLogin tradeLogin = new TradeLogin();
        tradeLogin.setCompanyNo(company.getCompanyNo());
        tradeLogin.setCompanyName(company.getCompanyName());
        tradeLogin.setUserNo(userNo);
        tradeLogin.setAddrTypeNo(company.getAddrTypeNo());
        tradeLogin.setAddrTypeName(company.getAddrTypeName());
        tradeLogin.setTradeApi(company.getTradeApi());
        // Certificate details and the PIN are attached only for channels that support GM login.
        if (company.isSupportGm()) {
            GuoMiInfo guoMiInfo = new GuoMiInfo();
            guoMiInfo.setBrokerid(company.getBrokerId());
            guoMiInfo.setUserid(userNo);
            guoMiInfo.setPin(pin);
            guoMiInfo.setCertip(company.getCertIp());
            guoMiInfo.setCertport(company.getCertPort());
            guoMiInfo.setSdktype(company.getSdkType());
            guoMiInfo.setFactoryId(company.getFactoryId());
            tradeLogin.setGuoMiInfo(guoMiInfo);
        }
        return tradeLogin;
    }

    /**
     * 发送登录请求，0为请求已发出，-8为登录账号已达上限
     */
    public int submitLogin(String userNo, String password, String pin) {
        // Returns -2 with no channel selected. With eight logins already active it returns -8
        // before any state changes.
        if (mCurrentCloudTradeCompany == null) {
            return -2;
        }
        if (EsLoginAccountData.getInstance().getListLoginData().size() >= MAX_LOGIN_ACCOUNT) {
            return -8;
        }
        // The password is kept for a possible forced change, and the auth state from any earlier
        // attempt is cleared.
        mPassword = password;
        mAuthCode = "";
        mBySmsAuth = false;
        mTradeLogin = createTradeLogin(userNo, pin);
        mDialogTip.set(getApplication().getString(R.string.es_login_start_loading_tbegin));
        return EsDataApi.tradeLogin(mTradeLogin, password);
    }

    /**
     * 国密登录前检查根证书，不存在时先下载，下载完成后重新登录
     */
    public boolean checkRootCertFile() {
        CloudTradeCompany company = mCurrentCloudTradeCompany;
        if (company == null) {
            return false;
        }
        Context context = getApplication();
        // Returns true only if the root certificate is already on disk. It returns false both when
        // no channel is selected and when a download has just been started.
        if (GuoMiManager.getInstance().isRootCertFileExists(context, company.getFactoryId(), company.getBrokerId())) {
            return true;
        }
        GuoMiManager.getInstance().downloadRootCert(context, company.getFactoryId(), company.getBrokerId());
        return false;
    }

    public void loginFailToast(int textId, String userNo) {
        mToastTextId.set(String.valueOf(textId));
        // Every failure goes through cancelLogin, so the half-finished session is logged out and
        // the view is told.
        cancelLogin(userNo);
    }

    /**
     * 连接断开，登出后提示
     */
    public void loginTcpExit(String userNo) {
        loginFailToast(R.string.es_login_activity_login_no_connect_to_company, userNo);
    }

    /**
     * 取消当前登录，正在登录的账号登出
     */
    public void cancelLogin(String userNo) {
        // Logs out only when a channel and a non-empty user number exist and that account isn't
        // already logged in. Cancelling a new attempt therefore never signs out a session that is
        // already active.
        if (mCurrentCloudTradeCompany != null && userNo != null && !userNo.isEmpty()
                && !EsLoginAccountData.getInstance().isLogin(getCompanyNo(), userNo, getAddrNo())) {
            EsDataApi.tradeLogout(getAddrNo(), getCompanyNo(), userNo);
        }
        mAuthCode = "";
        mBySmsAuth = false;
        isCancelLogin.set(!isCancelLogin.get());
    }

    /**
     * 身份验证退出后登出该账号
     */
    public void logOutAfterExitAuth(String userNo) {
        mIsJumpModifyPassword = false;
        cancelLogin(userNo);
    }

    public void loginSuccess(String userNo, String companyNo, String addrNo, String password, String pin,
                             boolean saveAccount, boolean savePwd, boolean savePin) {
        EsLoginAccountData data = EsLoginAccountData.getInstance();
        // Returns early for an account already logged in, so a repeat success adds nothing and
        // posts no events.
        if (data.isLogin(companyNo, userNo, addrNo)) {
            return;
        }
        CloudTradeCompany company = mCurrentCloudTradeCompany;
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo(companyNo);
        account.setUserNo(userNo);
        account.setAddrTypeNo(addrNo);
        if (company != null) {
            account.setCompanyName(company.getCompanyName());
            account.setAddrTypeName(company.getAddrTypeName());
            account.setTradeApi(company.getTradeApi());
            account.setHallUrl(company.getHallUrl());
            account.setSupportGm(company.isSupportGm());
            account.setFactoryId(company.getFactoryId());
        }
        if (mTradeLogin != null) {
            account.setGuoMiInfo(mTradeLogin.getGuoMiInfo());
        }
        account.setPassword(password);
        account.setPin(pin);
        account.setAutoCode(mAuthCode);
        String[] tradeDate = EsDataApi.getTradeDate(userNo, companyNo, addrNo);
        // With no trade date, a single empty entry is stored, so the array is never empty.
        account.setTradeDate(tradeDate == null || tradeDate.length == 0 ? new String[]{""} : tradeDate);
        // The account is added and made current before the events below fire, so their handlers
        // see it.
        data.addNewAccount(account);
        data.setCurrentAccount(account);

        if (saveAccount) {
            EsLoginAccountData.LoginAccount savedAccount = new EsLoginAccountData.LoginAccount();
            savedAccount.setCompanyNo(companyNo);
            savedAccount.setUserNo(userNo);
            savedAccount.setAddrTypeNo(addrNo);
            savedAccount.setCompanyName(account.getCompanyName());
            savedAccount.setAddrTypeName(account.getAddrTypeName());
            savedAccount.setTradeApi(account.getTradeApi());
            savedAccount.setSupportGm(account.getSupportGm());
            savedAccount.setFactoryId(account.getFactoryId());
            GuoMiInfo savedGuoMiInfo = account.getGuoMiInfo();
            // When the PIN isn't saved, the stored GM info is rebuilt from the current channel
            // with an empty PIN, or set to null if no channel is selected.
            if (!savePin && savedGuoMiInfo != null) {
                savedGuoMiInfo = company == null ? null : createTradeLogin(userNo, "").getGuoMiInfo();
            }
            savedAccount.setGuoMiInfo(savedGuoMiInfo);
            // "&" 表示未保存
            savedAccount.setPassword(savePwd ? password : "&");
            savedAccount.setPin(savePin ? pin : "&");
            data.addNewSavedAccount(savedAccount);
        }
        EsLog.d(TAG, "loginSuccess " + account.getUserKey());
        // 34 登录成功（主页转到交易页），35 登录数据完成（交易页重建列表）
        EventBus.getDefault().post(new EsEventMessage.Builder(34).buildEvent());
        EventBus.getDefault().post(new EsEventMessage.Builder(35).buildEvent());
        // Clears the per-attempt state so the next login starts fresh, then flips both flags to
        // notify the view.
        mAuthCode = "";
        mBySmsAuth = false;
        mIsForceChangePassword = false;
        isCancelLogin.set(!isCancelLogin.get());
        needDealJumpPage.set(!needDealJumpPage.get());
    }

    public void sendBillConfirm(String companyNo, String userNo, String addrNo) {
        EsDataApi.billConfirm(companyNo, userNo, addrNo);
    }

    public String billConfirmNotice(BillData billData) {
        // Returns "" when there is no bill or it has no content.
        return billData == null || billData.getContent() == null ? "" : billData.getContent();
    }

    public int qrySmsAuthCode(String companyNo, String userNo, String addrNo, char type, String code) {
        return EsDataApi.qrySMSAuthCode(companyNo, userNo, addrNo, type, code);
    }

    public int sendSmsAuthCode(String companyNo, String userNo, String addrNo, String code, char type) {
        return EsDataApi.SMSAuthCode(companyNo, userNo, addrNo, code, type);
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    public void setBySmsAuth(boolean bySmsAuth) {
        mBySmsAuth = bySmsAuth;
    }

    public void resetPwdPermission() {
        if (mTradeLogin != null) {
            EsDataApi.resetPwdPermissionsQry(mTradeLogin);
        }
    }

    /**
     * 首次登录强制修改密码，旧密码为本次登录输入的密码
     */
    public void forceChangePassword(String userNo, String newPassword) {
        mIsForceChangePassword = true;
        // The old password is the one last kept. It is then replaced, so after logging in with "a"
        // and changing to "b", a second change sends "b" as the old password.
        EsDataApi.modifyTradePassword(getCompanyNo(), userNo, getAddrNo(), mPassword, newPassword);
        mPassword = newPassword;
    }

    public boolean isForceChangePassword() {
        return mIsForceChangePassword;
    }

    public void setForceChangePassword(boolean forceChangePassword) {
        mIsForceChangePassword = forceChangePassword;
    }

    public boolean isJumpModifyPassword() {
        return mIsJumpModifyPassword;
    }

    public void setJumpModifyPassword(boolean jumpModifyPassword) {
        mIsJumpModifyPassword = jumpModifyPassword;
    }

    public boolean isJumpMultiLogin() {
        return mIsJumpMultiLogin;
    }

    public void setJumpMultiLogin(boolean jumpMultiLogin) {
        mIsJumpMultiLogin = jumpMultiLogin;
    }

    public void startMultiAccount(Context context) {
        context.startActivity(new Intent(context, EsLoginMultiAccountActivity.class));
    }

    public void startBiometricLogin(Context context) {
        context.startActivity(new Intent(context, EsBiometricLoginActivity.class));
    }

    /**
     * isUser为true打开用户协议，否则打开隐私保护
     */
    public void startAgreement(Context context, boolean isUser) {
        Intent intent = new Intent(context, EsLoginAgreementActivity.class);
        // The activity reads the choice from the "agreementType" extra.
        intent.putExtra("agreementType", isUser ? EsLoginAgreementActivity.LOGIN_AGREEMENT_USER
                : EsLoginAgreementActivity.LOGIN_AGREEMENT_PRIVACY);
        context.startActivity(intent);
    }
}
