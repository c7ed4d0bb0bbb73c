/*
 * Runs one job for a workspace. It shows a status line made from the workspace description, then
 * runs the job and logs any exception the job throws, and it always finishes by cleaning up the
 * job and refreshing the workspace.
 */
package com.zenbenex;

class ConnectionTeardown implements Runnable
{
   ConnectionTeardown (Config owner, Workspace2 session, Job handler)
   {
      this.owner = owner;
      this.session = session;
      this.handler = handler;
   }
   
   public void run ()
   {
      try
      {
         // The status is shown before the job runs; if showStatus throws, execute is skipped, but
         // the finally block still runs.
         Config.showStatus(owner, session.getDescription() + strings[1]);

         try
         {
            handler.execute();
         }
         catch (Exception ex)
         {
            // The exception is only logged, so run returns normally; only Exception is caught, so
            // an Error still propagates once the finally block has run.
            EventBus.log.error(session.getDescription() +
                                       strings[0] + handler + "", ex);
         }
      }
      finally
      {
         // This runs on every path, whether the job succeeded or failed; cleanUp always comes
         // before refresh.
         handler.cleanUp();
         session.refresh();
      }
   }

   final Workspace2            session;
   final Job            handler;
   final Config                 owner;
   
   
   // XOR-decodes a string constant
   private static String decode (String s)
   {
      // Each char is XORed with a key picked by its index mod 5 (index 7 gives 7 % 5 = 2, key 55),
      // so applying the same method twice gives back the input.
      char[] cs = s.toCharArray();

      for (int i = 0; i < cs.length; i++)
      {
         int key;

         switch (i % 5)
         {
            case 0:  key = 60;  break;
            case 1:  key = 37;  break;
            case 2:  key = 55;  break;
            case 3:  key = 9;   break;
            default: key = 120; break;
         }

         cs[i] = (char) (cs[i] ^ key);
      }

      // Interning returns the pooled instance, so equal results are the same object.
      return new String(cs).intern();
   }


   private static final String[] strings = {
      decode(""), decode("")
   };
   
}
