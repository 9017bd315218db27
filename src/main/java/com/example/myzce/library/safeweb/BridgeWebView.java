package com.example.myzce.library.safeweb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JsBridge WebView：yy:// 协议与 H5 互相调用
 */
public class BridgeWebView extends WebView {

	public static final String toLoadJs = "WebViewJavascriptBridge.js";
	private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
	private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
	private BridgeHandler defaultHandler = new DefaultHandler();
	/**
	 * While this is non-null, messages are buffered here; setting it to null makes later messages
	 * dispatch at once.
	 */
	private List<Message> startupMessage = new ArrayList<>();
	private long uniqueId = 0;
	private OnScrollChangeListener mOnScrollChangeListener;

	public interface OnScrollChangeListener {
		void onPageEnd(int l, int t, int oldl, int oldt);

		void onPageTop(int l, int t, int oldl, int oldt);

		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	public BridgeWebView(Context context) {
		super(context);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		getSettings().setJavaScriptEnabled(true);
	}

	public List<Message> getStartupMessage() {
		return startupMessage;
	}

	public void setStartupMessage(List<Message> startupMessage) {
		this.startupMessage = startupMessage;
	}

	public void setDefaultHandler(BridgeHandler handler) {
		this.defaultHandler = handler;
	}

	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		mOnScrollChangeListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangeListener == null) {
			return;
		}
		// Converts the content height to pixels. Being within 1 px of the bottom counts as the
		// end, e.g. 1000 × 2.0 = 2000 against a height of 800 plus a scroll of 1199.
		float webViewContentHeight = getContentHeight() * getScale();
		float webViewCurrentHeight = getHeight() + getScrollY();
		// The end test runs first, so a page no taller than the view reports onPageEnd even at
		// scroll 0.
		if (webViewContentHeight - webViewCurrentHeight <= 1) {
			mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
		} else if (getScrollY() == 0) {
			mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
		} else {
			mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	/**
	 * yy://return/{function}/{data}
	 */
	public void handlerReturnData(String url) {
		String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
		CallBackFunction f = responseCallbacks.get(functionName);
		String data = BridgeUtil.getDataFromReturnUrl(url);
		if (f != null) {
			// Each callback fires once and is then removed; flushMessageQueue registers its own
			// callback again on every call.
			f.onCallBack(data);
			responseCallbacks.remove(functionName);
		}
	}

	private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
		Message m = new Message();
		// Empty data and an empty handler name stay null and are left out of the JSON.
		if (!TextUtils.isEmpty(data)) {
			m.setData(data);
		}
		if (responseCallback != null) {
			// The id is the counter plus the thread time, e.g. "JAVA_CB_3_1520"; the reply from JS
			// carries it back as responseId.
			String callbackStr = String.format(BridgeUtil.CALLBACK_ID_FORMAT,
					++uniqueId + (BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis()));
			responseCallbacks.put(callbackStr, responseCallback);
			m.setCallbackId(callbackStr);
		}
		if (!TextUtils.isEmpty(handlerName)) {
			m.setHandlerName(handlerName);
		}
		queueMessage(m);
	}

	private void queueMessage(Message m) {
		if (startupMessage != null) {
			startupMessage.add(m);
		} else {
			dispatchMessage(m);
		}
	}

	public void dispatchMessage(Message m) {
		String messageJson = m.toJson();
		//转义特殊字符
		messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
		messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
		messageJson = messageJson.replaceAll("(?<=[^\\\\])(\')", "\\\\\'");
		String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
		// WebView calls belong on the UI thread, so other threads post the load to the main
		// looper.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			this.loadUrl(javascriptCommand);
		} else {
			new Handler(Looper.getMainLooper()).post(() -> loadUrl(javascriptCommand));
		}
	}

	/**
	 * 取出 H5 消息队列并分发：回复交给等待的回调，请求交给注册的处理器
	 */
	public void flushMessageQueue() {
		// Called off the main thread, this returns without fetching anything.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			return;
		}
		loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, data -> {
			List<Message> list = Message.toArrayList(data);
			for (Message m : list) {
				String responseId = m.getResponseId();
				// A responseId marks the reply from JS to an earlier doSend; its callback runs
				// once and is removed.
				if (!TextUtils.isEmpty(responseId)) {
					CallBackFunction function = responseCallbacks.get(responseId);
					if (function != null) {
						function.onCallBack(m.getResponseData());
						responseCallbacks.remove(responseId);
					}
				} else {
					CallBackFunction responseFunction;
					final String callbackId = m.getCallbackId();
					// When JS expects a reply, the handler's answer goes back as a message whose
					// responseId is the request's callbackId; otherwise the answer is dropped.
					if (!TextUtils.isEmpty(callbackId)) {
						responseFunction = responseData -> {
							Message responseMsg = new Message();
							responseMsg.setResponseId(callbackId);
							responseMsg.setResponseData(responseData);
							queueMessage(responseMsg);
						};
					} else {
						responseFunction = responseData -> {
						};
					}
					BridgeHandler handler;
					if (!TextUtils.isEmpty(m.getHandlerName())) {
						handler = messageHandlers.get(m.getHandlerName());
					} else {
						handler = defaultHandler;
					}
					// An unknown handler name means the request is ignored and JS gets no reply.
					if (handler != null) {
						handler.handler(m.getData(), responseFunction);
					}
				}
			}
		});
	}

	public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
		this.loadUrl(jsUrl);
		responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
	}

	public void registerHandler(String handlerName, BridgeHandler handler) {
		if (handler != null) {
			// A null handler is ignored; registering the same name again replaces the earlier
			// handler.
			messageHandlers.put(handlerName, handler);
		}
	}

	public void callHandler(String handlerName, String data, CallBackFunction callBack) {
		doSend(handlerName, data, callBack);
	}
}
