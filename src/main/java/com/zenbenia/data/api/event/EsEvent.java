/*
 * Holds the fields shared by every data-layer event. The fields are private and have no setters,
 * so they are written only through the nested Builder. A concrete subclass's Builder passes a
 * fresh instance of itself to the protected constructor. Callers then chain setters, each of which
 * returns the concrete builder type, and buildEvent hands back that same instance. The shared
 * fields carry an action code, server error details, account identifiers, a contract, an untyped
 * data payload, a k-line type and a session id.
 */
package com.zenbenia.data.api.event;

/**
 * 数据层事件的公共字段，各事件经 Builder(action)...buildEvent() 生成后由 EventBus 发出
 */
public abstract class EsEvent {

    /**
     * Set once by the Builder constructor; it is the one field that every builder assigns.
     */
    private int action;
    private boolean srvChain;
    private int srvErrorCode;
    private String srvErrorText;
    private String userNo;
    private String companyNo;
    private String addressNo;
    private String contractNo;
    /**
     * Untyped payload; readers must cast it to whatever type the action implies, because nothing
     * here checks the type.
     */
    private Object data;
    private char kLineType;
    /**
     * Stored as text; the int overload of setSessionId converts with String.valueOf, so 7 becomes
     * "7".
     */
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

    /**
     * The unchecked cast of this to B holds only when a subclass names itself as B, as
     * DataEvent.Builder does with EsEvent.Builder<Builder, DataEvent>.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, E>, E extends EsEvent> {
        private final E event;
        /**
         * The same object as event, typed as EsEvent so the setters can reach the private fields
         * declared in this class.
         */
        private final EsEvent base;

        protected Builder(int action, E event) {
            this.event = event;
            this.base = event;
            base.action = action;
        }

        public B setSrvChain(boolean srvChain) {
            base.srvChain = srvChain;
            return (B) this;
        }

        public B setSrvErrorCode(int srvErrorCode) {
            base.srvErrorCode = srvErrorCode;
            return (B) this;
        }

        public B setSrvErrorText(String srvErrorText) {
            base.srvErrorText = srvErrorText;
            return (B) this;
        }

        public B setUserNo(String userNo) {
            base.userNo = userNo;
            return (B) this;
        }

        public B setCompanyNo(String companyNo) {
            base.companyNo = companyNo;
            return (B) this;
        }

        public B setAddressNo(String addressNo) {
            base.addressNo = addressNo;
            return (B) this;
        }

        public B setContractNo(String contractNo) {
            base.contractNo = contractNo;
            return (B) this;
        }

        public B setData(Object data) {
            base.data = data;
            return (B) this;
        }

        public B setKLineType(char kLineType) {
            base.kLineType = kLineType;
            return (B) this;
        }

        public B setSessionId(String sessionId) {
            base.sessionId = sessionId;
            return (B) this;
        }

        public B setSessionId(int sessionId) {
            base.sessionId = String.valueOf(sessionId);
            return (B) this;
        }

        /**
         * Returns the same instance each time, so setter calls made after building still change an
         * event that was already handed out.
         */
        public E buildEvent() {
            return event;
        }
    }
}
