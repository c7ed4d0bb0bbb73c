/*
 * Unchecked exception carrying a message, a cause, or both. The message-only form passes a null
 * cause.
 */
package com.zenbenex;

import java.lang.reflect.UndeclaredThrowableException;

public class WrappedException
  extends UndeclaredThrowableException
{
  public WrappedException(String msg) {
    super(null, msg);
  }

  public WrappedException(Exception cause) {
    super (cause);
  }

  public WrappedException(String msg, Exception cause) {
      super (cause, msg);
  }

}
