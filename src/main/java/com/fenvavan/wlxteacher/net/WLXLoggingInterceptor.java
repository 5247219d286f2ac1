/*
 * Interceptor that, when enabled and given a level, logs each call line by line through LogUtils
 * and adds the round-trip time in milliseconds. enabled is fixed at construction, while the level
 * can change at any time; null, its starting value, turns logging off just as enabled false does.
 * Network failures are logged and rethrown.
 */
package com.fenvavan.wlxteacher.net;

import com.fenvavan.wlxteacher.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and response through LogUtils: the request line, headers and body, then the
 * status line, headers and body of the answer. The answer's body is read from a copy, so the
 * caller still receives all of it.
 */
public class WLXLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** Lines, headers and bodies. */
        BODY
    }

    private final boolean enabled;
    /**
     * volatile, so a level set on one thread is seen by calls running on others; null until
     * setLevel is called.
     */
    private volatile Level level;

    /**
     * With enabled false nothing is logged.
     */
    public WLXLoggingInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Either check passes the call straight through, so with logging off nothing is buffered
        // or logged.
        if (!enabled || level == null) {
            return chain.proceed(request);
        }

        LogUtils.logInfo("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // Copies the whole body into memory to read it as text; the body is written again when
            // the request is sent.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            LogUtils.logInfo(buffer.readString(charsetOf(requestBody.contentType())));
        }
        LogUtils.logInfo("--> END " + request.method());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.logInfo("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Integer division turns nanoseconds into whole milliseconds; for example, 2,750,000 ns
        // becomes 2 ms.
        long tookMs = (System.nanoTime() - startNs) / 1000000;

        LogUtils.logInfo("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        logHeaders(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Pulls the entire body into the source's buffer, holding it all in memory.
            source.request(Long.MAX_VALUE);
            LogUtils.logInfo(source.buffer().clone().readString(charsetOf(responseBody.contentType())));
        }
        LogUtils.logInfo("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            LogUtils.logInfo(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // charset(UTF8) also falls back to UTF-8 when the type has no charset parameter.
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }
}
