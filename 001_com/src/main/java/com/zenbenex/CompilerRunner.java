/*
 * Runs a compiler definition supplied by a subclass through a launcher and returns the resulting
 * value table, ending the process with status 1 on any throwable.
 */
package com.zenbenex;

import app.core.CompilerDefinition;
import app.core.CompilerLauncher;
import app.core.ValueTable;

public abstract class CompilerRunner {

	protected ValueTable compile(String[] args) {
		ValueTable result = null;
		try {
			CompilerLauncher wrapper = new CompilerLauncher();
			result = wrapper.launch(createCompiler(), args) ;
		} catch (Throwable t) {
			t.printStackTrace(System.err) ;
			System.exit(1) ;
		}
		// Reached only when launch succeeds, because System.exit does not return.
		return result;
	}
	
	protected abstract CompilerDefinition createCompiler();
}
