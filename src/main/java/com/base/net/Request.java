package com.base.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One request to the app's server: its id, its method (1 GET, 2 POST with form parameters), its
 * address and its parameters. NetworkManager sends it.
 */
public class Request {

	public final int id;
	public final int method;
	public final String url;
	private final StringBuilder params = new StringBuilder();

	private Request(int id, int method, String url) {
		this.id = id;
		this.method = method;
		this.url = url;
	}

	public static Request create(int id, int method, String url) {
		return new Request(id, method, url);
	}

	public Request addParam(String name, Object value) {
		try {
			if (params.length() > 0) {
				params.append('&');
			}
			params.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	/** The parameters, form-encoded. */
	public String query() {
		return params.toString();
	}
}
