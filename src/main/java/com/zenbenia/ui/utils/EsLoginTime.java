/*
 * Singleton that logs out every trade account after a set time without user touches. resetLockTime
 * and isLoginSuccess read the lock time in minutes from settings and rebuild a CountDownTimer.
 * While isLogin is true, userTouch restarts that timer from its full duration. When the timer
 * finishes, each logged-in account is logged out, its logout is reported to
 * EsNetStateNotification, and one EventBus event is posted. A lock time of 0 means no timer is
 * started, and accountLogOut stops the timer once no current account remains.
 */
package com.zenbenia.ui.utils;

import android.os.Build;
import android.os.CountDownTimer;

import androidx.annotation.RequiresApi;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.EsNetStateNotification;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EsLoginTime {
    private static final String TAG = "EsLoginTime";

    /**
     * Holds minutes as read from settings until createCountDownTimer overwrites it with
     * milliseconds, so it is read again from settings before each timer is built.
     */
    private long loginLockTime;
    /**
     * Gates userTouch, so touches do nothing while locking is off or no timer has been started.
     */
    private boolean isLogin = false;
    /**
     * Public, and shared by all callers through the single instance.
     */
    public CountDownTimer countDownTimer;

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and once, on the first getInstance call.
     */
    private static class SingletonClassInstance {
        private static final EsLoginTime INSTANCE = new EsLoginTime();
    }

    public static EsLoginTime getInstance() {
        return SingletonClassInstance.INSTANCE;
    }

    /**
     * 方法描述：重设锁定时间，锁定时间为0时取消定时器，否则重建定时器
     */
    public void resetLockTime() {

        // With no current account there is nothing to lock, so the timer and isLogin are left as
        // they are.
        if(EsLoginAccountData.getInstance().getCurrentAccount() == null){
            return;
        }

        loginLockTime = EsSettingApi.getSystemLockAccountTime();

        // 无需启动锁定定时器
        if (loginLockTime == 0) {
            isLogin = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            return;
        }
        isLogin = true;
        createCountDownTimer();
    }

    /**
     * 方法描述：登录账号成功调用
     */
    public void isLoginSuccess() {

        loginLockTime = EsSettingApi.getSystemLockAccountTime();

        // 无需启动锁定定时器
        if (loginLockTime == 0) {
            // Unlike resetLockTime, a zero setting here leaves any existing timer and the isLogin
            // flag unchanged.
            return;
        }
        isLogin = true;
        createCountDownTimer();
    }

    /**
     * 方法描述：退出账号调用，当前已无登录账号时，去掉定时器
     */
    public void accountLogOut() {

        // The timer keeps running while at least one current account remains; it is stopped only
        // when the last one is gone.
        if(EsLoginAccountData.getInstance().getCurrentAccount() == null){
            isLogin = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            return;
        }
    }

    /**
     * 方法描述：登录后，每次用户触摸屏幕时，调用，重启定时器
     */
    public void userTouch() {
        if(!isLogin){
            return;
        }

        if (countDownTimer != null) {
            // Cancel followed by start restarts the countdown at its full duration. The timer is
            // not rebuilt, so the duration stays the one set by the last createCountDownTimer.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * 方法描述：启动定时器，锁定时间为设置时间（分钟）*60秒
     */
    private void createCountDownTimer(){
        // 设置时间为系统锁定账号时间（分钟）*60秒
        loginLockTime = loginLockTime * 60 * 1000;

        // The previous timer is cancelled before it is replaced, so an old countdown cannot also
        // fire onFinish.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        // loginLockTime is a long, so the conversion does not overflow int. Example: 5 minutes
        // becomes 300000 ms. The 3000 ms tick interval only drives the empty onTick, so only
        // onFinish matters.
        countDownTimer = new CountDownTimer(loginLockTime, 3000) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onFinish() {
                logoutAllAccount();
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }

            }
        };
        countDownTimer.start();
    }

    /**
     * 方法描述：当前登录的账户，全部退出账号，并发送事件
     */
    private void logoutAllAccount(){
        // Works on a copy, so changes to the account data's list during logout do not affect this
        // loop.
        List<EsLoginAccountData.LoginAccount> loginAccountList = new ArrayList<>(EsLoginAccountData.getInstance().getListLoginData());

        if(loginAccountList.size() > 0){
            for(EsLoginAccountData.LoginAccount loginAccount: loginAccountList){
                EsDataApi.tradeLogout(loginAccount.getAddrTypeNo(), loginAccount.getCompanyNo(), loginAccount.getUserNo());
                EsNetStateNotification.getInstance().userLogoutEach(loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo());
                EsLog.i(TAG, "logout account :" + loginAccount.getUserNo());
            }

            // Posted once after all logouts, and only when at least one account was logged out.
            EsEventMessage messageRefreshUI = new EsEventMessage.Builder(58)
                    .setSender(12)
                    .buildEvent();
            EventBus.getDefault().post(messageRefreshUI);
        }
    }

}
