package com.zenbenia.data.api.event;

/**
 * 数据层事件的公共字段，各事件经 Builder(action)...buildEvent() 生成后由 EventBus 发出
 */
public abstract class EsEvent {

    private int action;
    private boolean srvChain;
    private int srvErrorCode;
    private String srvErrorText;
    private String userNo;
    private String companyNo;
    private String addressNo;
    private String contractNo;
    private Object data;
    private char kLineType;
    private String sessionId;

    public int getAction() {
        return action;
    }

    public boolean isSrvChain() {
        return srvChain;
    }

    public int getSrvErrorCode() {
        return srvErrorCode;
    }

    public String getSrvErrorText() {
        return srvErrorText;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public Object getData() {
        return data;
    }

    public char getKLineType() {
        return kLineType;
    }

    public String getSessionId() {
        return sessionId;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, E>, E extends EsEvent> {
        private final E event;

        protected Builder(int action, E event) {
            this.event = event;
            event.action = action;
        }

        public B setSrvChain(boolean srvChain) {
            event.srvChain = srvChain;
            return (B) this;
        }

        public B setSrvErrorCode(int srvErrorCode) {
            event.srvErrorCode = srvErrorCode;
            return (B) this;
        }

        public B setSrvErrorText(String srvErrorText) {
            event.srvErrorText = srvErrorText;
            return (B) this;
        }

        public B setUserNo(String userNo) {
            event.userNo = userNo;
            return (B) this;
        }

        public B setCompanyNo(String companyNo) {
            event.companyNo = companyNo;
            return (B) this;
        }

        public B setAddressNo(String addressNo) {
            event.addressNo = addressNo;
            return (B) this;
        }

        public B setContractNo(String contractNo) {
            event.contractNo = contractNo;
            return (B) this;
        }

        public B setData(Object data) {
            event.data = data;
            return (B) this;
        }

        public B setKLineType(char kLineType) {
            event.kLineType = kLineType;
            return (B) this;
        }

        public B setSessionId(String sessionId) {
            event.sessionId = sessionId;
            return (B) this;
        }

        public E buildEvent() {
            return event;
        }
    }
}
