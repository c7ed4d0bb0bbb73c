/*
 * Writes a node wrapped in the body-before and body-after strings from the context settings,
 * passing all output to emit through one shared instance.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class TextWriter2 extends AbstractProcessor
{
	static final EntryWriter INSTANCE = new TextWriter2();
	
	@Override
	public void write(final Node3 treeNode, final WriteContext context) throws IOException {
		super.emit(treeNode, context.getSettings().bodyBefore, context.getSettings().bodyAfter, context);
	}

	private TextWriter2()
	{
		super();
	}
	
}
