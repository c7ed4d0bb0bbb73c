/*
 * Shared writer that emits a node through the base emit. A node of type 167 is first emitted with
 * both flags true. It is emitted again with the settings' spaceBefore and spaceAfter only when
 * StateHolder.depth is nonzero. Any other node is emitted once with those settings.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class RetryVisitor extends AbstractProcessor
{
  static final EntryWriter INSTANCE;

  static
  {
    INSTANCE = new RetryVisitor();
  }

  /**
   * Private, so INSTANCE is the only RetryVisitor.
   */
  private RetryVisitor()
  {
  }

  @Override
  public void write(Node3 obj, WriteContext ctx)
      throws IOException
  {
    try
    {
      int n = obj.getType();
      if (n == 167)
      {
        try
        {
          super.emit(
              obj, true, true, ctx);
          // Depth is read after the first emit, so a change made during that emit decides whether
          // the second one runs.
          n = StateHolder.depth;
          if (n == 0)
          {
            return;
          }
        }
        catch (IOException ioe)
        {
          throw ioe;
        }
      }
      super.emit(
          obj, ctx.getSettings().spaceBefore, ctx
              .getSettings().spaceAfter, ctx);
    }
    catch (IOException io)
    {
      throw io;
    }
  }
}
