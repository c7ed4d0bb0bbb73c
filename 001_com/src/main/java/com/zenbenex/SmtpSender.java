/*
 * Sends one message over a plain socket to a configured host and port, using a fixed exchange of
 * text lines. send builds command lines from STRINGS and its arguments and reads one server reply
 * line between the early steps. It then writes header lines and the message body line by line,
 * reads one more reply, and sends a final line. main calls send with fixed arguments on port 25,
 * the standard SMTP port.
 */
package com.zenbenex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.Socket;

public class SmtpSender {
  private int port;
  private String host;
  private static final String[] STRINGS = {
    decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode(""),
    decode(""), decode(""), decode(""), decode("")
  };

  // Decodes a string literal stored in XOR-masked form.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 7;
          break;
        case 1:
          key = 51;
          break;
        case 2:
          key = 116;
          break;
        case 3:
          key = 23;
          break;
        default:
          key = 106;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public SmtpSender(String host, int port)
  {
    this.host = host;
    this.port = port;
  }
  
  public static void main(String[] args) throws IOException {
    SmtpSender mail = new SmtpSender(STRINGS[8], 25);
    mail.send(STRINGS[10], STRINGS[10], STRINGS[9], STRINGS[11]);
  }

  public boolean send(String messageBody, String sender, String account, String recipient) throws IOException {
    Socket socket = new Socket(host, port);
    BufferedReader localReader = new BufferedReader(new StringReader(messageBody));
    BufferedReader smtpReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    // Autoflush sends each println to the server before the next readLine waits for a reply.
    PrintWriter smtpPrinter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()),true);

    try {
      // Reply lines are read only to keep pace with the server; their content is not examined.
      smtpReader.readLine();
      InetAddress localhost = InetAddress.getLocalHost();
      smtpPrinter.println(STRINGS[2] + localhost.getHostName());
      smtpReader.readLine();
      smtpPrinter.println(STRINGS[7] + recipient + "");
      smtpReader.readLine();
      smtpPrinter.println(STRINGS[0] + account + "");
      smtpReader.readLine();
      // From here, lines are written without waiting for a reply until the body is finished.
      smtpPrinter.println(STRINGS[5]);
      smtpPrinter.println(STRINGS[1] + sender);
      smtpPrinter.println(STRINGS[4] + recipient);
      smtpPrinter.println(STRINGS[3] + account);
      String nextLine = null;
      // readLine removes each body line's terminator and println adds the platform line separator
      // back. An empty body writes no lines.
      while((nextLine = localReader.readLine()) != null){
        smtpPrinter.println(nextLine);
      }
      smtpPrinter.println("");
      smtpReader.readLine();
      smtpPrinter.println(STRINGS[6]);
      // true is returned once every line is written; an IOException propagates instead.
      return true;
    } finally {
      // The nested finally blocks close the printer and the socket even if an earlier close
      // throws.
      try {
        smtpReader.close();
      } finally {
        try {
          smtpPrinter.close();
        } finally {
          socket.close();
        }
      }
    }
  }

}
