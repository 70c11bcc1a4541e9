/*
 * Stand-in for the ERP server the app talks to: the JDK's HttpServer on 127.0.0.1 (port from
 * server.properties), POST /Index.aspx with the form fields Method (any case) and Param, over an
 * H2 in-memory database created from erp.sql. Each Method is a public static method of one of the
 * classes in METHODS, taking the Request and answering the envelope's data; an exception answers
 * code "1" with its message. GET /files/<name> serves the files beside this source.
 */
package erpstub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ErpServer {
	/** The classes whose public static methods answer the Methods of the same name. */
	static final Class<?>[] METHODS = {
			LoginMethods.class,
			LibraryMethods.class,
			DeliveryMethods.class,
			ReportMethods.class,
			MapMethods.class,
			ConfirmMethods.class,
			RegionReportMethods.class,
			ProductReportMethods.class,
	};

	private static ErpServer running;

	private final HttpServer http;
	private final Map<String, Method> methods = new HashMap<>();
	public final Db db;

	private ErpServer(int port) throws Exception {
		db = new Db();
		for (Class<?> c : METHODS)
			for (Method m : c.getDeclaredMethods())
				if (Modifier.isStatic(m.getModifiers()) && Modifier.isPublic(m.getModifiers()))
					methods.put(m.getName().toLowerCase(), m);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/Index.aspx", this::index);
		http.createContext("/files/", this::file);
		http.start();
	}

	public static int configuredPort() throws IOException {
		Properties p = new Properties();
		try (InputStream in = ErpServer.class.getResourceAsStream("/server.properties")) {
			p.load(in);
		}
		return Integer.parseInt(p.getProperty("port"));
	}

	/** Starts the server on its configured port, once per JVM; later calls return the same one. */
	public static synchronized ErpServer start() throws Exception {
		if (running == null) running = new ErpServer(configuredPort());
		return running;
	}

	/** Gives the database back its seed state. */
	public void reset() throws Exception {
		db.seed();
	}

	public void stop() {
		http.stop(0);
		running = null;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("ERP stub server on http://127.0.0.1:" + configuredPort() + "/Index.aspx");
	}

	/** What a Method is given: its Param text, the request body, the database and this server's address. */
	public static class Request {
		public final String param;
		public final byte[] body;
		public final Db db;
		public final String base;

		Request(String param, byte[] body, Db db, String base) {
			this.param = param;
			this.body = body;
			this.db = db;
			this.base = base;
		}

		public JsonObject json() {
			return new Gson().fromJson(param, JsonObject.class);
		}

		public String get(String key) {
			JsonElement e = json().get(key);
			return e == null || e.isJsonNull() ? null : e.getAsString();
		}
	}

	/** An answer sent as it is, without the envelope. */
	public static class Raw {
		final Object body;

		public Raw(Object body) {
			this.body = body;
		}
	}

	private void index(HttpExchange ex) throws IOException {
		byte[] body = read(ex.getRequestBody());
		Map<String, String> fields = form(ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded"))
			fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
		JsonObject envelope = new JsonObject();
		Object answer;
		try {
			Method m = methods.get(String.valueOf(fields.get("method")).toLowerCase());
			if (m == null) throw new IllegalArgumentException("Unknown Method: " + fields.get("method"));
			String base = "http://" + ex.getRequestHeaders().getFirst("Host");
			answer = m.invoke(null, new Request(fields.get("param"), body, db, base));
			if (answer instanceof Raw) {
				send(ex, 200, new Gson().toJson(((Raw) answer).body));
				return;
			}
			envelope.addProperty("code", "0");
			envelope.addProperty("message", "");
			envelope.add("data", new Gson().toJsonTree(answer));
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			envelope.addProperty("code", "1");
			envelope.addProperty("message", String.valueOf(cause.getMessage()));
			envelope.add("data", null);
		}
		send(ex, 200, envelope.toString());
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		InputStream in = name.contains("/") ? null : ErpServer.class.getResourceAsStream("/files/" + name);
		if (in == null) {
			send(ex, 404, "not found");
			return;
		}
		byte[] bytes = read(in);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<>();
		if (text == null || text.isEmpty()) return fields;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8).toLowerCase(),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
