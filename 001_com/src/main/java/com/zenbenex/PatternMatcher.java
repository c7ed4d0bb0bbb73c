/*
 * Tells whether a whole string matches a regular expression, compiling the expression again on
 * each call; when RegexFlags.passThrough is set, any valid expression counts as a match without
 * running it.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PatternMatcher {
	
	public Map<String, Pattern> compile(String regex) {
		// The one-entry map holds the compiled Pattern under the regex, or, on a syntax error,
		// null under the exception message.
		Map<String, Pattern> pattern = new HashMap<String, Pattern>(1);
		try {
			pattern.put(regex, Pattern.compile(regex));
		} catch (PatternSyntaxException e) {
			pattern.put(e.getMessage(), null);
		}		
		return pattern;
	}
	
	public boolean matches(String regex, String string) {
		Map<String, Pattern> compiledPattern = compile(regex);
		// An invalid regex leaves no Pattern under its own text, so this lookup yields null and
		// matches returns false.
		Pattern pattern = compiledPattern.get(regex);
		return pattern != null ? search(string, pattern, true) : false;
	}
	
	private boolean search(String str, Pattern pattern, boolean getMatchingString) {
		Matcher matcher = pattern.matcher(str);
		if (RegexFlags.passThrough) {
			return getMatchingString;
		}
		boolean compareResult = true;
		if(getMatchingString) {
			compareResult = matcher.matches();
		} else {
			compareResult = matcher.find();
		}
		return compareResult;
	}
}
