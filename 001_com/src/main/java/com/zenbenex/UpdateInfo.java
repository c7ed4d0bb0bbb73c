/*
 * Holds the details of one available update. The name and version are fixed at construction; size,
 * hash, URL, title, source, release date and further version details are filled in later through
 * package-private setters. Only the getters are public, so code outside the package can read but
 * not change an instance. toString builds a one-line summary from the class name, the name, the
 * details and sometimes the source, joined by entries from a three-entry table decoded at class
 * load.
 */
package com.zenbenex;

import java.net.URL;
import java.util.Date;

public class UpdateInfo {

	private String version;
	/**
	 * Starts at -1, so getSize returns -1 until setSize is called.
	 */
	private long size = -1;
	private String hash;
	private URL url;
	private String title;
	private String name;
	private SourceInfo source;
	private Date releaseDate;
	private Version2 details;
	/**
	 * Three texts used only by toString; the static block below fills them.
	 */
	private static final String[] strings;

	// decodes the string table with a rotating XOR key
	static {
		String[] table = new String[3];
		String[] target = table;
		int index = 0;
		String encoded = "";
		int state = -1;
		// State -1 fills slot 0, state 0 fills slot 1, and state 1 fills slot 2 and exits. Each
		// character is XORed with a key chosen by its position modulo 5.
		decode: while (true) {
			int current = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int ready;
			if (length == 1) {
				ready = 0;
			} else {
				ready = 1;
			}
			while (true) {
				if (ready == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 126;
								break;
							case 1:
								key = 59;
								break;
							case 2:
								key = 56;
								break;
							case 3:
								key = 22;
								break;
							default:
								key = 124;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					ready = 1;
					continue;
				}
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
						case 0:
							target[index] = value;
							target = table;
							index = 2;
							encoded = "";
							state = 1;
							continue decode;
						case 1:
							target[index] = value;
							break decode;
						default:
							target[index] = value;
							target = table;
							index = 1;
							encoded = "";
							state = 0;
							continue decode;
					}
				}
				ready = 0;
			}
		}
		strings = table;
	}
	
	public UpdateInfo(String name, String version) {
		super();
		this.name = name;
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public long getSize() {
		return size;
	}

	public String getHash() {
		return hash;
	}

	public URL getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public SourceInfo getSource() {
		return source;
	}

	public Date getReleaseDate() {
		return releaseDate;
	}

	/**
	 * Returns the name passed to the constructor.
	 */
	public String getName2() {
		return name;
	}

	public Version2 getDetails() {
		return details;
	}

	@Override
	public String toString() {
		int counter = Config.counter;
		StringBuffer buf = new StringBuffer();
		// The output order is class name, table entry 2, name, entry 1, details, then entry 0 and
		// the source when included.
		buf.append(getClass().getName());
		buf.append(strings[2]);
		buf.append(name);
		buf.append(strings[1]);
		buf.append(details);
		// The source part is added only when Config.counter was zero at entry and the source is
		// non-null.
		if (counter == 0) {
			if (source != null) {
				buf.append(strings[0]);
				buf.append(source);
			}
			buf.append("");
		}
		String text = buf.toString();
		// With Config.mode non-zero, every call increments the shared Config.counter.
		if (Config.mode != 0) {
			counter++;
			Config.counter = counter;
		}
		return text;
	}
	
	
	/**
	 * The setters are package-private, so only code in this package fills in an UpdateInfo after
	 * construction.
	 */
	void setSize(long size) {
		this.size = size;
	}

	void setHash(String hash) {
		this.hash = hash;
	}

	void setUrl(URL serverUrl) {
		this.url = serverUrl;
	}

	void setTitle(String title) {
		this.title = title;
	}

	void setSource(SourceInfo source) {
		this.source = source;
	}

	void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
	}

	void setDetails(Version2 details) {
		this.details = details;
	}

}
