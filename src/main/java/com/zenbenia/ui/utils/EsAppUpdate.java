/*
 * Compares the server's published version with the installed one and shows update dialogs. The
 * constructor fetches version info once and computes two flags: whether the install is older than
 * the published version, and whether it is at or below the base version. It also stores flags in
 * shared preferences. startFirstUpdate shows the release notice once per published version by
 * recording that version after showing it, and startUpdate posts an event and offers the update
 * screen when the install is older. Without version info, every check returns false or does
 * nothing.
 */
package com.zenbenia.ui.utils;

import android.app.Activity;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.widget.dialog.EsCusUpdateDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

import org.greenrobot.eventbus.EventBus;

public class EsAppUpdate {
    private Activity mActivity;
    private VersionInfo mVersionInfo;
    private String mVersionCode;
    private String mUpdateContentStr;
    private String mLocalVersionCode;
    private boolean mNeedForceUpdate;
    private boolean mIsVersionLower;

    /**
     * A null activity leaves mActivity null, and that null is then passed to the preference and
     * version helpers.
     */
    public EsAppUpdate(Activity activity) {

        if (activity != null) {
            mActivity = activity;
        }

        mVersionInfo = EsDataApi.getVersionUpdateInfo();
        if (mVersionInfo == null) {
            return;
        }
        mVersionCode = mVersionInfo.getCurVersion();
        mUpdateContentStr = mVersionInfo.getUpdateInfo();
        mLocalVersionCode = EsUIApi.getVersion(mActivity);
        // This is true only when the published version is strictly newer than the installed one.
        mIsVersionLower = compareVersion(mVersionCode, mLocalVersionCode);

        EsSPHelper.setIsVersionLower(mActivity, mIsVersionLower);

        String baseVersion = mVersionInfo.getBaseVersion();
        boolean is1 = compareVersion(baseVersion, mLocalVersionCode);
        boolean is2 = mLocalVersionCode.equals(baseVersion);

        // An update is forced when the installed version is older than or equal to the base
        // version: base 2.1 with local 2.1 gives true, while local 2.2 gives false.
        mNeedForceUpdate = is1 || is2;

        //版本有更新
        if (compareVersion(mVersionCode, EsSPHelper.getVersionCode(mActivity))) {
            EsSPHelper.setIsNeedUpdateNotice(mActivity, true);
        }
    }

    /**
     *
     * @return 判断本地版本是否低于最小版本号
     */
    public boolean isNeedForceUpdate() {
        return mNeedForceUpdate;
    }

    /**
     * 第一次进入执行的更新检车,用于登录时检测是否发布了新版本提示用户
     */
    public boolean startFirstUpdate(EsCusUpdateDialog.UpdateDialogListener listener) {
        if (mVersionInfo == null) {
            return false;
        }

        //第一次进入检测是否发布了新版本
        boolean isNeedUpdate = compareVersion(mVersionCode, EsSPHelper.getVersionCode(mActivity));
        if (isNeedUpdate) {
            showNoticeDialog(listener);
            // The version is recorded after showing, so the same published version does not bring
            // the notice back on later runs.
            EsSPHelper.setVersionCode(mActivity, mVersionCode);
            return true;
        }
        return false;
    }

    /**
     * 检查版本更新方法
     */
    public void startUpdate() {
        if (mVersionInfo == null) {
            return;
        }

        //发布的版本高于本地版本,提示用户下载更新
        if (mIsVersionLower) {
            EventBus.getDefault().post(new EsEventMessage(11, 27));

            showUpdateDialog();
        }
    }


    /**
     * 显示用户是否更新的Dialog
     */
    private void showUpdateDialog() {
        EsTwoButtonTipDialog esTwoButtonTipDialog = new EsTwoButtonTipDialog(mActivity);
        esTwoButtonTipDialog.setTitle(mActivity.getString(R.string.es_base_view_tips));
        esTwoButtonTipDialog.addContent(mActivity.getString(R.string.es_custom_update_dialog_is_need_update_new_version));
        // Cancel does nothing beyond the dialog's own closing, and confirm opens the update
        // screen.
        esTwoButtonTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                EsUIApi.startAPPUpdateActivity();
            }
        });
        esTwoButtonTipDialog.show();
    }

    /**
     * 显示更新通知Dialog
     */
    private void showNoticeDialog(EsCusUpdateDialog.UpdateDialogListener listener) {
        EsCusUpdateDialog updateDialog = new EsCusUpdateDialog(mActivity,
                mVersionCode, mUpdateContentStr, listener);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /**
     * @param version1 服务器的版本号
     * @param version2 本地的App版本号
     * @return version1 高于（新于）version2
     */
    public static boolean compareVersion(String version1, String version2) {
        if (version1 == null || version1.isEmpty()) {
            return false;
        }

        // A missing local version counts as older than any non-empty server version.
        if (version2 == null || version2.isEmpty()) {
            return true;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int index = 0;

        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;

        // 循环判断每位的大小
        while (index < minLen) {
            try {
                diff = Integer.compare(Integer.parseInt(version1Array[index]),
                        Integer.parseInt(version2Array[index]));
            } catch (NumberFormatException e) {
                return false;
            }

            if (diff > 0) {
                return true;
            } else if (diff < 0) {
                return false;
            } else {
                index++;
            }
        }

        return false;
    }

}
