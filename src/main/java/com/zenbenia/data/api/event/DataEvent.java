/*
 * An EsEvent subclass with no fields of its own; its Builder supplies a fresh instance and the
 * action code.
 */
package com.zenbenia.data.api.event;

/**
 * 基础数据（包管理、码表）事件
 */
public class DataEvent extends EsEvent {

    public static class Builder extends EsEvent.Builder<Builder, DataEvent> {
        public Builder(int action) {
            super(action, new DataEvent());
        }
    }
}
