/*
 * Registers two menu-related Swing actions in a text component's action map, so that key bindings
 * or other code looking them up by key can fire them. The keys come from a static string table
 * built once when the class loads, and the insert action gets the item list that the sink's state
 * holds when binding happens.
 */
package com.zenbenex;

import javax.swing.ActionMap;
import javax.swing.text.JTextComponent;

class ActionBinder2
{
    public static void bindActions(JTextComponent component, ItemSink sink)
    {
        final ActionMap actionMap = component.getActionMap();
        // ActionMap.put replaces any existing entry under the same key, so binding twice leaves
        // only the newest actions.
        actionMap.put(strings[1], new MenuAction2());
        // items() is called once, here at binding time, and not each time the action runs.
        actionMap.put(strings[0], new InsertMenuAction(sink.state().items()));
    }
    
	/**
	 * Action-map keys: index 1 for the menu action and index 0 for the insert action.
	 */
	private static final String [] strings;
static {
	// Each character is XORed with one of five values picked by its position modulo 5, and the
	// same cycle is used for both entries.
	char [] strArray = "".toCharArray();
	for (int i = 0; i < strArray.length; i++) {
		switch (i % 5) {
			case 0: strArray[i] ^= 78; break;
			case 1: strArray[i] ^= 98; break;
			case 2: strArray[i] ^= 125; break;
			case 3: strArray[i] ^= 104; break;
			default:
				strArray[i] ^= 89; break;
		}
	}
	char [] strArray2 = "".toCharArray();
	for (int i = 0; i < strArray2.length; i++) {
		switch (i % 5) {
			case 0: strArray2[i] ^= 78; break;
			case 1: strArray2[i] ^= 98; break;
			case 2: strArray2[i] ^= 125; break;
			case 3: strArray2[i] ^= 104; break;
			default:
				strArray2[i] ^= 89; break;
		}
	}
	// Interning makes each key reference-equal to any other interned string with the same content.
	strings = new String [] {new String(strArray).intern(), new String(strArray2).intern()};
}
}
