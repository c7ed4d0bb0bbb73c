package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ProtocolException;

import org.junit.jupiter.api.Test;

import stubs.UploadServer;

class ErrorReportTest {

    enum Field { MESSAGE, LOG }

    // The report's request is opened with the hidden (blank) HTTP method, which the connection refuses before
    // anything is sent: the upload server gets no request.
    @Test
    void reportEndsAtTheBlankRequestMethod() throws Exception {
        try (UploadServer server = new UploadServer()) {
            assertThrows(ProtocolException.class, () -> new MultipartRequest<Field>(server.url()));
            assertEquals(0, server.requests());
            assertEquals(0, server.uploads().size());
        }
    }
}
