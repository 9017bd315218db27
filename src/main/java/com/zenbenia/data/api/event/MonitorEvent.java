/*
 * An EsEvent subclass whose Builder can send itself. build(action) starts the chain, the setters
 * fill in fields, and post() passes the built event to the default EventBus.
 */
package com.zenbenia.data.api.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 价格预警事件
 */
public class MonitorEvent extends EsEvent {

    public static Builder build(int action) {
        return new Builder(action);
    }

    public static class Builder extends EsEvent.Builder<Builder, MonitorEvent> {
        public Builder(int action) {
            super(action, new MonitorEvent());
        }

        public void post() {
            EventBus.getDefault().post(buildEvent());
        }
    }
}
