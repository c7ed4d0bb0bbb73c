/*
 * Sends text written to it as UDP datagrams to a host given at construction, on fixed port 514,
 * the standard syslog port. The constructor resolves the host and opens a DatagramSocket on any
 * free local port. Each write call becomes one datagram; flush and close do nothing.
 */
package app.core;

import java.io.IOException;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * A remote log writer that uses Java UDP.
 */
public class UdpLogWriter extends Writer {
    final int port = 514;
    /**
     * Static, so every instance shares it and the most recent constructor call sets it.
     */
    static String host;
    private InetAddress address;
    private DatagramSocket socket;

    public UdpLogWriter(String host) {
        this.host = host;
        try {
            // If resolution or socket creation fails, the error is logged and the field stays null
            // instead of the constructor throwing.
            address = InetAddress.getByName(host);
        } catch (UnknownHostException ex) {
            Log.warnWithTrace(strings[1] + host + strings[2], ex);
        }


        try {
            socket = new DatagramSocket();
        } catch(SocketException ex) {
            ex.printStackTrace();
            Log.warnWithTrace(strings[0] + host + strings[2], ex);
        }
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        write(new String(cbuf, off,len));
    }

    @Override
    public void write(String str) throws IOException {
        // getBytes uses the platform default charset; the whole string goes into one packet, and
        // when socket is null the packet is dropped without error.
        byte[] data = str.getBytes();
        DatagramPacket packet = new DatagramPacket(data, data.length, address, port);
        try {
            if(socket != null) {
                socket.send(packet);
            }
        } catch(IOException e) {
            throw e;
        }
    }

    @Override
    public void flush() {

    }

    @Override
    public void close() {
    }

    private static final String[] strings;

    static {
        // Strings are stored XOR-encoded with a five-value key
        String[] encoded = {"", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * Each character is XORed with one of five keys, chosen by its index modulo 5, and the result
     * is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
