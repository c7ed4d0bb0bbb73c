// Stand-in for the mail server: an SMTP server on loopback that takes one session at a time, keeps each mail it
// accepts (sender, recipients, text) and every line the client sent.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SmtpServer implements AutoCloseable {

    /** A mail as accepted: the envelope's sender and recipients, and the text between DATA and the final dot. */
    public static final class Mail {
        public String sender;
        public final List<String> recipients = new ArrayList<>();
        public final StringBuilder text = new StringBuilder();
    }

    private final ServerSocket socket;
    private final List<Mail> mails = Collections.synchronizedList(new ArrayList<>());
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch sessionEnded = new CountDownLatch(1);

    /** Listens on the given loopback port (0: a free one) and serves sessions on a background thread. */
    public SmtpServer(int port) throws IOException {
        socket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "smtp stub");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                session(client);
            } catch (IOException e) {
                // the client went away or the server was closed: the next session, if any
            } finally {
                sessionEnded.countDown();
            }
        }
    }

    private void session(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        // a PrintWriter drops write errors, so a client that closes early still has all its lines read
        PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8), true);
        out.print("220 localhost SMTP stub\r\n");
        out.flush();
        boolean greeted = false;
        Mail mail = null;
        String line;
        while ((line = in.readLine()) != null) {
            received.add(line);
            String verb = line.length() < 4 ? line.toUpperCase(Locale.ROOT) : line.substring(0, 4).toUpperCase(Locale.ROOT);
            String reply;
            if (verb.equals("HELO") || verb.equals("EHLO")) {
                greeted = true;
                reply = "250 localhost";
            } else if (verb.equals("MAIL") && greeted && line.toUpperCase(Locale.ROOT).startsWith("MAIL FROM:")) {
                mail = new Mail();
                mail.sender = address(line.substring(10));
                reply = "250 OK";
            } else if (verb.equals("RCPT") && mail != null && line.toUpperCase(Locale.ROOT).startsWith("RCPT TO:")) {
                mail.recipients.add(address(line.substring(8)));
                reply = "250 OK";
            } else if (verb.equals("DATA") && mail != null && !mail.recipients.isEmpty()) {
                out.print("354 End data with <CR><LF>.<CR><LF>\r\n");
                out.flush();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    received.add(line);
                    mail.text.append(line.startsWith(".") ? line.substring(1) : line).append('\n');
                }
                if (line == null) {
                    return;
                }
                received.add(line);
                mails.add(mail);
                mail = null;
                reply = "250 OK: queued";
            } else if (verb.equals("RSET")) {
                mail = null;
                reply = "250 OK";
            } else if (verb.equals("NOOP")) {
                reply = "250 OK";
            } else if (verb.equals("QUIT")) {
                out.print("221 Bye\r\n");
                out.flush();
                return;
            } else {
                reply = verb.equals("MAIL") || verb.equals("RCPT") || verb.equals("DATA")
                        ? "503 Bad sequence of commands" : "500 Command not recognized";
            }
            out.print(reply + "\r\n");
            out.flush();
        }
    }

    private static String address(String text) {
        text = text.trim();
        return text.startsWith("<") && text.endsWith(">") ? text.substring(1, text.length() - 1) : text;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Waits until the first session has ended; false if it has not within the time. */
    public boolean awaitSession(long seconds) throws InterruptedException {
        return sessionEnded.await(seconds, TimeUnit.SECONDS);
    }

    public List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    /** Every line the clients sent, in order. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** Takes one session on the port given (default 25), then prints the lines received and the mails kept. */
    public static void main(String[] args) throws Exception {
        try (SmtpServer server = new SmtpServer(args.length > 0 ? Integer.parseInt(args[0]) : 25)) {
            System.out.println("SMTP stub listening on " + server.socket.getLocalSocketAddress());
            server.awaitSession(Long.MAX_VALUE);
            System.out.println("lines received: " + server.received().size());
            for (String line : server.received()) {
                System.out.println("  [" + line + "]");
            }
            System.out.println("mails kept: " + server.mails().size());
        }
    }
}
