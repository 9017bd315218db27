/*
 * A presenter contract with a paired subscribe and unSubscribe call.
 */
package com.example.myzce.base;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();
}
