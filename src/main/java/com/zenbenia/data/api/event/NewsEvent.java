/*
 * An EsEvent subclass with no fields; its Builder creates the instance and sets the action.
 */
package com.zenbenia.data.api.event;

/**
 * 资讯事件
 */
public class NewsEvent extends EsEvent {

    public static class Builder extends EsEvent.Builder<Builder, NewsEvent> {
        public Builder(int action) {
            super(action, new NewsEvent());
        }
    }
}
