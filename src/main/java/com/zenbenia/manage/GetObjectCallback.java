/*
 * Handles the download result for one ErrorCodeManager: a 200 reply whose MD5 differs from the
 * saved hash is streamed into the manager's cache path and its hash saved, and every outcome then
 * calls loadErrorCodes.
 */
package com.zenbenia.manage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.zenbenia.data.util.EsLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class GetObjectCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    private final ErrorCodeManager owner;

    GetObjectCallback(ErrorCodeManager mgr) {
        owner = mgr;
    }

    @Override
    public void onSuccess(GetObjectRequest getObjectRequest, GetObjectResult getObjectResult) {
        if (getObjectResult.getStatusCode() == 200) {
            String savedHash = owner.readHashCode(owner.language);
            String newHash = getObjectResult.getMetadata().getContentMD5();
            // An unchanged MD5 skips the write and reloads the existing file; the new hash is
            // saved only after the whole body is written, so an IOException leaves the old hash in
            // place.
            if (!savedHash.equals(newHash)) {
                byte[] buf = new byte[2048];
                try (InputStream is = getObjectResult.getObjectContent();
                     FileOutputStream fos = new FileOutputStream(owner.cachePath)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    owner.saveHashCode(newHash, owner.language);
                } catch (IOException e) {
                    EsLog.e("ErrorCodeManager", "getOssFile onSuccess", e);
                }
            }
        }
        owner.loadErrorCodes();
    }

    @Override
    public void onFailure(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException) {
        // A failed download still loads whatever file is cached, which either merges older data
        // or, with no file present, enters the manager's retry path.
        owner.loadErrorCodes();
        EsLog.e("ErrorCodeManager", "getOssFile onFailure", serviceException);
    }
}
