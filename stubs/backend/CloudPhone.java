/*
 * Stand-in for the cloud phone's end of the remote screen's command channel: the WebSocket at an
 * order's DeviceHost that OkHttpWebSocketManager connects to. The cloud phone is a device that
 * can't be had. A plain stand-in on MockWebServer, on a free port of 127.0.0.1, started beside
 * the backend replacement (see BackendServer): it takes the WebSocket upgrade, keeps each frame
 * that it receives, and sends a frame only when a test hands it one.
 */
package backend;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class CloudPhone {
    private final MockWebServer server = new MockWebServer();
    private final List<String> received = new ArrayList<String>();
    private final List<WebSocket> links = new ArrayList<WebSocket>();

    private CloudPhone() {
    }

    /** Starts a phone on a free port of 127.0.0.1. */
    static CloudPhone start() throws IOException {
        final CloudPhone phone = new CloudPhone();
        phone.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(phone.new Link());
            }
        });
        phone.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return phone;
    }

    /** The phone's command host, as an order's DeviceHost names it. */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws";
    }

    /** The frames received so far, in order. */
    public synchronized List<String> received() {
        return new ArrayList<String>(received);
    }

    /** Sends frame on each open link; false when none took it. */
    public synchronized boolean send(String frame) {
        boolean sent = false;
        for (WebSocket link : links) {
            sent |= link.send(frame);
        }
        return sent;
    }

    void stop() throws IOException {
        server.shutdown();
    }

    /** One app connected to the phone. */
    private final class Link extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (CloudPhone.this) {
                links.add(webSocket);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (CloudPhone.this) {
                received.add(text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (CloudPhone.this) {
                links.remove(webSocket);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (CloudPhone.this) {
                links.remove(webSocket);
            }
        }
    }
}
