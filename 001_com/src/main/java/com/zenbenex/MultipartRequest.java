/*
 * Builds an HTTP request body part by part over one connection, then returns the response status
 * with either the response message or the body. The constructor opens and configures the
 * connection and sends the boundary as a request property. The add methods write parts straight
 * into the connection's output stream, which is fetched on the first write. execute writes the
 * closing marker, reads the response and disconnects, so parts must all be added before one call
 * to execute.
 */
package com.zenbenex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Random;

public class MultipartRequest<T extends Enum<T>>
{
	/**
	 * Shared by all instances and created in the static initializer, so it exists before any
	 * boundary is built.
	 */
	private static Random random;
	private HttpURLConnection connection;
	private OutputStream output;
	/**
	 * Instance field initializers run before the constructor body, so the boundary is ready when
	 * open puts it into the request property.
	 */
	private final String boundary = strings[0] + randomToken() + randomToken() + randomToken();

	public MultipartRequest(URL url) throws IOException
	{
		this(url, null);
	}
	
	public MultipartRequest(URL url, Proxy proxy) throws IOException
	{
		open(url, proxy);
	}
	
	/**
	 * Ends the body with strings[7], the boundary and strings[7], then closes the output stream
	 * before reading the status. A status of 400 or above returns the response message instead of
	 * the body. The finally block disconnects even when reading fails.
	 */
	public NamedIndex execute() throws IOException
	{
		try
		{
			writeHeader();
			writeLine(strings[7]);
			output.close();
			int publicKey = connection.getResponseCode();
			if (publicKey >= 400)
				return new NamedIndex(publicKey, connection.getResponseMessage());
			return new NamedIndex(publicKey, FileIO.readFully(connection.getInputStream()));
		}
		finally
		{
			disconnect();
		}
	}
	
	/**
	 * The two newlines after the field start leave a blank line between the part's header and its
	 * value. The enum name is lowercased, so a constant named TITLE is sent as "title".
	 */
	public MultipartRequest<T> addField(T name, String value) throws IOException
	{
		writeHeader();
		writeFieldStart(name.toString().toLowerCase());
		writeNewline();
		writeNewline();
		writeLine(value);
		return this;
	}
	
	public MultipartRequest<T> addFile(T name, File file) throws IOException
	{
		// The stream opened here is closed by copy once addStream has written it.
		return addStream(name, file.getPath(), new FileInputStream(file));
	}
	
	/**
	 * File values become file parts; any other value is sent as its toString, so a null value
	 * throws NullPointerException.
	 */
	public MultipartRequest<T> addValue(T name, Object value) throws IOException
	{
		if (value instanceof File)
			return addFile(name, (File)value);
		return addField(name, value.toString());
	}
	
	public MultipartRequest<T> addStream(T name, String fileName, InputStream raw) throws IOException
	{
		writeHeader();
		writeFieldStart(name.toString().toLowerCase());
		writeRaw(strings[1]);
		writeRaw(fileName);
		writeChar('\"');
		writeNewline();
		writeRaw(strings[3]);
		// The content type is guessed from the file name's extension, and strings[2] is used when
		// no type is known.
		String type = URLConnection.guessContentTypeFromName(fileName);
		if (type == null)
			type = strings[2];
		writeLine(type);
		writeNewline();
		// The raw bytes follow the blank line written above and are closed after copying.
		copy(raw, output);
		writeNewline();
		return this;
	}
	
	/**
	 * A null map adds nothing; entries are written in the map's iteration order.
	 */
	public MultipartRequest<T> addFields(Map<T, Object> fields) throws IOException
	{
		if (fields == null)
			return this;
		for (Map.Entry<T, Object> entry : fields.entrySet())
			addValue(entry.getKey(), entry.getValue());
		return this;
	}

	/**
	 * Starts every part, and execute reuses it to write the closing marker.
	 */
	private void writeHeader() throws IOException
	{
		writeRaw(strings[7]);
		writeRaw(boundary);
	}
	
	private void disconnect()
	{
		connection.disconnect();
	}
	
	private void open(URL url, Proxy proxy) throws IOException
	{
		URLConnection raw = null;
		if (proxy != null)
			raw = url.openConnection(proxy);
		else
			raw = url.openConnection();
		// The cast throws ClassCastException when the URL does not open an HTTP connection.
		connection = (HttpURLConnection)raw;
		connection.setRequestMethod(strings[10]);
		// Output must be enabled before getOutputStream can be called in ensureOutput.
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setAllowUserInteraction(false);
		connection.setRequestProperty(strings[9], strings[8] + boundary);
	}
	private void ensureOutput() throws IOException
	{
		if (output == null)
			output = this.connection.getOutputStream();
	}
	private void writeNewline() throws IOException
	{
		ensureOutput();
		writeRaw(strings[6]);
	}
	/**
	 * Reads 4096-byte chunks until read returns -1, flushing the output but closing only the
	 * input.
	 */
	private void copy(InputStream input, OutputStream output) throws IOException
	{
		byte[] bytes = new byte[4096];
		try
		{
			for (int num; (num = input.read(bytes, 0, bytes.length)) >= 0; )
				output.write(bytes, 0, num);
			output.flush();
		}
		finally
		{
			input.close();
		}
	}
	
	private String randomToken()
	{
		// Base-36 text of a random long; a negative value gives a leading '-'.
		return Long.toString(random.nextLong(), 36);
	}

	private void writeChar(char c) throws IOException
	{
		ensureOutput();
		output.write(c);
	}
	private void writeRaw(String raw) throws IOException
	{
		ensureOutput();
		// strings[4] names the charset, and an unknown name throws UnsupportedEncodingException,
		// which is an IOException.
		output.write(raw.getBytes(strings[4]));
	}
	private void writeLine(String raw) throws IOException
	{
		ensureOutput();
		writeRaw(raw);
		writeNewline();
	}
	
	private void writeFieldStart(String name) throws IOException
	{
		writeNewline();
		writeRaw(strings[5]);
		writeRaw(name);
		writeChar('"');
	}

	private static final String[] strings;

	/**
	 * Each entry is rebuilt by XORing every character with a key chosen by its position modulo 5,
	 * and the result is interned.
	 */
	static 
	{
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		String[] arg0 = new String[11];
		for (int arrayPos = 0; arrayPos < arg0.length; arrayPos++)
		{
			char[] cArr = encoded[arrayPos].toCharArray();
			for (int dPos = 0; dPos < cArr.length; ++dPos)
			{
				int baseCode;
				switch (dPos % 5)
				{
					case 0:
					{
						baseCode = 's';
						break;
					}
					case 1:
					{
						baseCode = 10;
						break;
					}
					case 2:
					{
						baseCode = '{';
						break;
					}
					case 3:
					{
						baseCode = '3';
						break;
					}
					default:
					{
						baseCode = 'k';
					}
				}
				cArr[dPos] = (char)(cArr[dPos] ^ baseCode);
			}
			arg0[arrayPos] = new String(cArr).intern();
		}
		strings = arg0;
		random = new Random();
	}
}
