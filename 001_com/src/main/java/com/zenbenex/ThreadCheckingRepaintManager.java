/*
 * A repaint manager that checks whether the caller is on the AWT event dispatch thread before each
 * dirty-region or invalid-component request. Off that thread it prints a line, the current stack
 * trace and another line. It then still passes the request to the standard RepaintManager, so the
 * check only reports and never blocks. It takes effect once installed with
 * RepaintManager.setCurrentManager.
 */
package com.zenbenex;

import java.awt.EventQueue;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

public class ThreadCheckingRepaintManager extends RepaintManager{
	public ThreadCheckingRepaintManager(){}
	@Override public void addDirtyRegion(final JComponent componentToValidate,final int x,final int y,final int w,final int h){
		this.assertOnEventThread();
		super.addDirtyRegion(componentToValidate,x,y,w,h);
	}
	@Override public void addInvalidComponent(final JComponent componentToValidate){
		this.assertOnEventThread();
		super.addInvalidComponent(componentToValidate);
	}
	/**
	 * Being synchronized means that when two callers off the dispatch thread reach this method on
	 * the same manager, one report finishes before the other starts.
	 */
	private synchronized void assertOnEventThread(){
		if(!EventQueue.isDispatchThread()){
			System.out.println(strings[0]);
			Thread.dumpStack();
			System.out.println(strings[1]);
		}
	}
	// Decodes an XOR-obfuscated string literal.
	private static String decode(final String encoded){
		final char[] chars=encoded.toCharArray();
		for(int i=0;i<chars.length;i++){
			final int key;
			switch(i%5){
			case 0:
				key=127;
				break;
			case 1:
				key=99;
				break;
			case 2:
				key=44;
				break;
			case 3:
				key=118;
				break;
			default:
				key=12;
				break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}
	private static final String[] strings=new String[2];
	static{
		strings[
		                      0]=decode("");
		strings[
		                      1]=decode("");
	}
}
