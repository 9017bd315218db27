// Stand-in for com.tencent.cos.xml.exception.CosXmlClientException (Tencent COS SDK, not served by
// any registry): the request did not reach the service or its answer could not be read.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
