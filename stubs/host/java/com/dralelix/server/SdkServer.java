/*
 * Stand-in for the ad SDK's server (the real one hands the SDK its ad list and resources and
 * gathers its mediation events), on the JDK's HTTP server. POST /api/sdk.ad.requestAds answers the
 * ad list, /api/sdk.ad.requestRes an empty resource object, /api/sdk.ad.uploadResult keeps the
 * events it is sent; any other path is 404.
 */
package com.dralelix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkServer {
    private final HttpServer server;
    private final String adsJson;
    private final List<JSONObject> uploaded = new ArrayList<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Map<String, JSONObject> lastBodies = new HashMap<>();

    /** Serves the ad list of ads.json beside this class; port 0 takes any free port. */
    public static SdkServer start(int port) throws IOException {
        try (InputStream in = SdkServer.class.getResourceAsStream("ads.json")) {
            return start(port, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static SdkServer start(int port, String adsJson) {
        try {
            return new SdkServer(port, adsJson);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private SdkServer(int port, String adsJson) throws IOException {
        this.adsJson = adsJson;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JSONObject> uploaded() {
        return new ArrayList<>(uploaded);
    }

    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    public synchronized JSONObject lastBody(String path) {
        return lastBodies.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        synchronized (this) {
            calls.merge(path, 1, Integer::sum);
            try {
                JSONObject json = new JSONObject(body.isEmpty() ? "{}" : body);
                lastBodies.put(path, json);
                if (!"POST".equals(exchange.getRequestMethod())) {
                    status = 405;
                    answer = "{\"code\":405}";
                } else if (path.equals("/api/sdk.ad.requestAds")) {
                    answer = adsJson;
                } else if (path.equals("/api/sdk.ad.requestRes")) {
                    answer = "{\"code\":0,\"data\":{}}";
                } else if (path.equals("/api/sdk.ad.uploadResult")) {
                    JSONObject data = json.optJSONObject("data");
                    JSONArray events = data == null ? null : data.optJSONArray("events");
                    for (int i = 0; events != null && i < events.length(); i++) {
                        uploaded.add(events.getJSONObject(i));
                        System.out.println("SdkServer received event: " + events.getJSONObject(i));
                    }
                    answer = "{\"code\":0}";
                } else {
                    status = 404;
                    answer = "{\"code\":404}";
                }
            } catch (JSONException e) {
                status = 400;
                answer = "{\"code\":400}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
