package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zenbenex.stubs.FeedServer;
import com.zenbenex.stubs.SmtpServer;
import com.zenbenex.stubs.UploadServer;

/**
 * The outside connections against the stand-ins in stubs/ on loopback. The protocol words, tag names and keys
 * are hidden (blank) strings, so each job ends where the code meets the first of them.
 */
class OutsideConnectionsTest {

    enum ReportField { MESSAGE, LOG }

    @TempDir
    File dir;

    @Test
    void updateCheckFetchesTheFeedAndRefusesItsRootElement() throws Exception {
        File feed = new File(dir, "feed.xml");
        Files.writeString(feed.toPath(), "<feed><list><entry/></list></feed>");
        try (FeedServer server = new FeedServer(feed.toPath())) {
            ParseException refused = assertThrows(ParseException.class,
                    () -> Feed.findUpdate(server.url("/feed.xml"), InstanceHolder.getInstance().toString()));
            assertEquals(-1, refused.getErrorOffset());
            assertEquals(List.of("GET /feed.xml"), server.requests());
        }
        // nor could a version be read to compare with: the version pattern is blank too
        assertThrows(IllegalArgumentException.class, () -> new Version2("1.0"));
    }

    @Test
    void errorReportStopsAtItsRequestMethodBeforeConnecting() throws Exception {
        File log = new File(dir, "report.log");
        Files.writeString(log.toPath(), "trace");
        try (UploadServer server = new UploadServer()) {
            assertThrows(ProtocolException.class, () -> new MultipartRequest<ReportField>(server.url("/report"))
                    .addField(ReportField.MESSAGE, "failed").addFile(ReportField.LOG, log).execute());
            assertTrue(server.requests().isEmpty());
        }
    }

    @Test
    void mailGoesOutLineByLineButWithoutVerbsNoMailIsTaken() throws Exception {
        try (SmtpServer server = new SmtpServer(0, null)) {
            assertTrue(new SmtpSender(server.host(), server.port()).send("body", "sender", "account", "recipient"));
            assertTrue(server.awaitSession(10));
            assertEquals(List.of(InetAddress.getLocalHost().getHostName(), "recipient", "account", ""),
                    server.received().subList(0, 4));
            assertTrue(server.mails().isEmpty());
        }
    }

    @Test
    void environmentChecksAnswerForTheirBlankNames() {
        // the Java version and its minimum are both read as blank, which counts as recent enough
        assertTrue(EnvironmentChecks.isModernJava());
        assertFalse(EnvironmentChecks.isEnvironmentFlagSet());
        // every look and feel name holds the blank text, and none has it as its id
        assertTrue(EnvironmentChecks.isSenaryFlag());
        assertFalse(EnvironmentChecks.isNonaryFlag());
        assertFalse(EnvironmentChecks.isTertiaryFlag());
    }

    @Test
    void licenceCheckRefuses() {
        assertFalse(EnvironmentChecks.isSecurityVerified());
        assertThrows(NullPointerException.class, () -> new RsaCipher().decryptHex("41"));
        assertThrows(NumberFormatException.class, () -> RsaCipher.main(new String[0]));
    }
}
