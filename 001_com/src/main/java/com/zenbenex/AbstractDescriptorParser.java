/*
 * Builds and places nodes of a TreeNode3 tree from descriptor text. parseDescriptor splits the
 * text into parts, folds them into a nested chain of 0x5b nodes with 0x5a leaves, wraps that chain
 * with a trailing 0x53 node, and records the text in the caller's collection. attachChild files a
 * child under the parent's 0x32 node, creating that node through relinkNode when it is absent.
 * Each method reads the shared ChoiceLists.skip flag, which cuts its work short when set.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.Node3;

abstract class AbstractDescriptorParser<C extends ItemBase<?>> extends AbstractParser<C> {

	/**
	 * Returns a fresh modifiable list with capacity 16, holding table entry 3.
	 */
	protected List<String> createDefaultList() {
		List<String> list = new ArrayList<String>(0x10);
		list.add(strings[3]);
		return list;
	}

	/**
	 * True when text starts with prefix and its last dot sits right after it: with prefix "a.b",
	 * "a.b.C" matches but "a.b.c.D" does not. With skip set, only the prefix test applies.
	 */
	protected boolean isInPackage(String text, String prefix) {
		boolean flag = ChoiceLists.skip;
		try {
			boolean b0 = text.startsWith(prefix);
			if (flag) {
				return b0;
			}
		
			return b0 && text.lastIndexOf('.') == prefix.length();
		} catch (IllegalArgumentException iae) {
			throw iae;
		}
	}
	
	/**
	 * Same rule with a fixed prefix from the table: the last dot must be at index 9.
	 */
	protected boolean isTopLevelName(String name) {
		boolean flag = ChoiceLists.skip;
		try {
			boolean b0 = name.startsWith(strings[0]);
			if (flag) {
				return b0;
			}
			if (b0) {
				return name.lastIndexOf('.') == 9;
			}
		} catch (IllegalArgumentException iae) {
			throw iae;
		}
		
		return false;
	}

	/**
	 * Parts [a, b, c] give 0x5b{0x5b{a, b}, c}: the first pass consumes two parts, and each later
	 * part wraps the chain built so far. Text with no separator, including empty text, throws.
	 * With skip set, it returns null and leaves names untouched.
	 */
	protected TreeNode3 parseDescriptor(
			String text,
			Collection<String> names) {
		boolean flag = ChoiceLists.skip;
		
		TreeNode3 result = null;
		TreeNode3 current = (TreeNode3) NodeOperations.getInstance().create(0x33, text);
		
		String[] parts = text.split(strings[2]);
		
		try {
			if (parts.length==1) {
				throw new IllegalArgumentException(strings[1] + text);
			}
		} catch (IllegalArgumentException iae) {
			throw iae;
		}
		
		TreeNode3 value;
		build: {
			for(int i=0,n=parts.length; i<n; i++) {
				if (flag) {
					value = result;
					break build;
				}
				if (result == null) {
					TreeNode3 html = new TreeNode3(0x5b, "", 1, 1, 1, 1);
					html.setFlag(1);
					html.addChild(new TreeNode3(0x5a, parts[i]));
					html.addChild(new TreeNode3(0x5a, parts[i+1]));
					result = html;
					i++;
					continue;
				}
				
				TreeNode3 parent = new TreeNode3(0x5b, "", 1, 1, 1, 1);
				parent.setFlag(1);
				parent.addChild(result);
				parent.addChild(new TreeNode3(0x5a, parts[i]));
				
				result = parent;
			}
			
			current.addChild(result);
			current.addChild(new TreeNode3(0x53, "", 1, 2, 1, 2));
			
			names.add(text);
			value = current;
		}
		
		if (Config.level != 0) {
			ChoiceLists.skip = !flag;
		}

		return value;
	}
	
	/**
	 * When no 0x32 child exists, one is created and inserted right after a 0x15 child if there is
	 * one, or else as the parent's first child.
	 */
	protected void attachChild(TreeNode3 child, TreeNode3 parent) {
		boolean flag = ChoiceLists.skip;
		TreeNode3 headers = NodeUtil.findChild(parent, 0x32);
		
		try {
			if (!flag && headers == null) {
				headers = new TreeNode3(0x32, strings[4]);
				headers.setFlag(1);
				
				TreeNode3 imports = NodeUtil.findChild(parent, 0x15);
				
				parent = imports == null ? parent : imports;
			
				relinkNode(
						headers, 
						parent, 
						(TreeNode3) (imports==null ? parent.getFirstChild() : imports.getNext()));
			}
		} catch (IllegalArgumentException iae) {
			throw iae;
		}
		
		headers.addChild(child);
	}
	
	private void relinkNode(TreeNode3 node, TreeNode3 anchor, TreeNode3 next) {
		boolean flag = ChoiceLists.skip;
		
		try {
			if (flag) {
				anchor.previousSibling = node;
				return;
			}
			Node3 test = anchor.getFirstChild();
			if (test == next) {
				anchor.setFirstChild(node);
				node.parent = anchor;
			}
			else {
				anchor.setNext(node);
				if (next != null) node.parent = next.getParentNode();
			}
			node.previousSibling = anchor;
			node.setNext(next);
		} catch (IllegalArgumentException iae) {
			throw iae;
		}
		
		try {
			if (next == null) return;
		} catch (IllegalArgumentException iae) {
			throw iae;
		}
		
		next.previousSibling = node;
	}

	private static final String[] strings;
	
	static {
		// Fills the five slots in order 0 to 4, with j choosing each slot; strings is assigned
		// only after the last slot is filled.
		String[] result = new String[5];
		String[] parts = result;
		String s1 = "";
		int i = 0;
		int j = -1;
		label: 
		for(;;) {
			char[] chars = s1.toCharArray();
			int length = chars.length;
			int index = 0;
			// XOR each character with the five-value key
			while (index < length) {
				char c = chars[index];
				char d0 = 0;
				switch (index % 5) {
				case 0:
					d0 = 53;
					break;
				case 1:
					d0 = 3;
					break;
				case 2:
					d0 = 48;
					break;
				case 3:
					d0 = 47;
					break;
				default:
					d0 = 104;
					break;
				}
				c ^= d0;
				chars[index] = c;
				index++;
			}
			String value = new String(chars).intern();
			switch (j) {
				case 0:
					parts[i] = value;
					i = 2;
					j = 1;
					s1 = "";
					continue;
				case 1:
					parts[i] = value;
					i = 3;
					j = 2;
					s1 = "";
					continue;
				case 2:
					parts[i] = value;
					i = 4;
					j = 3;
					s1 = "";
					continue;
				case 3:
					parts[i] = value;
					strings = result;
					break label;
				default:
					parts[i] = value;
					i = 1;
					j = 0;
					s1 = "";
					continue;
			}
		}
	}
}
