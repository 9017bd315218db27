package com.zenbenia.quote.model;

import com.zenbenia.data.component.socket.CspSessionHead;

/**
 * 请求包头
 */
public final class PacketFactory {

    private PacketFactory() {
    }

    public static CspSessionHead createHeader(int protocolCode, int sessionId) {
        return CspSessionHead.getCspSessionHead(protocolCode, '\u0002', HisSigmaRequest.STRUCT_LENGTH, sessionId);
    }
}
