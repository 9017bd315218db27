/*
 * Holds F10Content values in a public concurrent map keyed by string, shared across threads.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.F10Content;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe cache for F10 content
 */
public final class F10Cache {

    public final ConcurrentHashMap<String, F10Content> f10Contents
            = new ConcurrentHashMap<>();

}
