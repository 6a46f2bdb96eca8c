// Stand-in for the SDK's ad and sign-in server, which can't be had here: not the real server.
// It serves only what the SDK calls (init, login, more), computing each reply from the request.
// Run: java stubs/StandInServer.java PORT   (listens on 127.0.0.1 only)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		// init: the app is accepted when its id is above 0 and its key is not empty.
		server.createContext("/init", exchange -> {
			String body = body(exchange);
			String appId = field(body, "appId");
			boolean accepted = !appId.isEmpty() && Long.parseLong(appId) > 0 && !field(body, "appKey").isEmpty();
			reply(exchange, 200, accepted ? "{\"code\":0,\"name\":\"Ad " + appId + "\"}" : "{\"code\":1}");
		});
		// login: any pair whose user and password are both non-empty signs in.
		server.createContext("/login", exchange -> {
			String body = body(exchange);
			boolean accepted = !field(body, "user").isEmpty() && !field(body, "password").isEmpty();
			reply(exchange, accepted ? 200 : 403, "{\"code\":" + (accepted ? 0 : 1) + "}");
		});
		server.createContext("/more", exchange -> reply(exchange, 200,
				"<html><body>More apps for " + exchange.getRequestURI().getQuery() + "</body></html>"));
		server.start();
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The value of a string or number field of the JSON request, or "" when it is missing. */
	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(?:\"([^\"]*)\"|(-?\\d+))").matcher(json);
		return !m.find() ? "" : m.group(1) != null ? m.group(1) : m.group(2);
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
