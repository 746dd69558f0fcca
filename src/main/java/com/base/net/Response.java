package com.base.net;

/**
 * The server's reply to a Request: the HTTP status code and the body.
 */
public class Response {

	public final int code;
	public final String body;

	Response(int code, String body) {
		this.code = code;
		this.body = body;
	}
}
