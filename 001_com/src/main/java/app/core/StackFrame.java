/*
 * Cuts one frame line out of a throwable's printed stack trace and splits it into class, method,
 * file and line-number parts. The constructor prints the trace into a shared StringWriter under a
 * lock. It then finds the last mention of the given class name and keeps the text up to the next
 * separator in line. The getters parse line lazily and cache each part in transient fields, so
 * after deserialization they are recomputed. The static initializer sets frameMarker and
 * classAvailable, which change how the frame text is cut.
 */
package app.core;

import com.zenbenex.Flags;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

public class StackFrame
  implements Serializable
{
  public String line;
  /**
   * Transient parse caches; null means not yet computed for the current line.
   */
  transient String classNameCache;
  transient String methodNameCache;
  transient String fileNameCache;
  transient String lineCache;
  /**
   * Shared by all instances; the constructor synchronizes on buffer so one trace is printed, read
   * and cleared at a time.
   */
  private static StringWriter buffer;
  private static PrintWriter writer;
  public static final String EMPTY = "";
  static boolean classAvailable;
  private static final String frameMarker;

  static
  {
    // each string is XORed with a five-step key
    char[] chars = "".toCharArray();
    int index = 0;
    while (index < chars.length) {
      int key;
      switch (index % 5) {
        case 0:
          key = 52;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 6;
          break;
        case 3:
          key = 32;
          break;
        default:
          key = 54;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      ++index;
    }

    frameMarker = new String(chars).intern();
    buffer = new StringWriter();
    writer = new PrintWriter(buffer);
    classAvailable = false;

    chars = "".toCharArray();
    index = 0;
    while (index < chars.length) {
      int key;
      switch (index % 5) {
        case 0:
          key = 52;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 6;
          break;
        case 3:
          key = 32;
          break;
        default:
          key = 54;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      ++index;
    }

    // Probed with Class.forName; success sets classAvailable, and any Throwable leaves it false.
    String probeName = new String(chars).intern();
    boolean found;
    try {
      Class.forName(probeName);
      classAvailable = true;
      found = true;
    }
    catch (Throwable ex) {
      found = false;
    }

    if (found) {
      chars = "".toCharArray();
      index = 0;
      while (index < chars.length) {
        int key;
        switch (index % 5) {
          case 0:
            key = 52;
            break;
          case 1:
            key = 9;
            break;
          case 2:
            key = 6;
            break;
          case 3:
            key = 32;
            break;
          default:
            key = 54;
            break;
        }
        chars[index] = (char) (chars[index] ^ key);
        ++index;
      }

      // Loaded only when the probe succeeded; a failure here is swallowed, so class initialization
      // still completes.
      String extensionName = new String(chars).intern();
      try {
        Extensions.load(extensionName);
      }
      catch (Throwable ignored) {
      }
    }
  }

  /**
   * A null throwable leaves line null, so every getter then returns EMPTY; the same happens
   * whenever a search below finds nothing.
   */
  public StackFrame(Throwable throwable, String className)
  {
    boolean alternate = Flags.traceAlternate;
    if (throwable == null) {
      return;
    }

    String stackTrace = null;

    synchronized (buffer)
    {
      throwable.printStackTrace(writer);
      stackTrace = buffer.toString();
      // Clearing the shared buffer after reading keeps the next trace from being appended to this
      // one.
      buffer.getBuffer().setLength(0);
    }
    // lastIndexOf selects the last occurrence in the printed trace. The frame taken is the one
    // that follows, after skipping BaseLayout.offset characters past the next separator.
    int index = stackTrace.lastIndexOf(className);
    if (!alternate)
    {
      if (index == -1)
        return;
      index = stackTrace.indexOf(BaseLayout.separator, index);
      if (index == -1)
        return;
      index += BaseLayout.offset;
    }
    else {
      index += -1;
    }
    int end = stackTrace.indexOf(BaseLayout.separator, index);
    if (end == -1) {
      return;
    }

    // When the probed class is available the whole segment is kept; otherwise the text starts
    // three characters after the last frameMarker before end.
    if (!alternate) {
      if (classAvailable) {
        this.line = stackTrace.substring(index, end);
        return;
      }
      index = stackTrace.lastIndexOf(frameMarker, end);

      if (index == -1)
        return;
    }
    index += 3;

    this.line = stackTrace.substring(index, end);
  }

  /**
   * Example: "at com.x.Foo.bar(Foo.java:42)" takes the last '.' before '(' as the end. It gives
   * "com.x.Foo" when classAvailable, since the start follows the last space. Otherwise the start
   * is index 0, giving "at com.x.Foo".
   */
  public String getClassName()
  {
    if (Flags.traceAlternate) {
      return this.line;
    }
    if (this.line == null) {
      return EMPTY;
    }
    if (this.classNameCache == null)
    {
      int endIndex = this.line.lastIndexOf(40);

      if (endIndex == -1) {
        this.classNameCache = EMPTY;
      }
      else {
        endIndex = this.line.lastIndexOf(46, endIndex);
        int index = 0;
        if (classAvailable)
          index = this.line.lastIndexOf(32, endIndex) + 1;
        if (endIndex == -1)
          this.classNameCache = EMPTY;
        else
          this.classNameCache = this.line.substring(index, endIndex);
      }
    }
    return this.classNameCache;
  }

  /**
   * Takes the text between the last '(' before the last ':' and that ':'. "Foo.bar(Foo.java:42)"
   * gives "Foo.java"; with no ':' the result is EMPTY.
   */
  public String getFileName()
  {
    if (Flags.traceAlternate) {
      return this.line;
    }
    if (this.line == null) {
      return EMPTY;
    }
    if (this.fileNameCache == null)
    {
      int endIndex = this.line.lastIndexOf(58);

      if (endIndex == -1) {
        this.fileNameCache = EMPTY;
      }
      else {
        int index2 = this.line.lastIndexOf(40, endIndex - 1);
        this.fileNameCache = this.line.substring(index2 + 1, endIndex);
      }
    }
    return this.fileNameCache;
  }

  /**
   * Takes the text between the last ':' before the last ')' and that ')'. "(Foo.java:42)" gives
   * "42". With no ')' the search starts at -2 and finds nothing, so EMPTY is returned.
   */
  public String getLineNumber()
  {
    if (Flags.traceAlternate) {
      return this.line;
    }
    if (this.line == null) {
      return EMPTY;
    }
    if (this.lineCache == null)
    {
      int index0 = this.line.lastIndexOf(41);
      int index = this.line.lastIndexOf(58, index0 - 1);
      if (index != -1)
        this.lineCache = this.line.substring(index + 1, index0);
      else {
        this.lineCache = EMPTY;
      }
    }
    return this.lineCache;
  }

  /**
   * Takes the text between the last '.' before the last '(' and that '('. "com.x.Foo.bar(...)"
   * gives "bar"; with no '(' both searches fail and EMPTY is cached.
   */
  public String getMethodName() {
    if (Flags.traceAlternate) {
      return this.line;
    }
    if (this.line == null) {
      return EMPTY;
    }
    if (this.methodNameCache == null)
    {
      int index0 = this.line.lastIndexOf(40);
      int index = this.line.lastIndexOf(46, index0);
      if (index != -1)
        this.methodNameCache = this.line.substring(index + 1, index0);
      else {
        this.methodNameCache = EMPTY;
      }
    }
    return this.methodNameCache;
  }
}
