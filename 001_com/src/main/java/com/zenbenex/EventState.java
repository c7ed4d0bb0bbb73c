/*
 * Log sink that records two flags from the levels of the records it receives: paused and done.
 * Records arrive through receive, which passes them to handle. Level 30000 sets paused, and sets
 * done as well only when BuildFlags.mode is nonzero. Levels 40000 and 50000 set done. Callers poll
 * isDone and isPaused, and reset clears both flags before the next run.
 */
package com.zenbenex;

import app.core.LogRecord;
import app.core.Sink;

public class EventState extends Sink
{
  private boolean done;
  private boolean paused;
  private static final String text;

  // Decodes the sink name.
  static
  {
    char[] source = "".toCharArray();
    int length = source.length;
    int pos = 0;
    int limit = length;
    char[] chars = source;
    int mode;
    // A one-character source starts in transform mode. Any other length checks for the end first,
    // so an empty source is finished at once.
    if (length == 1)
    {
      mode = 0;
    }
    else
    {
      mode = 1;
    }
    while (true)
    {
      if (mode == 0)
      {
        char[] work = chars;
        int slot = pos;
        while (true)
        {
          char c = work[slot];
          int key;
          // Five keys cycle by position. Position 6 uses the key for 6 % 5 = 1.
          switch (pos % 5)
          {
            case 0:
              key = 12;
              break;
            case 1:
              key = 29;
              break;
            case 2:
              key = 49;
              break;
            case 3:
              key = 65;
              break;
            default:
              key = 112;
              break;
          }
          work[slot] = (char) (c ^ key);
          pos++;
          if (limit != 0)
          {
            break;
          }
          work = chars;
          slot = limit;
        }
        mode = 1;
        continue;
      }
      if (limit <= pos)
      {
        String value = new String(chars).intern();
        text = value;
        break;
      }
      mode = 0;
    }
  }

  public EventState()
  {
    this.name = text;
  }

  @Override
  public void handle(LogRecord record)
  {
    // Switches on the numeric level value rather than the Level object, so any level with the same
    // int value is treated the same way.
    switch(record.getLevel().intValue())
    {
      case 30000:
        paused = true;
        // With mode zero the method returns here, so level 30000 alone never sets done.
        if (BuildFlags.mode != 0)
        {
          break;
        }
        return;
      // Falls through to 50000, and both levels reach the line that sets done.
      case 40000:

      case 50000:

        break;
      // Any other level leaves both flags as they were.
      default:

        return;
    }

    done = true;
  }

  @Override
  public boolean isBuffered()
  {
    // Reports unbuffered, so each record is handled as it arrives.
    return false;
  }

  @Override
  public void close()
  {

  }

  @Override
  public void receive(LogRecord record)
  {
    handle(record);
  }

  /** Forgets the records taken so far, for the next run (DelayedResetTask). */
  public void reset()
  {
    done = false;
    paused = false;
  }

  public boolean isDone()
  {
    return done;
  }

  public boolean isPaused()
  {
    return paused;
  }

}
