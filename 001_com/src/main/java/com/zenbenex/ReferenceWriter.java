/*
 * Writes a TreeNode3 and its children to a WriteContext. The node's level is reset to 0, its
 * prefix is printed and the context enters it. Unless StateHolder.depth is nonzero, the resolved
 * first child is output when not suppressed, the tag is printed and the node is completed. The
 * first child and its siblings are then always written through Dispatch. One shared INSTANCE is
 * built in the static block after the tag is set.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ReferenceWriter extends AbstractProcessor
{
  static final EntryWriter INSTANCE;

  private static final String tag;

  // Decodes the tag and creates the shared instance.
  static
  {
    char[] source = "".toCharArray();
    int length = source.length;
    int pos = 0;
    int limit = length;
    char[] chars = source;
    int mode;
    // A one-character source starts in the transform. Other lengths check for the end first, and
    // an empty source ends at once.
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
          // Keys cycle by position. Position 8 takes the key for 8 % 5 = 3.
          switch (pos % 5)
          {
            case 0:
              key = 33;
              break;
            case 1:
              key = 43;
              break;
            case 2:
              key = 59;
              break;
            case 3:
              key = 96;
              break;
            default:
              key = 97;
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
        tag = value;
        // Created after tag is assigned, so the instance never sees the field unset.
        INSTANCE = new ReferenceWriter();
        break;
      }
      mode = 0;
    }
  }

  @Override
  public void write(Node3 obj, WriteContext ctx)
      throws IOException
  {
    TreeNode3 node = (TreeNode3) obj;
    // Reset before the prefix is printed, so the prefix is written at level 0.
    node.setLevel(0);
    printPrefix(node, ctx);
    ctx.enter(node);
    TreeNode3 anchestor =
        (TreeNode3) node.getFirstChild();
    emitting:
    {
      boolean suppressed = ctx.suppressed;
      // A nonzero depth skips the output, tag and completion, but the children below are still
      // written.
      if (StateHolder.depth != 0)
      {
        break emitting;
      }
      // Suppression only stops the resolved-child output. The tag, trailing text and completion
      // still run.
      if (suppressed == false)
      {
        ctx.output(
            NodeResolver.resolve(anchestor, ctx.getSettings()));
      }
      ctx.print(tag, 147, node);
      ctx.printTrailing(node);
      complete(node, false, ctx);
    }
    // the parenthesized parameter and the block
    for (Node3 part = anchestor; part != null; part = part.getNext())
    {
      // Dispatch picks each child's writer from ctx.state. With no first child, the loop writes
      // nothing.
      Dispatch.resolveType(
          part, ctx.state).write(part, ctx);
    }
  }

}
