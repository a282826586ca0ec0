/*
 * Runs one HTTP exchange per send. A Builder gathers url, params, method, cache mode and listener;
 * run, on a worker thread, chooses between cache and network; fetch does the I/O; parse turns the
 * text into the subclass's Response; post delivers success or failure on the main looper. Caching
 * needs both a cache mode and ApiUrls.init having set the context, and without either every send
 * goes to the network.
 */
package com.dralelix.ads.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dralelix.debug.Console;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A request to the SDK's server: send() posts the params' JSON off the main thread, hands the JSON
 * answer to parseResponse, and calls the listener on the main thread. Answers are cached in
 * SharedPreferences under url + body, as the cache mode says.
 */
public abstract class BaseRequest {
    /** Method code 2 is POST, with the params' JSON as body; any other code (1) is GET, with no body. */
    protected static final int METHOD_POST = 2;
    /**
     * CacheMode minutes are multiplied by this, e.g. an expire time of 30 gives 1,800,000 ms.
     */
    private static final long MINUTE_MS = 60_000L;
    /**
     * SharedPreferences file holding each answer text under its key, and the time it was stored
     * under key#time.
     */
    private static final String CACHE_PREFS = "sdk_request_cache";

    /**
     * Shared by every request; a Builder copies the times when it gets the mode. Times in minutes:
     * expire time, the age up to which a cached answer may be used; interval time, the least time
     * between two network calls of the same request, within which the cached answer serves.
     */
    public enum CacheMode {
        /** A cached answer younger than the expire time is used without a network call. */
        CACHE_PRIOR,
        /** The network first; on failure a cached answer younger than the expire time. */
        NETWORK_PRIOR;

        /**
         * Both start at 0, and with both 0 no answer is cached or read.
         */
        private long expireTime;
        private long intervalTime;

        /**
         * Returns the constant for chaining, e.g.
         * CacheMode.CACHE_PRIOR.setExpireTime(60).setIntervalTime(5); the value stays on the
         * shared constant for every Builder that takes this mode afterwards.
         */
        public CacheMode setExpireTime(long minutes) {
            expireTime = minutes;
            return this;
        }

        public CacheMode setIntervalTime(long minutes) {
            intervalTime = minutes;
            return this;
        }
    }

    /**
     * Empty base type; subclasses return their own from parseResponse.
     */
    public static class Response {
    }

    public interface ResponseListener {
        void onResponseSuccess(Response response, JSONObject respondedData);

        void onResponseFailure(Exception error);
    }

    /**
     * Defaults: an empty RequestParams body, POST, body handed back, no cache; listener has no
     * default and must be set before send.
     */
    public static class Builder {
        private String requestUrl;
        private BaseRequestParam params = new RequestParams();
        private CacheMode cacheMode;
        private long expireTime;
        private long intervalTime;
        private int method = METHOD_POST;
        /**
         * When false, the listener's respondedData is null and only the parsed Response is passed.
         */
        private boolean returnBody = true;
        private ResponseListener listener;

        public Builder requestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        public Builder params(BaseRequestParam params) {
            this.params = params;
            return this;
        }

        public Builder cacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            this.expireTime = cacheMode.expireTime;
            this.intervalTime = cacheMode.intervalTime;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder returnBody(boolean returnBody) {
            this.returnBody = returnBody;
            return this;
        }

        public Builder listener(ResponseListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Kept by reference, so its fields are read when run executes on the worker thread.
     */
    private final Builder builder;

    public BaseRequest(Builder builder) {
        this.builder = builder;
    }

    /**
     * Runs on the worker thread for fresh and cached answers alike; an exception counts as a
     * failed request and, in NETWORK_PRIOR mode, falls back to the cache.
     */
    protected abstract Response parseResponse(JSONObject result) throws Exception;

    public void send() {
        // Each call starts a new thread, so send returns at once and two sends of one request run
        // independently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseRequest.this.run();
            }
        }, "sdk-request").start();
    }

    private void run() {
        String cached = null;
        // MAX_VALUE makes every age test fail when nothing was read from the cache.
        long age = Long.MAX_VALUE;
        String key = builder.requestUrl;
        SharedPreferences cache = null;
        try {
            String body = builder.params.toJson().toString();
            // The key joins url and body, e.g. url /ads with body {"data":{}} gives
            // /ads{"data":{}}, so different params are cached apart.
            key += body;
            Context context = ApiUrls.sContext;
            // With both times 0 a cached answer could never serve, so none is kept.
            if (builder.cacheMode != null && context != null && builder.expireTime + builder.intervalTime > 0) {
                cache = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
                cached = cache.getString(key, null);
                // A missing time reads as 0, so the age spans the whole epoch and is too old for
                // any test.
                age = System.currentTimeMillis() - cache.getLong(key + "#time", 0);
            }
            // The interval test holds in both modes, the expire test only in CACHE_PRIOR; e.g.
            // NETWORK_PRIOR with interval 5 serves an answer 3 minutes old without a call, while
            // one 10 minutes old goes to the network.
            if (cached != null && (age < builder.intervalTime * MINUTE_MS
                    || builder.cacheMode == CacheMode.CACHE_PRIOR && age < builder.expireTime * MINUTE_MS)) {
                Console.logD("cached answer of " + builder.requestUrl);
                post(parse(cached));
                return;
            }
            String text = fetch(body);
            // Parsed before it is stored, so an answer that fails to parse never enters the cache
            // and goes to the catch.
            Runnable success = parse(text);
            if (cache != null) {
                // commit writes synchronously on this worker thread, before the listener is
                // posted.
                cache.edit().putString(key, text).putLong(key + "#time", System.currentTimeMillis()).commit();
            }
            post(success);
        } catch (final Exception e) {
            Console.logE(Console.TAG, builder.requestUrl + " failed: " + e);
            // cached is non-null only if the cache was read before the failure; in CACHE_PRIOR an
            // answer within the expire time was already served above.
            if (cached != null && builder.cacheMode == CacheMode.NETWORK_PRIOR
                    && age < builder.expireTime * MINUTE_MS) {
                // The cached text can fail to parse too; then the first error is reported.
                try {
                    post(parse(cached));
                    return;
                } catch (Exception again) {
                    Console.logE(Console.TAG, "cached answer failed too: " + again);
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // The listener always gets the first error, on the main thread.
                    builder.listener.onResponseFailure(e);
                }
            });
        }
    }

    private String fetch(String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.requestUrl).openConnection();
        try {
            // Ten seconds each for connecting and for reading.
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            // Any other method code keeps the default GET and sends no body.
            if (builder.method == METHOD_POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status sends the request; any status from 300 up counts as a failure.
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new IOException("HTTP " + status + " from " + builder.requestUrl);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every thrown error.
            connection.disconnect();
        }
    }

    /** Parses the answer (bad JSON throws) into the listener's success call. */
    private Runnable parse(String text) throws Exception {
        final JSONObject data = new JSONObject(text);
        final Response response = parseResponse(data);
        final JSONObject returned = builder.returnBody ? data : null;
        return new Runnable() {
            @Override
            public void run() {
                builder.listener.onResponseSuccess(response, returned);
            }
        };
    }

    private static void post(Runnable task) {
        // A new Handler on the main looper each time, so every listener call runs on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
