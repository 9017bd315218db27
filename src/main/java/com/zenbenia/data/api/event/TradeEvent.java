/*
 * An EsEvent subclass with no fields; its Builder creates the instance and sets the action.
 */
package com.zenbenia.data.api.event;

/**
 * 交易事件
 */
public class TradeEvent extends EsEvent {

    public static class Builder extends EsEvent.Builder<Builder, TradeEvent> {
        public Builder(int action) {
            super(action, new TradeEvent());
        }
    }
}
