/*
 * Runs a subclass's compute() as a job through a FutureTask built from DisplayFutureTask and
 * CallableAdapter around this object, so run(), get(), isDone() and cancel() all act on that one
 * future. start() decides where run() executes: directly on the current SWT UI thread, queued on
 * the default display, or on a new background thread. The thread field is shared by start() and
 * cancel() and guarded by the instance lock.
 */
package com.zenbenex;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.eclipse.swt.widgets.Display;

/**
 * Runs a computation on a background thread or on the SWT display. 
 * @param <T>
 */
public abstract class BackgroundJob<T> implements Runnable 
{
  public BackgroundJob() 
  {
    future = new DisplayFutureTask(this, new CallableAdapter(this));
  }
  

  /**
   * With BusyTask.activeCount zero, the thread is created once and reused. In SWT mode, a caller
   * already on a display thread runs the job at once, and any other caller queues it on the
   * default display instead of starting a thread.
   */
  public synchronized void start(boolean usingSwt) 
  {
    int a = BusyTask.activeCount;
    
    if (a == 0) 
    {
       if (thread == null) 
         thread = createThread(this);
    }
    else 
       thread = createThread(this);
    
    if (usingSwt) 
    {
      Display display = Display.getCurrent();
      
      if (a == 0) 
      {
        if (display != null) 
        {
          // Thread.run() calls this job's run() on the calling UI thread; no new thread starts.
          thread.run();
          return;
        }
      
        display = Display.getDefault();
      }
      
      display.asyncExec(thread);
      
      // Returning here keeps the queued job from also being started on a separate thread.
      if (a == 0) return;
    } 
    thread.start();
  }
  

  /**
   * Waits for the result.
   * @throws ExecutionException if the computation failed
   */
  public T get() throws InterruptedException, ExecutionException 
  {
    return future.get();
  }

  
  public synchronized void cancel() 
  {
    if (BusyTask.activeCount == 0)
      if (thread != null)
       thread.interrupt();
        
    future.cancel(true);
  }

  
  public boolean isDone() 
  {
    return future.isDone();
  }

  
  @Override
  public void run() 
  {
    future.run();
  }

  
  /**
   * Hook for subclass.
   * @return the result
   * @throws Exception
   */
  protected abstract T compute() throws Exception;

  
  /**
   * Stub.
   */
  protected void done() 
  {

  }

  
  private Thread createThread(final Runnable r) 
  {
    Thread t = new Thread(r);    
    t.setName(THREAD_NAME);
    
    // With activeCount zero, the priority is 5 on a machine with several processors and 2 on a
    // single one; for example, 4 processors give 5.
    int procs = Runtime.getRuntime().availableProcessors();
  
    if (BusyTask.activeCount == 0)
      procs = procs > 1 ? 5 : 2;
    
    t.setPriority(procs);
    
    return t;
  }

  
  private final FutureTask<T> future;
  private Thread thread;
  
  private final static String THREAD_NAME = "".intern();
}
