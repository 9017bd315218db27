package com.example.myzce.library.safeweb;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BridgeUtil {
	final static String YY_OVERRIDE_SCHEMA = "yy://";
	final static String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";//格式为   yy://return/{function}/returncontent || yy://return/{function}/
	final static String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
	final static String EMPTY_STR = "";
	final static String UNDERLINE_STR = "_";
	final static String SPLIT_MARK = "/";

	final static String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
	/**
	 * The message sits inside single quotes here, which is why dispatchMessage escapes quotes
	 * before formatting.
	 */
	final static String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
	final static String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
	public final static String JAVASCRIPT_STR = "javascript:";

	public static String parseFunctionName(String jsUrl) {
		// Strips the bridge prefix and the "(...);" part of the call. The fetch-queue command, for
		// example, yields "_fetchQueue", the key its callback is stored under.
		return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
	}

	public static String getDataFromReturnUrl(String url) {
		if (url.startsWith(YY_FETCH_QUEUE)) {
			return url.replace(YY_FETCH_QUEUE, EMPTY_STR);
		}
		String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
		String[] functionAndData = temp.split(SPLIT_MARK);
		if (functionAndData.length >= 2) {
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i < functionAndData.length; i++) {
				sb.append(i > 1 ? SPLIT_MARK : EMPTY_STR).append(functionAndData[i]);
			}
			return sb.toString();
		}
		return null;
	}

	public static String getFunctionFromReturnUrl(String url) {
		String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
		String[] functionAndData = temp.split(SPLIT_MARK);
		if (functionAndData.length >= 1) {
			return functionAndData[0];
		}
		return null;
	}

	/**
	 * 注入 assets 中的 js 文件
	 */
	public static void webViewLoadLocalJs(WebView view, String path) {
		String jsContent = assetFile2Str(view.getContext(), path);
		if (jsContent != null) {
			view.loadUrl(JAVASCRIPT_STR + jsContent);
		}
	}

	public static String assetFile2Str(Context c, String urlStr) {
		try (InputStream in = c.getAssets().open(urlStr);
			 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in))) {
			String line;
			StringBuilder sb = new StringBuilder();
			while ((line = bufferedReader.readLine()) != null) {
				// Lines are joined without newlines, so a whole-line // comment would otherwise
				// comment out all the script after it.
				if (!line.matches("^\\s*\\/\\/.*")) {
					sb.append(line);
				}
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An unreadable asset gives null, and webViewLoadLocalJs then loads nothing.
		return null;
	}
}
