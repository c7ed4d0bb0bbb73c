/*
 * Removes an owner node's children based on the timestamp of a diagnostic record under its root.
 * When ConfigFlags is not active, it looks at the root's last child: it clears the children at
 * once if that timestamp is -1 or less, and otherwise only after more than IDLE_TIMEOUT
 * milliseconds have passed.
 */
package com.zenbenex;

class IdleNodeWatcher implements Runnable
{
   IdleNodeWatcher (TreeNodeBase owner)
   {
      this.owner = owner;
   }

   static private final long IDLE_TIMEOUT = 3000;

   public void run ()
   {
      boolean r = ConfigFlags.active;

      DataTreeNode root = TreeNodeBase.getRootOf(owner);

      // When active, the root itself is examined, there is no time check, and any timestamp above
      // -1 leads to removal.
      if (!r)
      {
         if (root.getChildCount() <= 0)
            return;
         else root = (DataTreeNode) TreeNodeBase.getRootOf(owner).getLastChild();
      }

      DataTreeNode dtn = root;

      DiagnosticRecord rec = (DiagnosticRecord) dtn.getUserObject();
      long l0 = rec.getTimestamp();

      // n is the sign of the timestamp compared with -1: -1 when below it, 0 when equal, 1 when
      // above.
      int n = (l0 < -1 ? -1 : (l0 == -1 ? 0 : 1));

      if (!r)
      {
         if (n <= 0)
         {
            TreeNodeBase.removeChildrenOf(owner);
            return;
         }

         long nowTime = System.currentTimeMillis();

         long l = nowTime - rec.getTimestamp();
         // For example, 3000 ms elapsed gives n = 0, so nothing happens, while 3001 ms gives 1, so
         // the children are removed.
         n = (l < IDLE_TIMEOUT ? -1 : (l == IDLE_TIMEOUT ? 0 : 1));
      }

      if (n <= 0)
         return;

      TreeNodeBase.removeChildrenOf(owner);

      if (!r)
         return;
         
      TreeNodeBase.removeChildrenOf(owner);
   }

   final TreeNodeBase         owner;
}
