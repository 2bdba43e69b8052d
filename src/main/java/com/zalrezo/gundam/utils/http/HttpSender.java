package com.zalrezo.gundam.utils.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalrezo.gundam.application.BaseApplication;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Where every request of the app is sent from: the one Volley queue and the backend host setting. */
public final class HttpSender {
    /** The system property naming the server that stands in for the .example hosts. */
    public static final String BACKEND_PROPERTY = "gundam.backend";

    private static final Pattern EXAMPLE_HOST = Pattern.compile("^https?://([^/?#]+\\.example)([/?#].*)?$");
    private static final Pattern ORIGIN = Pattern.compile("^(https?://[^/?#]*)", Pattern.CASE_INSENSITIVE);
    private static RequestQueue sQueue;

    private HttpSender() {
    }

    /**
     * The URL to send: with gundam.backend set (e.g. http://127.0.0.1:40123),
     * http(s)://HOST.example/rest becomes ${gundam.backend}/HOST.example/rest; otherwise the URL as given.
     */
    public static String resolveUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (url == null || backend == null || backend.isEmpty()) {
            return url;
        }
        Matcher m = EXAMPLE_HOST.matcher(url);
        if (!m.matches()) {
            return url;
        }
        String rest = m.group(2) == null ? "" : m.group(2);
        return backend.replaceAll("/+$", "") + "/" + m.group(1) + rest;
    }

    /** Whether url is an http(s) address on one of the app's own hosts (under .example). */
    public static boolean isAppUrl(String url) {
        Matcher m = url == null ? null : ORIGIN.matcher(url);
        try {
            String host = m != null && m.find() ? new URI(m.group(1)).getHost() : null;
            return host != null && host.toLowerCase(Locale.ROOT).endsWith(".example");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /** The app's request queue, made on first use. */
    public static synchronized RequestQueue getQueue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(BaseApplication.getInstance());
        }
        return sQueue;
    }

    /** Queues a request; its URL must already have gone through resolveUrl. */
    public static <T> Request<T> add(Request<T> request) {
        return getQueue().add(request);
    }
}
