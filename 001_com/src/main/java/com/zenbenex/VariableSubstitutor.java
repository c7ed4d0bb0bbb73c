/*
 * Keeps a map of variables built from system properties, parsed text and a properties file, and
 * expands placeholders found by variablePattern in text to their values. reload rebuilds the map
 * from system properties and then the file; loadFrom puts the parsed text between the two, and
 * later sources overwrite earlier keys. replaceAll2 and removeAll work as a pair: the first
 * records overwritten values in backup, the second removes the keys and restores those values.
 * ControlFlags.level is read on each call, and the behaviour described holds when it is zero.
 */
package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VariableSubstitutor {
	private static final String EMPTY = "";
	private static final char KEY_VALUE_SEPARATOR = '^';
	/**
	 * Group 1 of a match is the variable name looked up in variables, and group 0 is the whole
	 * placeholder that gets replaced.
	 */
	private static Pattern variablePattern;
	private static Pattern escapedPattern;
	private File file;
	/**
	 * Copy of the last file read by loadProperties; it is left unchanged when the file does not
	 * exist.
	 */
	private Map loadedProperties;
	/**
	 * Values overwritten by the last replaceAll2. It starts null, so removeAll needs replaceAll2
	 * to have run first.
	 */
	private Map backup;
	private Map variables;

	public void reload() throws IOException {
		this.variables.clear();
		this.addSystemProperties(this.variables);
		this.loadInto(this.variables);
	}

	public VariableSubstitutor copy() {
		// The copy gets its own variables map and the same file; loadedProperties starts empty and
		// backup is not carried over.
		VariableSubstitutor copy = new VariableSubstitutor(this.file);
		copy.variables = new HashMap(this.variables);
		return copy;
	}

	public String getVariable(String key) {
		return (String) this.variables.get(key);
	}

	public Map getLoadedProperties() {
		return this.loadedProperties;
	}

	public String expand(String text) {
		return this.expandRecursive(text, false);
	}

	public String expandRecursive(String text, boolean escape) {
		int mode = ControlFlags.level;
		// Matches are collected first and replaced afterwards, so a value that itself contains
		// placeholder text is not expanded again in this pass.
		Map matchMap = new HashMap(10);
		Matcher matcher = variablePattern.matcher(text);

		String expanded;
		while (true) {
			if (matcher.find()) {
				String value = (String) this.variables.get(matcher.group(1));
				expanded = value;
				if (mode != 0) {
					break;
				}

				if (value != null && value.length() > 0) {
					// Keyed by the full match, so a placeholder repeated in the text is stored
					// once and replaceAllIn replaces every occurrence; unset or empty variables
					// leave the placeholder as it is.
					matchMap.put(matcher.group(0), value);
				}
				continue;
			}

			expanded = this.replaceAllIn(text, matchMap);
			break;
		}

		if (mode == 0) {
			String result = expanded;
			// A second pass runs escapedPattern over the already expanded text, and a new string
			// is built only if some match has a value.
			if (escape) {
				StringBuffer buffer = null;
				Matcher escapedMatcher = escapedPattern.matcher(result);
				int lastEnd = 0;

				while (escapedMatcher.find()) {
					String value = (String) this.variables.get(escapedMatcher.group(1));
					if (mode != 0) {
						return value;
					}

					// Only matches with a non-empty value are replaced; others are kept as they are.
					if (value != null && value.length() > 0) {
						if (buffer == null) {
							buffer = new StringBuffer(result.length());
						}

						// Copies the text between the previous replaced match and this one, then
						// the value; lastEnd marks where the unconsumed text starts.
						buffer.append(result.subSequence(lastEnd, escapedMatcher.start()));
						buffer.append(value);
						lastEnd = escapedMatcher.end();
					}
				}

				if (buffer != null) {
					// The tail after the last replaced match is added; if nothing was replaced,
					// result keeps the first-pass text.
					buffer.append(result.substring(lastEnd));
					result = buffer.toString();
				}
			}
			expanded = result;
		}

		return expanded;
	}

	public void addVariables(String variables) {
		this.variables.putAll(this.parse(variables));
	}

	public void removeVariable(String key) {
		this.variables.remove(key);
	}

	public void removeAll(Map variables) {
		int mode = ControlFlags.level;
		Iterator iterator = variables.keySet().iterator();

		while (iterator.hasNext()) {
			Object key = iterator.next();
			this.variables.remove(key);
			if (mode != 0) {
				break;
			}

			// Restore the value that was replaced by replaceAll2.
			if (this.backup.containsKey(key)) {
				this.variables.put(key, this.backup.get(key));
			}
		}

		// Clearing backup keeps a later removeAll from restoring values that belong to an earlier
		// replaceAll2.
		this.backup.clear();
	}

	public String setVariable(String key, String value) {
		return (String) this.variables.put(key, value);
	}

	public void replaceAll2(Map variables) {
		int mode = ControlFlags.level;
		this.backup = new HashMap(10);
		Iterator iterator = variables.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Object key = entry.getKey();
			Object value = entry.getValue();
			// Only keys that already had a value are backed up, so removeAll drops newly added
			// keys outright.
			Object previous = this.variables.put(key, value);
			if (mode == 0 && previous != null) {
				this.backup.put(entry.getKey(), previous);
			}

			if (mode != 0) {
				break;
			}
		}

	}

	@Override
	public String toString() {
		return this.variables.toString();
	}

	public void loadFrom(String text) throws IOException {
		Map parsed = this.parse(text);
		// Parsed values overwrite system properties, and file values overwrite both.
		this.variables.clear();
		this.addSystemProperties(this.variables);
		this.variables.putAll(parsed);
		this.loadProperties(this.variables, this.file);
	}

	private String replaceAllIn(String text, Map replacements) {
		int mode = ControlFlags.level;
		String current = text;

		// Replacements run one after another on the running result in HashMap order, which is
		// unspecified, so a value inserted by one key may be rewritten by a later key.
		for (Map.Entry entry : (Set<Map.Entry>) replacements.entrySet()) {
			String key = (String) entry.getKey();
			try {
				Pattern pattern = PatternCache.compile(StringUtil.escape(key));
				String value = (String) entry.getValue();
				String replaced = pattern.matcher(current).replaceAll(StringUtil.escape(value));
				if (mode != 0) {
					return replaced;
				}
				current = replaced;
			} catch (PatternSyntaxException e) {
				// A key whose pattern fails to compile is skipped and the text is left as it was
				// for that key.
				continue;
			}

			if (mode != 0) {
				break;
			}
		}

		return current;
	}

	private Map parse(String text) {
		HashMap result = new HashMap();
		StringTokenizer tokenizer = new StringTokenizer(text, "");

		while (tokenizer.hasMoreElements()) {
			String token = tokenizer.nextToken();
			// The token is split at its first caret: for example "a^b^c" gives key "a" and value
			// "b^c". A token without a caret makes indexOf return -1, and substring then throws; a
			// repeated key keeps its last value.
			int separator = token.indexOf('^');
			String key = token.substring(0, separator);
			String value = token.substring(separator + 1);
			result.put(key, value);
		}

		return result;
	}

	private void loadInto(Map target) throws IOException {
		this.loadProperties(target, this.file);
	}

	private void loadProperties(Map target, File source) throws IOException {
		// A missing file leaves both target and loadedProperties unchanged.
		if (source.exists()) {
			Properties properties = FileIO.readProperties(source);
			target.putAll(properties);
			this.loadedProperties.clear();
			this.loadedProperties.putAll(properties);
		}

	}

	private void addSystemProperties(Map target) {
		Properties properties = System.getProperties();
		target.putAll(properties);
	}

	protected VariableSubstitutor(File file) {
		this.loadedProperties = new HashMap();
		this.variables = new HashMap();
		this.file = file;
	}

	// Decodes and compiles the two patterns.
	static {
		// Decodes two strings with the same five-mask XOR scheme: the first, at state -1, is
		// compiled into variablePattern, and the second into escapedPattern.
		String source = "";
		int state = -1;

		nextPattern:
		while (true) {
			int stateIndex = state;
			char[] characters = source.toCharArray();
			int length = characters.length;
			int index = 0;
			boolean decodeNext = length == 1;

			while (true) {
				if (decodeNext) {
					char currentChar = characters[index];
					int mask;
					switch (index % 5) {
						case 0:
							mask = 112;
							break;
						case 1:
							mask = 93;
							break;
						case 2:
							mask = 81;
							break;
						case 3:
							mask = 113;
							break;
						default:
							mask = 89;
					}

					characters[index] = (char) (currentChar ^ mask);
					++index;
					decodeNext = false;
					continue;
				}

				if (length <= index) {
					String result = (new String(characters)).intern();
					switch (stateIndex) {
						case 0:
							escapedPattern = Pattern.compile(result);
							break nextPattern;
						default:
							variablePattern = Pattern.compile(result);
							source = "";
							state = 0;
							continue nextPattern;
					}
				}

				decodeNext = true;
			}
		}
	}
}
