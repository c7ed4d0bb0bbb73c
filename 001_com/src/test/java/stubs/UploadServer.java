// Stand-in for the error report server: an HTTP server on loopback that accepts a multipart/form-data upload and
// keeps its fields and files.
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class UploadServer implements AutoCloseable {

    private static final Pattern BOUNDARY = Pattern.compile("multipart/form-data;\\s*boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** One upload as received: its fields (name to text) and files (name to file name and bytes). */
    public static final class Upload {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    private final HttpServer server;
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    private volatile int requests;

    /** Accepts uploads at /report on a free loopback port. */
    public UploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/report", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests++;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
        if (!"POST".equals(exchange.getRequestMethod()) || boundary == null || !boundary.find()) {
            reply(exchange, 400, "multipart/form-data POST expected");
            return;
        }
        Upload upload;
        try (InputStream in = exchange.getRequestBody()) {
            upload = parse(in.readAllBytes(), ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        }
        if (upload == null) {
            reply(exchange, 400, "malformed multipart body");
            return;
        }
        uploads.add(upload);
        reply(exchange, 200, "received " + upload.fields.size() + " fields, " + upload.files.size() + " files");
    }

    // Splits the body at the boundary lines; each part has its headers, an empty line, then its content.
    private static Upload parse(byte[] body, byte[] delimiter) {
        Upload upload = new Upload();
        int at = indexOf(body, delimiter, 0);
        if (at < 0) {
            return null;
        }
        while (true) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return upload;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return null;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end--;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int gap = 4;
            if (headersEnd < 0 || headersEnd > end) {
                headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                gap = 2;
            }
            if (headersEnd < 0 || headersEnd > end) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + gap, end);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                return null;
            }
            Matcher fileName = FILE_NAME.matcher(headers);
            if (fileName.find()) {
                upload.fileNames.put(name.group(1), fileName.group(1));
                upload.files.put(name.group(1), content);
            } else {
                upload.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int skipLineEnd(byte[] body, int at) {
        if (at < body.length && body[at] == '\r') {
            at++;
        }
        return at < body.length && body[at] == '\n' ? at + 1 : at;
    }

    private static int indexOf(byte[] body, byte[] part, int from) {
        outer:
        for (int i = from; i <= body.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (body[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public URL url() throws IOException {
        return new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), "/report");
    }

    /** The number of requests that reached the server, accepted or not. */
    public int requests() {
        return requests;
    }

    public List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
