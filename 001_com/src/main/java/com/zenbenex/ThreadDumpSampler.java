/*
 * A Runnable that, while not cleared, builds a dump of every live thread. The dump holds the
 * thread counts and each thread's name, id, CPU and user time, with its info text line by line. It
 * logs the dump through Identifier, then sleeps one period and adds it to time. Monitoring is
 * switched on at each run, before the cleared check.
 */
package com.zenbenex;

import app.core.Identifier;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.Date;

class ThreadDumpSampler implements Runnable {

	volatile private boolean cleared = false;
	private final int interval = Integer.MAX_VALUE;
	volatile private long time=0;
	private final long period=1000;

	private static final String[] messages = {
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};

	// string literals are stored XOR-encrypted and decoded once at class load
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 55;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
	
	@Override
	public void run() {
		boolean skip = FlowFlags.skip;
		ThreadMXBean mbean = 
			ManagementFactory.getThreadMXBean();
		// Without CPU time enabled, getThreadCpuTime and getThreadUserTime would return -1.
		mbean.setThreadContentionMonitoringEnabled(true);
        mbean.setThreadCpuTimeEnabled(true);
		try {
			if (!cleared) {
				StringBuffer sb = new StringBuffer();
				sb.append(messages[10]+(new Date())+messages[2]);
				sb.append(messages[9]+mbean.getThreadCount()+"\n");
				sb.append(messages[1]+mbean.getDaemonThreadCount()+"\n");
		 		// interval serves as the maximum stack depth, so each ThreadInfo carries its full
		 		// stack.
		 		for (ThreadInfo ti : mbean.getThreadInfo(mbean.getAllThreadIds(), interval)) {
		 			// threads that ended since the ids were taken have no info
		 			if (ti == null) {
		 				continue;
		 			}
		 			sb.append(messages[6]+ti.getThreadName()+messages[4]+ti.getThreadId()+messages[8]+mbean.getThreadCpuTime(ti.getThreadId())+messages[11]+mbean.getThreadUserTime(ti.getThreadId())+"\n");
		 			String[] sa = ti.toString().split(messages[3]);
		 			// With skip set, the run stops after the first thread's summary line, before
		 			// logging, sleeping or updating time.
		 			if (skip) {
		 				return;
		 			}
		 			for (int i=0;i<sa.length;i++) {
		 				sb.append(messages[5]).append(sa[i]).append('\n');
		 			}
		 		}
		 		sb.append(messages[7]);
		 		Identifier.fromName(messages[0]).log((Object) sb.toString());
				Thread.sleep(period);
				time += period;
				// time counts completed runs in milliseconds. After the 30th run it is 30000,
				// which is not above the limit, so the 31st run sets cleared and later runs log
				// nothing.
				if (skip || time > 1000*30) {
					cleared = true;
				}
			}
		} catch (InterruptedException ex) {
			// An interrupted sleep ends the run without adding to time, and Thread.interrupted
			// clears the thread's interrupt flag.
			Thread.interrupted();
		}
	}
}
