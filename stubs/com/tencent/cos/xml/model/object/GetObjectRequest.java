// Stand-in for com.tencent.cos.xml.model.object.GetObjectRequest (Tencent COS SDK, not served by
// any registry): downloads one object into savePath under the object's file name.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

public class GetObjectRequest extends CosXmlRequest {
    private final String savePath;
    private CosXmlProgressListener progressListener;

    public GetObjectRequest(String bucket, String cosPath, String savePath) {
        super(bucket, cosPath);
        this.savePath = savePath;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }

    public String getDownloadPath() {
        String name = cosPath.substring(cosPath.lastIndexOf('/') + 1);
        return savePath + File.separator + name;
    }
}
