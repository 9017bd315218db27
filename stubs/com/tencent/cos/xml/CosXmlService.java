// Stand-in for com.tencent.cos.xml.CosXmlService (Tencent COS SDK, not served by any registry):
// downloads an object over HTTP(S) from the bucket endpoint on a worker thread, signed with the
// credential provider, and reports the result to the listener on that thread, as the SDK does.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectResult;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlService {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "CosXmlService");
        thread.setDaemon(true);
        return thread;
    });

    private final CosXmlServiceConfig config;
    private final ShortTimeCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public void getObjectAsync(final GetObjectRequest request, final CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                GetObjectResult result = getObject(request);
                listener.onSuccess(request, result);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            } catch (Exception e) {
                listener.onFail(request, new CosXmlClientException(String.valueOf(e.getMessage()), e), null);
            }
        });
    }

    private GetObjectResult getObject(GetObjectRequest request) throws Exception {
        String path = request.getCosPath().startsWith("/") ? request.getCosPath() : "/" + request.getCosPath();
        HttpURLConnection connection = (HttpURLConnection) new URL(config.getHost(request.getBucket()) + path)
                .openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Authorization", credentialProvider.getAuthorization("GET", path));
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new CosXmlServiceException(code, connection.getResponseMessage());
            }
            GetObjectResult result = new GetObjectResult();
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            for (Map.Entry<String, java.util.List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    result.headers.put(header.getKey(), header.getValue());
                }
            }
            File file = new File(request.getDownloadPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long target = connection.getContentLengthLong();
            CosXmlProgressListener progressListener = request.getProgressListener();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long complete = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    complete += n;
                    if (progressListener != null) {
                        progressListener.onProgress(complete, target);
                    }
                }
            }
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
