package app.core;

import com.zenbenex.Flags;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

/**
 * Handles a single client connection.
 */
class ClientHandler implements Runnable {
    /** Client socket */
    Socket socket;
    /** Input stream from client */
    DataInputStream input;
    /** Output stream to client */
    DataOutputStream output;
    /** Server instance */
    PeriodicRefresher server;

    /** Commands, replies and log messages */
    private static final String[] MESSAGES;

    static {
        String[] messages = new String[5];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = decode("");
        }
        MESSAGES = messages;
    }

    /**
     * Create client handler.
     *
     * @param socket accepted client socket
     * @param server server for stop coordination
     */
    public ClientHandler(Socket socket, PeriodicRefresher server) {
        this.socket = socket;
        this.server = server;

        try {
            // Setup streams
            this.input = new DataInputStream(socket.getInputStream());
            this.output = new DataOutputStream(socket.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strings are stored XOR-encoded with a five byte key and decoded at class load.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    /**
     * Handle client communication.
     */
    @Override
    public void run() {
        try {
            // Read command from client
            String cmd = this.input.readUTF();
            Log.debug(MESSAGES[3]);

            if (MESSAGES[1].equals(cmd)) {
                // Stop the server
                synchronized (this.server) {
                    this.server.stop();
                }

                this.output.writeUTF(MESSAGES[2]);
                if (Flags.DEBUG_LEVEL != 0) {
                    this.output.writeUTF(MESSAGES[0]);
                }
            }
            else {
                // Any other command
                this.output.writeUTF(MESSAGES[0]);
            }
            this.output.close();
        } catch (Exception e) {
            Log.warnWithTrace(MESSAGES[4], e);
        }
    }
}
