package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.nio.file.Path;
import java.text.ParseException;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import app.core.DocumentParser;
import app.core.XmlParser;
import stubs.FeedServer;

class UpdateCheckTest {

    // The feed is fetched over HTTP and read into a document; Feed.parse then refuses it at its first check, the
    // root element's name, which is hidden (blank), so no entry and no version comes out of it.
    @Test
    void fetchedFeedIsRefusedAtTheRootNameCheck() throws Exception {
        Path feed = Path.of(getClass().getResource("/stubs/feed.xml").toURI());
        try (FeedServer server = new FeedServer(feed)) {
            DocumentParser parser = new XmlParser();
            Document document;
            try (InputStream in = server.url().openStream()) {
                document = parser.parseStream(in, false);
            }
            assertEquals(1, server.requests());
            assertEquals(2, document.getElementsByTagName("item").getLength());

            ParseException refused = assertThrows(ParseException.class, () -> Feed.parse(document));
            assertEquals(-1, refused.getErrorOffset());
            // nor can a version be read to compare: the version pattern is hidden too
            assertThrows(IllegalArgumentException.class, () -> new Version2("1.3"));
        }
    }
}
