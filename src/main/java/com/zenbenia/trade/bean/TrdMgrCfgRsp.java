/*
 * Holds a configuration response whose parsed header gives only a format type character, while the
 * body text arrives in byte chunks. addContent appends chunks to one buffer and clears the cached
 * text, and getContent decodes the whole buffer once and caches it until the next append.
 */
package com.zenbenia.trade.bean;

import android.text.TextUtils;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public class TrdMgrCfgRsp implements ApiStruct {

    private char            formatType;
    private String          content;
    private byte[]          contentBytes;

    TrdMgrCfgRsp(){}

    public TrdMgrCfgRsp(byte[] data){
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parseUtil = ParseUtil.wrap(data);
        setFormatType(parseUtil.getChar());
    }

    public char getFormatType() {
        return formatType;
    }

    public void setFormatType(char formatType) {
        this.formatType = formatType;
    }

    /**
     * Null or empty chunks are ignored. The first chunk is kept as the same array; later chunks
     * merge into a new one, so 3 bytes plus 2 gives 5.
     */
    public void addContent(byte[] data){

        if(data == null || data.length == 0) return;

        int dataLength = data.length;

        if(contentBytes == null) {
            contentBytes = data;
            return;
        }

        int oldLength = contentBytes.length;
        int totalLength = oldLength + dataLength;

        byte[] mergedContent = new byte[totalLength];

        System.arraycopy(contentBytes, 0, mergedContent, 0, oldLength);
        System.arraycopy(data, 0, mergedContent, oldLength, dataLength);

        // Clearing the cache forces getContent to decode the merged buffer again.
        content = "";
        contentBytes = mergedContent;
    }

    public String getContent(){
        String str = content;

        // Returns null if no chunk was ever added.
        if(TextUtils.isEmpty(str) && contentBytes != null && contentBytes.length > 0){
            str = ParseUtil.wrap(contentBytes).getString(contentBytes.length);
            content = str;
        }

        return str;

    }

}
