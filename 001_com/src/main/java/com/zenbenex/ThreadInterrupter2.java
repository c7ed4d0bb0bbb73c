/*
 * Runs the scheduler's task, passes the task's result to the scheduler's listener, then interrupts
 * threads from the given list.
 */
package com.zenbenex;

import java.util.List;

class ThreadInterrupter2 implements Runnable {
  final List                                          threads;
  final Scheduler                                     owner;

  ThreadInterrupter2(final Scheduler scheduler, final List list) {
    owner = scheduler;
    threads = list;
  }

  @Override
  public void run() {
    boolean value0 = BuildConfig.enabled;
    Scheduler.getTask(owner).run();
    Scheduler.getListener(owner).handle(Scheduler.getTask(owner).getResult());
    boolean value1 = Scheduler.getTask(owner).isComplete();
    // With the flag clear, a completed task stops here. The loop then starts at index 0 and
    // interrupts every thread, so a list of three gets three interrupts.
    if (!value0 && value1) {
      return;
    }
    // with the flag set, a completed task skips the first thread and only one is interrupted
    int i = (value1 ? 1 : 0);
    int count = threads.size();
    for (; i < count; i++) {
      Thread t_0 = (Thread) threads.get(i);
      t_0.interrupt();
      if (value0) break;
    }
  }
}
