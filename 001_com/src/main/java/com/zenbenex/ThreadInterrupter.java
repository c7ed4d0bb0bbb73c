/*
 * Runs the scheduler's current task, posts a new entry for that task to the scheduler's queue, and
 * then interrupts the given thread unless the task reports that it has finished.
 */
package com.zenbenex;

class ThreadInterrupter implements Runnable {
   final Thread thread;
   final Scheduler manager;

   ThreadInterrupter(Scheduler manager, Thread thread) {
      this.manager = manager;
      this.thread = thread;
   }

   @Override
   public void run() {
      Scheduler.getTask(this.manager).run();
      Scheduler.getQueue(this.manager).post(Scheduler.createEntry(this.manager, Scheduler.getTask(this.manager)));
      // When PendingItem.bypass is set, the thread is interrupted whatever the task's state.
      if (!PendingItem.bypass) {
         if (Scheduler.getTask(this.manager).isFinished()) {
            return;
         }
      }

      this.thread.interrupt();
   }
}
