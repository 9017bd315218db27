package com.zenbenia.ui.api.event;

/**
 * 事件消息
 */
public class EsEventMessage extends AbstractEvent {
    /**
     * Separate from the inherited Builder, which stays null because every constructor here
     * implicitly calls the no-arg super constructor; the getters below are overridden to read this
     * field instead.
     */
    protected Builder builder;

    /**
     * The message keeps the builder itself rather than copying its values, so setter calls made on
     * the builder after buildEvent still change this message.
     */
    public EsEventMessage(Builder builder) {
        this.builder = builder;
    }

    /**
     * 构造函数
     *
     * @Deprecated 请使用{@link Builder}实例化{@link EsEventMessage}
     * @param sender 事件发送者
     * @param action 事件名称
     */
    @Deprecated
    public EsEventMessage(int sender, int action) {
        // buildEvent on this builder would return a new message sharing the same builder, and the
        // same fields, as this one.
        this.builder = new Builder(action) {
            @Override
            public EsEventMessage buildEvent() {
                return new EsEventMessage(this);
            }
        };
        this.builder.setSender(sender);
    }

    /**
     * 构造函数
     *
     * @Deprecated 请使用{@link Builder}实例化{@link EsEventMessage}
     * @param sender 事件发送者
     * @param action 事件名称
     * @param content 用字符串作为数据进行传输
     */
    @Deprecated
    public EsEventMessage(int sender, int action, String content) {
        this.builder = new Builder(action) {
            @Override
            public EsEventMessage buildEvent() {
                return new EsEventMessage(this);
            }
        };
        this.builder.setSender(sender);
        this.builder.setContent(content);
    }

    /**
     * 构造函数
     *
     * @Deprecated 请使用{@link Builder}实例化{@link EsEventMessage}
     * @param sender 事件发送者
     * @param action 事件名称
     * @param data 通用的object数据
     */
    @Deprecated
    public EsEventMessage(int sender, int action, Object data) {
        this.builder = new Builder(action) {
            @Override
            public EsEventMessage buildEvent() {
                return new EsEventMessage(this);
            }
        };
        this.builder.setSender(sender);
        this.builder.setData(data);
    }

    /**
     * 构造函数
     *
     * @Deprecated 请使用{@link Builder}实例化{@link EsEventMessage}
     * @param sender 事件发送者
     * @param action 事件名称
     * @param content 用字符串作为数据进行传输
     * @param data 通用的object数据
     */
    @Deprecated
    public EsEventMessage(int sender, int action, String content, Object data) {
        this.builder = new Builder(action) {
            @Override
            public EsEventMessage buildEvent() {
                return new EsEventMessage(this);
            }
        };
        this.builder.setSender(sender);
        // Content and data are separate fields, so the order of these two calls does not matter
        // and both values are kept.
        this.builder.setData(data);
        this.builder.setContent(content);
    }

    public int getSender() {
        return builder.sender;
    }

    /**
     * Must read the local builder; the inherited getter would dereference the null Builder field.
     */
    @Override
    public int getAction() {
        return builder.mAction;
    }

    @Override
    public Object getData() {
        return builder.mData;
    }

    @Override
    public String toLog() {
        // Only action and sender are logged; data and content are left out.
        return "EsEventMessage action = " + getAction() + " sender = " + getSender();
    }

    /**
     * @return 返回字符串类型的数据
     */
    public String getContent() {
        return builder.content;
    }

    public static class Builder extends AbstractEventBuilder<EsEventMessage> {
        String content;
        int sender;

        /**
         * 构造函数
         *
         * @param action 事件名称
         */
        public Builder(int action) {
            super();
            // Action is set at construction; sender stays 0 and content and data stay null unless
            // their setters are called.
            this.setAction(action);
        }

        /**
         * @param sender 事件发送者
         */
        public Builder setSender(int sender) {
            this.sender = sender;
            return this;
        }

        /**
         * @param action 事件名称
         */
        @Override
        public Builder setAction(int action) {
            // The cast always succeeds because the base setter returns this.
            return (Builder)super.setAction(action);
        }

        /**
         * @param data 通用的object数据
         */
        @Override
        public Builder setData(Object data) {
            return (Builder)super.setData(data);
        }

        /**
         * @param content 用字符串作为数据进行传输
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 创建{@link EsEventMessage}
         */
        @Override
        public EsEventMessage buildEvent() {
            return new EsEventMessage(this);
        }
    }
}
