// Stand-in for a mail server (not part of the program): speaks enough SMTP on loopback to take mails and keep them.
package com.zenbenex.stubs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Takes one session at a time: HELO/EHLO, MAIL FROM, RCPT TO, DATA up to the line ".", RSET, NOOP and QUIT, with
 * 500 for any other line. Keeps every line it received and every mail it took.
 */
public final class SmtpServer implements Closeable {

	/** A mail taken: its sender, its recipients and its data lines. */
	public static final class Mail {
		public final String from;
		public final List<String> recipients;
		public final List<String> lines;

		Mail(String from, List<String> recipients, List<String> lines) {
			this.from = from;
			this.recipients = recipients;
			this.lines = lines;
		}
	}

	private final ServerSocket socket;
	private final PrintStream log;
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final List<Mail> mails = Collections.synchronizedList(new ArrayList<Mail>());
	private final Semaphore sessionsEnded = new Semaphore(0);

	/** Listens on the given loopback port (0: any free one); the lines received are echoed to log unless null. */
	public SmtpServer(int port, PrintStream log) throws IOException {
		this.socket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		this.log = log;
		Thread accepter = new Thread(this::serve, "smtp stand-in");
		accepter.setDaemon(true);
		accepter.start();
	}

	/** Listens on the port given as the argument, 25 without one, and prints what it receives. */
	public static void main(String[] args) throws IOException {
		SmtpServer server = new SmtpServer(args.length > 0 ? Integer.parseInt(args[0]) : 25, System.out);
		System.out.println("SMTP stand-in on " + server.host() + ":" + server.port());
		while (true) {
			server.awaitSession(Long.MAX_VALUE);
		}
	}

	public String host() {
		return socket.getInetAddress().getHostAddress();
	}

	public int port() {
		return socket.getLocalPort();
	}

	/** Every line received so far, in order. */
	public List<String> received() {
		return new ArrayList<String>(received);
	}

	/** The mails taken so far. */
	public List<Mail> mails() {
		return new ArrayList<Mail>(mails);
	}

	/** Waits for the next session to end; false if none did within the time. */
	public boolean awaitSession(long seconds) {
		try {
			return sessionsEnded.tryAcquire(seconds, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				session(client);
			} catch (IOException e) {
				// the client went away or the server was closed: the session is over
			} finally {
				sessionsEnded.release();
			}
		}
	}

	private void session(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
		PrintWriter out = new PrintWriter(client.getOutputStream(), true);
		String from = null;
		List<String> recipients = new ArrayList<String>();
		reply(out, "220 " + host() + " stand-in ready");
		for (String line; (line = in.readLine()) != null;) {
			received(line);
			String verb = line.toUpperCase(Locale.ROOT);
			if (verb.startsWith("HELO ") || verb.startsWith("EHLO ")) {
				reply(out, "250 " + host());
			} else if (verb.startsWith("MAIL FROM:")) {
				from = line.substring(10).trim();
				recipients.clear();
				reply(out, "250 OK");
			} else if (verb.startsWith("RCPT TO:") || verb.equals("DATA")) {
				if (from == null || verb.equals("DATA") && recipients.isEmpty()) {
					reply(out, "503 bad sequence of commands");
					continue;
				}
				if (!verb.equals("DATA")) {
					recipients.add(line.substring(8).trim());
					reply(out, "250 OK");
					continue;
				}
				reply(out, "354 end data with <CR><LF>.<CR><LF>");
				List<String> data = new ArrayList<String>();
				for (String dataLine; !".".equals(dataLine = in.readLine());) {
					if (dataLine == null) {
						return;
					}
					received(dataLine);
					data.add(dataLine.startsWith(".") ? dataLine.substring(1) : dataLine);
				}
				received(".");
				mails.add(new Mail(from, new ArrayList<String>(recipients), data));
				from = null;
				recipients.clear();
				reply(out, "250 OK");
			} else if (verb.equals("RSET")) {
				from = null;
				recipients.clear();
				reply(out, "250 OK");
			} else if (verb.equals("NOOP")) {
				reply(out, "250 OK");
			} else if (verb.equals("QUIT")) {
				reply(out, "221 bye");
				return;
			} else {
				reply(out, "500 command not recognized");
			}
		}
	}

	private void received(String line) {
		received.add(line);
		if (log != null) {
			log.println("< " + line);
		}
	}

	private void reply(PrintWriter out, String line) {
		out.print(line + "\r\n");
		out.flush();
		if (log != null) {
			log.println("> " + line);
		}
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
