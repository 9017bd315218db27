/*
 * Gives the error-code JSON its own type. All behaviour is inherited from JSONObject.
 */
package com.zenbenia.manage;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务器返回的错误码表：分组 -> (错误码 -> 文本)
 */
public class ErrorCodeList extends JSONObject {

    public ErrorCodeList(JSONObject data) {
        super(data);
    }
}
