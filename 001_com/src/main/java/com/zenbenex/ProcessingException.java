/*
 * Checked exception that carries a message and a cause; it also has a public static mutable flag,
 * active.
 */
package com.zenbenex;

public final 

class ProcessingException extends Exception{
	
	public static boolean active;

	public ProcessingException(String string, Throwable cause) {
		super(string, cause);
		
	}
}
