/*
 * Carries a K-line event: on top of the action and data kept by AbstractEvent, it holds a sender
 * id and a text content. The constructor copies both from the Builder, and the final fields keep
 * them fixed afterwards. Callers chain the Builder setters and then call buildEvent.
 */
package com.zenbenia.ui.api.event;

/**
 * K线事件消息
 */
public class KLineEvent extends AbstractEvent {

    private final int mSender;
    private final String mContent;

    public KLineEvent(Builder builder) {
        super(builder);
        mSender = builder.mSender;
        mContent = builder.mContent;
    }

    public int getSender() {
        return mSender;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String toLog() {
        // Only action and sender go into the log line; content and data are left out.
        return "KLineEvent action = " + getAction() + " sender = " + getSender();
    }

    public static class Builder extends AbstractEventBuilder<KLineEvent> {
        int mSender;
        String mContent;

        public Builder setSender(int sender) {
            mSender = sender;
            return this;
        }

        /**
         * Overridden only to narrow the return type, so a chain that starts with setAction can
         * still reach setSender and setContent.
         */
        @Override
        public Builder setAction(int action) {
            return (Builder) super.setAction(action);
        }

        @Override
        public Builder setData(Object data) {
            return (Builder) super.setData(data);
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        @Override
        public KLineEvent buildEvent() {
            return new KLineEvent(this);
        }
    }
}
