package app.core;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * A server that hands each connection on its port to a {@link ClientHandler}, until it is stopped (as
 * a client's stop command does).
 */
public class PeriodicRefresher implements Runnable {

	private final ServerSocket server;
	private volatile boolean stopped = false;

	public PeriodicRefresher(int port) throws IOException {
		server = new ServerSocket(port);
	}

	@Override
	public void run() {
		while (!stopped) {
			try {
				new Thread(new ClientHandler(server.accept(), this)).start();
			} catch (IOException e) {
				if (!stopped) {
					Log.warnWithTrace(String.valueOf(server), e);
				}
				return;
			}
		}
	}

	public void stop() {
		stopped = true;
		try {
			server.close();
		} catch (IOException e) {
			Log.warnWithTrace(String.valueOf(server), e);
		}
	}
}
