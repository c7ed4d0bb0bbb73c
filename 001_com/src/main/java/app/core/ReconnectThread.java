/*
 * Retries a TCP connection for a SocketClient in the background. Each pass waits
 * owner.reconnectLimit milliseconds, then opens a socket to owner.address and owner.port. On
 * success it installs an ObjectOutputStream as the owner's output, calls
 * SocketClient.setWatchdog(owner, null) and ends. Connection failures are logged and retried,
 * while an interrupt or the stopped flag ends the thread.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.Socket;

/**
 * Thread that keeps trying to open a connection for its socket client
 * until it succeeds, is stopped or is interrupted.
 */
class ReconnectThread extends Thread {
    final SocketClient owner;
    boolean stopped = false;

    ReconnectThread(SocketClient cl) {
        owner = cl;
    }

    @Override
    public void run() {
        // stopped is read only at the top of each pass, so setting it during the sleep still lets
        // the next connection attempt run.
        while (true) {
            if (stopped) {
                return;
            }
            try {
                sleep(owner.reconnectLimit);
                Log.debug(strings[3] + owner.address.getHostName());

                Socket socket = new Socket(owner.address, owner.port);

                synchronized (this) {
                    owner.output = new ObjectOutputStream(socket.getOutputStream());
                    SocketClient.setWatchdog(owner, null);
                    Log.debug(strings[5]);
                    return;
                }
            } catch (InterruptedException e) {
                // Only sleep throws InterruptedException here, so an interrupt during the wait
                // leaves the loop and logs the final message.
                break;
            } catch (ConnectException e) {
                Log.debug(strings[6] + owner.address.getHostName() + strings[1]);
            } catch (IOException e) {
                Log.debug(strings[0] +
                        owner.address.getHostName() + strings[4] + e);
            }
        }
        Log.debug(strings[2]);
    }

    private static final String[] strings;

    static {
        // Strings are stored XOR-encoded with a five-value key
        String[] encoded = {"", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
