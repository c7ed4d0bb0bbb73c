/*
 * Tests a file's absolute path against one compiled regular expression, either as a full match or,
 * in partial mode, as a match anywhere. Both accept methods reset a single shared Matcher, so
 * calls must not overlap across threads. clone returns a shallow copy that shares that Matcher.
 */
package com.zenbenex;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexFileFilter
  implements FileFilter, FilenameFilter, Cloneable
{

  private boolean partial         = false;

  private Matcher matcher;
  private Pattern pattern;

  public RegexFileFilter(String policyLabel) {
    this (policyLabel, false);
  }

  /**
   * An invalid expression throws PatternSyntaxException here. The Matcher is made once and reset
   * to each tested path.
   */
  public RegexFileFilter(String str, boolean partial) {
    this.pattern = Pattern.compile(str);
    this.matcher = pattern.matcher("");
    this.partial = partial;
  }

  @Override
  public boolean accept(File pathname)
  {
    try {
      matcher.reset(pathname.getAbsolutePath());
      // When Switches.mode is nonzero, partial is ignored and the whole path must match.
      if (Switches.mode != 0) {
        return matcher.matches();
      }
      // For example, with the pattern \.txt the path /a/b.txt passes in partial mode through find,
      // but fails matches.
      return partial ? matcher.find() : matcher.matches() ;
    } catch (UndeclaredThrowableException e) {
      throw e;
    }
  }

  @Override
  public boolean accept(File dir, String name)
  {
    // Joins the directory path, the separator and the name, so dir /tmp and name x.txt are tested
    // as /tmp/x.txt. The buffer has one spare char.
    final CharSequence dirPath = dir.getAbsolutePath();
    final StringBuffer path =
            new StringBuffer(dirPath.length() + name.length() + 2);
    try {
      path.append(dirPath);
      path.append(File.separatorChar);
      path.append(name);
      matcher.reset(path.subSequence(0, path.length()));
      if (Switches.mode != 0) {
        return matcher.matches();
      }
      return partial ? matcher.find() : matcher.matches() ;
    } catch (UndeclaredThrowableException e) {
      throw e;
    }
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      // Cloneable is implemented, so this branch only wraps the checked exception for the
      // unchecked signature.
      throw new UndeclaredThrowableException(ex, cloneFailureMessage);
    }
  }

  private static final String cloneFailureMessage = decode("", 14, 56, 84, 24, 80);
  public String getPattern() {
    return pattern.pattern();
  }

  // Reverses the XOR masking applied to the string literals of this class.
  private static String decode(String encoded, int... key) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ key[i % key.length]);
    }
    return new String(chars).intern();
  }

}
