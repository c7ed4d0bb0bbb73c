/*
 * Writes one tree node through a WriteContext: its header, prefix, first child, second child,
 * every later child up to the last one, and finally that last child as the body. While it writes,
 * it swaps the environment's NAME entry for the label of child 90 and puts the old value back at
 * the end. It also records the written line range and resets the nested and pendingName state.
 * Whether StateHolder.depth is nonzero changes most of the branches.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ContentWriter extends AbstractProcessor
{
   private ContentWriter ()
   {
   }

   @Override
   public void write (Node3 node, WriteContext context)
                          throws IOException
   {
      // r holds for the whole call; each later branch checks it again rather than reading depth.
      boolean r = StateHolder.depth != 0;

      context.getState().current = node;

      int c0 = context.getState().nesting;

      // When r is false, any positive nesting becomes 1 and anything else becomes 0. When r is
      // true the raw count is kept and only its low bit counts, so nesting 2 gives nested false
      // and nesting 3 gives true.
      if (!r)
         c0 = c0 > 0 ? 1 : 0;

      context.getState().nested = (c0 & 0x01) != 0;

      String oldName = null;

      // oldName stays null when neither condition holds, and restoreName then receives null.
      if (r || !context.getState().signatureOnly)
      {
         oldName = context.environment().get(Keys.NAME.getKey());

         context.environment().put(Keys.NAME.getKey(), 
                       NodeUtil.findChild(node, 90).getLabel());
      }

      String path = null;

      // pendingName is touched only under this setting; it gets the label only when r is false and
      // the label ends with the suffix constant, and otherwise it is cleared.
      if (context.getSettings().nameCheck == ModifierFlags.BIT_4_FLAG)
      {
         path = NodeUtil.findChild(node, 90).getLabel();

         if (!r && path.endsWith(suffix))
            context.getState().pendingName = path;
         else context.getState().pendingName = null;
      }

      TreeNode3 treeNode = (TreeNode3) node;

      writeHeader(treeNode, context);
      printPrefix(treeNode, context);


      Node3 origin = treeNode.getFirstChild();

      // This is the start line, used later by markRange.
      int n = context.getLine();

      boolean b = context.getState().signatureOnly;

      // With r false, the first child is written unless the write is signature-only, and b then
      // follows context.inline; with r true, b keeps the signatureOnly value.
      if (!r)
      {
         if (!b)
            Dispatch.resolveType(origin, 
                 context.state).write(origin, context);

         b = context.inline;
      }

      if (!b)
      {
         if (r)
            context.newline();
         else if (context.getSettings().kind == ModifierFlags.BIT_4_FLAG)
         {
            context.lineBreaks().add();
            context.newline();
         }
      }

      origin = origin.getNext();
      Dispatch.resolveType(origin, context.state).write(origin, context);

      // The node needs at least three children, and the last one must be a TreeNode3, because the
      // loop below stops at the child that has no next.
      Node3 two = origin.getNext();

      if (!r && !context.inline)
      {
         if (context.getSettings().secondBreak == ModifierFlags.BIT_4_FLAG)
            context.newline();
         else context.printSpace();
      }

      context.enter(node);

      // the name, the type parameters when there are any, and the clauses: every child up to the body
      while (two.getNext() != null)
      {
         Dispatch.resolveType(two, context.state).write(two, context);
         two = two.getNext();
      }

      context.getState().continued = false;

      context.lastType = 22;
      TreeNode3 body = (TreeNode3) two;

      // A signature-only write outside depth goes through writeBody with false; in every other
      // case the body's own dispatched writer handles it.
      if (!r && context.getState().signatureOnly)
         writeBody(body, false, context);
      else Dispatch.resolveType(body, context.state).write(body, context);

      // The range runs from the saved start line to the line just before the current one.
      context.markRange(treeNode, -1, n, 1, context.getLine() - 1, 1);

      context.getState().nested = false;

      context.getState().pendingName = null;

      context.lastType = 22;

      restoreName(oldName, context.environment());
   }

   // XOR-decodes a string constant
   private static String decode (String s)
   {
      char[] cs = s.toCharArray();

      for (int i = 0; i < cs.length; i++)
      {
         int key;

         switch (i % 5)
         {
            case 0:  key = 7;   break;
            case 1:  key = 121; break;
            case 2:  key = 89;  break;
            case 3:  key = 118; break;
            default: key = 53;  break;
         }

         cs[i] = (char) (cs[i] ^ key);
      }

      return new String(cs).intern();
   }

   final static private String suffix = decode("");
   /**
    * The constructor is private, so this is the only instance.
    */
   final static EntryWriter INSTANCE = 
      new ContentWriter();
}
