/*
 * Buffered character source whose subclasses supply characters through fill. Reads are deferred:
 * nextChar only counts a pending character, and flushMarks, run by mark and rewind, settles the
 * pending count later. At level 0, an open mark keeps the characters in the buffer and moves
 * position past them so rewind can return. With no mark, the characters are dropped from the
 * buffer front. flushCount totals the characters settled since the last reset.
 */
package app.core;

import com.zenbenex.Options;

/**
*  Character stream wrapper class.
*/
public abstract class CharStream {
  protected CharRingBuffer buffer;
  protected int position = 0;
  protected int markCount = 0;
  /**
   * Characters handed out by nextChar that position and buffer do not yet reflect; flushMarks
   * settles them.
   */
  protected int pendingCount = 0;
  private int flushCount = 0;

  public CharStream() {
      this.buffer = new CharRingBuffer(1);
  }

  /**
   * Must make at least count characters available from position on, because peekChar reads index
   * position+count-1 right after calling it.
   */
  public abstract void fill(int count) throws ReadException;

  public void unmark() {
      this.markCount--; 
  } 

  public char nextChar() throws ReadException {
    this.pendingCount++;
    return peekChar(1);
  }

  public String getRemainder() {
    int level = Options.level;
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = this.position; i < this.buffer.count; i++) {
      stringBuffer.append(this.buffer.charAt(i));
      if (level != 0) break;
    }
    return stringBuffer.toString();
  }

  public String getConsumed() {
    int level = Options.level;
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = 0; i < this.position; i++) {
      stringBuffer.append(this.buffer.charAt(i)); 
      if (level != 0) break;
    }
    return stringBuffer.toString();
  }

  public int getFlushed() {
    return this.flushCount;
  }
  
  public boolean isMarked() {
    int marks = this.markCount;
    // At level 0 any nonzero count, for example 2, is reduced to 1, so the nesting depth of marks
    // does not matter here.
    if (Options.level == 0) marks = marks != 0 ? 1 : 0;
    return (marks & 1) != 0;
  }

  /**
   * Offset is 1-based: peekChar(1) is the character at position, and peekChar(2) is the one after
   * it.
   */
  public char peekChar(int offset) throws ReadException {
    fill(offset);
    return this.buffer.charAt(this.position + offset - 1);
  }

  /**
   * Pending characters are settled first, so the returned position already includes them.
   */
  public int mark() {
    flushMarks();
    
    this.markCount++;
    return this.position;
  }

  public void reset() {
    this.markCount = 0;
    this.position = 0;
    this.pendingCount = 0;
    this.flushCount = 0;
    this.buffer.clear();
  }

  public void rewind(int newPosition) {
    // Pending characters are settled before the jump so they are not applied after it; one mark is
    // then released.
    flushMarks();
    this.position = newPosition;
    this.markCount--;
  }

  protected final void flushMarks() {
    int level = Options.level;
    while (this.pendingCount > 0) {
      if (level == 0) {
        // Worked case: pending 3 with no mark gives three removeFirst calls, position unchanged
        // and flushCount up by 3. With a mark open, position rises by 3 instead.
        if (this.markCount > 0) {
          this.position++;
        } else {
          this.buffer.removeFirst();
        } 
      } else {
        this.buffer.removeFirst();
      } 
      this.flushCount++;
      this.pendingCount--; if (level != 0) break;
    } 
  }
}
