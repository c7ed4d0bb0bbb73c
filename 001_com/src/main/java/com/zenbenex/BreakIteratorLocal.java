/*
 * Gives each thread its own TokenBreakIterator, created with a null argument the first time that
 * thread reads the value.
 */
package com.zenbenex;

import java.text.BreakIterator;

class BreakIteratorLocal
    extends ThreadLocal<BreakIterator>
{
  final LineBreaker owner;

  BreakIteratorLocal(LineBreaker owner)
  {
    this.owner = owner;
  }

  @Override
  protected BreakIterator initialValue()
  {
    return new TokenBreakIterator(null);
  }
}
