package com.s.stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in of the S SDK's API server, not the real server: a small HTTPS server on loopback for the example
 * game and the tests. The SDK keeps its API hosts; the JVM's proxy setting tunnels its requests here, and
 * the test certificate api-server.p12 (made by keytool for the API hosts) answers for them. By path:
 *   POST /analytics/event  records the event (label and params), answers errno 0; no label is refused.
 *   POST /pay/order        checks productId and amount, issues a new order id; without them it is refused.
 */
public final class ApiServer {
    // The events received: their params and "label".
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private final AtomicLong orders = new AtomicLong();
    private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final SSLContext tls = SSLContext.getInstance("TLS");

    private ApiServer() throws IOException, GeneralSecurityException {
        char[] password = "stand-in".toCharArray();
        KeyStore keyStore = KeyStore.getInstance(new File("stubs/com/s/stub/api-server.p12"), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance("PKIX");
        keys.init(keyStore, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(keyStore);
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException closed) {
                }
            }
        }).start();
    }

    // Starts a server on a free loopback port, points this JVM's HTTPS proxy setting at it and trusts its certificate.
    public static ApiServer startAsProxy() throws IOException, GeneralSecurityException {
        ApiServer api = new ApiServer();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(api.server.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(api.tls.getSocketFactory());
        return api;
    }

    public void stop() throws IOException {
        server.close();
    }

    // Answers the proxy's CONNECT, then one HTTPS request in the tunnel.
    private void serve(Socket proxied) {
        try (proxied) {
            length(new BufferedReader(new InputStreamReader(proxied.getInputStream(), StandardCharsets.UTF_8)));
            proxied.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(proxied, null, 0, true);
            socket.setUseClientMode(false);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String path = in.readLine().split(" ")[1];
            // the body is a query string, all ASCII
            char[] body = new char[length(in)];
            for (int read = 0; read < body.length; ) {
                read += in.read(body, read, body.length - read);
            }
            Map<String, String> params = form(new String(body));
            String json = path.equals("/pay/order") ? order(params) : path.equals("/analytics/event") ? event(params) : "";
            socket.getOutputStream().write(("HTTP/1.1 " + (json.isEmpty() ? "404 Not Found" : "200 OK") + "\r\nContent-Length: "
                    + json.getBytes(StandardCharsets.UTF_8).length + "\r\nConnection: close\r\n\r\n" + json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            System.out.println("ApiServer: " + e);
        }
    }

    // Reads the header lines up to the blank one; returns the Content-Length.
    private static int length(BufferedReader in) throws IOException {
        int length = 0;
        for (String line; !(line = in.readLine()).isEmpty(); ) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        return length;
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

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
