package com.ixraren.xuetuan.net;

/**
 * One reply to a RequestBuilder request, handed to its callback on the main thread.
 */
public class ResponseData {

	/** The id the request was created with. */
	public final int requestId;
	public final Response response = new Response();

	ResponseData(int requestId) {
		this.requestId = requestId;
	}

	public static class Response {
		/** The HTTP status code. */
		public int code;
		/** The "status" of the JSON body, 0 for success; -1 when the body is not JSON. */
		public int status = -1;
		/** The server's message for a non-zero status. */
		public String msg;
		public String body;
		/** What the callback's parseResponse made of the body. */
		public Object data;
	}
}
