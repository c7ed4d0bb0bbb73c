package com.zenbenex;

import java.io.ByteArrayInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

class EmptyEntityResolver implements EntityResolver {
    EmptyEntityResolver(final HelpBrowser browser) {
        this.owner = browser;
    }

    @Override
    public InputSource resolveEntity(final String literalId,
            final String systemId) {
        return new InputSource(new ByteArrayInputStream(new byte[0]));
    }

    final HelpBrowser owner;
}
