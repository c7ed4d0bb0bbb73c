/*
 * Checks a tree of Node3 elements for balanced pairs of indexed entries and reports the first
 * imbalance as a PositionException with the frame's line and column. visitIfActive walks sibling
 * chains and, for some node types, their children, calling visitNode on some of them. visitNode
 * follows each node's chain of links and, for links with value 8, checks the decoration's frame
 * and every instruction under it with checkCounts.
 */
package com.zenbenex;

import app.core.Link;
import app.core.Node3;

class TreeValidator extends ProcessingVisitor
{
	private static final String[] messages;
	
	// The messages are kept XOR-encoded and decoded when the class is loaded.
	static
	{
		String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		
		messages = new String[encoded.length];
		
		for (int i = 0; i < encoded.length; i++)
		{
			messages[i] = decode(encoded[i]);
		}
	}
	
	/**
	 * Each character is XORed with a key picked by its position modulo 5, so the keys repeat every
	 * five characters; for index 7, 7 % 5 = 2 gives key 97. The result is interned.
	 */
	private static String decode(String text)
	{
		char[] chars = text.toCharArray();
		
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			
			switch (i % 5)
			{
				case 0:
					key = 127;
					break;
					
				case 1:
					key = 41;
					break;
					
				case 2:
					key = 97;
					break;
					
				case 3:
					key = 4;
					break;
					
				default:
					key = 14;
					break;
			}
			
			chars[i] = (char)(chars[i] ^ key);
		}
		
		return new String(chars).intern();
	}
	
	public TreeValidator()
	{
	}
	
	@Override
	public void visitNode(Node3 node)
	{
		TreeNode3 mn = (TreeNode3)node;
		Link link = mn.getFirstLink();
		
		while (link != null)
		{
			if (link.getValue() == 8)
			{
				// Links with value 8 are cast to SourceToken; a null decoration leaves nothing to
				// check for that link.
				TreeNode3 decl = ((SourceToken)link).getDecoration();
				
				if (decl != null)
				{
					// Expects the decoration to have at least two children: the first is checked
					// as the frame, and each child of the second is checked in turn.
					TreeNode3 frame = (TreeNode3)decl.getFirstChild();
					
					checkCounts(frame);
					
					TreeNode3 instructions = (TreeNode3)frame.getNext();
					
					for (Node3 s = instructions.getFirstChild(); s != null; s = s.getNext())
					{
						checkCounts((TreeNode3)s);
					}
				}
			}
			
			link = link.getAfter();
		}
	}
	
	@Override
	protected void visitIfActive(Node3 node)
	{
		if (node == null)
		{
		}
		else
		{
			// Types 6 and 34 only descend into their children and do not go on to their siblings.
			// Types 22 to 25 are visited, then their children, then their siblings. Any type not
			// listed ends the walk of that chain.
			switch (node.getType())
			{
				case 6:
				case 34:
					visitIfActive(node.getFirstChild());
					break;
					
				case 22:
				case 23:
				case 24:
				case 25:
					visitNode(node);
					visitIfActive(node.getFirstChild());
					visitIfActive(node.getNext());
					break;
					
				case 26:
				case 27:
				case 28:
				case 30:
					// Types 26, 27, 28 and 30 are visited and then fall into the sibling step, so
					// their children are not walked.
					visitNode(node);
					// fall through
					
				case 21:
				case 31:
				case 32:
				case 33:
				case 38:
				case 39:
				case 50:
				case 51:
				case 78:
				case 90:
				case 123:
				case 124:
					// These types are not visited themselves and only their siblings are walked.
					// Each sibling adds one recursive call, so a long chain deepens the stack.
					visitIfActive(node.getNext());
					break;
			}
		}
	}
	
	// Tallies the indexed children of kinds 55 and 56 by index; each pair of tallies must be equal.
	private void checkCounts(TreeNode3 frame)
	{
		int m01 = 0;
		int r01 = 0;
		int m02 = 0;
		int r02 = 0;
		int m03 = 0;
		int r03 = 0;
		int m04 = 0;
		int r04 = 0;
		int m05 = 0;
		int r05 = 0;
		int m06 = 0;
		int r06 = 0;
		int m07 = 0;
		int r07 = 0;
		
		for (Node3 d = frame.getFirstChild(); d != null; d = d.getNext())
		{
			switch (d.getType())
			{
				case 55:
					switch (((IndexedElement)d).getIndex())
					{
						case 68:
							m01++;
							break;
							
						case 155:
							m02++;
							break;
							
						case 66:
							m03++;
							break;
							
						case 67:
							m04++;
							break;
							
						case 69:
							m05++;
							break;
							
						case 150:
							m06++;
							break;
							
						case 148:
							m07++;
							break;
					}
					break;
					
				case 56:
					switch (((IndexedElement)d).getIndex())
					{
						case 92:
							r01++;
							break;
							
						case 199:
							r02++;
							break;
							
						case 90:
							r03++;
							break;
							
						case 91:
							r04++;
							break;
							
						case 93:
							r05++;
							break;
							
						case 192:
							r06++;
							break;
							
						case 189:
							r07++;
							break;
					}
					break;
			}
		}
		
		// The pairs are compared in a fixed order, and the first mismatch throws with a message
		// specific to its direction. For example, three kind-55 entries with index 68 against two
		// kind-56 entries with index 92 give m01 = 3 > r01 = 2 and throw messages[0]. Children of
		// other kinds or indexes are ignored.
		if (m01 > r01)
		{
			throw new PositionException(messages[0], frame.getLine(), frame.getColumn());
		}
		
		if (r01 > m01)
		{
			throw new PositionException(messages[4], frame.getLine(), frame.getColumn());
		}
		
		if (m02 > r02)
		{
			throw new PositionException(messages[13], frame.getLine(), frame.getColumn());
		}
		
		if (r02 > m02)
		{
			throw new PositionException(messages[5], frame.getLine(), frame.getColumn());
		}
		
		if (m03 > r03)
		{
			throw new PositionException(messages[12], frame.getLine(), frame.getColumn());
		}
		
		if (r03 > m03)
		{
			throw new PositionException(messages[7], frame.getLine(), frame.getColumn());
		}
		
		if (m04 > r04)
		{
			throw new PositionException(messages[6], frame.getLine(), frame.getColumn());
		}
		
		if (r04 > m04)
		{
			throw new PositionException(messages[3], frame.getLine(), frame.getColumn());
		}
		
		if (m05 > r05)
		{
			throw new PositionException(messages[9], frame.getLine(), frame.getColumn());
		}
		
		if (r05 > m05)
		{
			throw new PositionException(messages[10], frame.getLine(), frame.getColumn());
		}
		
		if (m06 > r06)
		{
			throw new PositionException(messages[1], frame.getLine(), frame.getColumn());
		}
		
		if (r06 > m06)
		{
			throw new PositionException(messages[2], frame.getLine(), frame.getColumn());
		}
		
		if (m07 > r07)
		{
			throw new PositionException(messages[8], frame.getLine(), frame.getColumn());
		}
		
		if (r07 > m07)
		{
			throw new PositionException(messages[11], frame.getLine(), frame.getColumn());
		}
	}
}
