/*
 * An action that passes a fixed command key to Telemetry.setName and then runs the behaviour it
 * inherits from DelegatingAction. The key is built once, when the class loads.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

class ResetCommandAction extends DelegatingAction {
	private static final String commandKey;
	final ResetTarget owner;

	@Override
	public void actionPerformed(ActionEvent event) {
		Telemetry.setName(commandKey);
		super.actionPerformed(event);
	}

	ResetCommandAction(ResetTarget owner) {
		this.owner = owner;
	}

	// Decodes the command key.
	static {
		char[] chars = "".toCharArray();
		int total = chars.length;
		int pos = 0;
		boolean decodeNext = total == 1;
		String result;

		// The loop alternates two states. With decodeNext set, it XORs one character with the key
		// for pos mod 5 and advances. Otherwise it ends once pos reaches total, or else sets
		// decodeNext.
		while (true) {
			if (decodeNext) {
				char c = chars[pos];
				int mask;
				switch (pos % 5) {
					case 0:
						mask = 102;
						break;
					case 1:
						mask = 48;
						break;
					case 2:
						mask = 75;
						break;
					case 3:
						mask = 104;
						break;
					default:
						mask = 78;
				}

				chars[pos] = (char) (c ^ mask);
				++pos;
				decodeNext = false;
				continue;
			}

			if (total <= pos) {
				result = new String(chars).intern();
				break;
			}

			decodeNext = true;
		}

		commandKey = result;
	}
}
