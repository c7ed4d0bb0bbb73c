package com.zenbenex;

class ComboHostTask implements Runnable 
{
  /**
   * @param host class instance
   * @param runnable the task to run
   * @param value 
   * @param flag 
   */
  ComboHostTask(ComboHost host, Runnable runnable, Object value, 
      boolean[] flag) 
  {
    this.host = host;
    this.task = runnable;
    this.value = value;
    this.flags = flag;
  }  
  
  @Override
  public void run()
  {    
    task.run();    
    GuiThreads.invokeLater(new NotifyTask(this));
  }  
  
  final Runnable task;  
  final Object value;
  final boolean[] flags;
  final ComboHost host;
}
