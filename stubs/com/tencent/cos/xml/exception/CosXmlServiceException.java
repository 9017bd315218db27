// Stand-in for com.tencent.cos.xml.exception.CosXmlServiceException (Tencent COS SDK, not served by
// any registry): the service answered with an error status.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + " " + message);
    }
}
