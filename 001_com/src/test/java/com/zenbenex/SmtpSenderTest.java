package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import stubs.SmtpServer;

class SmtpSenderTest {

    // The sender talks its sequence of lines to the server and ends with true. Its verbs are hidden (blank), so the
    // server gets the bare arguments, answers each as an unknown command, and keeps no mail.
    @Test
    void mailIsSentAsBareLinesAndNoMailIsKept() throws Exception {
        try (SmtpServer server = new SmtpServer(0)) {
            SmtpSender sender = new SmtpSender(InetAddress.getLoopbackAddress().getHostName(), server.port());
            assertTrue(sender.send("line one\nline two", "from@localhost", "account", "to@localhost"));
            assertTrue(server.awaitSession(10));
            String host = InetAddress.getLocalHost().getHostName();
            assertEquals(Arrays.asList(host, "to@localhost", "account", "", "from@localhost", "to@localhost",
                    "account", "line one", "line two", "", ""), server.received());
            assertEquals(0, server.mails().size());
        }
    }
}
