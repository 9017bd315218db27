/*
 * Single-method callback that receives a bridge handler's string result.
 */
package com.example.myzce.library.safeweb;

public interface CallBackFunction {
	void onCallBack(String data);
}
