/*
 * Holds an error code and message and flattens them into string pairs through toMap.
 */
package com.s.core.model;

import java.util.HashMap;
import java.util.Map;

public class ErrorInfo extends BaseParams{
	/**
	 * 错误码
	 */
	public int code;

	/**
	 * 错误信息
	 */
	public String message;
	
	public ErrorInfo(){}

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		// The code becomes its decimal text, for example 404 gives "404"; the message may be null.
		map.put("code", code + "");
		map.put("message", message);
		return map;
	}
}
