package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, on 127.0.0.1. It loads its data from stubs/data/server.json
 * at start, answers each endpoint from that data in the JSON shape the app parses, and changes the
 * data in memory as requests come. Every reply is {"status": 0, ...} or {"status": n, "msg": ...}.
 */
public class StubServer {

	/** One request: its parameters (query and form) and the signed-in user its cookie names. */
	public static class Call {
		public final Map<String, String> params;
		public final JSONObject user;

		Call(Map<String, String> params, JSONObject user) {
			this.params = params;
			this.user = user;
		}

		public String param(String name) {
			return params.get(name);
		}
	}

	public interface Endpoint {
		JSONObject answer(Call call) throws Exception;
	}

	public static final String API = "/api/v1.2";

	public JSONObject data;
	private final File dataFile;
	private int inFlight;
	/** What the server received, one line a request: method, path and parameters. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private HttpServer http;
	private int port;

	public StubServer(File dataFile) throws Exception {
		this.dataFile = dataFile;
		reset();
		Endpoints.register(this);
		start();
	}

	/** Starts serving, on the port it had before when it was stopped. */
	public void start() throws java.io.IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		port = http.getAddress().getPort();
	}

	/** Loads the data file again, dropping what requests changed, and forgets what was received. */
	public synchronized void reset() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		received.clear();
	}

	/** Requests taken and not yet answered. */
	public synchronized int inFlight() {
		return inFlight;
	}

	/** Serves path (after /api/v1.2, with its "?action=..." if the app's URL has one). */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port + API;
	}

	public void stop() {
		http.stop(0);
	}

	public static JSONObject ok() throws Exception {
		return new JSONObject().put("status", 0);
	}

	public static JSONObject fail(int status, String msg) throws Exception {
		return new JSONObject().put("status", status).put("msg", msg);
	}

	/** The user whose "token" the request's session cookie carries, or null. */
	JSONObject userByToken(String token) {
		JSONArray users = data.optJSONArray("users");
		for (int i = 0; token != null && users != null && i < users.length(); i++) {
			if (token.equals(users.optJSONObject(i).optString("token"))) {
				return users.optJSONObject(i);
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws java.io.IOException {
		synchronized (this) {
			inFlight++;
		}
		try {
			answer(exchange);
		} finally {
			synchronized (this) {
				inFlight--;
			}
		}
	}

	private void answer(HttpExchange exchange) throws java.io.IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		parse(query, params);
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		parse(body, params);
		String path = exchange.getRequestURI().getPath();
		received.add(exchange.getRequestMethod() + " " + path + " " + params);

		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		String token = cookie != null && cookie.startsWith("sid=") ? cookie.substring(4) : null;
		String key = path.startsWith(API) ? path.substring(API.length()) : path;
		Endpoint endpoint = endpoints.get(params.containsKey("action") ? key + "?action=" + params.get("action") : key);
		if (endpoint == null) {
			endpoint = endpoints.get(key);
		}
		int code = 200;
		String reply;
		try {
			synchronized (this) {
				reply = endpoint == null ? null : String.valueOf(endpoint.answer(new Call(params, userByToken(token))));
			}
			if (reply == null) {
				code = 404;
				reply = fail(404, "no such endpoint").toString();
			}
		} catch (Exception e) {
			code = 500;
			reply = "{\"status\":500,\"msg\":\"" + e + "\"}";
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", reply.startsWith("{") ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void parse(String form, Map<String, String> into) throws java.io.UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
