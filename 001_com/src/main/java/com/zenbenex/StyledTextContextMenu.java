/*
 * Context menu for an SWT StyledText with copy, cut, paste and select-all items, plus a delete
 * action. attachTo hooks listeners and tracks the focused text, and detachFrom unhooks them. Both
 * finish by refreshing every action's enabled state.
 */
package com.zenbenex;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;

public class StyledTextContextMenu extends MenuManager {
	private static final String strings;
	private TextCopyAction copyAction;
	private CutAction cutAction;
	private DeleteAction deleteAction;
	private Listener listener;
	private PasteAction pasteAction;
	private SelectAllAction selectAllAction;
	private StyledText text;

	public StyledTextContextMenu(final StyledText text) {
		super();
		this.copyAction = new TextCopyAction(this);
		this.cutAction = new CutAction(this);
		this.deleteAction = new DeleteAction(this);
		this.listener = new StyledTextListener(this, null);
		this.pasteAction = new PasteAction(this);
		this.selectAllAction = new SelectAllAction(this);
		// The busy count is read before attaching; when it is nonzero, construction also
		// increments the shared SaveTarget counter.
		int busy = BusyTask.activeCount;
		this.attachTo(text);
		this.add(new TextActionItem(this.copyAction, strings));
		this.add(new TextActionItem(this.cutAction, strings));
		this.add(new TextActionItem(this.pasteAction, strings));
		this.add(new TextActionItem(this.selectAllAction, strings));
		if (busy != 0) {
			int count = SaveTarget.count;
			++count;
			SaveTarget.count = count;
		}

	}

	public void attachTo(final StyledText text) {
		// SWT event types 26 and 27 are Activate and Deactivate, both sent to the one shared
		// listener.
		text.addListener(26, this.listener);
		text.addListener(27, this.listener);
		text.addSelectionListener(new ButtonSelectionListener(this));
		// With no busy task, the text is stored only while it has focus; without focus the method
		// returns before any action refresh. With a busy task the text is not stored but actions
		// are still refreshed.
		if (BusyTask.activeCount == 0) {
			if (!text.isFocusControl()) {
				return;
			}

			this.text = text;
		}

		this.clearHelpers();
	}

	public void attachMenuDetector(final StyledText text) {
		text.addMenuDetectListener(new TextMenuListener(this, text));
	}

	public void detachFrom(final StyledText text) {
		StyledText target = text;
		// With no busy task a null text returns early and both listeners are removed; with a busy
		// task only the Deactivate listener is removed.
		if (BusyTask.activeCount == 0) {
			if (text == null) {
				return;
			}

			text.removeListener(26, this.listener);
			target = text;
		}

		target.removeListener(27, this.listener);
		this.text = null;
		this.clearHelpers();
	}

	/**
	 * Attaches to the text before the menu is built, then adds a closer that receives both the
	 * menu and the text.
	 */
	private Menu createContextMenu2(final StyledText text) {
		this.attachTo(text);
		Menu menu = super.createContextMenu(text);
		menu.addMenuListener(new ContextMenuCloser(this, menu, text));
		return menu;
	}

	/**
	 * Static accessors give code that holds a menu reference access to the private text, the
	 * action refresh, the dirty flag and menu creation.
	 */
	static StyledText getText(final StyledTextContextMenu menu) {
		return menu.text;
	}

	static void setText(final StyledTextContextMenu menu, final StyledText text) {
		menu.text = text;
	}

	static void refreshOwner(final StyledTextContextMenu menu) {
		menu.clearHelpers();
	}

	static void setDirtyFlag(final StyledTextContextMenu menu, final boolean dirty) {
		menu.setDirty(dirty);
	}

	static Menu createContextMenu2(final StyledTextContextMenu menu, final StyledText text) {
		return menu.createContextMenu2(text);
	}

	/**
	 * Each of the five actions recomputes its enabled state; this runs after attaching, after
	 * detaching, or on request through refreshOwner.
	 */
	private void clearHelpers() {
		this.cutAction.updateEnabled();
		this.copyAction.updateEnabled();
		this.pasteAction.updateEnabled();
		this.selectAllAction.updateEnabled();
		this.deleteAction.updateEnabled();
	}

	static {
		// XOR-decoded with a five-character rolling key
		char[] ch = "".toCharArray();
		int x = 0;
		while (x < ch.length) {
			int keychar;
			switch (x % 5) {
			case 0:
				keychar = 70;
				break;
			case 1:
				keychar = 109;
				break;
			case 2:
				keychar = 45;
				break;
			case 3:
				keychar = 74;
				break;
			default:
				keychar = 107;
			}

			ch[x] = (char) (ch[x] ^ keychar);
			++x;
		}

		strings = (new String(ch)).intern();
	}
}
