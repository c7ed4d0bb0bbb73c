/*
 * Writes a tree node whose first child carries a label that may span several lines. It records the
 * node as current, prints the prefix and enters the node. It then prints each part of the label,
 * split on a fixed separator, with a newline between parts. It ends with a newline only when
 * complete returns false for the child.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class LineSplitWriter extends AbstractProcessor
{
	
	/**
	 * The one shared writer, created in the static block.
	 */
	static final EntryWriter INSTANCE;

	private static final String separator;

	static
	{
		separator = decode("");
		INSTANCE = new LineSplitWriter();
	}

	@Override
	public void write(final Node3 treeNode, final WriteContext context) throws IOException {
		final int flags = WriterFlags.value;
		
		context.getState().current = treeNode;
		
		final TreeNode3 node = (TreeNode3) treeNode;
		printPrefix(node, context); 

		context.enter(node);
		
		final Node3 parent = treeNode.getFirstChild(); 
		
		// A limit of -1 keeps trailing empty parts; a label "a", separator, "b" gives two parts,
		// printed as a, newline, b.
		final String[] strs = parent.getLabel().split(LineSplitWriter.separator, -1);

		int i = 0;
		do
		{
			if (i >= strs.length) break;
			context.print(strs[i], 'W', null);

			// with the flag set only the first part is written
			if (flags != 0) break;
			// A newline goes only between parts, never after the last one.
			if (i < strs.length - 1)
			{
				context.newline();
			}

			i++;

		} while (true);

		if (!complete(parent, true, context))
		{
			context.newline();
		}

		// Matches the type code 'W' given to each print call above.
		context.lastType = 'W';
	}

	private static String decode(final String text)
	{
		final char[] chars = text.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			switch (i % 5)
			{
			case 0: {
				chars[i] = (char) (chars[i] ^ 0x6D);
				break;
			}
			case 1: {
		    	chars[i] = (char) (chars[i] ^ 0x7B);
				break;
			}
			case 2: {
				chars[i] = (char) (chars[i] ^ 0x0E);
				break;
			}
			case 3: {
				chars[i] = (char) (chars[i] ^ 0x55);
				break;
			}
			default:
		    	chars[i] = (char) (chars[i] ^ 0x11);
			}
		}

		return new String(chars).intern();
	}
}
