// Stand-in for the update feed server (not part of the program): serves one feed file over HTTP on loopback.
package com.zenbenex.stubs;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers every GET, whatever its path, with the feed file as XML, and keeps the request lines it answered.
 */
public final class FeedServer implements HttpHandler, Closeable {

	private final HttpServer server;
	private final Path feed;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public FeedServer(Path feed) throws IOException {
		this.feed = feed;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The address of the given path on this server. */
	public URL url(String path) throws IOException {
		return new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), path);
	}

	/** The requests answered so far, as "METHOD path". */
	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
		if (!exchange.getRequestMethod().equals("GET")) {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		byte[] content = Files.readAllBytes(feed);
		exchange.getResponseHeaders().set("Content-Type", "application/xml");
		exchange.sendResponseHeaders(200, content.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(content);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
