package com.zenbenex;

import app.core.Link;

interface LinkPredicate
{
	/**
		Test a {@link app.core.Link}-typed argument.
		
		@param	subject	{@link app.core.Link} instance to test
		@return	the result of the test
	*/
	public boolean accepts( Link subject )
	;
	
	/**
		Test a {@link app.core.Link}-typed argument.
		
		@param	subject	{@link app.core.Link} instance to test
		@return	the result of the test
	*/
	public boolean rejects( Link subject )
	;
}
