/*
 * Writes a node through a shared `EntryWriter` singleton, passing code 136 to the context's print
 * and emit calls. At depth zero it prints `TAG`, plus an optional space, for a labelled node, then
 * continues from the node's first child. The element that follows the emitted one is written by
 * the writer `Dispatch` resolves for it, either inline or on its own line under a pushed indent.
 * `lastType` ends as 20.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ActionHandler2 extends AbstractProcessor {
   /**
    * Only instance; the private constructor leaves the static block as the one place it is
    * created.
    */
   static final EntryWriter INSTANCE;
   private static final String TAG;

   static {
      TAG = decode("");
      INSTANCE = new ActionHandler2();
   }

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int pos = 0;

      while (pos < chars.length) {
         int key;
         switch(pos % 5) {
         case 0:
            key = 28;
            break;
         case 1:
            key = 120;
            break;
         case 2:
            key = 34;
            break;
         case 3:
            key = 104;
            break;
         default:
            key = 69;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ key);
         pos++;
      }

      return new String(chars).intern();
   }

   private ActionHandler2() {
   }

   @Override
   public void write(Node3 node, WriteContext context) throws IOException {
      // Read once; zero selects the tag-printing path, any other value skips the tag and writes
      // emit's successor directly.
      int depth = StateHolder.depth;
      printPrefix((TreeNode3) node, context);
      Node3 next = node;
      if (depth == 0) {
         String label = next.getLabel();
         // An empty label prints neither tag nor padding, yet `next` still moves to the first
         // child.
         if (label.length() > 0) {
            context.print(TAG, 136, node);
            context.printTrailing((TreeNode3)node);
            if (context.getSettings().padAfterTag) {
               context.print(" ", 136, null);
            }
         }

         next = node.getFirstChild();
      }

      // The element written afterwards is whatever follows emit's result, not the node itself.
      TreeNode3 target = (TreeNode3)this.emit(136, (TreeNode3)next, context.getSettings().spacingBefore, context.getSettings().spacingAfter, context).getNext();
      if (depth == 0 && target.getType() == 35) {
         context.lastType = 136;
         Dispatch.resolveType(target, context.state).write(target, context);
      } else {
         // A `TreeNode3` is never `Boolean.TRUE`, so at nonzero depth the target is always
         // written.
         Object marker = depth != 0 ? target : target.getAttribute(Attr.FLAG);
         // At depth zero a target whose `FLAG` attribute is `Boolean.TRUE` is skipped entirely.
         if (marker != Boolean.TRUE) {
            boolean atLineStart = context.atLineStart;
            if (depth == 0) {
               // Starts a fresh line only if not already at one, avoiding an empty line.
               if (!atLineStart) {
                  context.newline();
               }

               context.pushIndent();
            }

            Dispatch.resolveType(target, context.state).write(target, context);
            context.popIndent();
         }
      }

      context.lastType = 20;
   }
}
