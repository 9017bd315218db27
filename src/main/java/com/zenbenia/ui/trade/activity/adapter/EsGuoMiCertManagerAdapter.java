/*
 * Lists the current account's certificates and runs two actions on them: extending the certificate
 * period and revoking a certificate. bindData casts each item to SmsCertInfo, SmfCertInfo or
 * SmiCertInfo for factory id 1, 2 or 3 and fills the row from it. onItemClick runs the
 * GuoMiManager call on a TaskManager worker and posts the error code to mHandler. mHandler shows a
 * toast and, on success, either queries the certificates again or removes the revoked row. An
 * error code of 0 means success in both paths.
 */
package com.zenbenia.ui.trade.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.gm.SmfCertInfo;
import com.zenbenia.data.bean.trade.gm.SmiCertInfo;
import com.zenbenia.data.bean.trade.gm.SmsCertInfo;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.data.util.guomi.GuoMiManager;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EsGuoMiCertManagerAdapter extends EsFormCommonAdapter<Object> {
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the adapter. Results posted from worker tasks are handled on that thread, where
     * the list and notify calls below run.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 1 carries the delay result in arg1. On success the certificates are queried
                // again through gmCertQuery. With no current account the query is skipped, but the
                // success toast still shows.
                case 1:
                    if (msg.arg1 == 0) {
                        EsLoginAccountData esLoginAccountData = EsLoginAccountData.getInstance();
                        EsLoginAccountData.LoginAccount account =
                                esLoginAccountData.getCurrentAccount();
                        if (account != null) {
                            GuoMiManager.getInstance().gmCertQuery(account.getCompanyNo(),
                                    account.getUserNo(),
                                    account.getAddrTypeNo());
                        }

                        ToastHelper.showOnBlueBg("申请延期成功");
                    } else {
                        String errMsg = "申请延期失败 错误码:";
                        // The failure toast appends the text that EsDataApi maps for this code
                        // under the "GuoMi" category.
                        errMsg += EsDataApi.getErrorMessage("GuoMi", msg.arg1, "");
                        ToastHelper.showOnBlueBg(errMsg);
                    }
                    break;
                // what 2 carries the revoke result: arg1 is the error code and arg2 the position
                // captured when delete was clicked. On success that index is removed from
                // mDataList and only that row is notified.
                case 2:
                    if (msg.arg1 == 0) {
                        mDataList.remove(msg.arg2);
                        notifyItemRemoved(msg.arg2);

                        ToastHelper.showOnBlueBg("废弃证书成功");

                    } else {
                        String errMsg = "废弃证书失败 错误码:";
                        errMsg += EsDataApi.getErrorMessage("GuoMi", msg.arg1, "");
                        ToastHelper.showOnBlueBg(errMsg);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The elements of dataList must match the current account's factory id, because bindData and
     * onItemClick cast them to SmsCertInfo, SmfCertInfo or SmiCertInfo.
     */
    public EsGuoMiCertManagerAdapter(Context context, List dataList, int itemLayoutId) {
        super(context, dataList, itemLayoutId);
    }

    @Override
    protected int getMoveLayoutId() {
        return R.id.id_move_layout;
    }

    @Override
    protected int getItemLayoutId() {
        return R.id.id_item_layout;
    }

    @Override
    protected int getExpandLayoutId() {
        return R.id.es_item_guomi_child_rl;
    }

    /**
     * These are the two action views, apply delay and delete certificate, whose clicks onItemClick
     * tells apart by id.
     */
    @Override
    protected int[] getChildLayoutId() {
        return new int[]{
                R.id.es_item_guomi_tv_apply_delay,
                R.id.es_item_guomi_tv_delete_cert
        };
    }

    /**
     * The current account's factory id picks the cast and the field source. For an id other than
     * 1, 2 or 3 every field stays an empty string, and the row shows blanks and the not-bound
     * text.
     */
    @Override
    public void bindData(EsFormCommonViewHolder holder, Object data) {
        if (data == null) {
            return;
        }

        String certID = "";
        String apply = "";
        String valid = "";
        String issueCommonName = "";
        boolean isLocalBind = false;

        EsLoginAccountData esLoginAccountData = EsLoginAccountData.getInstance();
        EsLoginAccountData.LoginAccount account = esLoginAccountData.getCurrentAccount();

        // With no current account the holder is not touched, so a recycled row keeps its previous
        // item's text.
        if (account == null) {
            return;
        }

        if(account.getFactoryId() == 1){
            SmsCertInfo cert = (SmsCertInfo) data;
            // getCertInfo is a slash-separated string. For factory 1, fields 5 and 6 are formatted
            // as CST dates, and field 2 loses its first two characters to give the issuer. Fewer
            // than seven fields throws ArrayIndexOutOfBoundsException.
            String[] certInfo = cert.getCertInfo().split("/");

            certID = cert.getCertID();
            apply = CalendarUtil.formatCSTTime(certInfo[5]);
            valid = CalendarUtil.formatCSTTime(certInfo[6]);
            issueCommonName = certInfo[2].substring(2);

            isLocalBind = (cert.getIsCurrent() == 1);
        }else if(account.getFactoryId() == 2){
            SmfCertInfo cert = (SmfCertInfo) data;

            certID = cert.getUserCertCid();
            apply = CalendarUtil.formatISOTime(cert.getCertBefore());
            valid = CalendarUtil.formatISOTime(cert.getCertAfter());
            issueCommonName = cert.getIssueCommonName();
            // For factory 2 a certificate counts as bound to this device when its terminal
            // description equals the device id from EsNetHelper.
            isLocalBind = (cert.getTermDesc().equals(EsNetHelper.getDeviceId(mContext)));
        }else if(account.getFactoryId() == 3){
            SmiCertInfo cert = (SmiCertInfo) data;
            // For factory 3, fields 3 and 4 are read as dates and field 2 is used as the issuer
            // unchanged, so at least five fields are needed.
            String[] certInfo = cert.getCertInfo().split("/");

            certID = cert.getCertID();
            apply = CalendarUtil.formatCSTTime(certInfo[3]);
            valid = CalendarUtil.formatCSTTime(certInfo[4]);
            issueCommonName = certInfo[2];
            isLocalBind = (cert.getIsCurrent() == 1);
        }

        holder.setText(R.id.es_item_guomi_tv_cert_id, certID)
                .setText(R.id.es_item_guomi_tv_local_cert, isLocalBind ? "是" : "否")
                .setText(R.id.es_item_guomi_tv_apply_date, apply)
                .setText(R.id.es_item_guomi_tv_valid_date, valid)
                .setText(R.id.es_item_guomi_tv_cert_mechanism, issueCommonName);

        // The delay action is offered only for certificates bound to this device.
        holder.setViewVisibility(R.id.es_item_guomi_tv_apply_delay, isLocalBind ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void onClickSort(String tag, boolean isDescending) {

    }

    /**
     * Here the factory id comes from GuoMiManager for the account's user key, not from the account
     * itself as in bindData.
     */
    @Override
    public void onItemClick(View childView, int position) {
        EsLoginAccountData esLoginAccountData = EsLoginAccountData.getInstance();
        EsLoginAccountData.LoginAccount account = esLoginAccountData.getCurrentAccount();
        if (account == null) {
            return;
        }

        String certID = "";

        List<Object> objectList = getDataList();
        // This catches a position that is no longer in the list, for example position 3 in a list
        // of size 3.
        if (position >= objectList.size()) {
            return;
        }

        int factoryId = GuoMiManager.getInstance().getFactoryId(account.getUserKey());
        if(factoryId == 1){
            SmsCertInfo cert = (SmsCertInfo) objectList.get(position);
            if (cert == null) {
                return;
            }
            certID = cert.getCertID();
        }else if(factoryId == 2){
            SmfCertInfo cert = (SmfCertInfo) objectList.get(position);
            if (cert == null) {
                return;
            }
            certID = cert.getUserCertCid();
        }else if(factoryId == 3){
            SmiCertInfo cert = (SmiCertInfo) objectList.get(position);
            if (cert == null) {
                return;
            }
            certID = cert.getCertID();
        }

        // The delay request needs only account fields, not the certificate id.
        if (childView.getId() == R.id.es_item_guomi_tv_apply_delay) {
            TaskManager.getInstance().execute(new SimpleRunnable() {
                @Override
                public void run() {

                    int errorCode = GuoMiManager.getInstance().gmCertDelay(account.getCompanyNo(),
                            account.getUserNo(),
                            account.getAddrTypeNo());

                    Message msg = mHandler.obtainMessage(1);
                    msg.arg1 = errorCode;
                    msg.arg2 = position;
                    mHandler.sendMessage(msg);

                }
            });
        }

        // Only onConfirm starts the revoke task.
        if (childView.getId() == R.id.es_item_guomi_tv_delete_cert) {
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);

            dialog.addContent("是否删除证书(" + certID + ")");
            // certID is reassigned above, so it is not effectively final and the anonymous
            // listener cannot capture it. This copy is what gmCertRevoke receives.
            String finalCertID = certID;
            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {

                    TaskManager.getInstance().execute(new SimpleRunnable() {
                        @Override
                        public void run() {

                            int errorCode =
                                    GuoMiManager.getInstance().gmCertRevoke(account.getCompanyNo(),
                                            account.getUserNo(),
                                            account.getAddrTypeNo(),
                                            finalCertID);

                            Message msg = mHandler.obtainMessage(2);
                            msg.arg1 = errorCode;
                            msg.arg2 = position;
                            mHandler.sendMessage(msg);
                        }
                    });

                }

                @Override
                public void onCancel() {

                }
            });

            dialog.show();
        }

    }
}
