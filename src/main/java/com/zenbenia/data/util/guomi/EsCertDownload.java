/*
 * Downloads a root certificate file for one of three CertFactory values and one broker id, stores
 * it under the app's files directory and reports the result on the default EventBus. downloadFile
 * builds a remote path and a local path from the factory and the broker, asks GuoMiManager to
 * count this attempt for the remote path, then passes the remote path and a callback to
 * EsNewsApi.qryGmCert. The callback writes the response text to the local path captured for that
 * call. It posts a TradeEvent with action 5122 after a successful write, or 5123 when the request
 * or the write fails.
 */
package com.zenbenia.data.util.guomi;

import android.content.Context;
import android.text.TextUtils;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.manage.EsNewsApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：下载国密证书
 */
public class EsCertDownload {
    private static final String TAG = "EsCertDownload";
    String localPath;
    private String remotePath;

    /**
     * Each value selects a remote prefix, a local subdirectory of the files directory and a file
     * name in downloadFile; GuoMiManager maps factory ids 1, 2 and 3 to these values in that
     * order.
     */
    enum CertFactory {
        XYD,    //信云达
        GE,     //格尔
        XASJ,   //信安世纪
    }

    /**
     * Handed to EsNewsApi.qryGmCert; onResponse receives the downloaded body as text, and
     * onFailure is the other outcome.
     */
    public interface Callback {
        void onResponse(String data);

        void onFailure();
    }

    /**
     * The paths are kept in fields. The callback keeps the local path of its own call, so the
     * response is written to the path set by that call.
     */
    public void downloadFile(Context context, CertFactory factory, String brokerId) {
        switch (factory) {
            case XYD:
                remotePath = "sms/" + brokerId + "/sm2_root.pem";
                localPath = context.getFilesDir().getPath() + "/syd/smdata" + brokerId + "/sm2_root.pem";
                break;
            case GE:
                remotePath = "smk/" + brokerId + "/sm2_root.pem";
                localPath = context.getFilesDir().getPath() + "/ge/smdata" + brokerId + "/sm2_root.pem";
                break;
            case XASJ:
                remotePath = "smi/" + brokerId + "/ifsca-cert.cer";
                localPath = context.getFilesDir().getPath() + "/xasj/smdata" + brokerId + "/ifsca-cert.cer";
                break;
            default:
                break;
        }
        // Both fields start null and TextUtils.isEmpty counts null as empty, so this returns when
        // no switch case has ever assigned them.
        if (TextUtils.isEmpty(remotePath) || TextUtils.isEmpty(localPath)) {
            EsLog.e(TAG, "no file name");
            return;
        }
        // 同一证书下载超过3次后不再下载
        if (GuoMiManager.getInstance().downloadCertTimes(remotePath) > 3) {
            EsLog.w(TAG, "【下载】证书下载次数超过3次，不再下载...");
            return;
        }
        final String certPath = localPath;
        EsCertDownload.Callback callback = new EsCertDownload.Callback() {
            @Override
            public void onFailure() {
                // 下载国密证书失败
                postFailureEvent();
            }

            @Override
            public void onResponse(String data) {
                // The success event is posted only when the certificate was written.
                if (!saveCert(data, certPath)) {
                    postFailureEvent();
                    return;
                }
                // 下载国密证书成功
                postSuccessEvent();
            }
        };
        EsNewsApi.qryGmCert(remotePath, callback);
    }

    /**
     * Writes the text's bytes in the platform default charset and replaces any existing file;
     * FileOutputStream does not create the parent directory, so a missing one raises an
     * IOException and the method returns false.
     */
    private boolean saveCert(String data, String path) {
        File file = new File(path);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] contents = data.getBytes();
            fileOutputStream.write(contents);
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void requestCert() {
        EsCertDownload.Callback callback = new EsCertDownload.Callback() {
            @Override
            public void onFailure() {
                // 下载国密证书失败
                postFailureEvent();
            }

            @Override
            public void onResponse(String data) {
                if (!saveCert(data, localPath)) {
                    postFailureEvent();
                    return;
                }
                // 下载国密证书成功
                postSuccessEvent();
            }
        };
        EsNewsApi.qryGmCert(remotePath, callback);
    }

    private static void postSuccessEvent() {
        TradeEvent event = new TradeEvent.Builder(5122).buildEvent();
        EventBus.getDefault().post(event);
    }

    private static void postFailureEvent() {
        TradeEvent event = new TradeEvent.Builder(5123).buildEvent();
        EventBus.getDefault().post(event);
    }
}
