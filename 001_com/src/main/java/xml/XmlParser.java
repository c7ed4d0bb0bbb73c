package xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;

import app.core.BaseException;
import app.core.Document2;

/** Reads an XML stream into a tree of {@link app.core.Element2} elements. */
public interface XmlParser {

	void setEntityResolver(EntityResolver resolver);

	Document2 parse(InputStream stream) throws IOException, BaseException;
}
