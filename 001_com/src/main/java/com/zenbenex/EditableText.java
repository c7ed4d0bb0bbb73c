/*
 * Contract for an editable text source that pairs its text and title with item lists, a current
 * position and range, and state flags; changes go through insertText, setText and undo, which may
 * throw.
 */
package com.zenbenex;

import java.util.List;

public interface EditableText {
	void setItems(List items);

	void setPending(List pending);

	void reset();

	void finish();

	void setFlag(boolean enabled);

	List getItems();

	int getLength();

	int getCount();

	Match findRecord(IntPair pair);

	List getPending();

	int getColumn();

	int getLine();

	int shiftAt(int length);

	int getIndex();

	IntPair getRange();

	String getText();

	Event2 getView();

	String getTitle();

	boolean isEnabled();

	boolean isDirty();

	void appendItems(List items);

	void insertText(IntPair pair, String text) throws Exception;

	void undo() throws Exception;

	void refresh();

	void setIndex(int index);

	void setRange(int start, int end);

	void setText(String text) throws Exception;
}
