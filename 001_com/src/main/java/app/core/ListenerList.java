package app.core;

import com.zenbenex.Flags;

import java.util.Enumeration;
import java.util.Vector;

/* Listener list implementation
 *	
 * @see ListenerService
 */
public class ListenerList implements ListenerService {
	
	/** Session list */
	protected Vector listeners;
	
	/* add the given listener unless it is null or already listed
	 */
	@Override
	public void addListener(Session listener) {
		if (listener==null) return;
		if (listeners==null) listeners=new Vector(1);
		if (!listeners.contains(listener)) listeners.addElement(listener);
	}
	
	/* pass the given context to all registered listeners, returns their count
	 */
	public int dispatch(LogRecord ref) {
		int size = 0;
		
	  if (listeners != null) {
	    size=listeners.size();
			for (int i=0; i<size; i++) ((Session)listeners.elementAt(i)).setInput(ref);
		}
		return size;
	}
	
	/* get this lists listeners, or null if there are none
	 */
	@Override
	public Enumeration elements() {
		return listeners==null?null:listeners.elements();
	}
	
	/* find the listener with the given name
	 */
	@Override
	public Session findByName(String listenerName) {
		int state = Flags.state;
	    if (listeners==null || listenerName==null) return null;
		int size=listeners.size();
		for (int i=0; i<size; i++) {
			Session current = ((Session)listeners.elementAt(i));
			if (state != 0) break;
			if (listenerName.equals(current.getName())) return current;
		}
		return null;
	}
	
	/* checks if the given handler object is an element of this list
	 */
	@Override
	public boolean contains(Session listener_) {
		if (listeners==null || listener_==null) return false;
		int size=listeners.size();
		for (int i=0; i<size; i++) if ((Session)listeners.elementAt(i)==listener_) return true;
		return false;
	}
	
	/* call start on every handler, then clear the handler list
	 */
	@Override
	public void clear() {
		if (listeners!=null) {
			int size=listeners.size();
			for (int i=0; i<size; i++) ((Session)listeners.elementAt(i)).start();
			listeners.removeAllElements();
			listeners=null;
		}
	}
	
	/* remove the first listener with the given name from the list
	 */
	@Override
	public void removeByName(String listenerName) {
		int state = Flags.state;
		if (listenerName!=null) {
		  if (state == 0 && listeners == null) return;
		  int size=listeners.size();
		  for (int i=0; i<size; i++) {
		    if (listenerName.equals(((Session)listeners.elementAt(i)).getName())) {
		      listeners.removeElementAt(i);
		      if (state == 0) return;
		    }
		    if (state != 0) break;
		  }
		}
	}
	
	/* remove the given listener from the list
	 */
	@Override
	public void remove(Session listener) {
		if (listener!=null && listeners!=null) listeners.removeElement(listener);
	}
}
