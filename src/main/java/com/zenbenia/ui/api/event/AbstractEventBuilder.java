/*
 * Fluent builder holding an int action and an object payload; its setters return this, and
 * subclasses build the concrete event.
 */
package com.zenbenia.ui.api.event;

public abstract class AbstractEventBuilder<T extends AbstractEvent> {
    int mAction;
    Object mData;

    public AbstractEventBuilder setAction(int action) {
        mAction = action;
        return this;
    }

    public AbstractEventBuilder setData(Object data) {
        mData = data;
        return this;
    }

    public abstract T buildEvent();
}
