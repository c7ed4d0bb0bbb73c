/*
 * Runs three network jobs over loopback. A SocketClient handler sends serialized LogRecords to a
 * StreamBuffer hub, which passes them to another connected socket. UdpLogWriter sends text as one
 * datagram. PeriodicRefresher, run on its own thread, answers each command and ends only for its
 * stop command.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.Test;

class NetworkJobsTest {

    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /**
     * Binds port 0 to get a port the system chooses, closes the probe and returns that number for
     * the server under test.
     */
    static int freePort() throws IOException {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    @Test
    void socketClientRecordsReachAClientOfTheHub() throws Exception {
        int port = freePort();
        StreamBuffer hub = new StreamBuffer(port);
        SocketClient client = null;
        try (Socket viewer = new Socket(LOOPBACK, port)) {
            // The 10-second timeout keeps a blocked read from hanging the test.
            viewer.setSoTimeout(10000);
            // ObjectInputStream's constructor reads a stream header, so this waits until the hub
            // has opened an object stream to this viewer.
            ObjectInputStream in = new ObjectInputStream(viewer.getInputStream());
            client = new SocketClient(LOOPBACK, port);
            Identifier logger = Identifier.fromName("hub.job");
            logger.addHandler(client);

            logger.error("over tcp");

            LogRecord record = (LogRecord) in.readObject();
            assertEquals("over tcp", record.getMessage());
            assertEquals(Tracer.ERROR, record.getLevel());
            // The record's class name holds the logger's name.
            assertEquals("hub.job", record.getClassName());
            // a stream of another class than a record's: the hub reads none of it and ends the connection
            try (Socket source = new Socket(LOOPBACK, port)) {
                source.setSoTimeout(10000);
                ObjectOutputStream out = new ObjectOutputStream(source.getOutputStream());
                out.writeObject(new DefaultListModel<String>());
                out.flush();
                // The hub writes a header to this connection as well, and read() returns -1 once
                // the hub has closed it.
                assertEquals(-1, new ObjectInputStream(source.getInputStream()).read());
            } catch (SocketException reset) {
                // the hub ended the connection before it took the whole stream
            }
        } finally {
            // The client and hub are closed in finally, so the port is freed even when an
            // assertion fails.
            if (client != null) {
                client.close();
            }
            hub.close();
        }
    }

    @Test
    void udpWriterSendsTextAsADatagram() throws Exception {
        // The writer is given only a host, so the receiver binds port 514 on loopback, where it
        // expects the datagram.
        try (DatagramSocket receiver = new DatagramSocket(514, LOOPBACK)) {
            receiver.setSoTimeout(10000);
            UdpLogWriter writer = new UdpLogWriter(LOOPBACK.getHostAddress());

            writer.write("a line of text");

            DatagramPacket packet = new DatagramPacket(new byte[100], 100);
            receiver.receive(packet);
            // Only getLength() bytes of the 100-byte buffer hold the datagram.
            assertEquals("a line of text", new String(packet.getData(), 0, packet.getLength()));
        }
    }

    @Test
    void onlyTheStopCommandStopsTheServer() throws Exception {
        int port = freePort();
        PeriodicRefresher server = new PeriodicRefresher(port);
        Thread thread = new Thread(server);
        thread.start();

        try (Socket socket = new Socket(LOOPBACK, port)) {
            new DataOutputStream(socket.getOutputStream()).writeUTF("another command");
            // Reading the reply waits until the server has handled the command.
            new DataInputStream(socket.getInputStream()).readUTF();
        }
        // After half a second the thread must still run, since any other command does not stop it.
        thread.join(500);
        assertTrue(thread.isAlive());

        try (Socket socket = new Socket(LOOPBACK, port)) {
            // the stop command as the code holds it (hidden, blank)
            new DataOutputStream(socket.getOutputStream()).writeUTF("");
            new DataInputStream(socket.getInputStream()).readUTF();
        }
        thread.join(10000);
        assertFalse(thread.isAlive());
    }
}
