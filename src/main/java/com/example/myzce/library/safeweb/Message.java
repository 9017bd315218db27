/*
 * One bridge message and its JSON form. toJson serialises a message for dispatch to JS, and
 * toArrayList parses the array returned by the page's queue fetch. A request sets handlerName,
 * data and, when it wants a reply, callbackId; a reply sets responseId and responseData.
 */
package com.example.myzce.library.safeweb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JsBridge 消息
 */
public class Message {

	/**
	 * Set on a request that expects an answer; the reply echoes it back as responseId.
	 */
	private String callbackId;
	private String responseId;
	private String responseData;
	private String data;
	private String handlerName;

	private final static String CALLBACK_ID_STR = "callbackId";
	private final static String RESPONSE_ID_STR = "responseId";
	private final static String RESPONSE_DATA_STR = "responseData";
	private final static String DATA_STR = "data";
	private final static String HANDLER_NAME_STR = "handlerName";

	public String getResponseId() {
		return responseId;
	}

	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}

	public String getResponseData() {
		return responseData;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// org.json removes a key when null is put, so unset fields are simply absent from the
			// JSON.
			jsonObject.put(CALLBACK_ID_STR, getCallbackId());
			jsonObject.put(DATA_STR, getData());
			jsonObject.put(HANDLER_NAME_STR, getHandlerName());
			jsonObject.put(RESPONSE_DATA_STR, getResponseData());
			jsonObject.put(RESPONSE_ID_STR, getResponseId());
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<Message> toArrayList(String jsonStr) {
		List<Message> list = new ArrayList<>();
		try {
			// On invalid JSON or an element that is not an object, parsing stops and the messages
			// read before it are returned, possibly none.
			JSONArray jsonArray = new JSONArray(jsonStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				Message m = new Message();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Missing keys become null; getString turns values that are not strings into their
				// string form.
				m.setHandlerName(jsonObject.has(HANDLER_NAME_STR) ? jsonObject.getString(HANDLER_NAME_STR) : null);
				m.setCallbackId(jsonObject.has(CALLBACK_ID_STR) ? jsonObject.getString(CALLBACK_ID_STR) : null);
				m.setResponseData(jsonObject.has(RESPONSE_DATA_STR) ? jsonObject.getString(RESPONSE_DATA_STR) : null);
				m.setResponseId(jsonObject.has(RESPONSE_ID_STR) ? jsonObject.getString(RESPONSE_ID_STR) : null);
				m.setData(jsonObject.has(DATA_STR) ? jsonObject.getString(DATA_STR) : null);
				list.add(m);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
