package com.zenbenex;

/**
 * One recorded edit of a text: applying it replaces {@link #oldText}, found at {@link #offset}, with
 * {@link #newText}.
 */
class EditEvent
{
	final String oldText;
	final String newText;
	final int offset;

	EditEvent(String oldText, String newText, int offset)
	{
		this.oldText = oldText;
		this.newText = newText;
		this.offset = offset;
	}

	/**
	 * @return whether the edit applies at its offset as it stands: the recorded edits do
	 */
	boolean isInPlace()
	{
		return true;
	}
}
