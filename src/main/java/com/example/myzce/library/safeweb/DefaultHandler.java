/*
 * Fallback bridge handler: answers every call with a fixed string whenever a callback is given.
 */
package com.example.myzce.library.safeweb;

public class DefaultHandler implements BridgeHandler {

	String TAG = "DefaultHandler";

	@Override
	public void handler(String data, CallBackFunction function) {
		if (function != null) {
			function.onCallBack("DefaultHandler response data");
		}
	}

}
