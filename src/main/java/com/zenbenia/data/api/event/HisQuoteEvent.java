/*
 * An EsEvent subclass with no fields of its own; its Builder supplies a fresh instance and the
 * action code.
 */
package com.zenbenia.data.api.event;

/**
 * 历史行情事件
 */
public class HisQuoteEvent extends EsEvent {

    public static class Builder extends EsEvent.Builder<Builder, HisQuoteEvent> {
        public Builder(int action) {
            super(action, new HisQuoteEvent());
        }
    }
}
