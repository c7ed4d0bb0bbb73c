/*
 * Renders each JTree node as an opaque label whose icon, font, colour and text depend on the
 * node's kind and the DiagnosticRecord it holds. getTreeCellRendererComponent branches on node
 * kind; folder kinds first rebuild the record's message through MessageFormat, then setNodeText
 * adds a level and line prefix and extra markup for the record held in current. The current array
 * is shared with the hover handler through getArguments, and that handler is attached to each
 * rendered tree once. Lighter colour variants replace the plain ones when the chosen background is
 * judged dark.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseMotionListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

public class EntryCellRenderer extends JLabel implements TreeCellRenderer {
	public EntryCellRenderer(boolean detailed) {
		this(defaultName, detailed);
	}

	public EntryCellRenderer(String format, boolean detailed) {
		// Default icons come from ImageCache using entries of decodedStrings; the full constructor
		// applies the same defaults again to any null argument.
		this(format, detailed, ImageCache.loadIcon(decodedStrings[5]), ImageCache.loadIcon(decodedStrings[9]), ImageCache.loadIcon(decodedStrings[11]), ImageCache.loadIcon(decodedStrings[10]), ImageCache.loadIcon(decodedStrings[8]), ImageCache.loadIcon(decodedStrings[6]));
	}

	public EntryCellRenderer(String format, boolean detailed, Icon errorIcon, Icon plainIcon, Icon linkIcon, Icon problemIcon, Icon sourceIcon, Icon selectedIcon) {
		// JLabel is not opaque by default, so without this the setBackground calls made while
		// rendering would not paint.
		setOpaque(true);
		this.detailed = detailed;
		textFormat = format;
		this.errorIcon = pickIcon(errorIcon, ImageCache.loadIcon(decodedStrings[5]));
		this.plainIcon = pickIcon(plainIcon, ImageCache.loadIcon(decodedStrings[9]));
		this.linkIcon = pickIcon(linkIcon, ImageCache.loadIcon(decodedStrings[11]));
		this.problemIcon = pickIcon(problemIcon, ImageCache.loadIcon(decodedStrings[10]));
		this.sourceIcon = pickIcon(sourceIcon, ImageCache.loadIcon(decodedStrings[8]));
		this.selectedIcon = pickIcon(selectedIcon, ImageCache.loadIcon(decodedStrings[6]));
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean isExpanded, boolean leaf, int row, boolean hasFocus) {
		// Assumes every node is a DataTreeNode whose user object is a DiagnosticRecord; any other
		// value throws ClassCastException.
		DataTreeNode node = (DataTreeNode) value;
		DiagnosticRecord data = (DiagnosticRecord) node.getUserObject();

		Color background, foreground;
		if (selected) {
			background = UIManager.getColor(decodedStrings[16]);
			foreground = UIManager.getColor(decodedStrings[17]);
		} else {
			background = UIManager.getColor(decodedStrings[15]);
			foreground = UIManager.getColor(decodedStrings[18]);
		}
		setBackground(background);
		setForeground(foreground);

		// Dark mode is judged from the background just picked, so selected and unselected rows can
		// differ.
		boolean isDarkmode = ColorPalette.isDark(background);

		// In summary mode the icon and colour follow the first nonzero count in the order files,
		// folders, leaves; for example 0 files and 3 folders gives linkIcon and blue text.
		// Detailed mode always uses selectedIcon.
		if (node.getData() == Kind2.FOURTH) {
			setFont(plainFont);
			FolderNode folder = (FolderNode) node;
			int count;
			if (detailed) {
				setIcon(selectedIcon);
			} else {
				count = folder.getFileCount();
				if (count > 0) {
					setFont(boldFont);
					setIcon(problemIcon);
					if (!selected) {
						setForeground(isDarkmode ? errorColor : Color.RED);
					}
				} else {
					count = folder.getFolderCount();
					if (count > 0) {
						setIcon(linkIcon);
						if (!selected) {
							setForeground(isDarkmode ? linkColor : Color.BLUE);
						}
					} else {
						count = folder.getLeafCount();
						if (count > 0) {
							setIcon(StateFlag.active ? plainIcon : errorIcon);
						} else {
							setIcon(plainIcon);
						}
					}
				}
			}
			// MessageFormat arguments are {0} name, {1} update count, {2} folder count, {3} file
			// count; in detailed mode a folder under a THIRD parent shows only its last path
			// segment.
			Object[] args = new Object[4];
			if (!detailed) {
				args[0] = folder.getName();
			} else {
				TreeNode parent = node.getParent();
				if (parent instanceof FolderNode) {
					if (((FolderNode)parent).getData() == Kind2.THIRD) args[0] = baseName(folder.getName());
					else args[0] = folder.getName();
				} else args[0] = folder.getName();
			}
			args[1] = folder.getUpdateCount();
			args[2] = folder.getFolderCount();
			args[3] = folder.getFileCount();
			// The formatted text replaces the record's stored message on every paint, and
			// setNodeText and formatName then read this rebuilt message.
			data.setMessage(MessageFormat.format(detailed ? alternateFormat : textFormat, args));
			setNodeText(data, isCurrent(data));
		} else if (node.getData() == Kind2.SECOND || node.getData() == Kind2.THIRD) {
			if (node.getData() == Kind2.THIRD) {
				setFont(plainFont);
				setIcon(sourceIcon);
			} else {
				setFont(boldFont);
				applyIcon(this, data);
			}

			Object[] args = new Object[2];
			args[0] = ((FolderNode) node).getName();
			args[1] = ((FolderNode) node).getUpdateCount();
			data.setMessage(MessageFormat.format(alternateFormat, args));
			setNodeText(data, isCurrent(data));
		} else if (node.getData() == Kind2.FIFTH) {
			// FIFTH and all remaining kinds are styled alike: colour and icon by record type, bold
			// only for PROBLEM.
			applyStyle(this, data, selected, isDarkmode);
			setFont(data.getType() == ItemKind2.PROBLEM ? boldFont : plainFont);
			setNodeText(data, isCurrent(data));
		} else {
			applyStyle(this, data, selected, isDarkmode);
			setFont(data.getType() == ItemKind2.PROBLEM ? boldFont : plainFont);
			setNodeText(data, isCurrent(data));
		}

		// Runs on every paint; the identity check inside keeps the hover handler from being added
		// more than once per tree.
		installMotionListener(tree);
		return this;
	}

	public void setDetailed(boolean detailed) {
		this.detailed = detailed;
	}

	/**
	 * Selected rows keep the selection foreground. A type outside these four leaves the reused
	 * label's previous icon and colour in place.
	 */
	protected void applyStyle(JLabel label, DiagnosticRecord data, boolean selected, boolean isDarkMode) {
		if (data.getType() == ItemKind2.PLAIN) {
			if (!selected) label.setForeground(isDarkMode ? dimColor : Color.BLACK);
			label.setIcon(plainIcon);
		} else if (data.getType() == ItemKind2.LINK) {
			if (!selected) label.setForeground(isDarkMode ? linkColor : Color.BLUE);
			label.setIcon(linkIcon);
		} else if (data.getType() == ItemKind2.PROBLEM) {
			if (!selected) label.setForeground(isDarkMode ? errorColor : Color.RED);
			label.setIcon(problemIcon);
		} else if (data.getType() == ItemKind2.ERROR) {
			if (!selected) label.setForeground(isDarkMode ? dimColor : Color.BLACK);
			label.setIcon(errorIcon);
		}
	}

	/**
	 * Synchronized on the renderer; scans the tree's listeners by identity, not equals.
	 */
	private synchronized void installMotionListener(JTree tree) {
		MouseMotionListener[] mouseMotionListeners = tree.getMouseMotionListeners();
		boolean installed = false;
		for (int i = 0; i < mouseMotionListeners.length; i++) {
			MouseMotionListener listener = mouseMotionListeners[i];
			if (listener == motionListener) {
				installed = true;
				break;
			}
		}
		if (!installed) tree.addMouseMotionListener(motionListener);
	}

	private String formatName(DiagnosticRecord data) {
		return data.getMessage().replaceAll(" ", decodedStrings[13]).replaceAll("", decodedStrings[14]).replaceAll("", decodedStrings[12]);
	}

	/**
	 * The last forward slash wins over any backslash (char 92): "dir\sub/file" gives "file", "a\b"
	 * gives "b", and a path with neither is returned unchanged.
	 */
	private CharSequence baseName(String path) {
		int i = path.lastIndexOf('/');
		if (i > -1) return path.subSequence(i + 1, path.length());
		i = path.lastIndexOf(92);
		if (i > -1) return path.subSequence(i + 1, path.length());
		return path;
	}

	private Icon pickIcon(Icon icon, ImageIcon defaultIcon) {
		return (icon != null) ? icon : defaultIcon;
	}

	/**
	 * Compares slot 0 of current by identity; this class never writes current, it is reached
	 * through getArguments.
	 */
	private boolean isCurrent(DiagnosticRecord data) {
		return current[0] == data;
	}

	/**
	 * Sets only the icon, not the colour; used for SECOND nodes, which are drawn bold.
	 */
	private void applyIcon(JLabel label, DiagnosticRecord data) {
		if (data.getType() == ItemKind2.PLAIN) label.setIcon(plainIcon);
		else if (data.getType() == ItemKind2.LINK) label.setIcon(linkIcon);
		else if (data.getType() == ItemKind2.PROBLEM) label.setIcon(problemIcon);
		else if (data.getType() == ItemKind2.ERROR) label.setIcon(errorIcon);
	}

	private void setNodeText(DiagnosticRecord data, boolean current) {
		if (data.getLevel() > 0) {
			StringBuffer buffer = new StringBuffer(data.getMessage().length() + 15);
			if (current) {
				buffer.append(decodedStrings[1]);
				buffer.append(decodedStrings[3]);
			}
			buffer.append(data.getLevel());
			buffer.append(':');
			if (data.getLine() > 0) {
				buffer.append(data.getLine());
				buffer.append(decodedStrings[4]);
			}
			if (current) {
				buffer.append(formatName(data));
				if (StateFlag.active) buffer.append(data.getMessage());
			} else buffer.append(data.getMessage());
			if (current) {
				buffer.append(decodedStrings[0]);
				buffer.append(decodedStrings[2]);
			}
			setText(buffer.toString());
		} else if (current) {
			StringBuffer buffer = new StringBuffer(data.getMessage().length() + 25);
			buffer.append(decodedStrings[1]);
			buffer.append(decodedStrings[3]);
			buffer.append(formatName(data));
			buffer.append(decodedStrings[0]);
			buffer.append(decodedStrings[2]);
			setText(buffer.toString());
		} else {
			setText(data.getMessage());
		}
	}

	// Strings are stored XOR-encoded and decoded once when the class loads
	private static String decode(String text) {
		// Each char is XORed with one of five fixed keys chosen by its index modulo 5, so the
		// sixth char reuses the first key; the result is interned.
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 115;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 59;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static final String defaultName = decode("");
	/**
	 * Entries are used by position throughout the class, so reordering them changes which icon,
	 * UIManager key or markup each use gets.
	 */
	private static final String[] decodedStrings = {
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode(""),
	decode("")
	};
	/**
	 * Both fonts are read once when the class loads, so later look-and-feel font changes are not
	 * picked up.
	 */
	private static Font plainFont = UIManager.getFont(decode(""));
	private static Font boldFont = plainFont.deriveFont(Font.BOLD);
	private static final Color errorColor = new Color(0xFF, 0x6B, 0x68);
	private static final Color linkColor = new Color(0x53, 0x94, 0xEC);
	private final static Color warningColor = new Color(0xCD, 0xCD, 0x00);
	private final static Color dimColor = new Color(0xBB, 0xBB, 0xBB);

	protected Icon errorIcon;
	protected Icon problemIcon;
	protected Icon selectedIcon;
	protected Icon plainIcon;
	protected Icon sourceIcon;
	protected Icon linkIcon;
	protected String textFormat;

	/**
	 * Used for detailed folder nodes and for all SECOND and THIRD nodes, while textFormat serves
	 * summary folders.
	 */
	protected String alternateFormat = decodedStrings[7];
	private boolean detailed;
	/**
	 * Only slot 0 is read here, as the record drawn as current.
	 */
	private final Object[] current = {null, null};
	/**
	 * One handler per renderer, given the renderer so it can reach current through getArguments.
	 */
	private final MouseMotionListener motionListener = new TreeHoverHandler(this);

	/**
	 * Returns the live array rather than a copy, so writes by the caller show up in isCurrent on
	 * the next paint.
	 */
	static Object[] getArguments(EntryCellRenderer renderer) {
		return renderer.current;
	}

}
