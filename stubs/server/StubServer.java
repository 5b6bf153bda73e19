import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stands in for the app's backend (AppInterface.APP_SERVER, "/yiduiyi"): a plain file server on
 * 127.0.0.1 for trying the app, not the real service.
 *
 *   java stubs/server/StubServer.java PORT DATADIR
 *
 * /yiduiyi/api/NAME (GET or POST) answers DATADIR/NAME.json, or a 404 JSON reply when it is missing;
 * any other /yiduiyi/PATH serves DATADIR/PATH as it is (images, files/update.apk). In the JSON,
 * "{server}" becomes this server's own base address http://127.0.0.1:PORT/yiduiyi, for data that
 * needs an absolute URL. Each request's method, path and parameters are printed.
 */
public class StubServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path data = Paths.get(args[1]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/yiduiyi";
		server.createContext("/yiduiyi/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String query = exchange.getRequestURI().getRawQuery();
			String params = (query == null ? "" : query) + (body.isEmpty() ? "" : (query == null ? "" : "&") + body);
			System.out.println(exchange.getRequestMethod() + " " + path + " " + URLDecoder.decode(params, StandardCharsets.UTF_8));
			String rest = path.substring("/yiduiyi/".length());
			if (rest.startsWith("api/")) {
				Path file = data.resolve(rest.substring(4) + ".json").normalize();
				if (file.startsWith(data) && Files.isRegularFile(file)) {
					send(exchange, 200, "application/json;charset=UTF-8",
							Files.readString(file).replace("{server}", base).getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 404, "application/json;charset=UTF-8",
							("{\"code\":404,\"msg\":\"no " + rest.substring(4) + ".json\"}").getBytes(StandardCharsets.UTF_8));
				}
			} else {
				Path file = data.resolve(rest).normalize();
				if (file.startsWith(data) && Files.isRegularFile(file)) {
					send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
				} else {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		server.start();
		System.out.println("StubServer: " + base + " serving " + data);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
