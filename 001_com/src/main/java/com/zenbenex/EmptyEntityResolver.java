/*
 * SAX entity resolver that answers every external entity with an empty byte stream, so a parser
 * using it reads no content from the public or system id. The owner is only stored.
 */
package com.zenbenex;

import java.io.ByteArrayInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

class EmptyEntityResolver implements EntityResolver {
   final Object owner;

   EmptyEntityResolver(App owner) {
      this.owner = owner;
   }

    EmptyEntityResolver(final HelpBrowser browser) {
        this.owner = browser;
    }

   @Override
   public InputSource resolveEntity(String publicId, String systemId) {
      return new InputSource(new ByteArrayInputStream(new byte[0]));
   }
}
