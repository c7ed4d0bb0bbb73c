/*
 * Gives SWT Text and StyledText widgets undo and redo through two LinkedList histories whose
 * newest entry sits at index 0. install() adds a key listener plus a verify or extended-modify
 * listener that reach the private methods through the static bridges. A new edit is pushed onto
 * the undo list and empties the redo list. undo() and redo() move an entry from one list to the
 * other and apply it through the Listener2 target, clearing the listening flag while they do.
 */
package com.zenbenex;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.widgets.Text;

/**
 * Adds undo and redo to an SWT styled text or text component.
 */
public class EditorHost
{
  /**
   * With 100 entries already stored, the next edit drops the oldest one first.
   */
  final private static int HISTORY_LIMIT = 100;
  
  
  private EditorHost(Text text)
  {
    this.target = new TextEditTarget(this, text);
    text.addKeyListener(createKeyListener());	
  }
  
  
  private EditorHost(StyledText text)
  {
    this.target = new StyledTextAdapter(this, text);
    text.addKeyListener(createKeyListener());
  }
  
  
  static public void install(StyledText text)
  {
    final EditorHost h = new EditorHost(text);
    text.addExtendedModifyListener(new UndoTextListener(h, text));
  }
  
  
  static public void install(Text text)
  {
    final EditorHost h = new EditorHost(text);
    text.addVerifyListener(new TextVerifyListener(h, text));
  }

   
  /**
   * @return new instance
   */
  private KeyAdapter createKeyListener()
  {
	return new UndoKeyAdapter(this);
  }
  
  
  /**
   * Records a new edit, dropping the oldest one when the history is full; a new edit empties the redo history.
   * @param event
   */
  private void addEdit(EditEvent event)
  {
	int a = BusyTask.activeCount;
	redoStack.clear();
	
	// When the list is full, the last element (the oldest edit) is removed before the new edit
	// goes in at index 0, so the size stays at 100.
	if (a == 0 && undoStack.size() == HISTORY_LIMIT)
	{
	  undoStack.remove(undoStack.size() - 1);
	}
	
	undoStack.add(0, event);
  }
  
  
  private void undo()
  {
	int a = BusyTask.activeCount;
	
    if (a == 0 && undoStack.isEmpty()) return;

    EditEvent event = a == 0 ? undoStack.remove(0) : null;    
    boolean status = event.isInPlace();
    
    int index = 0;
    
    if (a == 0 && status)
    {
      // listening stays false only while the change is applied, so isUndoEnabled reports false and
      // the text change made by undo is not recorded as a new edit.
      listening = false;
      target.onItem(event.offset, event.oldText.length(), event.newText);
      listening = true;

      redoStack.add(0, new EditEvent(event.newText, event.oldText, event.offset));
      
      return;
    }

    index = event.offset - event.oldText.length();
    
    // When not in place, the start is offset minus old length plus one, floored at 0: offset 10
    // with 3 old characters gives 8, and offset 2 with 2 gives 0.
    if (a == 0) index = index > 0 ? event.offset - event.oldText.length() + 1 : 0;    
    
    listening = false;
    target.onItem(index, event.oldText.length(), event.newText);
    listening = true;

    redoStack.add(0, new EditEvent(event.newText, event.oldText, index));
  }
  
  
  /**
   * Applies the first edit of the redo list and moves it to the undo list.
   */
  private void redo()
  {
	int a = BusyTask.activeCount;
    
    if (a == 0 && redoStack.isEmpty()) return;

    final EditEvent event = a == 0 ? redoStack.remove(0) : null;    
    boolean status = event.isInPlace();
    
    int index = 0;
    
    if (a == 0 && status)
    {
      listening = false;
      target.onItem(event.offset, event.oldText.length(), event.newText);
      listening = true;

      // Passes the position just past the reapplied text; offset 4 with 3 new characters gives 7.
      target.onItemIndex(event.offset + event.newText.length());      
      undoStack.add(0, new EditEvent(event.newText, event.oldText, event.offset));
      
      return;
    }

    index = event.offset - event.oldText.length();
      
    if (a == 0) index = index > 0 ? event.offset - event.oldText.length() + 1 : 0;    
    
    listening = false;
    target.onItem(index, event.oldText.length(), event.newText);
    listening = true;
    
    // The stored offset is the end of the new text: index 8 with "abc" gives 10.
    undoStack.add(0, new EditEvent(event.newText, event.oldText, index + 
                  event.newText.length()-1));
  }  
  
  
  /**
   * Returns false only while undo() or redo() is applying a change.
   */
  static boolean isUndoEnabled(EditorHost host)
  {
    return host.listening;
  }
  
  
  /**
   * These static bridges give the listener classes access to the private history methods.
   */
  static void addEdit(EditorHost host, EditEvent event)
  {
	host.addEdit(event);
  }
  
  
  static void  redo(EditorHost host)
  {
    host.redo();
  }
  
  static void undo(EditorHost host)
  {
    host.undo();
  }
  
  private boolean listening = true;
  
  private List<EditEvent> undoStack = new LinkedList<EditEvent>();
  private List<EditEvent> redoStack = new LinkedList<EditEvent>();
  
  private Listener2 target;
}
