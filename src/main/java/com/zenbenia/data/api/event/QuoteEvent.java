/*
 * An EsEvent subclass with no fields; its Builder creates the instance and sets the action.
 */
package com.zenbenia.data.api.event;

/**
 * 行情事件
 */
public class QuoteEvent extends EsEvent {

    public static class Builder extends EsEvent.Builder<Builder, QuoteEvent> {
        public Builder(int action) {
            super(action, new QuoteEvent());
        }
    }
}
