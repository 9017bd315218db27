// Stand-in for com.tencent.cos.xml.model.CosXmlResult (Tencent COS SDK, not served by any
// registry): HTTP status and headers of the answer.
package com.tencent.cos.xml.model;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public String getHeader(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
