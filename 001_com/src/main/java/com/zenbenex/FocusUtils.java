/*
 * Decides whether a component counts as focused, starting from the keyboard focus manager's
 * current focus owner. Client properties on the focus owner and on the component are checked, then
 * ancestor walks, then exact-class checks for a JViewport sitting inside a JSplitPane. When none
 * of these applies, the answer is whether the component is itself the focus owner.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JViewport;

public class FocusUtils
{
	private static final String[] strings;

	private FocusUtils()
	{
	}

	/**
	 * With no focus owner, the result is false for any non-null component. A focus owner marked
	 * with strings[0] set to TRUE counts as focus for every component.
	 */
	public static boolean hasFocusWithin(JComponent component)
	{
		boolean flag = Flags.active;
		Component fc = KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.getFocusOwner();
		if (!flag)
		{
			if (fc == null)
			{
				return component == fc;
			}
			if (fc instanceof JComponent)
			{
				Object obj = ((JComponent) fc).getClientProperty(strings[0]);
				if (obj == Boolean.TRUE)
				{
					return true;
				}
				// For a component marked with strings[1], its ancestors are walked. Meeting the
				// focus owner gives true. The first ancestor whose parent is exactly a JViewport
				// ends the walk with a result either way.
				obj = component.getClientProperty(strings[1]);
				if (obj == Boolean.TRUE)
				{
					Component parent = component.getParent();
					while (parent != null)
					{
						if (parent == fc)
						{
							return true;
						}
						if (parent.getParent() != null && parent.getParent().getClass() == JViewport.class)
						{
							boolean res = parent.getParent().getParent().getParent() instanceof JSplitPane;
							if (res)
							{
								return component == fc;
							}
							else
							{
								return res;
							}
						}
						parent = parent.getParent();
					}
					return false;
				}
			}
		}
		Container cur = fc.getParent();
		if (!flag && (component.getParent() != null))
		{
			// Parents of the very same class, not merely related classes, reduce the answer to
			// plain identity with the focus owner.
			if ((cur != null) && (cur.getClass() == component.getParent()
					.getClass()))
			{
				return component == fc;
			}
			if (component.getParent().getClass() == JViewport.class)
			{
				boolean res = component.getParent().getParent().getParent() instanceof JSplitPane;
				if (res)
				{
					return component == fc;
				}
				else
				{
					return res;
				}
			}
		}
		return component == fc;
	}

	static
	{
		String[] encoded = { "", "" };
		String[] decoded = new String[encoded.length];
		// Each entry is XOR-decoded with a five-character key.
		for (int k = 0; k < encoded.length; k++)
		{
			char[] c0 = encoded[k].toCharArray();
			int i = 0;
			while (i < c0.length) {
				char c = c0[i];
				switch (i % 5)
				{
					case 0:
					{
						c ^= 'n';
						break;
					}
					case 1:
					{
						c ^= '4';
						break;
					}
					case 2:
					{
						c ^= 'A';
						break;
					}
					case 3:
					{
						c ^= '=';
						break;
					}
					default:
					{
						c ^= '|';
					}
				}
				c0[i] = c;
				i++;
			}
			decoded[k] = new String(c0).intern();
		}
		strings = decoded;
	}
}
