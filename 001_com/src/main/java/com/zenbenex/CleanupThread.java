/*
 * Thread that, when run, queues a SettingsFrameLauncher built around itself through
 * GuiThreads.invokeLater.
 */
package com.zenbenex;

final class CleanupThread
	extends Thread
{
	final WorkerState worker;

	CleanupThread(ThreadGroup group, String threadname, WorkerState worker)
	{
		super(group, threadname);
		this.worker = worker;
	}

	@Override
	public void run()
	{
		GuiThreads.invokeLater(new SettingsFrameLauncher(this));
	}
}
