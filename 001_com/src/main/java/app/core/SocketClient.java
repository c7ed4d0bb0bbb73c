/*
 * Sends log records as serialized Java objects over a TCP socket to a stored address and port. If
 * connecting fails, or a write fails while reconnectLimit is above zero, a daemon ReconnectThread
 * is started at lowest priority. Records are dropped while no stream is open. disconnect() closes
 * the stream and sets the watchdog's stopped flag.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class SocketClient extends Sink {

	static final int DEFAULT_PORT = 4560;
	/**
	 * Only checked for being above zero, which lets a write failure start the watchdog.
	 */
	static final int DEFAULT_LIMIT = 30000;
	String host;
	InetAddress address;
	int port = DEFAULT_PORT;
	ObjectOutputStream output;
	int reconnectLimit = DEFAULT_LIMIT;


	/**
	 * When true, each record's prepare() is called just before it is serialized.
	 */
	boolean autoReset = false;

	private ReconnectThread watchdog;
	/**
	 * Counts writes since the last stream reset; with a threshold of 1, every write is followed by
	 * a reset.
	 */
	int sendCount = 0;
	private static final int LOW_PRIORITY = 1;


	public SocketClient() {
		super();
	}

	public SocketClient(InetAddress address, int port) {
		super();
		this.address = address;
		this.host = address.getHostName();
		this.port = port;
		connect(address, port);
	}

	public SocketClient(String host, int port) {
		super();
		this.port = port;
		// resolveHost returns null on failure, and connect then returns without trying.
		this.address = resolveHost(host);
		this.host = host;
		connect(address, port);
	}

	@Override
	public void reconnect() {
		connect(address, port);
	}

	@Override
	public synchronized void close() {
		if (!closed) {
			closed = true;
			disconnect();
		}
	}

	public void disconnect() {
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
				Log.warnWithTrace(strings[8], e);
			}
			output = null;
		}

		// Flagging and dropping the watchdog lets a later startWatchdog create a fresh one.
		if (watchdog != null) {
			watchdog.stopped = true;
			watchdog = null;
		}
	}

	void connect(InetAddress address, int port) {
		// Tests the field, not the parameter, so an unresolved host skips the attempt.
		if (this.address == null) {
			return;
		}

		try {
			// Closing any old stream first also stops a running watchdog before the new socket is
			// opened.
			disconnect();
			this.output = new ObjectOutputStream((new Socket(address, port)).getOutputStream());
		} catch (IOException e) {
			Log.warnWithTrace(strings[4] + address.getHostName() + strings[3], e);
			startWatchdog();
		}
	}

	@Override
	public void send(LogRecord logRecord) {
		if (logRecord == null) {
			return;
		}

		if (this.address == null) {
			errorHandler.error(strings[6] + this.name + strings[7]);
			return;
		}
		if (output == null) {
			return;
		}

		try {
			if (autoReset) logRecord.prepare();
			output.writeObject(logRecord);
			output.flush();
			sendCount++;
			if (sendCount >= 1) {
				sendCount = 0; // reset() drops the stream's table of already written objects
				output.reset();
			}
		} catch (IOException e) {
			// Clearing the stream makes later sends drop records until a connect succeeds.
			output = null;
			Log.error(strings[5] + e);
			if (reconnectLimit > 0) {
				startWatchdog();
			}
		}
	}

	void startWatchdog() {
		// Keeps a single watchdog reference; a second call while one is held does nothing.
		if (watchdog != null) {
			return;
		}
		Log.debug(strings[0]);
		watchdog = new ReconnectThread(this);
		watchdog.setDaemon(true);
		watchdog.setPriority(LOW_PRIORITY);
		watchdog.start();
	}

	static InetAddress resolveHost(String host) {
		InetAddress rc = null;

		try {
			rc = InetAddress.getByName(host);
		} catch (Exception e) {
			Log.warnWithTrace(strings[2] + host + strings[1], e);
		}

		return rc;
	}

	@Override
	public boolean isPersistent() {
		return false;
	}

	public void setHost(String host) {
		this.address = resolveHost(host);
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getPort() {
		return port;
	}

	public void setAutoReset(boolean autoReset) {
		this.autoReset = autoReset;
	}

	public boolean isAutoReset() {
		return autoReset;
	}

	public void setReconnectLimit(int reconnectLimit) {
		this.reconnectLimit = reconnectLimit;
	}

	public int getReconnectLimit() {
		return reconnectLimit;
	}

	/**
	 * Replaces the client's watchdog reference from elsewhere in the package and returns the given
	 * thread.
	 */
	static ReconnectThread setWatchdog(SocketClient client, ReconnectThread watchdog) {
		client.watchdog = watchdog;
		return watchdog;
	}

	static private final String[] strings;

	static {
		strings = new String[] {
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("")
		};
	}

	// Strings are stored XOR-ed with a repeating five-value key
	static private String decode(String text) {
		char[] chars = text.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 95; break;
				case 1: key = 16; break;
				case 2: key = 25; break;
				case 3: key = 54; break;
				default: key = 18; break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// The key follows the position modulo 5, so position 7 uses the third value.
		return new String(chars).intern();
	}

}
