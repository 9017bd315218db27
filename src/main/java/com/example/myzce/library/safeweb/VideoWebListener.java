/*
 * Callbacks to hide the web view and to show it again.
 */
package com.example.myzce.library.safeweb;

/**
 * 全屏视频时隐藏/显示网页
 */
public interface VideoWebListener {

	void hindWebView();

	void showWebView();

}
