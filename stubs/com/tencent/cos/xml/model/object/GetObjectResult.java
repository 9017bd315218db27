// Stand-in for com.tencent.cos.xml.model.object.GetObjectResult (Tencent COS SDK, not served by
// any registry).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class GetObjectResult extends CosXmlResult {
}
