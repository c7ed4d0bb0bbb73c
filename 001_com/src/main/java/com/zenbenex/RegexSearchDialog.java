/*
 * Checks a regular expression typed by the user and searches text with it, reporting each outcome
 * through messages from a locale bundle. searchText compiles the expression and, if setPattern was
 * called, requires the expression to contain a match of that pattern. It then matches the
 * expression against the substituted text. matchesIn asks for a whole-string match when wrapSearch
 * is set and for any match otherwise.
 */
package com.zenbenex;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegexSearchDialog
extends MessageDialog
{
	/**
	 * Names the bundle every message comes from; it is set to OwnerClass's class name.
	 */
	private static final String bundleName;
	String text;
	/**
	 * Defaults to true, so the whole substituted text must match unless this is changed.
	 */
	private boolean wrapSearch = true;
	/**
	 * Stays null until setPattern is called, and a null pattern skips the pre-check in searchText.
	 */
	private Pattern pattern;
	private String errorMessage;
	private static final String[] labels;

	/**
	 * labels and bundleName are both assigned in the branch that ends the loop, on its third pass.
	 */
	static
	{
		String[] values = new String[3];
		String[] target = values;
		int slot = 0;
		String encoded = "";
		int next = -1;
		decode: while (true)
		{
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int index = 0;
			int limit = length;
			char[] buffer = chars;
			int step;
			if (length == 1)
			{
				step = 0;
			}
			else
			{
				step = 1;
			}
			while (true)
			{
				if (step == 0)
				{
					char[] work = buffer;
					int position = index;
					while (true)
					{
						char c = work[position];
						int mask;
						switch (index % 5)
						{
							case 0:
								mask = '#';
								break;
							case 1:
								mask = 0x6;
								break;
							case 2:
								mask = 0x68;
								break;
							case 3:
								mask = 0x76;
								break;
							default:
								mask = 0x4F;
								break;
						}
						work[position] = (char) (c ^ mask);
						index++;
						if ((limit = limit) != 0)
						{
							break;
						}
						work = buffer;
						position = limit;
					}
					step = 1;
					continue;
				}
				if ((limit = limit) <= index)
				{
					String value = new String(buffer).intern();
					int remaining = limit;
					switch (current)
					{
						case 0:
							target[slot] = value;
							target = values;
							slot = 2;
							encoded = "";
							next = 1;
							continue decode;
						case 1:
							target[slot] = value;
							labels = values;
							bundleName = OwnerClass.class.getName();
							break decode;
						default:
							target[slot] = value;
							target = values;
							slot = 1;
							encoded = "";
							next = 0;
							continue decode;
					}
				}
				step = 0;
			}
		}
	}
	
	RegexSearchDialog(Frame parent)
	{
		super(parent);
	}

	RegexSearchDialog(Dialog parent)
	{
		super(parent);
	}

	public String getText()
	{
		return this.text;
	}

	public void setPattern(String p, String errorMessage)
	{
		// Compiles at once, so an invalid p throws PatternSyntaxException here rather than later
		// in searchText.
		this.pattern = Pattern.compile(p);
		this.errorMessage = errorMessage;
	}

	public void setWrapSearch(boolean f)
	{
		this.wrapSearch = f;
	}

	/**
	 * Compiles the given expression, reporting a syntax error to the user.
	 */
	Pattern compilePattern(String exp)
	{
		Pattern p;
		try
		{
			p = Pattern.compile(exp);
		}
		catch (PatternSyntaxException e)
		{
			showInfo(LocaleBundles.getBundle(bundleName).getString(labels[2]));
			// A null result tells searchText to stop; the syntax message has already been shown.
			return null;
		}
		return p;
	}

	/**
	 * Checks the expression against the configured pattern and then searches the substituted text with it.
	 */
	boolean searchText(String s, String substituted)
	{
		boolean debug = Flags.debug;
		Pattern p = this.compilePattern(s);
		if (debug)
		{
			if (p != null)
			{
				return matchesIn(s, pattern, false);
			}
			return matchesIn(substituted, p, wrapSearch);
		}
		if (p == null)
		{
			return false;
		}
		// If the raw expression contains no match of the configured pattern, the caller's
		// errorMessage is shown and the search is skipped.
		if (pattern != null && !matchesIn(s, pattern, false))
		{
			showInfo(errorMessage);
			return false;
		}
		// A match shows labels[0] through showError and returns true; no match shows labels[1]
		// through showInfo and returns false.
		boolean t = matchesIn(substituted, p, wrapSearch);
		if (t)
		{
			showError(LocaleBundles.getBundle(bundleName).getString(labels[0]));
			return true;
		}
		showInfo(LocaleBundles.getBundle(bundleName).getString(labels[1]));
		t = false;
		return t;
	}

	boolean matchesIn(String t, Pattern p, boolean wrap)
	{
		boolean b;
		Matcher m = p.matcher(t);
		// b starts as wrap, so with Flags.debug set the method just returns the wrap argument.
		b = wrap;
		if (!Flags.debug)
		{
			// With wrap true, pattern a+ on "aab" fails because the whole text must match; with
			// wrap false, find succeeds on the leading "aa".
			b = (wrap)
				? m.matches()
				: m.find();
		}

		return b;
	}
}
