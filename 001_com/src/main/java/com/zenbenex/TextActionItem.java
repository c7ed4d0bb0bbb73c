package com.zenbenex;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;

/**
 * An entry of {@link StyledTextContextMenu}: shows its action as a menu item.
 */
class TextActionItem extends ActionContributionItem
{
	TextActionItem(IAction action, String id)
	{
		super(action);
		setId(id);
	}
}
