/*
 * Caches compiled regex Patterns by expression string; a miss compiles and stores the pattern, and
 * synchronization keeps concurrent callers from racing on the map.
 */
package com.zenbenex;

import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {
	
	public static synchronized Pattern compile(String expression) {
		Pattern value = (Pattern) cache.get(expression);
		if (value != null) {
			return value;
		}
		Pattern result = Pattern.compile(expression);
		cache.put(expression, result);
		return result;
	}
		
	private static final Map cache = new SoftValueMap();
}
