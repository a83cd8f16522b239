package com.s.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in of the S SDK's API server, not the real server: a small server on loopback for the example
 * game and the tests. The SDK keeps its API hosts; the JVM's proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT) sends its requests here, routed by path:
 *   POST /analytics/event  records the event (label and params), answers errno 0; no label is refused.
 *   POST /pay/order        checks productId and amount, issues a new order id; without them it is refused.
 * Start it alone: java -cp target/classes com.s.stub.ApiServer [port]
 */
public final class ApiServer {
    // The events received: their params and "label".
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private final AtomicLong orders = new AtomicLong();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/analytics/event", exchange -> answer(exchange, event(form(exchange))));
        server.createContext("/pay/order", exchange -> answer(exchange, order(form(exchange))));
        server.start();
    }

    // Starts a server on a free loopback port and points this JVM's HTTP proxy setting at it.
    public static ApiServer startAsProxy() throws IOException {
        ApiServer server = new ApiServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String event(Map<String, String> params) {
        String label = params.get("label");
        if (label == null || label.isEmpty()) {
            return refuse("label is required");
        }
        events.add(params);
        System.out.println("ApiServer: event " + label + " " + params);
        return "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"eventId\":" + events.size() + "}}";
    }

    private String order(Map<String, String> params) {
        String productId = params.get("productId");
        double amount;
        try {
            amount = Double.parseDouble(params.get("amount"));
        } catch (NullPointerException | NumberFormatException e) {
            amount = 0;
        }
        if (productId == null || productId.isEmpty() || amount <= 0) {
            return refuse("productId and a positive amount are required");
        }
        String orderId = System.currentTimeMillis() + "" + orders.incrementAndGet();
        System.out.println("ApiServer: order " + orderId + " " + params);
        return "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"orderId\":\"" + orderId + "\"}}";
    }

    private static String refuse(String why) {
        System.out.println("ApiServer: refused, " + why);
        return "{\"errno\":1,\"errmsg\":\"" + why + "\"}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("ApiServer: listening on 127.0.0.1:" + server.getPort());
    }
}
