/*
 * Base event whose action and data are read from the builder that created it; subclasses provide a
 * log line.
 */
package com.zenbenia.ui.api.event;

public abstract class AbstractEvent {
    protected AbstractEventBuilder Builder;

    AbstractEvent() {
    }

    public AbstractEvent(AbstractEventBuilder builder) {
        Builder = builder;
    }

    public int getAction() {
        return Builder.mAction;
    }

    public Object getData() {
        return Builder.mData;
    }

    public abstract String toLog();
}
