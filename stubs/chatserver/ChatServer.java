/*
 * Stand-in for the chat server: a small HTTP server (the JDK's com.sun.net.httpserver) on this
 * machine. It answers what the client asks: a reachability check (/ping), a login (/login) that
 * makes a new user for an unknown id and gives a known id its user back, and the newest version of
 * an app (/version) with its update message and link, as released to it. It only serves the apps
 * released to it. Answers are form-encoded fields.
 */
package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatServer {
    private final HttpServer server;
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, String[]> releases = new ConcurrentHashMap<>();

    public ChatServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ping", exchange -> answer(exchange, 200, form("status", "ok")));
        server.createContext("/login", this::login);
        server.createContext("/version", this::version);
    }

    /** Makes the app known with its newest version, the update message and the link. */
    public ChatServer release(String app, int version, String message, String link) {
        releases.put(app, new String[]{String.valueOf(version), message, link});
        return this;
    }

    public ChatServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (!releases.containsKey(query.get("app"))) {
            answer(exchange, 403, "unknown app");
            return;
        }
        String id = query.get("id");
        if (id == null || !users.containsKey(id)) {
            id = String.valueOf(users.size() + 1);
            users.put(id, "user" + id);
        }
        answer(exchange, 200, form("id", id, "name", users.get(id), "chat", query.get("channel")));
    }

    private void version(HttpExchange exchange) throws IOException {
        String[] release = releases.get(query(exchange).get("app"));
        if (release == null) {
            answer(exchange, 404, "unknown app");
        } else {
            answer(exchange, 200, form("version", release[0], "message", release[1], "link", release[2]));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static String form(String... keysAndValues) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1];
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return body.toString();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
