package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ContentWriter extends AbstractEntryWriter
{
   private ContentWriter ()
   {
   }

   @Override
   public void write (Node3 node, Context2 context)
                          throws IOException
   {
      boolean r = StateHolder.depth != 0;

      context.getState().currentNode = node;

      int c0 = context.getNesting();

      if (!r)
         c0 = c0 > 0 ? 1 : 0;

      context.getState().nested = (c0 & 0x01) != 0;

      String oldName = null;

      if (r || !context.getState().signatureOnly)
      {
         oldName = context.getEnvironment().get(Keys.NAME.getKey());

         context.getEnvironment().put(Keys.NAME.getKey(), 
                       NodeUtil.findChild(node, 90).getLabel());
      }

      String path = null;

      if (context.getSettings().nameCheck == OptionState.ACTIVE)
      {
         path = NodeUtil.findChild(node, 90).getLabel();

         if (!r && path.endsWith(suffix))
            context.getState().pendingName = path;
         else context.getState().pendingName = null;
      }

      TreeNode3 treeNode = (TreeNode3) node;

      writeLeading(treeNode, context);
      writeDeclaration(treeNode, context);


      Node3 origin = treeNode.getFirstChild();

      int n = context.getLine();

      boolean b = context.getState().signatureOnly;

      if (!r)
      {
         if (!b)
            Dispatch.resolveType(origin, 
                 context.writers).write(origin, context);

         b = context.singleLine;
      }

      if (!b)
      {
         if (r)
            context.printNewline();
         else if (context.getSettings().firstBreak == OptionState.ACTIVE)
         {
            context.getLineBreaks().request();
            context.printNewline();
         }
      }

      origin = origin.getNext();
      Dispatch.resolveType(origin, context.writers).write(origin, context);

      Node3 two = origin.getNext();

      if (!r && !context.singleLine)
      {
         if (context.getSettings().secondBreak == OptionState.ACTIVE)
            context.printNewline();
         else context.printBlankLine();
      }

      context.recordNode(node);

      Dispatch.resolveType(two, context.writers).write(two, context);
      two = two.getNext();
      Dispatch.resolveType(two, context.writers).write(two, context);
      two = two.getNext();
      Dispatch.resolveType(two, context.writers).write(two, context);

      context.getState().continued = false;

      context.lastToken = 22;
      TreeNode3 body = (TreeNode3) two.getNext();

      if (!r && context.getState().signatureOnly)
         writeSignatureBody(body, context);
      else Dispatch.resolveType(body, context.writers).write(body, context);

      context.addRange(treeNode, -1, n, 1, context.getLine() - 1, 1);

      context.getState().nested = false;

      context.getState().pendingName = null;

      context.lastToken = 22;

      restoreName(oldName, context.getEnvironment());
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
   final static EntryWriter INSTANCE = 
      new ContentWriter();
}
