package app.core;

import com.zenbenex.Flags;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/** Singleton factory for {@link JLabel}s.
 *
 */
public class LabelBuilder implements LabelFactoryApi {

	/** We keep this a singleton. */
	private static final LabelBuilder instance;

	/** The character that marks the mnemonic of a label. */
	private final static char mnemonicMarker = '&';

	/** The column spec used for the separators. */
	private final static StyledNode gapConstraint;

	/** The cached flag for the current {@link LookAndFeel}. */
	private static Boolean cachedFlag;

	/** Flag that indicates whether the listener is already
	 * registered or not.
	 */
	private static boolean listenerAdded;

	/** Prefix of the look-and-feel name that is matched. */
	private static final String lafNamePrefix;

	static {
		final char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int mask;
			switch (i % 5) {
			case 0:
				mask = 115;
				break;
			case 1:
				mask = 70;
				break;
			case 2:
				mask = 99;
				break;
			case 3:
				mask = 82;
				break;
			default:
				mask = 46;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		lafNamePrefix = new String(chars).intern();

		instance = new LabelBuilder();
		gapConstraint = new StyledNode(StyledNode.QUATERNARY_STYLE,
				UiDefaults.secondaryFont, 1.0d);
		listenerAdded = false;
	}

	/** Default constructor. */
	protected LabelBuilder() {
		super();
	}

	/** Return the single instance of {@link LabelBuilder}.
	 *
	 * @return The factory instance.
	 */
	public static LabelBuilder getInstance() {
		return LabelBuilder.instance;
	}

	/** This method will return {@code true} if the name of the current
	 * LAF starts with the configured prefix. The result is cached until
	 * the {@link UIManager} reports a property change.
	 *
	 * @return Whether the LAFs match or not.
	 */
	public static boolean isMatchingLookAndFeel() {
		Boolean temp = LabelBuilder.cachedFlag;

		if (Flags.labelFlag == 0) {
			if (temp == null) {
				LabelBuilder.cachedFlag = LabelBuilder.toBoolean(LabelBuilder
						.checkLookAndFeel());
				LabelBuilder.registerLafListener();
			}

			/* We need this check since it might be cleared between setting
			 * it the first time and this check. */
			temp = LabelBuilder.cachedFlag;
		}
		return temp;
	}

	/** Create a new label with the supplied {@code text}. The label
	 * is not opaque.
	 *
	 * @param text The text for the label.
	 * @return The new label instance.
	 */
	@Override
	public JLabel createOpaqueLabel(final String text) {
		final JLabel result = new JLabel();
		result.setOpaque(false);
		LabelBuilder.setLabelText(result, text);
		return result;
	}

	/** Create a labelled separator with the separator on the right
	 * side of the label.
	 *
	 * @param text The label text.
	 * @return The created label panel.
	 */
	public JComponent createLabelPanel(final String text) {
		return this.createLabelWithSeparators(text, 2);
	}

	/** Create a new {@link JComponent} for the supplied label {@code text}.
	 * The {@code separators} specify the placement of the separator line(s):
	 * <ul>
	 *   <li><code>0</code> will draw separators on both sides of the label</li>
	 *   <li><code>2</code> will draw the separator right of the label</li>
	 *   <li><code>4</code> will draw the separator left of the label</li>
	 * </ul>
	 * Other values give an empty panel. A {@code null} or empty text gives a
	 * plain {@link JSeparator}.
	 *
	 * @param text The label text for this label.
	 * @param separators The separators setting for the line.
	 * @return The new {@link JComponent} instance.
	 */
	@Override
	public JComponent createLabelWithSeparators(final String text,
			final int separators) {
		final int flag = Flags.labelFlag;
		outer: {
			if (flag == 0) {
				if (text == null) {
					break outer;
				}
			}

			if (text.length() != 0) {
				final JLabel label = this.createLabel(text);
				final JPanel panel = new JPanel();

				final StyledNode internalGap = new StyledNode(
						LabelBuilder.isMatchingLookAndFeel() ? UiDefaults.oneUnit
								: UiDefaults.threeUnit);
				final CellConstraint constraints = new CellConstraint();
				int b = separators;
				int expected = 2;

				inner: {
					if (flag == 0) {
						// label first, separator on the right side
						if (b == expected) {
							panel.setLayout(new ButtonLayout(new StyledNode[] { Position.labelColumn,
									internalGap, LabelBuilder.gapConstraint },
									new Measure[] { Position.defaultRow }));

							panel.add(label, constraints.cell(1, 1));
							panel.add(new JSeparator(), constraints.cell(3, 1));
							if (flag == 0) {
								return panel;
							}
						}
						b = separators;
						if (flag != 0) {
							break inner;
						}
						expected = 4;
					}

					// separator on the left side, label last
					if (b == expected) {
						panel.setLayout(new ButtonLayout(new StyledNode[] {
								LabelBuilder.gapConstraint, internalGap, Position.labelColumn },
								new Measure[] { Position.defaultRow }));

						panel.add(new JSeparator(), constraints.cell(1, 1));
						panel.add(label, constraints.cell(3, 1));
						if (flag == 0) {
							return panel;
						}
					}
					b = separators;
				}

				// add left and right side separators
				if (b == 0) {
					panel.setLayout(new ButtonLayout(new StyledNode[] {
							LabelBuilder.gapConstraint, internalGap, Position.labelColumn,
							internalGap, LabelBuilder.gapConstraint },
							new Measure[] { Position.defaultRow }));

					panel.add(new JSeparator(), constraints.cell(1, 1));
					panel.add(label, constraints.cell(3, 1));
					panel.add(new JSeparator(), constraints.cell(5, 1));
				}
				return panel;
			}
		}
		return new JSeparator();
	}

	@Override
	public JLabel createLabel(final String text) {
		final JLabel result = new SeparatorLabel();
		LabelBuilder.setLabelText(result, text);
		result.setVerticalAlignment(JLabel.CENTER);
		return result;
	}

	/** Check whether the name of the current LAF starts with
	 * {@link #lafNamePrefix}.
	 *
	 * @return Whether the LAFs match or not.
	 */
	private static boolean checkLookAndFeel() {
		final LookAndFeel lf = UIManager.getLookAndFeel();
		return lf.getName().startsWith(LabelBuilder.lafNamePrefix);
	}

	/** Register the internal property change listener to check
	 * for changes of the LAF.
	 */
	private static synchronized void registerLafListener() {
		if (!LabelBuilder.listenerAdded) {
			final LafChangeListener listener = new LafChangeListener();
			UIManager.addPropertyChangeListener(listener);
			LabelBuilder.listenerAdded = true;
		}
	}

	/** This method will set the text to the supplied label. A single
	 * {@link #mnemonicMarker} is removed and marks the following character
	 * as the mnemonic; a doubled marker is kept once as plain text.
	 *
	 * @param r The instance to set the text to.
	 * @param src The new text.
	 */
	private static void setLabelText(final JLabel r, final String src) {
		final int flag = Flags.labelFlag;
		int first = src.indexOf(LabelBuilder.mnemonicMarker);

		if (flag == 0) {
			if (first == -1) {
				r.setText(src);
				return;
			}
		}

		// the text must be parsed incrementally since there could be chunks
		// with escaped markers ('&&')
		int mnemonicIndex = -1;
		int i = 0;
		final int len = src.length();
		final StringBuffer sb = new StringBuffer();

		while (first != -1) {
			int end;
			if ((first + 1 < len) && (src.charAt(first + 1) == LabelBuilder.mnemonicMarker)) {
				// escaped marker: keep one '&'
				end = first + 1;
			} else {
				end = first;
				if (mnemonicIndex == -1) {
					mnemonicIndex = first;
				}
			}
			sb.append(src.substring(i, end));
			i = end + 1;
			first = i < len ? src.indexOf(LabelBuilder.mnemonicMarker, i) : -1;
		}

		sb.append(src.substring(i));
		r.setText(sb.toString());

		// no mnemonic detected..
		if (mnemonicIndex == -1) {
			return;
		}

		// check whether mnemonic data is available
		if (mnemonicIndex + 1 < len) {
			r.setDisplayedMnemonic(src.charAt(mnemonicIndex + 1));
		}
	}

	/** Return the {@link Boolean} instance for the supplied flag.
	 *
	 * @param flag The boolean to convert.
	 * @return The {@link Boolean} instance.
	 */
	private static Boolean toBoolean(final boolean flag) {
		return flag ? Boolean.TRUE : Boolean.FALSE;
	}

	/** Set the value of the cached flag.
	 *
	 * @param value The value to set.
	 * @return The new value of the flag
	 */
	static Boolean setCachedFlag(final Boolean value) {
		return LabelBuilder.cachedFlag = value;
	}
}
