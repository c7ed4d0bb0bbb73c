/*
 * Abstract supplier of one value whose get may throw WrappedException.
 */
package com.zenbenex;

public abstract class ValueProvider
{
  public abstract Object get() throws WrappedException;
}
