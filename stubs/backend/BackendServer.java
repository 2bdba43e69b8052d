/*
 * Replacement for the app's backend (the hosts under .example in HttpConstants), which can't be
 * had. An HTTP server on 127.0.0.1 that answers the requests the app sends from the data files
 * in stubs/backend/data/, computing each answer from the request and keeping what is posted.
 * The app reaches it through the gundam.backend setting: http://HOST.example/rest is sent to
 * <backend>/HOST.example/rest. Sign-in answers from what the request carries, billing answers
 * unpaid, and cloud-phone commands are a plain stand-in. The cloud phone's command channel gets
 * its own stand-in, CloudPhone, started beside it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** The areas whose routes are registered, each by a class backend.routes.<Area>Routes. */
    private static final String[] AREAS = {"Framework", "Main", "Account", "Hook", "Cloud", "Index", "Script", "Bridge"};
    private static final File DATA_DIR = new File("stubs/backend/data");

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final Map<String, JsonObject> data = new ConcurrentHashMap<String, JsonObject>();
    private final Gson gson = new Gson();
    private CloudPhone phone;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on the port, 0 for a free one, with every area's routes. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.phone = CloudPhone.start();
        for (String area : AREAS) {
            try {
                Method register = Class.forName("backend.routes." + area + "Routes")
                        .getMethod("register", BackendServer.class);
                register.invoke(null, backend);
            } catch (ClassNotFoundException e) {
                // that area has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The stand-in cloud phone that orders' DeviceHost points at. */
    public CloudPhone phone() {
        return phone;
    }

    public void stop() throws IOException {
        server.stop(0);
        phone.stop();
    }

    /** Answers requests to hostAndPath ("app.gamehub.example/api/LoginV1", or "*" for any host). */
    public void route(String hostAndPath, Route route) {
        routes.put(hostAndPath, route);
    }

    /** The parsed data file stubs/backend/data/NAME.json; what routes change in it stays. */
    public JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                String text = new String(Files.readAllBytes(new File(DATA_DIR, n + ".json").toPath()),
                        StandardCharsets.UTF_8);
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n, e);
            }
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.host() + request.path());
            if (route == null) {
                route = routes.get("*" + request.path());
            }
            if (route == null) {
                status = 404;
                body = "{\"error\":\"no route " + request.path() + "\"}";
            } else {
                Object answer;
                synchronized (this) {
                    answer = route.answer(request);
                }
                body = answer instanceof String ? (String) answer : gson.toJson(answer);
            }
        } catch (Exception e) {
            status = 500;
            body = "{\"error\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
