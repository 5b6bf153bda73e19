package com.ellaza.yiduiyi.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The app's backend for tests: a JDK HttpServer on 127.0.0.1 that the app reaches through the
 * yiduiyi.server setting. Each test says what an endpoint answers; the server keeps each request's
 * parameters (query and form body) by endpoint name.
 */
public final class TestServer {
	private static final Map<String, String> replies = new ConcurrentHashMap<>();
	private static final Map<String, Integer> statuses = new ConcurrentHashMap<>();
	private static final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();
	private static final Map<String, String> methods = new ConcurrentHashMap<>();
	private static HttpServer server;

	/** Starts the server once and points the app at it; call before the app's classes load. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/yiduiyi/api/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/yiduiyi/api/".length());
			Map<String, String> params = new HashMap<>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			try (InputStream in = exchange.getRequestBody()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				in.transferTo(body);
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
					parse(body.toString(StandardCharsets.UTF_8), params);
				}
			}
			// the reply is chosen before the request is recorded, so a test that answers anew once it
			// sees the request does not change this request's answer
			byte[] reply = replies.getOrDefault(name, "{\"code\":404,\"msg\":\"no reply for " + name + "\"}")
					.getBytes(StandardCharsets.UTF_8);
			int status = statuses.getOrDefault(name, 200);
			requests.put(name, params);
			methods.put(name, exchange.getRequestMethod());
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(status, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		System.setProperty("yiduiyi.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/yiduiyi");
	}

	/** The endpoint (an AppInterface URL or its last part) answers this JSON with status 200. */
	public static void reply(String endpoint, String json) {
		reply(endpoint, 200, json);
	}

	public static void reply(String endpoint, int status, String json) {
		String name = name(endpoint);
		replies.put(name, json);
		statuses.put(name, status);
		requests.remove(name);
	}

	/** The parameters of the last request to the endpoint, or null if none came. */
	public static Map<String, String> request(String endpoint) {
		return requests.get(name(endpoint));
	}

	/** The method (GET or POST) of the last request to the endpoint. */
	public static String method(String endpoint) {
		return methods.get(name(endpoint));
	}

	/** Runs the main looper until the condition holds, as replies arrive from the client's threads. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.nanoTime() + 10_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > end) {
				throw new AssertionError("timed out waiting for the server's reply");
			}
			Thread.sleep(20);
		}
	}

	private static String name(String endpoint) {
		return endpoint.substring(endpoint.lastIndexOf('/') + 1);
	}

	private static void parse(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}
