/*
 * Contract for getting W3C DOM documents: parse a file, a stream or an InputSource2, or create an
 * empty document. File and stream parsing take a per-call namespaceAware flag.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;

public interface DocumentParser
{
  Document parseFile(File file, boolean namespaceAware) throws IOException, BaseException;

  Document parseStream(InputStream stream, boolean namespaceAware) throws IOException, BaseException;

  Document newDocument() throws BaseException;

  Document parseSource(InputSource2 source) throws BaseException;
}
