/*
 * Handles the data of one JS request and may reply through the given function.
 */
package com.example.myzce.library.safeweb;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);

}
