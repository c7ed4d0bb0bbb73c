// Stand-in for the update feed server: an HTTP server on loopback that answers GET with the feed file it serves.
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class FeedServer implements AutoCloseable {

    private final HttpServer server;
    private final Path feed;
    private volatile int requests;

    /** Serves the feed file at /feed.xml on a free loopback port. */
    public FeedServer(Path feed) throws IOException {
        this.feed = feed;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed.xml", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests++;
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(feed);
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public URL url() throws IOException {
        return new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), "/feed.xml");
    }

    public int requests() {
        return requests;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
