// Stand-in for the error report upload server (not part of the program): takes multipart/form-data posts over HTTP on loopback.
package com.zenbenex.stubs;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Reads each POST of multipart/form-data, whatever its path, into its parts (fields and files) and keeps them;
 * answers with the number of parts taken, or 400 for a body that is not multipart.
 */
public final class UploadServer implements HttpHandler, Closeable {

	private static final Pattern BOUNDARY = Pattern.compile("multipart/form-data;\\s*boundary=\"?([^\";]+)\"?");
	private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** One field or file of an upload. */
	public static final class Part {
		public final String name;
		/** The file's name, or null for a field. */
		public final String fileName;
		public final byte[] content;

		Part(String name, String fileName, byte[] content) {
			this.name = name;
			this.fileName = fileName;
			this.content = content;
		}
	}

	private final HttpServer server;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<List<Part>> uploads = Collections.synchronizedList(new ArrayList<List<Part>>());

	public UploadServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The address of the given path on this server. */
	public URL url(String path) throws IOException {
		return new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), path);
	}

	/** The requests received so far, as "METHOD path". */
	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	/** The parts of each upload taken so far. */
	public List<List<Part>> uploads() {
		return new ArrayList<List<Part>>(uploads);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
		if (!exchange.getRequestMethod().equals("POST") || !boundary.lookingAt()) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		List<Part> parts = parse(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1));
		uploads.add(parts);
		byte[] answer = (parts.size() + " parts received\r\n").getBytes(StandardCharsets.US_ASCII);
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	// The body is read as ISO-8859-1, one char a byte, so file contents come back byte for byte.
	private static List<Part> parse(String body, String boundary) {
		List<Part> parts = new ArrayList<Part>();
		String[] sections = body.split(Pattern.quote("--" + boundary), -1);
		for (int i = 1; i < sections.length && !sections[i].startsWith("--"); i++) {
			String section = sections[i];
			section = section.substring(section.startsWith("\r\n") ? 2 : 0,
					section.length() - (section.endsWith("\r\n") ? 2 : 0));
			int end = section.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String headers = section.substring(0, end);
			Matcher name = NAME.matcher(headers);
			Matcher fileName = FILE_NAME.matcher(headers);
			parts.add(new Part(name.find() ? name.group(1) : null, fileName.find() ? fileName.group(1) : null,
					section.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1)));
		}
		return parts;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
