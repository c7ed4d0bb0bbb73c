package app.core;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * The accept loop of a {@link StreamBuffer} hub. It listens on the hub's port; each connection gets an
 * object stream in the hub's list, to which the hub writes its records. A connection that sends records
 * itself (as a {@link SocketClient} does) is a source: its stream leaves the list and the records it
 * sends are handed to the hub.
 */
class Dispatcher implements Runnable {

	private final StreamBuffer hub;
	private final Vector streams;
	private ServerSocket server;

	Dispatcher(StreamBuffer hub, int port, Vector streams) {
		this.hub = hub;
		this.streams = streams;
		try {
			server = new ServerSocket(port);
		} catch (IOException e) {
			Log.errorWithTrace(String.valueOf(port), e);
			return;
		}
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void run() {
		while (true) {
			final Socket socket;
			try {
				socket = server.accept();
			} catch (IOException e) {
				return; // closed by shutdown()
			}
			try {
				final ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				streams.addElement(out);
				out.flush(); // the client sees the stream start once it is listed
				Thread reader = new Thread(() -> read(socket, out));
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				Log.warnWithTrace(String.valueOf(socket), e);
				try {
					socket.close();
				} catch (IOException ignored) {
					// already unusable
				}
			}
		}
	}

	private void read(Socket socket, ObjectOutputStream out) {
		try {
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("app.core.*;com.zenbenex.*;java.**;!*"));
			streams.removeElement(out);
			while (true) {
				hub.setInput((LogRecord) in.readObject());
			}
		} catch (IOException | ClassNotFoundException e) {
			// the connection has ended
		}
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	void shutdown() {
		if (server == null) {
			return;
		}
		try {
			server.close();
		} catch (IOException e) {
			Log.warnWithTrace(String.valueOf(server), e);
		}
	}
}
