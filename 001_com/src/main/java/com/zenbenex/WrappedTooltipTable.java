/*
 * Gives a tree table a per-row tooltip built from the Item in column 0. A description longer than
 * 60 characters is wrapped into lines joined by a break label. Otherwise the tooltip is made from
 * the description followed by the parts that TextSplitter produces from the item's name. In that
 * second form, the parts are joined by a separator label and a break is inserted once a line
 * passes about 60 characters. Both forms are framed by the same opening and closing labels. When
 * no name parts exist and the description is null or empty, the method returns null, so no tooltip
 * is shown.
 */
package com.zenbenex;

import java.awt.event.MouseEvent;

class WrappedTooltipTable extends TreeSource {

	final ControllerContext owner;
	private static final String[] labels

	= new String[] {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
        };

	/** Reverses the XOR masking applied to the string constants. */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			final int key;

			switch (i % 5) {
				case 0:
					key = 103;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 119;
					break;
			}

			chars[i] = (char)(chars[i] ^ key);
		}

		return new String(chars).intern();
	}

    WrappedTooltipTable(final ControllerContext container, final TreeTableDataModel model) {
		super(model);
		owner = container;
	}

	@Override
	public String getToolTipText(final MouseEvent e) {
		// rowAtPoint gives -1 outside any row, which yields no tooltip. Column 0 must hold an
		// Item.
		final int rowIndex = rowAtPoint(e.getPoint());

		if(rowIndex > -1) {
			return tooltipFor((Item)(getValueAt(rowIndex, 0)));
		}

	    return null;
	}

	private String tooltipFor(final Item data) {
        final int toggle = BuildFlags.enabled;

		String result = data.getDescription();

		if(toggle == 0) {
			if(result.length() > 60) {
				final String[] wrappedList
					= StringUtil.wrap(data.getDescription(), 60, true, 1);

				final StringBuffer tipBuffer
					= new StringBuffer(data.getDescription().length() + 12 + (wrappedList.length * 4));

				tipBuffer.append(labels[2]);
				String lineBreak = ""; //$NON-NLS-1$

				// The separator is empty before the first line and the break label after it, so
				// breaks fall only between lines.
				for(int i = 0; toggle == 0 && i < wrappedList.length; i++) {
					tipBuffer.append(lineBreak);
					tipBuffer.append(wrappedList[i]);
					lineBreak = labels[0];
				}

				tipBuffer.append(labels[1]);
				result = tipBuffer.toString();

				return result;
			}

			result = buildTooltip(data.getName(), data.getDescription());
		}

		return result;
	}

	private String buildTooltip(final String original, final String prefix) {
        final int toggle = BuildFlags.enabled;

		// The first parameter carries the item name and the second its description. Only the name
		// is split.
		final String[] parsed
			= TextSplitter.split(original);

		if(parsed.length > 0) {
			final StringBuffer constructor
				= new StringBuffer(prefix != null
					? prefix.length() + 50 : 50);

			constructor.append(labels[2]);
			constructor.append(prefix);

			appendItems(parsed, constructor);
			constructor.append(labels[1]);

			return constructor.toString();
		}

		String result = prefix;

		// A null or empty description with no name parts returns null.
		if(toggle == 0)
			if(result == null) return null;

		if(toggle == 0)
			if(result.length() <= 0)
				return null;

		return result;
	}
	

	private boolean appendItems(final String[] items, final StringBuffer buffer) {
        final int toggle = BuildFlags.enabled;

		if(toggle == 0) {
			if(items.length > 0) {
				int currentLength = 0;

				if(toggle == 0) {
					// The lead-in label is added only when the buffer already holds more than 6
					// characters, meaning a description was appended after the opening label.
					if(buffer.length() > 6) {
						buffer.append(labels[4]);
						if(toggle != 0) buffer.append(""); //$NON-NLS-1$
					} else
						buffer.append(""); //$NON-NLS-1$
				}

				String seperator = ""; //$NON-NLS-1$

				for(int i = 0; i < items.length; i++) {
					buffer.append(seperator);
					seperator = labels[3];

					if(toggle != 0) break;
					else {
						int delta = 60;

						if(toggle == 0) {
							// The break is placed before an item once the running count passes 60.
							// For example, with a separator of length s, items of length 30 and 35
							// bring the count to 32 + s + 37 + s = 69 + 2s, so a break comes
							// before the third item.
							if(currentLength > delta) {
								buffer.append(labels[0]);
								currentLength = 0;
							}

							String nextSegment = items[i];
							// Each item is passed through replaceAll, so labels[6] is read as a
							// regular expression.
							nextSegment = nextSegment.replaceAll(labels[6], labels[5]);
							buffer.append(nextSegment);
							delta = items[i].length();
							delta += 2 + seperator.length();
						}

						currentLength += delta;
					}
				}
				// The literal closing bracket is added after the last item.
				buffer.append(']');
			}
		}

		// When the flag is zero, the method reports whether any items were appended.
		return ((toggle == 0) ? (items.length > 0) : (items.length & 1) != 0);
	}
}
